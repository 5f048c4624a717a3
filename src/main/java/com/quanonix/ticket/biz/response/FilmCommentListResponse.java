/*
 * Binds BaseResponseEx to a FilmCommentListMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class FilmCommentListResponse extends BaseResponseEx<FilmCommentListMo> {
}
