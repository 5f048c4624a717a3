/*
 * Moves the eight NearbyStarsParams fields (a title, an array of picture strings and six
 * point-of-interest strings) between a params object and intent extras or bundles. buildIntent()
 * puts each field under a key equal to its name, and toBundle() returns those extras.
 * readFromIntent() reads the same keys back, and fromBundle() feeds a bundle through it inside a
 * blank Intent. The static paramsFrom* helpers work on a new builder, so a null input gives params
 * with every field null.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

public final class NearbyStarsIntentBuilder implements IntentKeyMapper {
    private NearbyStarsParams params = new NearbyStarsParams();

    public static NearbyStarsIntentBuilder create() {
        return new NearbyStarsIntentBuilder();
    }

    public static NearbyStarsIntentBuilder of(NearbyStarsParams params) {
        return new NearbyStarsIntentBuilder().setParams(params);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public NearbyStarsIntentBuilder fromBundle(Bundle bundle) {
        if (bundle == null) {
            return this;
        }
        return readFromIntent(new Intent().putExtras(bundle));
    }

    public static NearbyStarsParams paramsFromBundle(Bundle bundle) {
        return new NearbyStarsIntentBuilder().fromBundle(bundle).getParams();
    }

    public NearbyStarsIntentBuilder setParams(NearbyStarsParams params) {
        this.params = params;
        return this;
    }

    public static NearbyStarsParams paramsFromIntent(Intent intent) {
        return new NearbyStarsIntentBuilder().readFromIntent(intent).getParams();
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("title", params.title);
        // The array is put as a String[] extra and read back below through IntentUtils.getExtra
        // with String[].class.
        intent.putExtra("poiPic", params.poiPic);
        intent.putExtra("poiName", params.poiName);
        intent.putExtra("poiAddr", params.poiAddr);
        intent.putExtra("poiTel", params.poiTel);
        // Distance and stars travel as the strings given to the setters, with no numeric
        // conversion here.
        intent.putExtra("poiDist", params.poiDist);
        intent.putExtra("poiDes", params.poiDes);
        intent.putExtra("poiStars", params.poiStars);
        return intent;
    }

    public NearbyStarsIntentBuilder readFromIntent(Intent intent) {
        if (intent == null) {
            return this;
        }
        // Every field is overwritten, so a reused builder loses earlier values for any key the
        // intent lacks; missing strings become null.
        params.title = intent.getStringExtra("title");
        params.poiPic = IntentUtils.getExtra(intent, "poiPic", String[].class);
        params.poiName = intent.getStringExtra("poiName");
        params.poiAddr = intent.getStringExtra("poiAddr");
        params.poiTel = intent.getStringExtra("poiTel");
        params.poiDist = intent.getStringExtra("poiDist");
        params.poiDes = intent.getStringExtra("poiDes");
        params.poiStars = intent.getStringExtra("poiStars");
        return this;
    }

    public NearbyStarsParams getParams() {
        return this.params;
    }

    public NearbyStarsIntentBuilder setTitle(String title) {
        this.params.title = title;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiPic(String[] poiPic) {
        this.params.poiPic = poiPic;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiName(String poiName) {
        this.params.poiName = poiName;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiAddr(String poiAddr) {
        this.params.poiAddr = poiAddr;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiTel(String poiTel) {
        this.params.poiTel = poiTel;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiDist(String poiDist) {
        this.params.poiDist = poiDist;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiDes(String poiDes) {
        this.params.poiDes = poiDes;
        return this;
    }

    public NearbyStarsIntentBuilder setPoiStars(String poiStars) {
        this.params.poiStars = poiStars;
        return this;
    }
}
