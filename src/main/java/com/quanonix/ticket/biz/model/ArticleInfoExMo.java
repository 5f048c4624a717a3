/*
 * Carries a single image address for an article.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ArticleInfoExMo extends BaseMo implements Serializable {
    public String imgUrl;
}
