/*
 * Builds and reads the intent for a member card order. paramsFromIntent and fromIntent both read
 * through paramsFromBundle on the intent's extras, and buildIntent writes the same seven keys
 * back, so the two sides must agree on each key string. The chained setters cover four fields;
 * pageSource, pageKey and fromPush are set on the fields directly.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * A member card order between the card pay and card order result pages: the order, the card's
 * cinema, where the application came from, and whether the page was opened from a push.
 */
@SmartIntent
public class CardOrderDetailParams implements IntentKeyMapper {
    public String orderId;
    public String cinemaLinkId;
    public String applyCardFrom;
    public boolean hasActivity;
    public String pageSource;
    public String pageKey;
    public boolean fromPush;

    public static CardOrderDetailParams create() {
        return new CardOrderDetailParams();
    }

    public static CardOrderDetailParams paramsFromIntent(Intent intent) {
        // A null intent and an intent without extras both lead to empty params.
        return paramsFromBundle(intent == null ? null : intent.getExtras());
    }

    public static CardOrderDetailParams fromIntent(Intent intent) {
        // Same result as paramsFromIntent, under a second name.
        return paramsFromIntent(intent);
    }

    /** Never null: a null bundle gives empty params. */
    public static CardOrderDetailParams paramsFromBundle(Bundle extras) {
        CardOrderDetailParams params = new CardOrderDetailParams();
        if (extras != null) {
            params.orderId = extras.getString("orderId");
            params.cinemaLinkId = extras.getString("cinemaLinkId");
            params.applyCardFrom = extras.getString("applyCardFrom");
            // Both flags default to false when their key is absent, and the strings default to
            // null.
            params.hasActivity = extras.getBoolean("hasActivity", false);
            params.pageSource = extras.getString("pageSource");
            params.pageKey = extras.getString("pageKey");
            params.fromPush = extras.getBoolean("fromPush", false);
        }
        return params;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("cinemaLinkId", cinemaLinkId);
        intent.putExtra("applyCardFrom", applyCardFrom);
        // Booleans are written even when false, so a round trip keeps them: after
        // setHasActivity(true), hasActivity reads back true and fromPush false.
        intent.putExtra("hasActivity", hasActivity);
        intent.putExtra("pageSource", pageSource);
        intent.putExtra("pageKey", pageKey);
        intent.putExtra("fromPush", fromPush);
        return intent;
    }

    /**
     * Each setter returns this, for chaining after create().
     */
    public CardOrderDetailParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public CardOrderDetailParams setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        return this;
    }

    public CardOrderDetailParams setApplyCardFrom(String applyCardFrom) {
        this.applyCardFrom = applyCardFrom;
        return this;
    }

    public CardOrderDetailParams setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
        return this;
    }
}
