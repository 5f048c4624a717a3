/*
 * Holds one membership level for a level list, pairing the level rules model with display state.
 * The caller sets that state afterwards through setFirst, setLast, setReachCurLevel and
 * setNextPercentage. The constructor wraps each right of the level in an AccountLevelRightsVo
 * once, and the icon getters build mipmap names from the level code.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.CardLevelRightsInfo;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class AccountLevelInfo extends BaseVo<CardLevelRulesInfo> implements Serializable {
    public boolean isFirst;
    public boolean isLast;
    public boolean isReachCurLevel;
    public int nextPercentage = 0;
    /**
     * An ObservableArrayList, so data-binding observers can see changes; it is filled only in the
     * constructor and returned as-is by getRights.
     */
    private List<AccountLevelRightsVo> accountLevelRightsVos = new ObservableArrayList<>();
    /**
     * Set in the constructor to true exactly when the model is null or has no rights, which is
     * also when getRights stays empty.
     */
    public boolean isRightsEmpty;

    public AccountLevelInfo(CardLevelRulesInfo accountLevelRulesMo) {
        super(accountLevelRulesMo);
        if (accountLevelRulesMo != null && !AppUtils.getInstance().isEmpty(accountLevelRulesMo.rights)) {
            for (CardLevelRightsInfo rightsMo : accountLevelRulesMo.rights) {
                accountLevelRightsVos.add(new AccountLevelRightsVo(rightsMo));
            }
        } else {
            isRightsEmpty = true;
        }
    }

    public int getLevelCodeRes() {
        int res;
        // The reached flag picks between the icon_up_to_vip_ and icon_not_up_to_vip_ families; for
        // example, a level "V2" that is not reached looks up icon_not_up_to_vip_v2. If either
        // lookup returns 0, the reached V1 icon is used, even for a level that is not reached.
        if (isReachCurLevel) {
            res = TicketApplication.getRes().getIdentifier("icon_up_to_vip_" + getLevelCode().toLowerCase(), "mipmap", TicketApplication.getInstance().getPackageName());
        } else {
            res = TicketApplication.getRes().getIdentifier("icon_not_up_to_vip_" + getLevelCode().toLowerCase(), "mipmap", TicketApplication.getInstance().getPackageName());
        }
        if (res > 0){
            return res;
        } else {
            return TicketApplication.getRes().getIdentifier("icon_up_to_vip_v1", "mipmap", TicketApplication.getInstance().getPackageName());
        }
    }

    public int getLevelIconRes() {
        int res = TicketApplication.getRes().getIdentifier("icon_vip_" + getLevelCode().toLowerCase(), "mipmap", TicketApplication.getInstance().getPackageName());
        if (res > 0){
            return res;
        } else {
            return TicketApplication.getRes().getIdentifier("icon_vip_v1", "mipmap", TicketApplication.getInstance().getPackageName());
        }
    }

    public boolean isReachCurLevel() {
        return isReachCurLevel;
    }

    public void setReachCurLevel(boolean reachCurLevel) {
        isReachCurLevel = reachCurLevel;
    }

    /**
     * Null or empty input keeps the current value, which starts at 0. "75" sets 75, while text
     * that is not an integer, such as "75.5", prints the stack trace and resets the value to 0.
     */
    public void setNextPercentage(String nextPercentage) {
        if (!StringUtil.isNullOrEmpty(nextPercentage)) {
            try {
                this.nextPercentage = Integer.parseInt(nextPercentage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.nextPercentage = 0;
            }
        }
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getLevelCode() {
        // Defaults to "V1", so the icon names stay in the v1 family when the model lacks a code.
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelCode)) ? mo.levelCode : "V1";
    }

    public String getLevelName() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelName)) ? mo.levelName : "";
    }

    public String getLevelRightName() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.levelName)) ? mo.levelName + TicketApplication.getStr(R.string.member_privilege) : "";
    }

    public List<AccountLevelRightsVo> getRights() {
        return accountLevelRightsVos;
    }
}
