/*
 * Fixes the BaseResponseEx payload to a single OrderMo; body empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class OrderDetailResponse extends BaseResponseEx<OrderMo> {
}
