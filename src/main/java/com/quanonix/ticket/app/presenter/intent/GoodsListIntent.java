/*
 * Converts one list of GoodVo between a goodsList Intent extra and a GoodsListParams holder.
 * buildIntent and toBundle write the list out. fromIntent reads it back, either directly or
 * through fromBundle and the static paramsFrom helpers, into the holder this instance owns. There
 * is only one key, so both directions must keep the same literal.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

public final class GoodsListIntent implements IntentKeyMapper {
    // Params
    private GoodsListParams params;

    // 初始化
    {
        // Gives each instance its own empty holder before any setter or read runs.
        this.params = new GoodsListParams();
    }

    //region base

    public static GoodsListIntent create() {
        return new GoodsListIntent();
    }

    public static GoodsListIntent withParams(GoodsListParams params) {
        return new GoodsListIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public GoodsListIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle returns this unchanged. Otherwise the Bundle's entries are copied into a
        // new Intent and read by fromIntent.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static GoodsListParams paramsFromBundle(Bundle extras) {
        return new GoodsListIntent()
                .fromBundle(extras)
                .getParams();
    }

    public GoodsListIntent setParams(GoodsListParams params) {
        this.params = params;
        return this;
    }

    public static GoodsListParams paramsFromIntent(Intent intent) {
        // A null intent yields the holder exactly as the initializer left it.
        return new GoodsListIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // An ArrayList value matches the Serializable overload of putExtra, so the list is stored
        // as a Serializable.
        intent.putExtra("goodsList", this.params.goodsList);
        return intent;
    }

    public GoodsListIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // The list is read as a raw ArrayList and element types are not checked. A list holding
        // anything else fails only when an element is later used as GoodVo.
        this.params.goodsList = IntentUtils.getExtra(intent, "goodsList", ArrayList.class);
        return this;
    }

    public GoodsListParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public GoodsListIntent setGoodsList(ArrayList<GoodVo> goodsList) {
        // Only the reference is stored, so changes the caller makes to the list before buildIntent
        // show up in the extras.
        this.params.goodsList = goodsList;
        return this;
    }
    //endregion
}
