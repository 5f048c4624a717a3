/*
 * Binds BaseResponseEx to a List of MemberCardMo; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class MemberCardListResponse extends BaseResponseEx<List<MemberCardMo>> {
}
