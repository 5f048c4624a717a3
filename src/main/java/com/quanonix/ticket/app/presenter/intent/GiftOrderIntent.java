/*
 * Moves gift-order arguments between Intent extras and GiftOrderParams. The arguments are a
 * MerchandiseVo, a flag saying whether points were loaded, and a point count kept as a String.
 * buildIntent and toBundle write them under three fixed keys. fromIntent reads the same keys back,
 * either directly or through fromBundle and the static paramsFrom helpers. The setters return
 * this, so a caller can write create().setGift(g).setMyPoint("120").toBundle().
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class GiftOrderIntent implements IntentKeyMapper {
    // Params
    private GiftOrderParams params;

    // 初始化
    {
        // Starts every instance with an empty holder, so setters work without calling setParams
        // first.
        this.params = new GiftOrderParams();
    }

    //region base

    public static GiftOrderIntent create() {
        return new GiftOrderIntent();
    }

    public static GiftOrderIntent withParams(GiftOrderParams params) {
        return new GiftOrderIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public GiftOrderIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle leaves the holder unchanged. A non-null one goes through the same
        // fromIntent path as an Intent.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static GiftOrderParams paramsFromBundle(Bundle extras) {
        return new GiftOrderIntent()
                .fromBundle(extras)
                .getParams();
    }

    public GiftOrderIntent setParams(GiftOrderParams params) {
        // There is no null check here, and buildIntent, fromIntent and the setters all use params
        // directly, so it must not be null.
        this.params = params;
        return this;
    }

    public static GiftOrderParams paramsFromIntent(Intent intent) {
        return new GiftOrderIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("gift", this.params.gift);
        intent.putExtra("isLoadedMyPoint", this.params.isLoadedMyPoint);
        intent.putExtra("myPoint", this.params.myPoint);
        return intent;
    }

    public GiftOrderIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        this.params.gift = IntentUtils.getExtra(intent, "gift", MerchandiseVo.class);
        // Absent keys give false and null. For example, a Bundle holding only myPoint "120" yields
        // isLoadedMyPoint false and myPoint "120".
        this.params.isLoadedMyPoint = intent.getBooleanExtra("isLoadedMyPoint", false);
        // The point count stays text. Nothing here parses or checks it.
        this.params.myPoint = intent.getStringExtra("myPoint");
        return this;
    }

    public GiftOrderParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public GiftOrderIntent setGift(MerchandiseVo gift) {
        this.params.gift = gift;
        return this;
    }

    public GiftOrderIntent setLoadedMyPoint(boolean loadedMyPoint) {
        this.params.isLoadedMyPoint = loadedMyPoint;
        return this;
    }

    public GiftOrderIntent setMyPoint(String myPoint) {
        this.params.myPoint = myPoint;
        return this;
    }
    //endregion
}
