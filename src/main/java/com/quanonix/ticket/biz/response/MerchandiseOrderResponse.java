/*
 * Binds BaseResponseEx to a MerchandiseOrdersMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MerchandiseOrdersMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MerchandiseOrderResponse extends BaseResponseEx<MerchandiseOrdersMo> {
}
