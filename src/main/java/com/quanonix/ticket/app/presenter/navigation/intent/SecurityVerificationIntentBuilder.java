package com.quanonix.ticket.app.presenter.navigation.intent;

import android.content.Intent;

/**
 * The account that the security verification page checks: its number, its type and the login token.
 */
public class SecurityVerificationIntentBuilder {
    public String data;
    public String type;
    public String token;

    /** Never null: a null intent gives empty params. */
    public static SecurityVerificationIntentBuilder paramsFromIntent(Intent intent) {
        SecurityVerificationIntentBuilder params = new SecurityVerificationIntentBuilder();
        if (intent != null) {
            params.data = intent.getStringExtra("data");
            params.type = intent.getStringExtra("type");
            params.token = intent.getStringExtra("token");
        }
        return params;
    }
}
