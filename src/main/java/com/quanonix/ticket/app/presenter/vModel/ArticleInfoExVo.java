/*
 * Wraps an ArticleInfoExMo and exposes only its image URL, read straight from mo.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ArticleInfoExMo;

public class ArticleInfoExVo extends BaseVo<ArticleInfoExMo> {

    public ArticleInfoExVo(ArticleInfoExMo mo) {
        super(mo);
    }

    public String getImgUrl() {
        return mo.imgUrl;
    }
}
