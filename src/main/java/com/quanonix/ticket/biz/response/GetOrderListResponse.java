/*
 * Binds BaseResponseEx to a List of OrderMo; no members of its own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class GetOrderListResponse extends BaseResponseEx<List<OrderMo>> {
}
