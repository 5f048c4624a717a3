/*
 * Converts a single boolean, buyLevelLimit, between a BuyLevelLimitParams object and Android
 * intent extras or bundles. A sender builds with create() or of() plus the chained setter, then
 * calls buildIntent() or toBundle(). A receiver calls paramsFromIntent() or paramsFromBundle(),
 * which read the same "buyLevelLimit" key back on a fresh builder, so a null argument gives
 * default params rather than null.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class BuyLevelLimitIntentBuilder implements IntentKeyMapper {
    /**
     * Starts non-null so setBuyLevelLimit works on a builder from create(); of() replaces it with
     * the caller's object.
     */
    private BuyLevelLimitParams params = new BuyLevelLimitParams();

    public static BuyLevelLimitIntentBuilder create() {
        return new BuyLevelLimitIntentBuilder();
    }

    /**
     * The given object is kept by reference, so later setters on this builder also change the
     * caller's params.
     */
    public static BuyLevelLimitIntentBuilder of(BuyLevelLimitParams params) {
        return new BuyLevelLimitIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public BuyLevelLimitIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static BuyLevelLimitParams paramsFromBundle(Bundle bundle) {
        return new BuyLevelLimitIntentBuilder().fromBundle(bundle).getParams();
    }

    public BuyLevelLimitIntentBuilder setParams(BuyLevelLimitParams params) {
        this.params = params;
        return this;
    }

    public static BuyLevelLimitParams paramsFromIntent(Intent intent) {
        return new BuyLevelLimitIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("buyLevelLimit", params.buyLevelLimit);
        return intent;
    }

    public BuyLevelLimitIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // A missing key reads as false, so an intent without this extra gives buyLevelLimit false.
        params.buyLevelLimit = intent.getBooleanExtra("buyLevelLimit", false);
        return this;
    }

    public BuyLevelLimitParams getParams() {
        return this.params;
    }

    public BuyLevelLimitIntentBuilder setBuyLevelLimit(boolean buyLevelLimit) {
        this.params.buyLevelLimit = buyLevelLimit;
        return this;
    }
}
