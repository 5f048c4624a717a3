/*
 * Starts a CTBC web payment by opening an in-app webview on the URL held in payRequest.result. The
 * waiting callback sits in a static queue: pay adds it only when the queue is empty. getCallBack
 * hands it out, and clearList, called by PayFactory.clearPendingCallbacks, drops it.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;
import android.content.Intent;

import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CTBC 网页支付<br>
 * 
 */
public class CTBCPay implements Ipay<BasePayMo> {
	private static List<MPayCallBack> callbacks = new ArrayList<MPayCallBack>(1);
	
	public static final String TAG = "CTBCPay";

	/**
	 * Removes and returns the waiting callback, or null when the queue is empty.
	 */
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
		// When a callback is already waiting, the call does nothing at all: the new callback is
		// neither queued nor told of a failure.
		synchronized (callbacks) {
			if (callbacks.isEmpty()) {
				callbacks.add(callBack);
				canNotify = true;
			}
			callbacks.notify();
		}
		if (canNotify) {
			// An empty URL takes the callback back out of the queue and reports the failure, so
			// later pay calls are not blocked.
			if (StringUtil.isNullOrEmpty(payRequest.result)) {
				synchronized (callbacks) {
					callbacks.remove(callBack);
				}
				callBack.onPayFail(-1, null);
				return;
			}
			
			// The webview is reached by the intent action, with the URL, a localized title and the
			// order id as extras; nothing here reports success.
			Intent intent = new Intent();
			intent.setAction("com.quanonix.ticket.webview");
			intent.putExtra("webviewLinkUrl", payRequest.result);
			intent.putExtra("webviewTitle", TicketBaseApplication.getStr(R.string.ctbc_payment));
			intent.putExtra("orderId", payRequest.orderId);
			activity.startActivity(intent);
		}
	}
}
