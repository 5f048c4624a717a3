/*
 * Packs the arguments for an article screen (an id, a thumbnail URL and an ArticleVo) into Intent
 * extras and reads them back into an ArticleParams. Callers chain the setters, or pass a whole
 * ArticleParams to createFrom, then call buildIntent or toBundle. The receiving side calls
 * paramsFromIntent or paramsFromBundle. Both directions use the same three keys, so a key renamed
 * in buildIntent must also be renamed in fillFromIntent, or that value is no longer restored.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class ArticleIntentBuilder implements IntentKeyMapper {
    /**
     * Starts as an empty ArticleParams that the setters and fillFromIntent fill in place.
     * setParams swaps in the caller's own object without copying it, so later setter calls and
     * fills change that object.
     */
    private ArticleParams params = new ArticleParams();

    public static ArticleIntentBuilder create() {
        return new ArticleIntentBuilder();
    }

    public static ArticleIntentBuilder createFrom(ArticleParams params) {
        return new ArticleIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public ArticleIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // Wraps the bundle in a blank Intent so that the single read routine in fillFromIntent
        // serves both Intents and Bundles.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static ArticleParams paramsFromBundle(Bundle bundle) {
        return new ArticleIntentBuilder().fromBundle(bundle).getParams();
    }

    public ArticleIntentBuilder setParams(ArticleParams params) {
        this.params = params;
        return this;
    }

    public static ArticleParams paramsFromIntent(Intent intent) {
        return new ArticleIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("articleId", params.articleId);
        intent.putExtra("thumbUrl", params.thumbUrl);
        intent.putExtra("com.quanonix.data.ARTICLE_VO", params.articleVo);
        return intent;
    }

    public ArticleIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.articleId = intent.getStringExtra("articleId");
        params.thumbUrl = intent.getStringExtra("thumbUrl");
        params.articleVo = IntentUtils.getExtra(intent, "com.quanonix.data.ARTICLE_VO", ArticleVo.class);

        return this;
    }

    public ArticleParams getParams() {
        return this.params;
    }

    public ArticleIntentBuilder setArticleId(String articleId) {
        this.params.articleId = articleId;
        return this;
    }

    public ArticleIntentBuilder setThumbUrl(String thumbUrl) {
        this.params.thumbUrl = thumbUrl;
        return this;
    }

    public ArticleIntentBuilder setArticleVo(ArticleVo articleVo) {
        this.params.articleVo = articleVo;
        return this;
    }
}
