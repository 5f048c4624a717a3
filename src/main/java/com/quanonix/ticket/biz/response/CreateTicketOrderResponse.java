/*
 * Binds BaseResponseEx to an OrderResultMo payload, as CreateGoodsOrderResponse does; no own
 * members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class CreateTicketOrderResponse extends BaseResponseEx<OrderResultMo> {
}
