/*
 * Carries a selected activity and a selected cinema between screens as Intent extras. Callers fill
 * one shared data object through the chained setters, withData or fromData, then call buildIntent
 * or toBundle. The receiving side calls readIntent, fromBundle or one of the static extract
 * methods to rebuild the data. The key strings written in buildIntent must match the ones read in
 * readIntent, or the round trip loses the value.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

 @SuppressWarnings("unchecked")
public final class ActivitySelectIntent implements IntentKeyMapper {

    /**
     * Every setter and readIntent writes into this object. withData swaps in the caller's
     * instance, so later changes reach that instance too.
     */
    private ActivitySelectIntentdata data = new ActivitySelectIntentdata();

    public static ActivitySelectIntent of() {
        return new ActivitySelectIntent();
    }

    public static ActivitySelectIntent fromData(ActivitySelectIntentdata data) {
        return new ActivitySelectIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public ActivitySelectIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        // Wrapping the bundle in an empty Intent lets the bundle path reuse readIntent.
        return readIntent(new Intent().putExtras(bundle));
    }

    public static ActivitySelectIntentdata extractData(Bundle bundle) {
        return new ActivitySelectIntent().fromBundle(bundle).getData();
    }

    public ActivitySelectIntent withData(ActivitySelectIntentdata data) {
        this.data = data;
        return this;
    }

    public static ActivitySelectIntentdata extractIntentData(Intent i) {
        return new ActivitySelectIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("selectActivity", data.selectActivity);
        i.putExtra("selectCinema", data.selectCinema);
        return i;
    }

    public ActivitySelectIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Both fields are reassigned, so values set earlier on this instance are replaced by what
        // the Intent holds.
        data.selectActivity = IntentUtils.getExtra(intent,"selectActivity", ActivitySimpleVo.class);
        data.selectCinema = IntentUtils.getExtra(intent,"selectCinema", CinemaVo.class);
        return this;
    }

    public ActivitySelectIntentdata getData() {
        return data;
    }

	public ActivitySelectIntent setSelectActivity(ActivitySimpleVo selectActivity) {
		this.data.selectActivity = selectActivity;
		return this;
	}

	public ActivitySelectIntent setSelectCinema(CinemaVo selectCinema) {
		this.data.selectCinema = selectCinema;
		return this;
	}

}
