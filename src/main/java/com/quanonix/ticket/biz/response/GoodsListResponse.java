/*
 * Fixes the BaseResponseEx payload to a GoodsMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GoodsListResponse extends BaseResponseEx<GoodsMo> {
}
