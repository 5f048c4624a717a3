/*
 * Binds BaseResponseEx to a GetCardOrderMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.GetCardOrderMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetCardOrderResponse extends BaseResponseEx<GetCardOrderMo> {
}
