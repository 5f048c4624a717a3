/*
 * Takes a member-card payment through a password dialog and two Shawshank requests. pay fills in
 * the request supplied by the callback and shows one of two dialogs: password only for a cloud
 * ticket, or captcha plus password otherwise. Submitting the dialog calls requestPay, and
 * sendSmsCode asks for the SMS code. All instances share one static dialog, so starting a payment
 * closes any earlier one, and dismissDialog works without an instance. Failures are shown inside
 * the dialog while it is visible; otherwise they go straight to the callback.
 */
package com.quanonix.ticket.common.pay.impl;

import android.app.Activity;
import android.app.Dialog;

import com.prisaro.mcopsdk.security.util.DESUtils;
import com.prisaro.movie.shawshank.ShawshankDefaultListener;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.prisaro.movie.shawshank.ShawshankResponse;
import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.Ipay;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.pay.callback.CardPasswordCallBack;
import com.quanonix.ticket.common.pay.callback.MPayCallBack;
import com.quanonix.ticket.common.pay.callback.MemberCardPassInputCallBack;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.pay.model.MemberCardPayResponse;
import com.quanonix.ticket.common.pay.model.SendCardOrderSMSCodeMo;
import com.quanonix.ticket.common.pay.model.SendCardOrderSMSCodeRequest;
import com.quanonix.ticket.common.pay.model.SendCardOrderSMSCodeResponse;
import com.quanonix.ticket.common.widget.countdowntimer.CountDownTextTimer;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallBack;

/**
 * 会员卡支付实现类<br>
 * 
 */
public class CARDPay extends ShawshankService implements Ipay<BasePayMo> {
	public static final int FAIL_CODE = -1;

	/**
	 * Neither field is read in this class; requestPay tests literal codes.
	 */
	public static int codeSilentFail = 2206;
	public static int codeReserved = 2269;

	/**
	 * Static, so PayFactory.dismissCardDialog and later payments can reach the dialog whichever
	 * instance opened it.
	 */
	private static Dialog dialog;

	/**
	 * Tag passed to prepareShawshank for both the pay request and the SMS request of this
	 * instance.
	 */
	private int shawshankTag = hashCode();

	private Activity parent;

	private final int PAY_REQUEST_ID = 1001;
	private final int SMS_REQUEST_ID = 1002;


	@Override
	public void pay(Activity activity, final BasePayMo payRequest, final MPayCallBack callBack) {
		// The callback must supply the member-card request; its orderId is then overwritten from
		// payRequest.
		final MemberCardPayRequest request = callBack.getMemberCardPayRequest();
		request.orderId = payRequest.orderId;
		
		parent = activity;
		
		// A dialog left over from an earlier payment is closed before the static reference is
		// replaced.
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		// Without a live activity no dialog can be shown, so the payment fails at once with
		// FAIL_CODE and a null message.
		if (parent != null && !parent.isFinishing()) {
			if(request.isCloudTicket != null && request.isCloudTicket) {
				dialog = PasswordDialogHelper.getInstance().createPasswordDialog(parent, request.cardNumber, false, true, new CardPasswordCallBack() {
					@Override
					public void intputPass(String pass) {
						// Only the result of DESUtils.encryptHexUseIV on the typed text, under
						// request.secretKey, is stored in cardPassword.
						request.cardPassword = DESUtils.encryptHexUseIV(pass, request.secretKey);
						requestPay(request.copy(), payRequest, callBack);
					}
					
					@Override
					public void cancel() {
						callBack.onPayFail(FAIL_CODE, TicketBaseApplication.getStr(R.string.card_cancel));
						
						if(CountDownTextTimer.instance != null) {
							CountDownTextTimer.instance.reset();
						}
					}
				});
			} else {
				// Non-cloud path: the dialog collects a captcha and a password, and the password
				// is stored as typed, unlike the cloud path.
				dialog = PasswordDialogHelper.getInstance().createMemberCardDialog(parent, payRequest, new MemberCardPassInputCallBack() {
					@Override
					public void sendSMSCode() {
						sendSmsCode(request.cinemaLinkId, payRequest.cardNumber, request.orderId, callBack);
					}

					@Override
					public void returnInput(String captcha, String cardPassword) {
						request.cardPassword = cardPassword;
						request.captcha = captcha;
						requestPay(request.copy(), payRequest, callBack);
					}

					@Override
					public void cancel() {
						callBack.onPayFail(FAIL_CODE, TicketBaseApplication.getStr(R.string.card_cancel));
						
						if(CountDownTextTimer.instance != null) {
							CountDownTextTimer.instance.reset();
						}
					}
				});
			}
			// The dialog is shown before any SMS request, so sendSmsCode's handlers can write an
			// error or the resend countdown into it.
			dialog.show();

			// 需要验证会员卡手机号时，先发送验证码
			if (payRequest.needVaildCardMobile) {
				sendSmsCode(request.cinemaLinkId, payRequest.cardNumber, request.orderId, callBack);
			}

		} else {
			callBack.onPayFail(FAIL_CODE, null);
		}
	}

