/*
 * Bridges a network response carrying a BasePayMo to a payment channel and reports the outcome to
 * an MtopResultListener. On success it derives the WeChat flag and notifies the listener. It then
 * either finishes directly or asks PayFactory for a channel, passing it an EmptyPayCallBack whose
 * success and failure go back to the same listener. The activity is held weakly, card check info
 * is merged into the pay data before paying, and channel failures carry resultCode -200 with the
 * order id in the message.
 */
package com.quanonix.ticket.common.shawshank;

import android.app.Activity;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.ShawshankListener;
import com.prisaro.movie.shawshank.ShawshankResponse;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.callback.EmptyPayCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.pay.factory.PayFactory;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;

import java.lang.ref.WeakReference;

/**
 * 支付处理类
 */
public class PayResultListener<T extends BaseResponseEx<V>, V extends BasePayMo> implements ShawshankListener<T> {

    protected MtopResultListener<V> resultListener;
    /**
     * Held weakly so a pending request does not keep the activity alive; when it has been
     * collected, onSuccess reports a failure instead of paying.
     */
    private WeakReference<Activity> activityRef;
    private CardCheckInfo cardCheckInfo;
    private MemberCardPayRequest memberCardRequest;
    private String tag;
    private boolean weixinNeedBackCheck = false;
    /*支付类型*/
    public static final String WEIXIN_PAY = "WEIXIN";
    public static final String ALIPAY_PAY = "ALIPAY";

    public PayResultListener(MtopResultListener<V> resultListener,
                             Activity activity,MemberCardPayRequest memberCardRequest,String tag){

        this.resultListener = resultListener;
        activityRef = new WeakReference<>(activity);
        this.memberCardRequest = memberCardRequest;
        this.tag = tag;
    }

    public void setCardCheckInfo(CardCheckInfo cardCheckInfo) {
        this.cardCheckInfo = cardCheckInfo;
    }

    @Override
    public void onPreExecute() {
        if(resultListener != null){
            resultListener.onPreExecute();
        }
    }

    @Override
    public void hitCache(boolean isRealHit, ShawshankResponse<T> response) {
        if(resultListener != null){
            resultListener.hitCache(isRealHit, response.model.bizValue);
        }
    }

    @Override
    public void onSuccess(ShawshankResponse<T> response) {
        // Runs before any branch, so the loading dialog closes whether paying proceeds, is
        // skipped, or the activity is gone.
        CommonDialogManager.getInstance().dismissLoading();
        if(resultListener != null && activityRef.get()!=null){
            (response.model.bizValue).init();
            // Read after init() so the flag reflects the received payMethod.
            weixinNeedBackCheck = response.model.bizValue.isWEIXINNeedToBackCheck;
            // The listener hears of the created order before any payment starts, with
            // orderSuccessNotPayYet still as received; each path below sends a second onSuccess
            // once the flag is cleared or the channel finishes.
            resultListener.onSuccess(response.model.bizValue);
            // app 不需要调起 支付 直接走app code 查看 订单进度
            if ((WEIXIN_PAY.equals(response.model.bizValue.payMethod)
                    || ALIPAY_PAY.equals(response.model.bizValue.payMethod))
                    && (TextUtils.isEmpty(response.model.bizValue.result))) {
                // WeChat or Alipay with an empty result means there are no parameters to launch a
                // payment with. For example, payMethod "ALIPAY" with result "" skips PayFactory
                // and reports the order as done.
                response.model.bizValue.orderSuccessNotPayYet = false;
                resultListener.onSuccess(response.model.bizValue); // 还是 user 成功
                return;
            }
            // The channel is picked by the payMethod string; a null return is handled below as an
            // order needing no payment.
            Ipay<BasePayMo> iPay = PayFactory.getInstance().createPay(response.model.bizValue.payMethod);
            //创建一个 支付结果的 回调
            EmptyPayCallBack callBack = new EmptyPayCallBack(){

                @Override
                public void onPrepare() {
                    // Channel preparation is forwarded as another onPreExecute so the caller can
                    // show progress again.
                    super.onPrepare();
                    if(resultListener != null){
                        resultListener.onPreExecute();
                    }
                }

                @Override
                public void onPaySuccess() {
                    response.model.bizValue.orderSuccessNotPayYet = false;
                    resultListener.onSuccess(response.model.bizValue);
                }

                @Override
                public void onProcessing() {
                }

                @Override
                public void onPayFail(int errorCode,String errorMsg) {
                    // Goes through notifyPayFail so a subclass can change how failures are
                    // delivered.
                    notifyPayFail(errorCode,errorMsg,response);
                }

                @Override
                public MemberCardPayRequest getMemberCardPayRequest() {
                    // Gives the channel the card request passed at construction, or null if none
                    // was given.
                    return memberCardRequest;
                }
            };
            // Card details are merged only when both check info and a card request exist;
            // otherwise the pay data goes to the channel unchanged.
            if (cardCheckInfo != null && memberCardRequest != null) {
                response.model.bizValue.needVaildCardMobile = cardCheckInfo.needValidCardMobile;
                response.model.bizValue.totalPrice = cardCheckInfo.totalPrice;
                response.model.bizValue.cardMobile = cardCheckInfo.cardMobile;
                response.model.bizValue.cardNumber = memberCardRequest.cardNumber;
            }
            if(iPay!=null) {
                iPay.pay(activityRef.get(), response.model.bizValue, callBack);

            } else {
                // With no channel for this payMethod, the order is treated as needing no payment
                // and gets a final success with the flag cleared.
                response.model.bizValue.orderSuccessNotPayYet = false;
                resultListener.onSuccess(response.model.bizValue);
            }
        }else if(resultListener != null){
            // Reached when the activity has been collected.
            resultListener.onFail(-200, -3000, null);//-3000   no error description.
        }
    }

    /**
     * Reports a channel failure with resultCode -200 and message "orderId|errorMsg". For example,
     * order "123" and "timeout" give "123|timeout"; a null errorMsg leaves just the order id.
     */
    public void notifyPayFail(int errorCode,String errorMsg,ShawshankResponse<T> response) {
        if (errorMsg!= null) {
            resultListener.onFail(-200, errorCode, response.model.bizValue.orderId + "|" + errorMsg);
        } else {
            resultListener.onFail(-200, errorCode, response.model.bizValue.orderId);
        }
    }

    @Override
    public void onFail(ShawshankResponse<T> response) {
        if(resultListener != null){
            resultListener.onFail(response.resultCode, response.returnCode, response.returnMessage);
        }
    }

    /**
     * Static hooks around a pay flow that delegate to the PayFactory singleton: prepareChannel
     * clears pending callbacks and releaseChannel dismisses the card dialog.
     */
    public static void prepareChannel(){
        PayFactory.getInstance().clearPendingCallbacks();
    }

    public static void releaseChannel(){
        PayFactory.getInstance().dismissCardDialog();
    }
}
