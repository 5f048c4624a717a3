/*
 * Binds BaseResponseEx to a List of MemberCardRecordMo; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberCardRecordMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class MemberCarRecordsResponse extends BaseResponseEx<List<MemberCardRecordMo>> {
}
