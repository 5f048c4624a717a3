/*
 * Fixes the BaseResponseEx payload to a single FilmSimpleMo; body empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class FilmDetailResponse extends BaseResponseEx<FilmSimpleMo> {
}
