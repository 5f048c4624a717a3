/*
 * Fixes the BaseResponseEx payload to a GoodListMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.GoodListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GoodsListNewResponse extends BaseResponseEx<GoodListMo> {
}
