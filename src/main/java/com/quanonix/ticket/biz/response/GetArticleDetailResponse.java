/*
 * Fixes the BaseResponseEx payload to an ArticleMo; body left empty.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetArticleDetailResponse extends BaseResponseEx<ArticleMo> {
}
