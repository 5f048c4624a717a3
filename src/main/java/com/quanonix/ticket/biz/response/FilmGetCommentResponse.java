/*
 * Binds BaseResponseEx to one FilmCommentMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class FilmGetCommentResponse extends BaseResponseEx<FilmCommentMo> {
}
