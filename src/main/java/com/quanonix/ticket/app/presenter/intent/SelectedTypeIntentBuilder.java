/*
 * Carries one string, selectedType, between a CinemaIntentParams object and intent extras or
 * bundles. buildIntent() writes it under "selectedType", and toBundle() returns that intent's
 * extras. readFromIntent() reads the same key, and fromBundle() routes bundles through it.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class SelectedTypeIntentBuilder implements IntentKeyMapper {
    /**
     * Of CinemaIntentParams, this builder writes and reads only selectedType.
     */
    private CinemaIntentParams params = new CinemaIntentParams();

    public static SelectedTypeIntentBuilder create() {
        return new SelectedTypeIntentBuilder();
    }

    public static SelectedTypeIntentBuilder of(CinemaIntentParams params) {
        return new SelectedTypeIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public SelectedTypeIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static CinemaIntentParams paramsFromBundle(Bundle bundle) {
        return new SelectedTypeIntentBuilder().fromBundle(bundle).getParams();
    }

    public SelectedTypeIntentBuilder setParams(CinemaIntentParams params) {
        this.params = params;
        return this;
    }

    /**
     * Decoding happens on a new builder, so a null intent returns fresh CinemaIntentParams, never
     * null.
     */
    public static CinemaIntentParams paramsFromIntent(Intent intent) {
        return new SelectedTypeIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("selectedType", params.selectedType);
        return intent;
    }

    public SelectedTypeIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        params.selectedType = intent.getStringExtra("selectedType");
        return this;
    }

    public CinemaIntentParams getParams() {
        return this.params;
    }

    public SelectedTypeIntentBuilder setSelectedType(String selectedType) {
        this.params.selectedType = selectedType;
        return this;
    }
}
