/*
 * Wraps an AdvertisementMo for a banner, exposing its image, link, target and type strings and
 * converting its turn time to milliseconds.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.common.util.AppUtils;

/**
 *
 * 广告抽象实体
 *
 */

public class AdVo extends BaseVo<AdvertisementMo> {

    public final static String TYPE_ARTICLE = "ARTICLE";
    public final static String TYPE_CARDDETAIL = "CARDDETAIL";
    public final static String TYPE_SCHEDULE = "SCHEDULE";
    public final static String TYPE_FILMSCHEDULE = "FILMSCHEDULE";
    public final static String TYPE_FILMDETAIL = "FILMDETAIL";
    public final static String TYPE_URL = "URL";
    public final static String TYPE_ACTIVITY_VIEW = "ACTIVITYVIEW";
    public final static String TYPE_CARDLIST = "CARDLIST";

    public AdVo(AdvertisementMo mo) {
        super(mo);
    }

    /**
     * Reads mo without a null check, so this getter and the other plain getters need a non-null
     * model.
     */
    public String getImg() {
        return mo.imgUrl;
    }

    public Integer getTurnTime() {
        // Converts seconds to milliseconds, so "5" gives 5000. A null model, empty text or
        // unparsable text gives 0.
        if (mo == null || AppUtils.getInstance().isEmpty(mo.turnTime)) {
            return 0;
        }
        try {
            return Integer.parseInt(mo.turnTime) * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getLink() {
        return mo.linkUrl;
    }

    public String getTargetId() {
        return mo.targetId;
    }

    public String getType() {
        return mo.bannerRelevanceType;
    }

    public String getActivityType() {
        return mo.activityType;
    }
}
