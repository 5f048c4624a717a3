/*
 * Wraps a MemberCardGradeMo and exposes its grade id and description. The getters read the
 * inherited mo with no null check.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardGradeMo;

import java.io.Serializable;

/**
 * A member card grade that can be applied for.
 */
public class MemberCardGradeVo extends BaseVo<MemberCardGradeMo> implements Serializable {

    public MemberCardGradeVo(MemberCardGradeMo mo) {
        super(mo);
    }

    public String getGradeId() {
        return mo.gradeId;
    }

    public String getGradeDesc() {
        return mo.gradeDesc;
    }
}
