/*
 * Binds BaseResponseEx to an OrderAboutBeginMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class OrderAboutBeginResponse extends BaseResponseEx<OrderAboutBeginMo> {
}
