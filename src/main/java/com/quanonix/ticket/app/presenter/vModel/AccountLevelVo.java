/*
 * Wraps an account-level model for the UI, turning its raw fields into display strings, a level
 * icon, a tips line and two derived lists. The constructor does all list building once: it
 * converts the member rights into AccountLevelRightsVo items and turns each level rule into an
 * AccountLevelInfo. Each level info is marked reached or not by comparing its numeric level with
 * the account's current one. The index of the current level is kept for getCurLevelItem. Other
 * getters read the wrapped model on each call and substitute fixed defaults when the model or a
 * field is missing.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.SpannableString;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.AccountLevelMo;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountLevelVo extends BaseVo<AccountLevelMo> implements Serializable {
    private List<AccountLevelRightsVo> accountLevelRightsVos = new ArrayList<>();
    /**
     * Position in accountLevelInfos of the rule whose level equals the account's current level; it
     * stays 0 when there are no rules or none matches.
     */
    private int curLevelItem;
    private List<AccountLevelInfo> accountLevelInfos = new ArrayList<>();
    /**
     * Set only by the constructor, when the model is missing or has no rights entries; in that
     * case accountLevelRightsVos stays empty.
     */
    public boolean isRightsEmpty;

    public AccountLevelVo(AccountLevelMo mo) {
        super(mo);
        if (mo != null && !AppUtils.getInstance().isEmpty(this.mo.memberRightsInfoList)) {
            for (CardLevelRightsInfo rightsInfo : mo.memberRightsInfoList) {
                accountLevelRightsVos.add(new AccountLevelRightsVo(rightsInfo));
            }
        } else {
            isRightsEmpty = true;
        }
        // With a null model getLevelCode yields "V1", so the comparison baseline is level 1.
        int curLevelCode = getLevelCodeInt(this.getLevelCode());
        if (mo != null && !AppUtils.getInstance().isEmpty(this.mo.levelRulesInfos)) {
            for (int i = 0; i < this.mo.levelRulesInfos.size(); i++) {
                CardLevelRulesInfo info = this.mo.levelRulesInfos.get(i);
                AccountLevelInfo cardLevelInfo = new AccountLevelInfo(info);
                int currLevelCode = getLevelCodeInt(info.levelCode);
                // Levels below the current one count as passed (100), levels above as not reached
                // (0). For example, with current V3 and rules V1 to V5, V1 and V2 get 100, V3 gets
                // 100 and index 2, and V4 and V5 get 0.
                if (currLevelCode < curLevelCode) {
                    cardLevelInfo.setReachCurLevel(true);
                    cardLevelInfo.setNextPercentage("100");
                } else if (currLevelCode > curLevelCode) {
                    cardLevelInfo.setReachCurLevel(false);
                    cardLevelInfo.setNextPercentage("0");
                } else {
                    curLevelItem = i;
                    cardLevelInfo.setReachCurLevel(true);
                    cardLevelInfo.setNextPercentage("100");
                }
                this.accountLevelInfos.add(cardLevelInfo);
            }
            // This branch runs only when the rules list is non-empty, so both ends exist. With a
            // single rule, that entry is marked both first and last.
            this.accountLevelInfos.get(0).setFirst(true);
            this.accountLevelInfos.get(this.accountLevelInfos.size() - 1).setLast(true);
        }
    }

    public String getGrowth() {
        return this.mo == null ? "0" : String.valueOf(this.mo.growth);
    }

    public int getOffsetGrowth() {
        return this.mo == null ? 0 : this.mo.offsetGrowth;
    }

    public String getGrowthDisplayName() {
        if (this.mo == null || StringUtil.isNullOrEmpty(this.mo.growthDisplayName)) {
            return TicketBaseApplication.getStr(R.string.mine_growth_value);
        }
        return this.mo.growthDisplayName;
    }

    public String getNextGrowthTips() {
        StringBuilder tipsBuilder = new StringBuilder();
        // Produces a plain string of the level name, growth, how much growth is still lacking, and
        // the next level name. Missing names are empty strings, so the separators still appear.
        tipsBuilder.append(getLevelName()).append(":").append(getGrowth()).append(" | 差").append(getOffsetGrowth()).append("可升到").append(getNextLevelName());

        return tipsBuilder.toString();
    }

    public int getLevelId() {
        return this.mo == null ? 0 : this.mo.levelId;
    }

    public int getNextLevelId() {
        return this.mo == null ? 0 : this.mo.nextLevelId;
    }

    public String getLevelCode() {
        return this.mo == null ? "V1" : this.mo.levelCode;
    }

    public int getLevelIconRes() {
        // Builds a mipmap name from the lowercased level code, e.g. "V2" becomes
        // icon_up_to_vip_v2. getIdentifier returns 0 when no such resource exists, and the code
        // then falls back to the v1 icon.
        int resId = TicketApplication.getRes().getIdentifier("icon_up_to_vip_"
                        + getLevelCode().toLowerCase(),
                "mipmap",
                TicketApplication.getInstance().getPackageName());
        if (resId > 0) {
            return resId;
        }

        return TicketApplication.getRes().getIdentifier("icon_up_to_vip_v1",
                "mipmap",
                TicketApplication.getInstance().getPackageName());
    }

    /**
     * @param levelCodeStr like v1/v2 ...
     */
    public int getLevelCodeInt(String levelCodeStr) {
        // Reads only the single character after the leading letter, so "V3" or "v3" gives 3; the
        // code expects a letter followed by one digit.
        return Integer.parseInt(levelCodeStr.substring(1, 2));
    }

    public String getLevelName() {
        if (this.mo == null || StringUtil.isNullOrEmpty(this.mo.levelName))
            return "";
        return this.mo.levelName;
    }

    public String getNextLevelName() {
        if (this.mo == null || StringUtil.isNullOrEmpty(this.mo.nextLevelName))
            return "";
        return this.mo.nextLevelName;
    }


    public SpannableString getLevelGrowthsTips() {
        Spanny spanny = new Spanny();
        // getLevelStatus defaults to "TOP" when the model or status is missing, so absent data
        // shows the max-level tip instead of growth numbers.
        if (isTopLevel()) {
            String maxTag = TicketApplication.getStr(R.string.mine_max_level_tip);
            spanny.appendWithSpan(maxTag, ColorUtil.getColor(R.color.t3));
        } else {
            spanny.append(getGrowthDisplayName() + "：" + getGrowth());
            // Only this second part, the lacking growth and next level, is colored t3; the growth
            // label and value before it keep the default color.
            spanny.appendWithSpan(" | 差" + getOffsetGrowth() + "可升到" + getNextLevelName(), ColorUtil.getColor(R.color.t3));
        }
        return new SpannableString(spanny);
    }


    public String getNextPercentage() {
        if (this.mo == null || StringUtil.isNullOrEmpty(this.mo.nextPercentage))
            return "0";
        return this.mo.nextPercentage;
    }

    public List<AccountLevelInfo> getLevelInfos() {
        return accountLevelInfos;
    }

    public List<AccountLevelRightsVo> getCurrentRights() {
        return accountLevelRightsVos;
    }

    /**
     * 返回有效期天数
     */
    public String getLevelExpiredDays() {
        // Zero or negative day counts yield an empty string so the caller can hide the expiry
        // line. Otherwise the count is formatted into the expiration tip resource.
        if (this.mo == null || this.mo.levelExpiredDays <= 0)
            return "";
        return TicketBaseApplication.getStr(R.string.mine_card_expiration_tip, this.mo.levelExpiredDays);
    }

    public String getLevelStatus() {
        return this.mo == null || StringUtil.isNullOrEmpty(this.mo.levelStatus)
                ? "TOP"
                : this.mo.levelStatus;
    }

    public boolean isTopLevel() {
        return "TOP".equals(getLevelStatus());
    }

    public int getCurLevelItem() {
        return curLevelItem;
    }
}
