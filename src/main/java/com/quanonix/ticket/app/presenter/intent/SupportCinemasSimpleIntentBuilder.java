/*
 * Moves a list of CinemaSimpleVo between screens as one Intent extra and restores it into a
 * SupportCinemasSimpleParams. Writing runs through buildIntent, which toBundle reuses. Reading
 * runs through fillFromIntent, which fromBundle and both static helpers reuse, so the key string
 * appears only in those two methods and must match in both.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaSimpleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.util.ArrayList;

/**
 * Sends a CinemaSimpleVo list under "com.quanonix.data.SUPPORT_CINEMAS", the same key
 * SupportCinemasIntentBuilder uses for CinemaVo lists. Readers must know which kind of list was
 * written.
 */
public final class SupportCinemasSimpleIntentBuilder implements IntentKeyMapper {
    /**
     * Holds the list being sent or received. setSupportCinemas stores the caller's list reference,
     * so changing that list before buildIntent changes what is written.
     */
    private SupportCinemasSimpleParams params = new SupportCinemasSimpleParams();

    public static SupportCinemasSimpleIntentBuilder create() {
        return new SupportCinemasSimpleIntentBuilder();
    }

    public static SupportCinemasSimpleIntentBuilder createFrom(SupportCinemasSimpleParams params) {
        return new SupportCinemasSimpleIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public SupportCinemasSimpleIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // A null bundle returns this builder with its params unchanged. Otherwise the bundle's
        // entries are put into a blank Intent for fillFromIntent.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static SupportCinemasSimpleParams paramsFromBundle(Bundle bundle) {
        return new SupportCinemasSimpleIntentBuilder().fromBundle(bundle).getParams();
    }

    public SupportCinemasSimpleIntentBuilder setParams(SupportCinemasSimpleParams params) {
        this.params = params;
        return this;
    }

    /**
     * A null intent skips the read, so the result is the fresh builder's default params rather
     * than null.
     */
    public static SupportCinemasSimpleParams paramsFromIntent(Intent intent) {
        return new SupportCinemasSimpleIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("com.quanonix.data.SUPPORT_CINEMAS", params.supportCinemas);
        return intent;
    }

    public SupportCinemasSimpleIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        // The raw ArrayList read does not check the element type, so a mismatch shows up only when
        // an element is used.
        params.supportCinemas = IntentUtils.getExtra(intent, "com.quanonix.data.SUPPORT_CINEMAS",
                ArrayList.class);

        return this;
    }

    public SupportCinemasSimpleParams getParams() {
        return this.params;
    }

    public SupportCinemasSimpleIntentBuilder setSupportCinemas(ArrayList<CinemaSimpleVo> supportCinemas) {
        this.params.supportCinemas = supportCinemas;
        return this;
    }
}
