/*
 * Binds BaseResponseEx to a SoldSeatThemeMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.SoldSeatThemeMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetSoldSeatThemeResponse extends BaseResponseEx<SoldSeatThemeMo> {
}
