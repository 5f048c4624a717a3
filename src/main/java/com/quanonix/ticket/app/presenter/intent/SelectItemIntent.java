/*
 * Carries a list of strings, a selected int and a flag string between screens as Intent extras.
 * The data object is filled with the chained setters or withData and written by buildIntent or
 * toBundle. readIntent, fromBundle and the static extract methods read it back.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

import java.util.ArrayList;

public final class SelectItemIntent implements IntentKeyMapper {

    private SelectItemIntentdata data = new SelectItemIntentdata();

    public static SelectItemIntent of() {
        return new SelectItemIntent();
    }

    public static SelectItemIntent fromData(SelectItemIntentdata data) {
        return new SelectItemIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public SelectItemIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static SelectItemIntentdata extractData(Bundle bundle) {
        return new SelectItemIntent().fromBundle(bundle).getData();
    }

    /**
     * Keeps the caller's object itself, so setters called later change it.
     */
    public SelectItemIntent withData(SelectItemIntentdata data) {
        this.data = data;
        return this;
    }

    public static SelectItemIntentdata extractIntentData(Intent i) {
        return new SelectItemIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        // The list goes through the dedicated string-list extra so that getStringArrayListExtra in
        // readIntent can read it under the same key.
        i.putStringArrayListExtra("selectItemList", data.selectItemList);
        i.putExtra("selectItem", data.selectItem);
        i.putExtra("flag", data.flag);
        return i;
    }

    public SelectItemIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // A missing list reads as null rather than as an empty list.
        data.selectItemList = intent.getStringArrayListExtra("selectItemList");
        // A missing "selectItem" reads as 0, which cannot be told apart from a sender that set 0.
        data.selectItem = intent.getIntExtra("selectItem",0);
        data.flag = intent.getStringExtra("flag");
        return this;
    }

    public SelectItemIntentdata getData() {
        return data;
    }

	public SelectItemIntent setSelectItemList(ArrayList<String> selectItemList) {
		this.data.selectItemList = selectItemList;
		return this;
	}

	public SelectItemIntent setSelectItem(int selectItem) {
		this.data.selectItem = selectItem;
		return this;
	}

	public SelectItemIntent setFlag(String flag) {
		this.data.flag = flag;
		return this;
	}

}
