/*
 * Runs an Alipay payment on a background AsyncTask and maps the returned result string to callback
 * events. A static queue holds the waiting callback: pay admits a request only when the queue is
 * empty. Each outcome path removes the callback through getCallBack before notifying it. The
 * result's resultStatus value is parsed into a code and compared with the success and processing
 * constants; anything else is reported as a failure.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支付宝支付实现方法<br>
 * 
 */
public class ALIPAYPay implements Ipay<BasePayMo> {

	private static List<MPayCallBack> callbacks = new ArrayList<MPayCallBack>();

	/**
	 * Removes and returns the oldest queued callback, or null when none is waiting, so a second
	 * call for the same payment returns null.
	 */
	public static MPayCallBack getCallBack() {
		if (callbacks != null && !callbacks.isEmpty()) {
			return callbacks.remove(0);
		}
		return null;
	}

	@Override
	public void pay(final Activity activity, final BasePayMo payrequest, final MPayCallBack callback) {
		boolean canNotify = false;
		// While another payment's callback is still queued, this one is not added, and the else
		// branch below fails it at once with RESULT_NETWORK_ERROR.
		synchronized (callbacks) {
			if (callbacks.isEmpty()) {
				callbacks.add(callback);
				canNotify = true;
			}
			callbacks.notify();
		}

		if (canNotify) {
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					PayTask alipay = new PayTask(activity);
					String result = null;

					try {
						// Any exception becomes a null result, which handleResult reports as
						// RESULT_NETWORK_ERROR.
						result = alipay.pay(payrequest.result, true);
					} catch (Exception e) {
						result = null;
					}
					return result;
				}

				@Override
				protected void onPostExecute(String result) {
					handleResult(result);
				}

				// A cancelled AsyncTask does not run onPostExecute, so the queued callback is
				// taken and failed here instead.
				protected void onCancelled() {
					super.onCancelled();
					MPayCallBack callback = getCallBack();
					if (callback != null) {
						callback.onPayFail(RESULT_NETWORK_ERROR, null);
					}
				};

				protected void handleResult(String result) {
					MPayCallBack callBack = getCallBack();
					if (callBack != null) {
						if (result != null) {
							// For example, resultStatus 9000 calls onPaySuccess, 8000 calls
							// onProcessing, and any other parsed value goes to showErrorMessage.
							int status = parseResultStatus(result.toString());
							if (RESULT_SUCCESS == status) {
								callBack.onPaySuccess();
							} else if (RESULT_PROCESSING == status) {
								callBack.onProcessing();
							} else {
								// Other statuses are reported through the callback passed to pay,
								// the same object pay queued, after getCallBack has already
								// removed it.
								showErrorMessage(activity, status, callback);
							}
						} else {
							callBack.onPayFail(RESULT_NETWORK_ERROR, null);
						}
					}
				};

			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			callback.onPayFail(RESULT_NETWORK_ERROR, null);
		}

	}

	private void showErrorMessage(Activity activity, int status, MPayCallBack callback) {
		// Status 6003, for instance, looks up the string ali_6003; when it is missing, the failure
		// carries a null message.
		int resId = activity.getResources().getIdentifier("ali_" + String.valueOf(status), "string", activity.getPackageName());
		if (resId != 0) {
			callback.onPayFail(status, activity.getString(resId));
		} else {
			callback.onPayFail(status, null);
		}
	}

	private int parseResultStatus(String result) {
		// parseParams is given ';' and the pattern '=\{' as separators; the braces left around the
		// value are stripped on the next line.
		Map<String, String> params = AppUtils.getInstance().parseParams(result, ";", "=\\{");
		if (params.containsKey("resultStatus")) {
			String status = params.get("resultStatus");
			status = AppUtils.getInstance().removeAll(status, "{", "}");

			// A missing key, or a value that is neither numeric nor accepted by isAllSameChar,
			// falls through to RESULT_NETWORK_ERROR.
			if (AppUtils.getInstance().isNumeric(status) || AppUtils.getInstance().isAllSameChar(status)) {
				return Integer.parseInt(status);
			}
		}
		return RESULT_NETWORK_ERROR;
	}

	public static final int RESULT_SUCCESS = 9000; // 处理成功
	public static final int RESULT_PROCESSING = 8000; // 处理中
	public static final int RESULT_NETWORK_ERROR = 6003;
}
