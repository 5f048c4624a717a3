/*
 * Wraps an account model for display, turning its raw fields into ready-to-show strings, flags and
 * resource ids. The constructor parses the model's channelSwitch JSON once into a ChannelSwitch,
 * and the channel getters read that parsed object. The other getters read the model held by the
 * base class as mo. Getters that read mo check it for null first, so a Vo built from a null model
 * still answers with empty text, "0", a default flag or a fallback icon.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class AccountExtendVo extends BaseVo<AccountExtendMo> implements Serializable {
    /**
     * Stays null when the model is null or its channelSwitch JSON is empty, and each channel
     * getter then returns its own default.
     */
    private ChannelSwitch channelSwitch;

    public AccountExtendVo(AccountExtendMo accountMo) {
        super(accountMo);
        if (accountMo != null && !AppUtils.getInstance().isEmpty(accountMo.channelSwitch)) {
            channelSwitch = JsonUtil.getGson().fromJson(accountMo.channelSwitch, ChannelSwitch.class);
        }
    }

    /**
     * Without parsed switches the nearby-cinema entry is off, while the point mall, star card and
     * online coupon entries below default to on.
     */
    public boolean getOpenCinemaNearBy() {
        return channelSwitch != null ? channelSwitch.openCinemaNearBy : false;
    }

    public boolean getOpenPointMall() {
        return channelSwitch != null ? channelSwitch.openPointMall : true;
    }

    public boolean getOpenStarCard() {
        return channelSwitch != null ? channelSwitch.openStarCard : true;
    }

    public boolean getOpenOnlineCoupon() {
        return channelSwitch != null ? channelSwitch.openOnlineCoupon : true;
    }

    public String getAccountId() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.accountId)) ? mo.accountId : "";
    }

    public String getAccountName() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.accountName)) ? mo.accountName : "";
    }

    public String getMobileCountryCode() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.mobileCountryCode)) ? mo.mobileCountryCode : "";
    }

    public String getMobile() {
        // A non-empty number goes through StringUtil.maskPhoneReplace before it is returned.
        return (mo != null && !StringUtil.isNullOrEmpty(mo.mobile)) ? StringUtil.maskPhoneReplace(mo.mobile) : "";
    }

    public String getGender() {
        if (mo != null) {
            // gender is turned into a string so it can be matched against the AccountVo string
            // constants; a value matching neither constant gives empty text.
            switch (String.valueOf(mo.gender)) {
                case AccountVo.MALE:
                    return TicketApplication.getStr(R.string.gender_0);
                case AccountVo.FEMAIL:
                    return TicketApplication.getStr(R.string.gender_1);
                default:
                    break;
            }
        }
        return "";
    }

    public String getLevelCode() {
        // Unlike the other text getters, a missing level code gives the no_data string rather than
        // empty text, and getLevelIconRes lowercases whatever this returns.
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelCode)) ? mo.levelCode : TicketBaseApplication.getStr(R.string.no_data);
    }


    public int getLevelIconRes() {
        // getIdentifier returns 0 when no mipmap has the built name; for example, code "V3" looks
        // up icon_vip_v3, and a 0 result falls back to icon_vip_v1.
        int res = TicketApplication.getRes().getIdentifier("icon_vip_" + getLevelCode().toLowerCase(), "mipmap", TicketApplication.getInstance().getPackageName());
        if (res > 0) {
            return res;
        } else {
            return TicketApplication.getRes().getIdentifier("icon_vip_v1", "mipmap", TicketApplication.getInstance().getPackageName());
        }
    }

    public String getLevelName() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelName)) ? mo.levelName : "";
    }

    public String getLevelGrowthsTips() {
        // A top-level account, with levelStatus "TOP", gets the max-level tip and never the
        // upgrade text.
        if (isTopLevel()) {
            return TicketApplication.getStr(R.string.mine_max_level_tip);
        }
        // The upgrade tip appears only when nextLevelName and offsetGrowth are both non-empty, and
        // it joins them with fixed text around offsetGrowth.
        return (mo != null && !StringUtil.isNullOrEmpty(mo.nextLevelName) && !StringUtil.isNullOrEmpty(mo.offsetGrowth)) ? "差" + mo.offsetGrowth + "可升到" + mo.nextLevelName : "";
    }

    public String getGrowth() {
        return mo == null ? "0" : mo.growth + "";
    }

    public String getGrowthDisplayName() {
        return mo != null ? mo.growthDisplayName : "";
    }

    public String getGrowthInfo() {
        // With a model present, this reads the display name, then the honor_value string, then the
        // growth number.
        return mo == null ? "0" : getGrowthDisplayName() + TicketBaseApplication.getStr(R.string.honor_value) + getGrowth();
    }

    public String getGrowthByComment() {
        return null;
    }

    public String getPoint() {
        return mo == null ? "0" : mo.point + "";
    }

    public String getCardCount() {
        // A zero count gives empty text rather than "0" plus the unit; card and coupon counts both
        // use the unit_zhang suffix.
        return (mo != null && mo.cardCount != 0) ? mo.cardCount + TicketBaseApplication.getStr(R.string.unit_zhang) : "";
    }

    public String getCouponCount() {
        return (mo != null && mo.couponCount != 0) ? mo.couponCount + TicketBaseApplication.getStr(R.string.unit_zhang) : "";
    }

    public String getUnreadMessageCount() {
        return mo == null ? "" : String.valueOf(mo.unreadMessageCount);
    }

    public boolean hasUnreadMessage() {
        return (mo != null && mo.unreadMessageCount > 0);
    }

    public String getCommentTipByGrowthName() {
        return mo == null ? "" : TicketBaseApplication.getStr(R.string.mine_movie_comment_tips, mo.growthDisplayName);
    }

    public boolean isBuyLevelLimit() {
        return mo == null ? false : mo.buyLevelLimit;
    }

    public String getLevelStatus() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelStatus)) ? mo.levelStatus : "";
    }

    public boolean isTopLevel() {
        return "TOP".equals(getLevelStatus());
    }
}
