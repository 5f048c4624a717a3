/*
 * Adapts a CardLevelRightsInfo for a list of card rights. It passes through the rights name,
 * description and type description, and maps the rights type code to an icon-font string resource.
 * isLast and rightsTitle are view state set by callers and are not derived from the model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

public class CardLevelRightsInfoVo extends BaseVo<CardLevelRightsInfo> {

    //卡权益类型
    //BIRTHDAY 生日赠券 PERIOD 定期赠券 FREEVIEW 免费观影 GOLDSEAT 黄金座
    public static final String RIGHT_TYPE_BIRTHDAY = "BIRTHDAY";
    /**
     * These codes are matched against mo.rightsType in getRightsType to choose the icon.
     */
    public static final String RIGHT_TYPE_PERIOD = "PERIOD";
    public static final String RIGHT_TYPE_FREE_VIEW = "FREEVIEW";
    public static final String RIGHT_TYPE_GOLD_SEAT = "GOLDSEAT";

    /**
     * Public flag that callers set to mark the final entry in the list.
     */
    public boolean isLast = false;
    /**
     * Public, so it can be assigned directly as well as through setRightsTitle.
     */
    public String rightsTitle;

    public CardLevelRightsInfoVo(CardLevelRightsInfo mo) {
        super(mo);
    }

    /**
     * 专属特权名字
     */
    public String getRightsName() {
        return mo.rightsName;
    }

    /**
     * 专属权益描述
     */
    public String getRightsDesc() {
        return mo.rightsDesc;
    }

    /**
     * 权益图标
     */
    public String getRightsType() {
        // A switch on a String throws NullPointerException if mo.rightsType is null, so the model
        // must carry a type before this is called.
        switch (mo.rightsType) {
            case CardLevelRightsInfoVo.RIGHT_TYPE_BIRTHDAY://生日赠券
                return TicketBaseApplication.getStr(R.string.iconf_tequanshengrizengquanhd);
            case CardLevelRightsInfoVo.RIGHT_TYPE_PERIOD://定期赠券
                return TicketBaseApplication.getStr(R.string.iconf_tequandingqilingquanhd);
            case CardLevelRightsInfoVo.RIGHT_TYPE_FREE_VIEW://免费观影
                return TicketBaseApplication.getStr(R.string.iconf_tequanmianfeiguanyinghd);
            case CardLevelRightsInfoVo.RIGHT_TYPE_GOLD_SEAT://黄金座位
                return TicketBaseApplication.getStr(R.string.iconf_tequanhuangjinzuohd);
            // Any code outside the four constants gets the same icon as GOLDSEAT, so an unknown
            // type never returns null.
            default://黄金座位
                return TicketBaseApplication.getStr(R.string.iconf_tequanhuangjinzuohd);
        }
    }

    /**
     * 权益介绍
     */
    public String getRightsTypeDesc() {
        return mo.rightsTypeDesc;
    }


    /**
     * 专属特权标题
     */
    public void setRightsTitle(String rightsTitle) {
        this.rightsTitle = rightsTitle;
    }
}
