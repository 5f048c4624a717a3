/*
 * Carries a link url, a title and a target id between screens as string extras. Senders fill the
 * data object through the chained setters or withData and call buildIntent or toBundle. Receivers
 * restore it with readIntent, fromBundle or the static extract methods.
 */
package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class WebviewIntent implements IntentKeyMapper {

    /**
     * After withData this is the caller's object, so the setters write into it directly.
     */
    private WebviewIntentdata data = new WebviewIntentdata();

    public static WebviewIntent of() {
        return new WebviewIntent();
    }

    public static WebviewIntent fromData(WebviewIntentdata data) {
        return new WebviewIntent().withData(data);
    }

    public Bundle toBundle() {
        return buildIntent().getExtras();
    }

    public WebviewIntent fromBundle(Bundle bundle) {
        if(bundle == null) {
            return this;
        }

        return readIntent(new Intent().putExtras(bundle));
    }

    public static WebviewIntentdata extractData(Bundle bundle) {
        return new WebviewIntent().fromBundle(bundle).getData();
    }

    public WebviewIntent withData(WebviewIntentdata data) {
        this.data = data;
        return this;
    }

    public static WebviewIntentdata extractIntentData(Intent i) {
        return new WebviewIntent().readIntent(i).getData();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("webviewLinkUrl", data.webviewLinkUrl);
        i.putExtra("webviewTitle", data.webviewTitle);
        // The key is "TargetId" with a capital T while the field is targetId. readIntent uses the
        // same spelling, and any code reading this extra directly must too.
        i.putExtra("TargetId", data.targetId);
        return i;
    }

    public WebviewIntent readIntent(Intent intent) {
        if(intent == null) {
            return this;
        }

        // Each absent key yields null, so fields are reset rather than kept.
        data.webviewLinkUrl = intent.getStringExtra("webviewLinkUrl");
        data.webviewTitle = intent.getStringExtra("webviewTitle");
        data.targetId = intent.getStringExtra("TargetId");
        return this;
    }

    public WebviewIntentdata getData() {
        return data;
    }

	public WebviewIntent setWebviewLinkUrl(String webviewLinkUrl) {
		this.data.webviewLinkUrl = webviewLinkUrl;
		return this;
	}

	public WebviewIntent setWebviewTitle(String webviewTitle) {
		this.data.webviewTitle = webviewTitle;
		return this;
	}

	public WebviewIntent setTargetId(String targetId) {
		this.data.targetId = targetId;
		return this;
	}

}
