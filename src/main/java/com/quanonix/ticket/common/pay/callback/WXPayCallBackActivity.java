/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both hand the launching intent to an
 * IWXAPI built from WEIXINPay.appId. onResp turns a payment response into a call on the callback
 * that WEIXINPay queued, then closes the activity.
 */
package com.quanonix.ticket.common.pay.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.common.pay.impl.WEIXINPay;

/**
 * 微信支付回调处理类<br>
 * 
 */
public class WXPayCallBackActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// appId is assigned by WEIXINPay.pay when it sends a request, so it is null here unless a
		// payment was started first in this process.
		api = WXAPIFactory.createWXAPI(this, WEIXINPay.appId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() in step with the response that is about to
		// be handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 支付结果回调
		if (resp.getType() == 5) {
			MPayCallBack callBack = WEIXINPay.getCallBack();
			if (callBack != null) {
				String errMsg = null;
				// The resource name is built from the absolute error code: errCode -2 gives
				// weixin_2. With no such string resource, resId is 0 and errMsg stays null.
				int resId = getResources().getIdentifier("weixin_" + Math.abs(resp.errCode), "string", getPackageName());
				if (resId != 0) {
					errMsg = getString(resId);
				}
				// Every non-zero code reaches onPayFail with -1; only the looked-up errMsg differs
				// between them.
				if (resp.errCode == 0) {// Success
					callBack.onPaySuccess();
				} else if (resp.errCode == -1) {// Fail
					callBack.onPayFail(-1, errMsg);
				} else if (resp.errCode == -2) {// Canceled
					callBack.onPayFail(-1, errMsg);
				} else {
					callBack.onPayFail(-1, errMsg);
				}
			}
		}
		// The activity finishes for every response type, not only payment responses.
		finish();
	}
}
