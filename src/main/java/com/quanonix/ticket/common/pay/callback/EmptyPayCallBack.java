/*
 * A do-nothing MPayCallBack: every event method ignores its arguments, and getMemberCardPayRequest
 * returns null, so it has no request to offer CARDPay.
 */
package com.quanonix.ticket.common.pay.callback;

import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

public class EmptyPayCallBack implements MPayCallBack {
	@Override
	public void onPrepare() {
	}
	
	@Override
	public void onPaySuccess() {
	}
	
	@Override
	public void onPayFail(int errorCode, String errorMsg) {
	}
	
	@Override
	public void onProcessing() {
	}
	
	@Override
	public MemberCardPayRequest getMemberCardPayRequest() {
		return null;
	}
}
