/*
 * Passes a title, a url, an asset string and one Serializable value between screens as Intent
 * extras. Senders fill the shared data object with the chained setters or withData and call
 * buildIntent or toBundle. Receivers call readIntent, fromBundle or the static extract methods.
 * Each key string appears twice, once for writing and once for reading, and both copies must stay
 * equal.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

import java.io.Serializable;

 @SuppressWarnings("unchecked")
public final class AssetIntent implements IntentKeyMapper {

    /**
     * Shared by the setters and readIntent. After withData it is the caller's own object, not a
     * copy.
     */
    private AssetIntentdata data = new AssetIntentdata();

    public static AssetIntent of() {
        return new AssetIntent();
    }

    public static AssetIntent fromData(AssetIntentdata data) {
        return new AssetIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public AssetIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static AssetIntentdata extractData(Bundle bundle) {
        return new AssetIntent().fromBundle(bundle).getData();
    }

    public AssetIntent withData(AssetIntentdata data) {
        this.data = data;
        return this;
    }

    public static AssetIntentdata extractIntentData(Intent i) {
        return new AssetIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("title", data.title);
        i.putExtra("url", data.url);
        i.putExtra("asset", data.asset);
        i.putExtra("extraSerializableObject", data.extraSerializableObject);
        return i;
    }

    public AssetIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // A missing key yields null from getStringExtra, so reading an Intent without "url" clears
        // any url set before.
        data.title = intent.getStringExtra("title");
        data.url = intent.getStringExtra("url");
        data.asset = intent.getStringExtra("asset");
        // Read with Serializable as the expected class, matching the parameter type of
        // setExtraSerializableObject.
        data.extraSerializableObject = IntentUtils.getExtra(intent,"extraSerializableObject", Serializable.class);
        return this;
    }

    public AssetIntentdata getData() {
        return data;
    }

	public AssetIntent setTitle(String title) {
		this.data.title = title;
		return this;
	}

	public AssetIntent setUrl(String url) {
		this.data.url = url;
		return this;
	}

	public AssetIntent setAsset(String asset) {
		this.data.asset = asset;
		return this;
	}

	public AssetIntent setExtraSerializableObject(Serializable extraSerializableObject) {
		this.data.extraSerializableObject = extraSerializableObject;
		return this;
	}

}
