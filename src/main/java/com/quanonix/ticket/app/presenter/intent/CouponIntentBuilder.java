/*
 * Carries a coupon code and a canUse flag between screens as Intent extras and turns them back
 * into a CouponParams. buildIntent and toBundle write the two keys. fillFromIntent reads them into
 * the builder's current params; callers reach it directly or through fromBundle and the static
 * params helpers.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class CouponIntentBuilder implements IntentKeyMapper {
    private CouponParams params = new CouponParams();

    public static CouponIntentBuilder create() {
        return new CouponIntentBuilder();
    }

    public static CouponIntentBuilder createFrom(CouponParams params) {
        return new CouponIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public CouponIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // A null bundle leaves the params as they were rather than clearing them.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static CouponParams paramsFromBundle(Bundle bundle) {
        return new CouponIntentBuilder().fromBundle(bundle).getParams();
    }

    public CouponIntentBuilder setParams(CouponParams params) {
        this.params = params;
        return this;
    }

    public static CouponParams paramsFromIntent(Intent intent) {
        return new CouponIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("couponCode", params.couponCode);
        intent.putExtra("canUse", params.canUse);
        return intent;
    }

    public CouponIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.couponCode = intent.getStringExtra("couponCode");
        // A missing canUse key reads as false, so an absent flag and an explicit false look the
        // same. For example, a bundle holding only couponCode "A1" yields couponCode "A1" and
        // canUse false.
        params.canUse = intent.getBooleanExtra("canUse", false);

        return this;
    }

    public CouponParams getParams() {
        return this.params;
    }

    public CouponIntentBuilder setCouponCode(String couponCode) {
        this.params.couponCode = couponCode;
        return this;
    }

    public CouponIntentBuilder setCanUse(boolean canUse) {
        this.params.canUse = canUse;
        return this;
    }
}
