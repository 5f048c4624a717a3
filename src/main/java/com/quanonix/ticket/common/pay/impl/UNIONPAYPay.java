/*
 * Starts a UnionPay payment through UPPayAssistEx in production mode, then maps the returned
 * PayResult to the callback. pay replaces any pending callback with the new one. processResult
 * takes it out via getPayCallback and compares payResult, ignoring case, with the success, cancel
 * and fail strings.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.PayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 银联支付方法实现类<br>
 * 
 */
public class UNIONPAYPay implements Ipay<BasePayMo> {

	public static String SUCCESS = "success";
	public static String CANCEL = "cancel";
	public static String FAIL = "fail";
	/**
	 * Only MODE_PRODUCTION is passed to startPay in this class.
	 */
	public static String MODE_TEST="01";
	public static String MODE_PRODUCTION="00";
	/**
	 * A new payment replaces any pending callback, so its result goes to the latest caller.
	 */
	private static List<MPayCallBack> callbacks = new ArrayList<MPayCallBack>();
	
	@Override
	public void pay(Activity activity, BasePayMo payRequest, MPayCallBack callBack) {
		// A null request or result skips startPay and reports a failure without queueing the callback.
		if(payRequest==null||payRequest.result==null){
			if(callBack!=null)
				callBack.onPayFail(-2, "Failed to pay");
			return;
		}
		// Clearing and adding under the class lock means at most one callback is ever queued.
		synchronized (UNIONPAYPay.class) {
			callbacks.clear();
			callbacks.add(callBack);
		}
		// Nothing here waits for the outcome; the callback stays queued until processResult runs.
		UPPayAssistEx.startPay(activity, null, null, payRequest.result, MODE_PRODUCTION);
	}
	
	public static MPayCallBack getPayCallback() {
		if (callbacks != null && !callbacks.isEmpty()) {
			// The emptiness check is repeated under the lock, so a pay call between the first
			// check and the removal cannot lead to removing from an empty list.
			synchronized (UNIONPAYPay.class) {
				if (callbacks != null && !callbacks.isEmpty()) {
					return callbacks.remove(0);
				}else
					return null;
			}
		}else
		return null;
	}
	
	public static void processResult(PayResult result) {
		// An empty result leaves the callback queued. A payResult other than the three strings
		// dequeues it without any call, so "unknown" drops the callback silently.
		if(result!=null&&!result.isPayResultEmpty()){
		MPayCallBack callback = getPayCallback();
		if (callback != null) {
			String payResult=result.payResult;
			if (SUCCESS.equalsIgnoreCase(payResult)) {
				callback.onPaySuccess();
			} else if (CANCEL.equalsIgnoreCase(payResult)) {
				callback.onPayFail(-1, "Canceled");
			} else if (FAIL.equalsIgnoreCase(payResult)) {
				callback.onPayFail(-2, "Failed to pay");
			} 
			}
		}
	}
}
