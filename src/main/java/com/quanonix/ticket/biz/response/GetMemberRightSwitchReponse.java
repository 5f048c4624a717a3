/*
 * Binds BaseResponseEx to a MemberRightSwitchMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberRightSwitchMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetMemberRightSwitchReponse extends BaseResponseEx<MemberRightSwitchMo> {
}
