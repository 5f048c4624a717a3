/*
 * Carries a selectType number and a selectParams string between screens as Intent extras. Values
 * are set with the chained setters or withData, written by buildIntent or toBundle, and restored
 * by readIntent, fromBundle or the static extract methods. The extract methods each start from a
 * fresh instance.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class SelectTypeIntent implements IntentKeyMapper {

    /**
     * withData swaps in the caller's object, after which the setters and readIntent write into it.
     */
    private SelectTypeIntentdata data = new SelectTypeIntentdata();

    public static SelectTypeIntent of() {
        return new SelectTypeIntent();
    }

    public static SelectTypeIntent fromData(SelectTypeIntentdata data) {
        return new SelectTypeIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    /**
     * A null bundle leaves the fields untouched.
     */
    public SelectTypeIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static SelectTypeIntentdata extractData(Bundle bundle) {
        return new SelectTypeIntent().fromBundle(bundle).getData();
    }

    public SelectTypeIntent withData(SelectTypeIntentdata data) {
        this.data = data;
        return this;
    }

    public static SelectTypeIntentdata extractIntentData(Intent i) {
        return new SelectTypeIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("selectType", data.selectType);
        i.putExtra("selectParams", data.selectParams);
        return i;
    }

    public SelectTypeIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Absent keys read as 0 for selectType and null for selectParams, so a read always
        // overwrites both fields.
        data.selectType = intent.getIntExtra("selectType",0);
        data.selectParams = intent.getStringExtra("selectParams");
        return this;
    }

    public SelectTypeIntentdata getData() {
        return data;
    }

	public SelectTypeIntent setSelectType(int selectType) {
		this.data.selectType = selectType;
		return this;
	}

	public SelectTypeIntent setSelectParams(String selectParams) {
		this.data.selectParams = selectParams;
		return this;
	}

}
