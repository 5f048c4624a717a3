/*
 * Passes a single growthValue string between screens as an Intent extra. The value is set with
 * setGrowthValue or withData, written by buildIntent or toBundle, and read back by readIntent,
 * fromBundle or the static extract methods. The extract methods each start from a new instance.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class GrowthIntent implements IntentKeyMapper {

    /**
     * withData replaces this with the caller's own object, so setGrowthValue then writes into that
     * object.
     */
    private GrowthIntentdata data = new GrowthIntentdata();

    public static GrowthIntent of() {
        return new GrowthIntent();
    }

    public static GrowthIntent fromData(GrowthIntentdata data) {
        return new GrowthIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public GrowthIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static GrowthIntentdata extractData(Bundle bundle) {
        return new GrowthIntent().fromBundle(bundle).getData();
    }

    public GrowthIntent withData(GrowthIntentdata data) {
        this.data = data;
        return this;
    }

    public static GrowthIntentdata extractIntentData(Intent i) {
        return new GrowthIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("growthValue", data.growthValue);
        return i;
    }

    public GrowthIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // A missing "growthValue" key gives null here, overwriting any value set earlier.
        data.growthValue = intent.getStringExtra("growthValue");
        return this;
    }

    public GrowthIntentdata getData() {
        return data;
    }

	public GrowthIntent setGrowthValue(String growthValue) {
		this.data.growthValue = growthValue;
		return this;
	}

}
