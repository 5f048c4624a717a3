/*
 * Carries one flag, startMainWhenBack, between screens as an Intent extra. The flag is set with
 * setStartMainWhenBack or withData, written by buildIntent or toBundle, and read back through
 * readIntent, fromBundle or the static extract methods.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class StartMainIntent implements IntentKeyMapper {

    /**
     * Shared by the setter and readIntent. withData replaces it with the caller's object.
     */
    private StartMainIntentdata data = new StartMainIntentdata();

    public static StartMainIntent of() {
        return new StartMainIntent();
    }

    public static StartMainIntent fromData(StartMainIntentdata data) {
        return new StartMainIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public StartMainIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static StartMainIntentdata extractData(Bundle bundle) {
        return new StartMainIntent().fromBundle(bundle).getData();
    }

    public StartMainIntent withData(StartMainIntentdata data) {
        this.data = data;
        return this;
    }

    /**
     * Uses a new instance on each call, so a null Intent yields a default data object rather than
     * null.
     */
    public static StartMainIntentdata extractIntentData(Intent i) {
        return new StartMainIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("startMainWhenBack", data.startMainWhenBack);
        return i;
    }

    public StartMainIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Defaults to false when the key is missing, so an Intent built elsewhere without this
        // extra reads as false.
        data.startMainWhenBack = intent.getBooleanExtra("startMainWhenBack",false);
        return this;
    }

    public StartMainIntentdata getData() {
        return data;
    }

	public StartMainIntent setStartMainWhenBack(boolean startMainWhenBack) {
		this.data.startMainWhenBack = startMainWhenBack;
		return this;
	}

}
