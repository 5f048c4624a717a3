/*
 * Binds BaseResponseEx to a MerchandiseListMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.MerchandiseListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetGiftListResponse extends BaseResponseEx<MerchandiseListMo> {
}
