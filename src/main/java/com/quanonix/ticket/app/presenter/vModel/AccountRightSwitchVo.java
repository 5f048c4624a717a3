/*
 * Exposes three membership feature switches from the model as booleans, treating only the exact
 * string "Y" as on, and derives whether all three are off.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberRightSwitchMo;

import java.io.Serializable;

public class AccountRightSwitchVo extends BaseVo<MemberRightSwitchMo> implements Serializable {
    public AccountRightSwitchVo(MemberRightSwitchMo mo) {
        super(mo);
    }

    public boolean isOpenMemberLevelFlag() {
        return this.mo != null && "Y".equals(this.mo.memberLevelFlag);
    }

    public boolean isOpenMemberLevelRightFlag() {
        return this.mo != null && "Y".equals(this.mo.memberLevelRightFlag);
    }

    public boolean isOpenMemberCardRightFlagg() {
        return this.mo != null && "Y".equals(this.mo.memberCardRightFlag);
    }

    /**
     * Also true when the model is null, since each flag check returns false without a model.
     */
    public boolean isAllClose(){
        return !isOpenMemberCardRightFlagg()
                && !isOpenMemberLevelFlag()
                && !isOpenMemberLevelRightFlag();
    }
}
