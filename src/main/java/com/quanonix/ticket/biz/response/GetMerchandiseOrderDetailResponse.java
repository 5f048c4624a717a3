/*
 * Binds BaseResponseEx to a MerchandiseOrderDetailMo payload; the class adds no members of its
 * own.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MerchandiseOrderDetailMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetMerchandiseOrderDetailResponse extends BaseResponseEx<MerchandiseOrderDetailMo> {
}
