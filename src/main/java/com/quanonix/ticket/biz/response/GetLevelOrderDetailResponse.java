/*
 * Binds BaseResponseEx to a CardLevelOrderDetailMo payload; the class adds no members of its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.CardLevelOrderDetailMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetLevelOrderDetailResponse extends BaseResponseEx<CardLevelOrderDetailMo> {
}
