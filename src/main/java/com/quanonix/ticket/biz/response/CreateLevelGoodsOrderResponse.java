/*
 * Binds BaseResponseEx to a BasePayMo payload; the class declares nothing further.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class CreateLevelGoodsOrderResponse extends BaseResponseEx<BasePayMo> {
}
