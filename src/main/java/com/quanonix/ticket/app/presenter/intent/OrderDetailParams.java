/*
 * Moves order detail parameters in and out of intent extras. A sender calls create, chains setters
 * and calls buildIntent, which writes each field under a key equal to its field name. A receiver
 * calls parse on the extras bundle, which reads the same keys back. Each key string appears once
 * in each direction, so adding or renaming a field means changing both places or the value is lost
 * in transit.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * The order a detail or pay result page shows, and where the page was opened from; carried as
 * intent extras.
 */
@SmartIntent
public class OrderDetailParams implements IntentKeyMapper {
    /**
     * Plain public fields: parse and buildIntent copy every one of them by name, and callers may
     * also assign them directly.
     */
    public String orderId;
    public String orderNo;
    public String orderType;
    public String cinemaLinkId;
    public String payChannel;
    public String pageSource;
    public boolean backToHome;
    public boolean fromConfirm;
    public boolean fromPayResult;
    public boolean fromPush;
    public boolean flag;
    public boolean autoCancel;
    /**
     * Neither fulfil field has a chained setter; they are filled only by direct assignment or by
     * parse.
     */
    public String fulfilFlag;
    public String fulfilType;

    /**
     * Entry point for the chained setters; each setter returns this, so a whole call ends with
     * buildIntent.
     */
    public static OrderDetailParams create() {
        return new OrderDetailParams();
    }

    /** Never null: a null bundle gives empty params. */
    public static OrderDetailParams parse(Bundle extras) {
        OrderDetailParams params = new OrderDetailParams();
        if (extras != null) {
            // Each key must match the one buildIntent writes; a missing string key reads as null.
            params.orderId = extras.getString("orderId");
            params.orderNo = extras.getString("orderNo");
            params.orderType = extras.getString("orderType");
            params.cinemaLinkId = extras.getString("cinemaLinkId");
            params.payChannel = extras.getString("payChannel");
            params.pageSource = extras.getString("pageSource");
            // Missing boolean keys read as false, the same as the field defaults, so an unset flag
            // round-trips unchanged.
            params.backToHome = extras.getBoolean("backToHome", false);
            params.fromConfirm = extras.getBoolean("fromConfirm", false);
            params.fromPayResult = extras.getBoolean("fromPayResult", false);
            params.fromPush = extras.getBoolean("fromPush", false);
            params.flag = extras.getBoolean("flag", false);
            params.autoCancel = extras.getBoolean("autoCancel", false);
            params.fulfilFlag = extras.getString("fulfilFlag");
            params.fulfilType = extras.getString("fulfilType");
        }
        return params;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("orderType", orderType);
        intent.putExtra("cinemaLinkId", cinemaLinkId);
        intent.putExtra("payChannel", payChannel);
        intent.putExtra("pageSource", pageSource);
        intent.putExtra("backToHome", backToHome);
        intent.putExtra("fromConfirm", fromConfirm);
        intent.putExtra("fromPayResult", fromPayResult);
        intent.putExtra("fromPush", fromPush);
        intent.putExtra("flag", flag);
        intent.putExtra("autoCancel", autoCancel);
        intent.putExtra("fulfilFlag", fulfilFlag);
        intent.putExtra("fulfilType", fulfilType);
        return intent;
    }

    public OrderDetailParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderDetailParams setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public OrderDetailParams setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderDetailParams setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        return this;
    }

    public OrderDetailParams setPayChannel(String payChannel) {
        this.payChannel = payChannel;
        return this;
    }

    public OrderDetailParams setPageSource(String pageSource) {
        this.pageSource = pageSource;
        return this;
    }

    /** Back from the detail page goes to the main page. */
    public OrderDetailParams setBackToMain(boolean backToHome) {
        // The setter's name differs from the field; the value travels under the backToHome key.
        this.backToHome = backToHome;
        return this;
    }

    public OrderDetailParams setFromConfirm(boolean fromConfirm) {
        this.fromConfirm = fromConfirm;
        return this;
    }

    public OrderDetailParams setFromPayResult(boolean fromPayResult) {
        this.fromPayResult = fromPayResult;
        return this;
    }

    public OrderDetailParams setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
        return this;
    }

    public OrderDetailParams setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** The page cancels the unpaid order it opens with. */
    public OrderDetailParams setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }
}
