package com.quanonix.ticket.app.presenter.navigation.intent;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.login.LoginManager;

/**
 * The account that the security verification page checks: its number, its type and the login token.
 * A member card handed on as a MemberCardIntent (as a new card's result page does) is that account:
 * its number, of type CARD.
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
            MemberCardVo card = MemberCardIntent.paramsFromIntent(intent).memberCard;
            if (params.data == null && card != null) {
                params.data = card.getCardNumber();
                params.type = LoginManager.LOGIN_TYPE_CARD;
            }
        }
        return params;
    }
}