	/**
	 * 处理接口异常和会员卡支付结果<br>
	 * 
	 * @param request
	 *            请求对象
	 * @param payRequest
	 *            支付信息
	 * @param callBack
	 *            结果回调
	 */
	private void requestPay(final MemberCardPayRequest request, final BasePayMo payRequest, final MPayCallBack callBack) {
		// Both outcome handlers dismiss the shared loading indicator first; onPreExecute only
		// forwards to callBack.onPrepare.
		prepareShawshank(shawshankTag).asyncRequest(new ShawshankRequest(request, MemberCardPayResponse.class, true, PAY_REQUEST_ID, new ShawshankDefaultListener<MemberCardPayResponse>() {
			@Override
			public void onPreExecute() {
				callBack.onPrepare();
			}

			@Override
			public void onFail(ShawshankResponse<MemberCardPayResponse> shaRes) {
				CommonDialogManager.getInstance().dismissLoading();

				final int code = shaRes.returnCode;
				// Codes 2028 and 2206 show the error with no button handler. Codes 2265 and 22291
				// add a handler whose left button fails the payment with the code and closes the
				// dialog. Any other code first closes a cloud-ticket dialog, so
				// onPayFailShowMessage then finds no dialog and reports straight to the callback.
				if (code == 2028 || code == 2206 ) {
					onPayFailShowMessage(code, shaRes.returnMessage,callBack, null);
				} else if (code == 2265 || code == 22291 ) {
					onPayFailShowMessage(code, shaRes.returnMessage,callBack, new SwitchLayoutCallBack() {
						
						@Override
						public void onClickRight() {
						}
						
						@Override
						public void onClickLeft() {
							callBack.onPayFail(code, "");
							CARDPay.dismissDialog();
						}
					});
				} else {
					if(request.isCloudTicket != null && request.isCloudTicket) {
						dismissDialog();
					}

					onPayFailShowMessage(code, shaRes.returnMessage, callBack, null);
				}
				
				super.onFail(shaRes);
			}

			@Override
			public void onSuccess(ShawshankResponse<MemberCardPayResponse> shaRes) {
				// On success, the countdown timer is reset before the caller is notified, and the
				// shared dialog is closed afterwards.
				CommonDialogManager.getInstance().dismissLoading();
				
				if(CountDownTextTimer.instance != null) {
					CountDownTextTimer.instance.reset();
				}
				callBack.onPaySuccess();
				CARDPay.dismissDialog();

				super.onSuccess(shaRes);
			}

		}));
	}

	/**
	 * 验证码<br>
	 * 
	 * @param cinemaLinkId
	 *            影院编号
	 * @param cardNumber
	 *            会员卡号
	 * @param orderId
	 *            订单编号
	 * @param callBack
	 *            结果回调
	 */
	private void sendSmsCode(String cinemaLinkId, String cardNumber, String orderId, final MPayCallBack callBack) {
		// SMS failures are only shown in the dialog; the callback gets no onPayFail, so the
		// payment stays open for another try.
		SendCardOrderSMSCodeRequest shaReq = new SendCardOrderSMSCodeRequest(cinemaLinkId, cardNumber, "");
		prepareShawshank(shawshankTag).asyncRequest(new ShawshankRequest(shaReq, SendCardOrderSMSCodeResponse.class, true, SMS_REQUEST_ID, new ShawshankDefaultListener<SendCardOrderSMSCodeResponse>() {
			@Override
			public void onPreExecute() {
				callBack.onPrepare();
			}

			@Override
			public void onFail(ShawshankResponse<SendCardOrderSMSCodeResponse> shaRes) {
				CommonDialogManager.getInstance().dismissLoading();
				PasswordDialogHelper.getInstance().showPayError(parent, dialog, shaRes.returnCode, shaRes.returnMessage, null);
			}

			@Override
			public void onSuccess(ShawshankResponse<SendCardOrderSMSCodeResponse> shaRes) {
				CommonDialogManager.getInstance().dismissLoading();
				// The resend countdown starts only when the response carries a bizValue, and its
				// smsCodeResendTimeoutSeconds sets the countdown length.
				if (shaRes.model != null && shaRes.model.bizValue != null) {
					PasswordDialogHelper.getInstance().startResendCountdown(dialog, shaRes.model.bizValue.smsCodeResendTimeoutSeconds);
				}
			}
		}));
	}

	/**
	 * While the dialog is visible, the error is shown inside it and the callback is not told, so
	 * the user can retry. Otherwise the callback gets onPayFail and dismissDialog clears the
	 * static reference.
	 */
	public void onPayFailShowMessage(int code, String msg,MPayCallBack callBack, SwitchLayoutCallBack switchLayoutCallBack) {
		if (dialog != null && dialog.isShowing()) {
			PasswordDialogHelper.getInstance().showPayError(parent, dialog, code, msg, switchLayoutCallBack);
		} else {
			callBack.onPayFail(code, msg);
			dismissDialog();
		}
	}
	
	/**
	 * 关闭会员卡支付窗口<br>
	 * 
	 */
	public static void dismissDialog() {
		// Nulling the reference makes the next pay call and onPayFailShowMessage treat the dialog
		// as gone.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}


	private long timeoutMillis = 60 * 1000;

}
