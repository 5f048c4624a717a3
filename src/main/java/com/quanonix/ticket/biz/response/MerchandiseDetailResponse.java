/*
 * Binds BaseResponseEx to a MerchandiseMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MerchandiseMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class MerchandiseDetailResponse extends BaseResponseEx<MerchandiseMo> {
}
