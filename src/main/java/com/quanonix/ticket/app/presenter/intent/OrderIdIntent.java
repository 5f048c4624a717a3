/*
 * Carries a single String id between an Intent extra named id and an OrderIdParams holder. It is
 * written by buildIntent or toBundle and read by fromIntent, either directly or through fromBundle
 * and the static paramsFrom helpers. All paths share the one holder the instance owns.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class OrderIdIntent implements IntentKeyMapper {
    // Params
    private OrderIdParams params;

    // 初始化
    {
        // Created up front so setId and fromIntent always have a holder to write to.
        this.params = new OrderIdParams();
    }

    //region base

    public static OrderIdIntent create() {
        return new OrderIdIntent();
    }

    public static OrderIdIntent withParams(OrderIdParams params) {
        return new OrderIdIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public OrderIdIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle returns this as is. Otherwise the Bundle's entries are read through
        // fromIntent.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static OrderIdParams paramsFromBundle(Bundle extras) {
        return new OrderIdIntent()
                .fromBundle(extras)
                .getParams();
    }

    public OrderIdIntent setParams(OrderIdParams params) {
        this.params = params;
        return this;
    }

    public static OrderIdParams paramsFromIntent(Intent intent) {
        // Each call builds a fresh instance, so a null intent still yields a usable, empty holder.
        return new OrderIdIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("id", this.params.id);
        return intent;
    }

    public OrderIdIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // The id is null when the key is absent, and any earlier value is replaced.
        this.params.id = intent.getStringExtra("id");
        return this;
    }

    public OrderIdParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public OrderIdIntent setId(String id) {
        this.params.id = id;
        return this;
    }
    //endregion
}
