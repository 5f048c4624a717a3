/*
 * Binds BaseResponseEx to a MemberCardPreFabricatedDetailMo payload; the class adds no members of
 * its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MemberCardPreFabricatedDetailResponse extends BaseResponseEx<MemberCardPreFabricatedDetailMo> {
}
