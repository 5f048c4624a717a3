package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * The article channel that the article list page shows, by its code.
 */
@SmartIntent
public class ArticleCategoryParams implements IntentKeyMapper {
    public String category;

    public static ArticleCategoryParams create() {
        return new ArticleCategoryParams();
    }

    /** Never null; the category is null when the intent names none. */
    public static ArticleCategoryParams paramsFromIntent(Intent intent) {
        ArticleCategoryParams params = new ArticleCategoryParams();
        if (intent != null) {
            params.category = intent.getStringExtra("category");
        }
        return params;
    }

    /** The channel code. */
    public ArticleCategoryParams setCode(String code) {
        this.category = code;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("category", category);
        return intent;
    }
}
