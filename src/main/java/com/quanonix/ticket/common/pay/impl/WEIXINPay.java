/*
 * Sends a WeChat payment request built from the JSON in payRequest.result. It holds the callback
 * that WXPayCallBackActivity later fetches with getCallBack. A static queue admits one payment at
 * a time, so a second pay while a callback waits fails with PAY_ERROR_CODE. Failures before the
 * request is sent dequeue the callback and report at once.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.PayReqResponse;
import com.quanonix.ticket.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信支付实现方法类<br>
 * 
 */
public class WEIXINPay implements Ipay<BasePayMo> {

	private static List<MPayCallBack> callbacks = new ArrayList<MPayCallBack>(1);
	/**
	 * Set from each parsed response, so WXPayCallBackActivity can build its IWXAPI with the same
	 * app id.
	 */
	public static String appId;

	public static MPayCallBack getCallBack() {
		if (callbacks != null && !callbacks.isEmpty()) {
			return callbacks.remove(0);
		}
		return null;
	}

	public static void clearList() {
		if (callbacks != null && !callbacks.isEmpty()) {
			callbacks.clear();
		}
	}

	@Override
	public void pay(Activity activity, BasePayMo payRequest, MPayCallBack callBack) {
		boolean canNotify = false;
		synchronized (callbacks) {
			if (callbacks.isEmpty()) {
				callbacks.add(callBack);
				canNotify = true;
			}
			callbacks.notify();
		}
		if (canNotify) {
			Gson gson = JsonUtil.getGson();
			try {
				// A null or empty result makes fromJson return null, so reading response.appid
				// throws and the catch below reports the failure.
				PayReqResponse response = gson.fromJson(payRequest.result, PayReqResponse.class);
				PayReq req = new PayReq();

				req.appId = response.appid;
				req.partnerId = response.partnerid;
				req.prepayId = response.prepayid;
				req.nonceStr = response.noncestr;
				req.timeStamp = response.timestamp;
				req.packageValue = response.packageValue;
				req.sign = response.sign;
				req.extData = "app data";

				// Stored before sendReq, so it is already set when the SDK delivers the response
				// to WXPayCallBackActivity.
				appId = response.appid;
				IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, req.appId, false);
				// Without the WeChat app, getCallBack removes the queued callback and fails it
				// with a localized message, so the next pay is not blocked.
				if (msgApi.isWXAppInstalled()) {
					msgApi.registerApp(req.appId);
					msgApi.sendReq(req);
				} else {
					getCallBack().onPayFail(PAY_ERROR_CODE, activity.getResources().getString(R.string.weixin_not_install));
				}
			} catch (Exception e) {
				// The exception is discarded; the failure carries a null message.
				getCallBack().onPayFail(PAY_ERROR_CODE, null);
			}
		} else {
			callBack.onPayFail(PAY_ERROR_CODE, null);
		}
	}

	public static final int PAY_ERROR_CODE = 1001;

}
