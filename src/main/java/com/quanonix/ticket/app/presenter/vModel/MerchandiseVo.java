/*
 * Exposes a MerchandiseMo's fields for display and derives purchase state from its status string.
 * consumePoint is kept as text, so getPointsInt parses it for arithmetic while getFormatedPoints
 * styles it through ColorUtil. isEnabled combines the three status checks, and an item counts as
 * enabled only when status is exactly "ENABLED".
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.Spanned;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.biz.model.MerchandiseMo;
import com.quanonix.ticket.biz.model.MerchandiseTargetInfoMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 商品Vo
 */
public class MerchandiseVo extends BaseVo<MerchandiseMo> implements Serializable {
    private boolean isLast;

    public MerchandiseVo(MerchandiseMo mo) {
        super(mo);
    }

    public String getId() {
        return mo.merchandiseId;
    }

    public String getName() {
        return mo.merchandiseName;
    }

    public String getDesc() {
        return mo.description;
    }

    /**
     * Any parse failure, including null or non-numeric text, yields 0. For example, "120" gives
     * 120 and "abc" gives 0.
     */
    public int getPointsInt() {
        int points = 0;
        try {
            points = Integer.parseInt(mo.consumePoint);
        } catch (Exception e) {
            points = 0;
        }
        return points;
    }

    public Spanned getFormatedPoints() {
        return ColorUtil.formatPoints(mo.consumePoint, R.color.c3, R.dimen.n3, R.color.c4, R.dimen.z8);
    }

    public String getPoints() {
        return mo.consumePoint;
    }

    public int getSold() {
        return mo.soldAmount;
    }

    public int getInventory() {
        return mo.count;
    }

    public String getThumbnailImg() {
        return mo.littleImgUrl;
    }

    /**
     * Returns "" only when mo is null; a null status is passed through. The equals checks below
     * call equals on the literal, so a null status simply compares false.
     */
    public String getStatus() {
        return mo != null ? mo.status : "";
    }

    public boolean isEnabled() {
        // A status of "SOLDOUT" or "EXPIRED" already fails the "ENABLED" comparison, so any other
        // status also gives false.
        return !isSoldOut() && !isExpired() && "ENABLED".equals(getStatus());
    }

    public boolean isSoldOut() {
        return "SOLDOUT".equals(getStatus());
    }

    public boolean isExpired() {
        return "EXPIRED".equals(getStatus());
    }

    public String getVersion() {
        return mo.merchandiseRev;
    }

    public List<MerchandiseTargetInfoMo> getTargets() {
        return mo.targets;
    }

    public boolean getHasNotice() {
        // The result reflects StringUtil.isNotEmpty on the notice text; getHasDesc applies the
        // same test to the description.
        return StringUtil.isNotEmpty(mo.notice);
    }

    public boolean getHasDesc() {
        return StringUtil.isNotEmpty(mo.description);
    }

    public String getNotice() {
        return mo.notice;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

}
