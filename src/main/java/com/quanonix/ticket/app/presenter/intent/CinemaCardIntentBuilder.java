/*
 * Moves the four fields of CinemaCardParams (a CinemaVo, two ints and a string) to and from intent
 * extras and bundles. Values are set through chained setters or handed in with of(), then written
 * by buildIntent(), which toBundle() reuses. fromBundle() wraps a bundle in an empty Intent so
 * that readFromIntent() does all the decoding. The static paramsFrom* helpers start from a fresh
 * builder, so a null argument gives default params rather than null.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class CinemaCardIntentBuilder implements IntentKeyMapper {
    private CinemaCardParams params = new CinemaCardParams();

    public static CinemaCardIntentBuilder create() {
        return new CinemaCardIntentBuilder();
    }

    public static CinemaCardIntentBuilder of(CinemaCardParams params) {
        return new CinemaCardIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public CinemaCardIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        // Wrapping the bundle lets one readFromIntent body serve both bundles and intents; a null
        // bundle leaves the current params untouched.
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static CinemaCardParams paramsFromBundle(Bundle bundle) {
        return new CinemaCardIntentBuilder().fromBundle(bundle).getParams();
    }

    public CinemaCardIntentBuilder setParams(CinemaCardParams params) {
        this.params = params;
        return this;
    }

    public static CinemaCardParams paramsFromIntent(Intent intent) {
        return new CinemaCardIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("selectCinema", params.selectCinema);
        // The key "getInitCardList" differs from the field name initCardList; readFromIntent uses
        // the same key, so both places must change together.
        intent.putExtra("getInitCardList", params.initCardList);
        intent.putExtra("cardType", params.cardType);
        intent.putExtra("type", params.type);
        return intent;
    }

    public CinemaCardIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // The CinemaVo goes in through a putExtra overload and comes back through
        // IntentUtils.getExtra with its class, not through a typed Intent getter.
        params.selectCinema = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        // Absent int extras read as 0, so initCardList and type fall back to 0 when the sender
        // never set them.
        params.initCardList = intent.getIntExtra("getInitCardList", 0);
        params.cardType = intent.getStringExtra("cardType");
        params.type = intent.getIntExtra("type", 0);
        return this;
    }

    public CinemaCardParams getParams() {
        return this.params;
    }

    public CinemaCardIntentBuilder setSelectCinema(CinemaVo selectCinema) {
        this.params.selectCinema = selectCinema;
        return this;
    }

    public CinemaCardIntentBuilder setInitCardList(int initCardList) {
        this.params.initCardList = initCardList;
        return this;
    }

    public CinemaCardIntentBuilder setCardType(String cardType) {
        this.params.cardType = cardType;
        return this;
    }

    public CinemaCardIntentBuilder setType(int type) {
        this.params.type = type;
        return this;
    }
    
}
