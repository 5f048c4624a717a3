/*
 * Binds BaseResponseEx to a MemberCardApplyPayMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MemberCardApplyPayResponse extends BaseResponseEx<MemberCardApplyPayMo> {
}
