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
public class OrderDetailParams2 implements IntentKeyMapper {
    public String orderId;
    public String cinemaLinkId;
    public String applyCardFrom;
    public boolean hasActivity;
    public String pageSource;
    public String pageKey;
    public boolean fromPush;

    public static OrderDetailParams2 create() {
        return new OrderDetailParams2();
    }

    public static OrderDetailParams2 paramsFromIntent(Intent intent) {
        return paramsFromBundle(intent == null ? null : intent.getExtras());
    }

    public static OrderDetailParams2 fromIntent(Intent intent) {
        return paramsFromIntent(intent);
    }

    /** Never null: a null bundle gives empty params. */
    public static OrderDetailParams2 paramsFromBundle(Bundle extras) {
        OrderDetailParams2 params = new OrderDetailParams2();
        if (extras != null) {
            params.orderId = extras.getString("orderId");
            params.cinemaLinkId = extras.getString("cinemaLinkId");
            params.applyCardFrom = extras.getString("applyCardFrom");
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
        intent.putExtra("hasActivity", hasActivity);
        intent.putExtra("pageSource", pageSource);
        intent.putExtra("pageKey", pageKey);
        intent.putExtra("fromPush", fromPush);
        return intent;
    }

    public OrderDetailParams2 setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderDetailParams2 setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        return this;
    }

    public OrderDetailParams2 setApplyCardFrom(String applyCardFrom) {
        this.applyCardFrom = applyCardFrom;
        return this;
    }

    public OrderDetailParams2 setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
        return this;
    }
}
