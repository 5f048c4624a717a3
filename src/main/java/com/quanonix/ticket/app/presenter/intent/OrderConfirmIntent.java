/*
 * Moves five String fields between Intent extras and OrderConfirmParams: name, price, orderId,
 * consumePoint and myPoint. buildIntent and toBundle write them, and fromIntent reads them back,
 * either directly or through fromBundle and the static paramsFrom helpers. No IntentUtils call is
 * needed because every value is a plain String.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class OrderConfirmIntent implements IntentKeyMapper {
    // Params
    private OrderConfirmParams params;

    // 初始化
    {
        // Each instance starts with its own empty holder for the setters to fill.
        this.params = new OrderConfirmParams();
    }

    //region base

    public static OrderConfirmIntent create() {
        return new OrderConfirmIntent();
    }

    public static OrderConfirmIntent withParams(OrderConfirmParams params) {
        return new OrderConfirmIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public OrderConfirmIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle is ignored. Otherwise its entries go through fromIntent by way of a new
        // Intent.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static OrderConfirmParams paramsFromBundle(Bundle extras) {
        return new OrderConfirmIntent()
                .fromBundle(extras)
                .getParams();
    }

    public OrderConfirmIntent setParams(OrderConfirmParams params) {
        // The caller's holder is adopted without copying, so later setter calls change it.
        this.params = params;
        return this;
    }

    public static OrderConfirmParams paramsFromIntent(Intent intent) {
        return new OrderConfirmIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("name", this.params.name);
        // The price and point amounts travel as text. Nothing here parses or checks them, so
        // "12.50" comes back exactly as "12.50".
        intent.putExtra("price", this.params.price);
        intent.putExtra("orderId", this.params.orderId);
        intent.putExtra("consumePoint", this.params.consumePoint);
        // GiftOrderIntent also writes myPoint as a String under the same key.
        intent.putExtra("myPoint", this.params.myPoint);
        return intent;
    }

    public OrderConfirmIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // Each of the five reads gives null for an absent key, and all five fields are overwritten
        // on every call.
        this.params.name = intent.getStringExtra("name");
        this.params.price = intent.getStringExtra("price");
        this.params.orderId = intent.getStringExtra("orderId");
        this.params.consumePoint = intent.getStringExtra("consumePoint");
        this.params.myPoint = intent.getStringExtra("myPoint");
        return this;
    }

    public OrderConfirmParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public OrderConfirmIntent setName(String name) {
        this.params.name = name;
        return this;
    }

    public OrderConfirmIntent setPrice(String price) {
        this.params.price = price;
        return this;
    }

    public OrderConfirmIntent setOrderId(String orderId) {
        this.params.orderId = orderId;
        return this;
    }

    public OrderConfirmIntent setConsumePoint(String consumePoint) {
        this.params.consumePoint = consumePoint;
        return this;
    }

    public OrderConfirmIntent setMyPoint(String myPoint) {
        this.params.myPoint = myPoint;
        return this;
    }
    //endregion
}
