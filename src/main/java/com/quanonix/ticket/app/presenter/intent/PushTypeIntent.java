/*
 * Carries one String push type between an Intent extra named pushType and a PushTypeParams holder.
 * buildIntent and toBundle write it. fromIntent reads it back, either directly or through
 * fromBundle and the static paramsFrom helpers, into the holder this instance owns.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class PushTypeIntent implements IntentKeyMapper {
    // Params
    private PushTypeParams params;

    // 初始化
    {
        // The holder exists from construction, so setPushType works straight after create().
        this.params = new PushTypeParams();
    }

    //region base

    public static PushTypeIntent create() {
        return new PushTypeIntent();
    }

    public static PushTypeIntent withParams(PushTypeParams params) {
        return new PushTypeIntent()
                .setParams(params);
    }

    public Bundle toBundle() {
        return this.buildIntent().getExtras();
    }

    public PushTypeIntent fromBundle(Bundle extras) {
        if (extras == null)
            return this;
        // A null Bundle is ignored. Otherwise its entries are copied into a new Intent and read
        // through fromIntent.
        return this.fromIntent(new Intent().putExtras(extras));
    }

    public static PushTypeParams paramsFromBundle(Bundle extras) {
        return new PushTypeIntent()
                .fromBundle(extras)
                .getParams();
    }

    public PushTypeIntent setParams(PushTypeParams params) {
        this.params = params;
        return this;
    }

    public static PushTypeParams paramsFromIntent(Intent intent) {
        return new PushTypeIntent()
                .fromIntent(intent)
                .getParams();
    }
    //endregion

    //region base IntentKeyMapper

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("pushType", this.params.pushType);
        return intent;
    }

    public PushTypeIntent fromIntent(Intent intent) {
        if (intent == null)
            return this;
        // getStringExtra gives null when the key is missing, so a previously set pushType is
        // replaced.
        this.params.pushType = intent.getStringExtra("pushType");
        return this;
    }

    public PushTypeParams getParams() {
        return params;
    }
    //endregion

    //region Params' setters

    public PushTypeIntent setPushType(String pushType) {
        this.params.pushType = pushType;
        return this;
    }
    //endregion
}
