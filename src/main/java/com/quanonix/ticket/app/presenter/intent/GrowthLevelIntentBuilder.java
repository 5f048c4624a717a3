/*
 * Carries three strings, levelCode, levelName and growthDisplayName, between an ActivityArgs
 * object and intent extras or bundles, each under a key equal to its field name. buildIntent()
 * writes them and toBundle() returns that intent's extras. readFromIntent() reads them back, and
 * fromBundle() routes a bundle through it by wrapping it in a blank Intent.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class GrowthLevelIntentBuilder implements IntentKeyMapper {
    /**
     * Non-null from the start so the chained setters work after create(); setParams swaps in the
     * caller's object without copying it.
     */
    private ActivityArgs params = new ActivityArgs();

    public static GrowthLevelIntentBuilder create() {
        return new GrowthLevelIntentBuilder();
    }

    public static GrowthLevelIntentBuilder of(ActivityArgs params) {
        return new GrowthLevelIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public GrowthLevelIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static ActivityArgs paramsFromBundle(Bundle bundle) {
        return new GrowthLevelIntentBuilder().fromBundle(bundle).getParams();
    }

    public GrowthLevelIntentBuilder setParams(ActivityArgs params) {
        this.params = params;
        return this;
    }

    public static ActivityArgs paramsFromIntent(Intent intent) {
        return new GrowthLevelIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("levelCode", params.levelCode);
        intent.putExtra("levelName", params.levelName);
        intent.putExtra("growthDisplayName", params.growthDisplayName);
        return intent;
    }

    /**
     * A null intent returns without touching params; otherwise all three fields are overwritten,
     * and any key the intent lacks becomes null.
     */
    public GrowthLevelIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        params.levelCode = intent.getStringExtra("levelCode");
        params.levelName = intent.getStringExtra("levelName");
        params.growthDisplayName = intent.getStringExtra("growthDisplayName");
        return this;
    }

    public ActivityArgs getParams() {
        return this.params;
    }

    /**
     * Setters return this so calls chain, for example
     * create().setLevelCode(c).setLevelName(n).buildIntent().
     */
    public GrowthLevelIntentBuilder setLevelCode(String levelCode) {
        this.params.levelCode = levelCode;
        return this;
    }

    public GrowthLevelIntentBuilder setLevelName(String levelName) {
        this.params.levelName = levelName;
        return this;
    }

    public GrowthLevelIntentBuilder setGrowthDisplayName(String growthDisplayName) {
        this.params.growthDisplayName = growthDisplayName;
        return this;
    }
}
