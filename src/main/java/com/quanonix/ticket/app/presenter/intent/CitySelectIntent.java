/*
 * Carries city-picker options between screens as Intent extras: two flags and two strings. The
 * data object is filled through the chained setters or withData and turned into an Intent or
 * Bundle by buildIntent or toBundle. On the receiving side, readIntent, fromBundle or the static
 * extract methods rebuild it, and the extract methods create a fresh instance on each call. For
 * example, of().setType("t").toBundle() read back with extractData gives type "t", forwardTarget
 * null and both flags false.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class CitySelectIntent implements IntentKeyMapper {

    private CitySelectIntentdata data = new CitySelectIntentdata();

    public static CitySelectIntent of() {
        return new CitySelectIntent();
    }

    public static CitySelectIntent fromData(CitySelectIntentdata data) {
        return new CitySelectIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    /**
     * A null bundle returns this unchanged instead of resetting the fields.
     */
    public CitySelectIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static CitySelectIntentdata extractData(Bundle bundle) {
        return new CitySelectIntent().fromBundle(bundle).getData();
    }

    public CitySelectIntent withData(CitySelectIntentdata data) {
        this.data = data;
        return this;
    }

    public static CitySelectIntentdata extractIntentData(Intent i) {
        return new CitySelectIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("justFinish", data.justFinish);
        i.putExtra("type", data.type);
        i.putExtra("forwardTarget", data.forwardTarget);
        i.putExtra("selectAllCities", data.selectAllCities);
        return i;
    }

    public CitySelectIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Absent booleans read as false, so a flag the sender never set looks the same as one set
        // to false.
        data.justFinish = intent.getBooleanExtra("justFinish",false);
        // getStringExtra gives null for a missing key, replacing any earlier value.
        data.type = intent.getStringExtra("type");
        data.forwardTarget = intent.getStringExtra("forwardTarget");
        data.selectAllCities = intent.getBooleanExtra("selectAllCities",false);
        return this;
    }

    public CitySelectIntentdata getData() {
        return data;
    }

	public CitySelectIntent setJustFinish(boolean justFinish) {
		this.data.justFinish = justFinish;
		return this;
	}

	public CitySelectIntent setType(String type) {
		this.data.type = type;
		return this;
	}

	public CitySelectIntent setForwardTarget(String forwardTarget) {
		this.data.forwardTarget = forwardTarget;
		return this;
	}

	public CitySelectIntent setSelectAllCities(boolean selectAllCities) {
		this.data.selectAllCities = selectAllCities;
		return this;
	}

}
