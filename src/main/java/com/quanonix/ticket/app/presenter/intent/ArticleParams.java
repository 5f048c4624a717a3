/*
 * Carries an article by id, thumbnail URL and view object; only the view object field has an
 * explicit Key string.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;

@SmartIntent
public class ArticleParams {
    public String articleId;
    public String thumbUrl;
    @Key("com.quanonix.data.ARTICLE_VO")
    public ArticleVo articleVo;
}
