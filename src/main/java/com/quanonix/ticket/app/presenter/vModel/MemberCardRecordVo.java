/*
 * Wraps one MemberCardRecordMo for display, returning its balance tag, record tag and creation
 * time as stored, or "" when the model or the field is null or empty. isLast is a public flag that
 * this class never changes from false.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class MemberCardRecordVo implements Serializable {
    public boolean isLast = false;
    private MemberCardRecordMo memberCardRecordMo;

    public MemberCardRecordVo(MemberCardRecordMo mo) {
        memberCardRecordMo = mo;
    }

    public String getConsumeBalance() {
        return memberCardRecordMo != null && !StringUtil.isNullOrEmpty(memberCardRecordMo.balanceTag) ?
                memberCardRecordMo.balanceTag : "";
    }

    public String getRecordTag() {
        return memberCardRecordMo != null && !StringUtil.isNullOrEmpty(memberCardRecordMo.recordTag) ?
                memberCardRecordMo.recordTag : "";
    }

    public String getCreateTime() {
        return memberCardRecordMo != null && !StringUtil.isNullOrEmpty(memberCardRecordMo.createTime) ?
                memberCardRecordMo.createTime : "";
    }
}
