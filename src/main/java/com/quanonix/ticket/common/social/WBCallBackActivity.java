/*
 * Receives the Weibo share result. onCreate registers a WbShareHandler and takes the application's
 * shared Handler. onNewIntent hands the returning intent to doResultIntent with this activity as
 * callback. Each callback posts a Message whose what is one of the three result codes, then
 * finishes.
 */
package com.quanonix.ticket.common.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.quanonix.ticket.common.base.TicketBaseApplication;

public class WBCallBackActivity extends Activity implements WbShareCallback {

    /**
     * Receivers on the application handler tell the outcomes apart by these what values.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL  = -2;
    public static final int RESULT_FAIL    = -3;
    private Handler handler;

    private WbShareHandler shareClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareClient = new WbShareHandler(this);
        shareClient.registerApp();

        // If the application returns no handler, the callbacks below still finish, but the result
        // message is dropped.
        handler = TicketBaseApplication.getInstance().getHandler();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // onCreate runs before onNewIntent, so shareClient is already registered when the result
        // intent arrives.
        shareClient.doResultIntent(intent, this);
        finish();
    }

    @Override
    public void onWbShareSuccess() {
        Message result = new Message();
        result.what = RESULT_SUCCESS;
        if (handler != null) {
            handler.sendMessage(result);
        }

        finish();
    }

    @Override
    public void onWbShareCancel() {
        Message result = new Message();
        result.what = RESULT_CANCEL;
        if (handler != null) {
            handler.sendMessage(result);
        }

        finish();
    }

    @Override
    public void onWbShareFail() {
        Message result = new Message();
        result.what = RESULT_FAIL;
        if (handler != null) {
            handler.sendMessage(result);
        }

        finish();
    }
}
