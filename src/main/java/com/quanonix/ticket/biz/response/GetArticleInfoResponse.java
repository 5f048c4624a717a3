/*
 * Binds BaseResponseEx to an ArticleInfoExMo payload; the class adds no members.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.ArticleInfoExMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetArticleInfoResponse extends BaseResponseEx<ArticleInfoExMo> {
}
