/*
 * Sends an OnlineCouponVo and an int header resource id to another screen as Intent extras and
 * restores them into an OnlineCouponParams. buildIntent and toBundle write the keys "couponsVo"
 * and "headerResId". fillFromIntent reads the same keys, called directly or through fromBundle and
 * the static params helpers.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class OnlineCouponIntentBuilder implements IntentKeyMapper {
    /**
     * The setters and fillFromIntent change this object in place, and getParams returns this same
     * object.
     */
    private OnlineCouponParams params = new OnlineCouponParams();

    public static OnlineCouponIntentBuilder create() {
        return new OnlineCouponIntentBuilder();
    }

    public static OnlineCouponIntentBuilder createFrom(OnlineCouponParams params) {
        return new OnlineCouponIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public OnlineCouponIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static OnlineCouponParams paramsFromBundle(Bundle bundle) {
        return new OnlineCouponIntentBuilder().fromBundle(bundle).getParams();
    }

    public OnlineCouponIntentBuilder setParams(OnlineCouponParams params) {
        this.params = params;
        return this;
    }

    /**
     * Works on a fresh builder, so a null intent gives a new default OnlineCouponParams instead of
     * null.
     */
    public static OnlineCouponParams paramsFromIntent(Intent intent) {
        return new OnlineCouponIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("couponsVo", params.couponsVo);
        intent.putExtra("headerResId", params.headerResId);
        return intent;
    }

    public OnlineCouponIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.couponsVo = IntentUtils.getExtra(intent, "couponsVo", OnlineCouponVo.class);
        // An absent headerResId reads as 0. Android treats 0 as no resource (Resources.ID_NULL),
        // so a receiver cannot tell a missing extra from an explicit 0.
        params.headerResId = intent.getIntExtra("headerResId", 0);

        return this;
    }

    public OnlineCouponParams getParams() {
        return this.params;
    }

    public OnlineCouponIntentBuilder setCouponsVo(OnlineCouponVo couponsVo) {
        this.params.couponsVo = couponsVo;
        return this;
    }

    public OnlineCouponIntentBuilder setHeaderResId(int headerResId) {
        this.params.headerResId = headerResId;
        return this;
    }
}
