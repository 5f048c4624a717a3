/*
 * Binds BaseResponseEx to a List of FilmSimpleMo; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import java.util.List;

public class FilmSimpleListResponse extends BaseResponseEx<List<FilmSimpleMo>> {
}
