/*
 * Moves a list of CinemaVo between screens as one Intent extra and reads it back into a
 * SupportCinemasParams. The setters or createFrom fill the params, and buildIntent or toBundle
 * write the list. fillFromIntent restores the list into the same params object, called directly or
 * through fromBundle and the static helpers.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

/**
 * Sends a list of CinemaVo under "com.quanonix.data.SUPPORT_CINEMAS".
 * SupportCinemasSimpleIntentBuilder uses the same key for CinemaSimpleVo lists, so a receiver must
 * know which builder wrote it.
 */
public final class SupportCinemasIntentBuilder implements IntentKeyMapper {
    /**
     * Starts empty. fillFromIntent and setSupportCinemas write into this object, and setParams
     * swaps in the caller's object so that later changes land there.
     */
    private SupportCinemasParams params = new SupportCinemasParams();

    public static SupportCinemasIntentBuilder create() {
        return new SupportCinemasIntentBuilder();
    }

    public static SupportCinemasIntentBuilder createFrom(SupportCinemasParams params) {
        return new SupportCinemasIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public SupportCinemasIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static SupportCinemasParams paramsFromBundle(Bundle bundle) {
        return new SupportCinemasIntentBuilder().fromBundle(bundle).getParams();
    }

    public SupportCinemasIntentBuilder setParams(SupportCinemasParams params) {
        this.params = params;
        return this;
    }

    public static SupportCinemasParams paramsFromIntent(Intent intent) {
        return new SupportCinemasIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("com.quanonix.data.SUPPORT_CINEMAS", params.supportCinemas);
        return intent;
    }

    public SupportCinemasIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        // Erasure leaves ArrayList.class without an element type, so this read does not verify the
        // CinemaVo elements. A list of CinemaSimpleVo written by SupportCinemasSimpleIntentBuilder
        // fails only when one of its elements is used as a CinemaVo.
        params.supportCinemas = IntentUtils.getExtra(intent, "com.quanonix.data.SUPPORT_CINEMAS",
                ArrayList.class);

        return this;
    }

    public SupportCinemasParams getParams() {
        return this.params;
    }

    public SupportCinemasIntentBuilder setSupportCinemas(ArrayList<CinemaVo> supportCinemas) {
        this.params.supportCinemas = supportCinemas;
        return this;
    }
}
