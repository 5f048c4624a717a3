/*
 * Carries a single string, point, between a PointParams object and intent extras or bundles under
 * the "point" key. Senders call buildIntent() or toBundle() after create().setPoint() or of().
 * Receivers call paramsFromIntent() or paramsFromBundle(), which decode on a fresh builder.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class PointIntentBuilder implements IntentKeyMapper {
    private PointParams params = new PointParams();

    public static PointIntentBuilder create() {
        return new PointIntentBuilder();
    }

    public static PointIntentBuilder of(PointParams params) {
        return new PointIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public PointIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // A null bundle returns the builder unchanged; otherwise the bundle is wrapped in an empty
        // Intent and read by readFromIntent.
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static PointParams paramsFromBundle(Bundle bundle) {
        return new PointIntentBuilder().fromBundle(bundle).getParams();
    }

    public PointIntentBuilder setParams(PointParams params) {
        this.params = params;
        return this;
    }

    public static PointParams paramsFromIntent(Intent intent) {
        return new PointIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("point", params.point);
        return intent;
    }

    public PointIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // A missing extra yields null and replaces any point set earlier on this builder.
        params.point = intent.getStringExtra("point");
        return this;
    }

    public PointParams getParams() {
        return this.params;
    }

    public PointIntentBuilder setPoint(String point) {
        this.params.point = point;
        return this;
    }
}
