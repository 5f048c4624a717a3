/*
 * Routes a payment to the Ipay implementation that PayFactory creates for the payment method and
 * translates its callbacks into the caller's PayCallBackE. doPay packs the order number and pay
 * code, plus member-card details when card check info is given, into a BasePayMo for that
 * implementation. pausePay and resumePay forward to PayFactory's clearPendingCallbacks and
 * dismissCardDialog.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;

import com.quanonix.ticket.common.pay.factory.PayFactory;
import com.quanonix.ticket.common.pay.callback.EmptyPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

import java.lang.ref.WeakReference;

public class PayManager {
    public static final String CTBC_CHANNEL = "CTBC";

    private PayManager() {
    }

    private static class SingletonHolder {
        private static PayManager INSTANCE = new PayManager();
    }

    public static PayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void pay(Activity activity, String orderNo, String payMethod, String payCode, MemberCardPayRequest request, PayCallBackE callback) {
        // Plain payments pass no card check info, so the BasePayMo carries only the pay code and
        // order number.
        doPay(activity, orderNo, payMethod, payCode, request, null, callback);
    }

    public void doPay(final Activity activity, String orderNo, final String payMethod, String payCode, final MemberCardPayRequest request, CardCheckInfo checkInfo, final PayCallBackE callback) {
        final Ipay<BasePayMo> ipay = PayFactory.getInstance().createPay(payMethod);
        // The activity is wrapped and read straight back, so ipay.pay receives the same activity
        // the caller passed in.
        final WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
        BasePayMo basePayMo = new BasePayMo();
        basePayMo.result = payCode;
        basePayMo.orderId = orderNo;
        // Card fields are filled only with checkInfo present, and then request must be non-null
        // because its cardNumber is read.
        if (checkInfo != null) {
            basePayMo.totalPrice = checkInfo.totalPrice;
            basePayMo.cardNumber = request.cardNumber;
            basePayMo.cardMobile = checkInfo.cardMobile;
            basePayMo.needVaildCardMobile = checkInfo.needValidCardMobile;
        }
        if (ipay != null) {
            ipay.pay(weakActivity.get(), basePayMo, new EmptyPayCallBack() {
                @Override
                public void onPrepare() {
                    // The caller is told first, then EmptyPayCallBack's own onPrepare runs.
                    callback.onPrepare();
                    super.onPrepare();
                }

                @Override
                public void onPayFail(int errorCode, String errorMessage) {
                    // Each payment failure reaches the caller with -200 as the first argument and
                    // the payment's own code second; a null message becomes an empty string.
                    if (errorMessage != null) {
                        callback.onFail(-200, errorCode, errorMessage);
                    } else {
                        callback.onFail(-200, errorCode, "");
                    }
                }

                @Override
                public void onProcessing() {
                }

                @Override
                public void onPaySuccess() {
                    callback.onSuccess();
                }

                @Override
                public MemberCardPayRequest getMemberCardPayRequest() {
                    // Gives the payment implementation the member-card request passed to doPay; it
                    // is whatever pay() received and may be null.
                    return request;
                }
            });
        } else {
            // With no implementation for this payMethod the caller gets -200 and -3000 with a null
            // message, unlike the empty string used for payment failures above.
            callback.onFail(-200, -3000, null);
        }
    }

    public void pausePay() {
        PayFactory.getInstance().clearPendingCallbacks();
    }

    public void resumePay() {
        PayFactory.getInstance().dismissCardDialog();
    }
}
