/*
 * Carries one selected CinemaVo between screens under the key "selectCinema" and reads it back
 * into a SelectCinemaParams. buildIntent and toBundle write it. fillFromIntent reads it, and
 * fromBundle and the static helpers call fillFromIntent.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class SelectCinemaIntentBuilder implements IntentKeyMapper {
    /**
     * This is the one mutable holder for the cinema. setParams replaces it with the caller's
     * object without copying, so later setSelectCinema calls also change the caller's params.
     */
    private SelectCinemaParams params = new SelectCinemaParams();

    public static SelectCinemaIntentBuilder create() {
        return new SelectCinemaIntentBuilder();
    }

    public static SelectCinemaIntentBuilder createFrom(SelectCinemaParams params) {
        return new SelectCinemaIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        Intent intent = buildIntent();
        return intent.getExtras();
    }

    public SelectCinemaIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // A null bundle returns early and keeps the current params.
        return fillFromIntent(new Intent().putExtras(bundle));
    }

    public static SelectCinemaParams paramsFromBundle(Bundle bundle) {
        return new SelectCinemaIntentBuilder().fromBundle(bundle).getParams();
    }

    public SelectCinemaIntentBuilder setParams(SelectCinemaParams params) {
        this.params = params;
        return this;
    }

    public static SelectCinemaParams paramsFromIntent(Intent intent) {
        return new SelectCinemaIntentBuilder().fillFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        // MemberCardApplyIntentBuilder uses this same key and type, so readers of this builder
        // also pick up the cinema from that builder's extras.
        intent.putExtra("selectCinema", params.selectCinema);
        return intent;
    }

    public SelectCinemaIntentBuilder fillFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }

        params.selectCinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);

        return this;
    }

    public SelectCinemaParams getParams() {
        return this.params;
    }

    public SelectCinemaIntentBuilder setSelectCinema(CinemaVo selectCinema) {
        this.params.selectCinema = selectCinema;
        return this;
    }
}
