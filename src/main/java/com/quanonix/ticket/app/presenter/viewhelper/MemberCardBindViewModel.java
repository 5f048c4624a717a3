/*
 * Drives a two-step member card binding form. In the first step, with usePassword false,
 * bindMemberCard checks the card number and phone, then asks the card service to validate the
 * mobile for the cinema link cached in AppCache; success sets usePassword to true. In the second
 * step the same call also requires a password and SMS code and sends the bind request. A
 * successful bind shows a finish dialog and closes the activity with RESULT_OK after two seconds.
 * sendVerifyCode requests the SMS code, and its listener runs the resend countdown on the button's
 * observables.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.request.MemberCardMobileValidateRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardBindParams;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

public class MemberCardBindViewModel extends BaseViewModel {
    /**
     * One tag per instance, used for both card service requests.
     */
    private int requestTag = this.hashCode();

    // Fields
    public ObservableField<String> cardNumber = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    /**
     * Bound to the password field; toggleBindMode switches it between masked and visible.
     */
    public ObservableInt inputType = new ObservableInt(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    public ObservableField<String> countryZone = new ObservableField<>(TicketApplication.getStr(R.string.default_phone_country_zone));
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableField<String> verifyCodeButtonText = new ObservableField<>(TicketApplication.getStr(R.string.obtain_verification_code));
    public ObservableBoolean codeButtonEnabled = new ObservableBoolean(true);
    /**
     * False during mobile validation and true during the password-and-code step. smsBindListener
     * sets it and clickBack clears it.
     */
    public ObservableBoolean usePassword = new ObservableBoolean(false);
    /**
     * Changed only by toggleBindMode, together with inputType. bindMemberCard and validateInput
     * read usePassword, not this flag.
     */
    public ObservableBoolean useSms = new ObservableBoolean(true);

    // Title Bar
    public TitleBarVo titleBar;

    // Services
    private MemberCardService memberCardService;
    private VerifyCodeBizBase verifyCodeService;

    // Param
    private String cinemaLinkId;
    /**
     * Sent with each SMS code request and reset to null whenever that request succeeds or fails.
     */
    private String pendingToken;
    /**
     * The running resend countdown, replaced after each successful send.
     */
    private CountDownTimer countDownTimer;

    // Listeners
    private MtopResultListener<String> passwordBindListener;
    private MtopResultListener<String> smsBindListener;

    private MtopResultListener<VerifyCodeMo> sendCodeListener = new DefaultMtopResultListener<VerifyCodeMo>()
    {
        @Override
        public void onSuccess(VerifyCodeMo data)
        {
            handleCodeSent(data);
        }

        @Override
        public void onPreExecute()
        {
            // The loading dialog is shown only while the activity is still usable.
            if (activity != null && !activity.isFinishing())
            {
                DialogManager.getInstance().showLoading(activity, "", false);
            }
        }

        public void handleCodeSent(VerifyCodeMo data)
        {
            pendingToken = null;
            // 获取验证码成功
            DialogManager.getInstance().dismissLoading();
            // Stops the previous countdown before starting a new one, so two timers don't drive
            // the same button.
            cancelCountDown();
            // The resend timeout arrives as a string; a null response passes an empty string
            // instead.
            String time = (data != null) ? data.smsCodeResendTimeoutSeconds : "";
            // AppUtils receives the button's enabled flag and label observables to update. The
            // returned timer is kept so cancelCountDown can stop it.
            countDownTimer = AppUtils.getInstance().startCountDown(time, codeButtonEnabled, verifyCodeButtonText);
        }

        @Override
        public void onFail(int bizErrorCode, int httpCode, String bizErrorMessage)
        {
            pendingToken = null;
            DialogManager.getInstance().dismissLoading();
            // Prefers the server's message and falls back to the generic send_code_fail text.
            if (!StringUtil.isNullOrEmpty(bizErrorMessage))
            {
                AppUtils.getInstance().showToast(activity, bizErrorMessage);
            }
            else
            {
                AppUtils.getInstance().showToast(activity, activity.getString(R.string.send_code_fail));
            }
        }
    };

    public MemberCardBindViewModel(Activity activity)
    {
        super(activity);
        initTitleBar();
        initServices();
        initCinemaLink();
        initBindListeners();
    }

    public void initTitleBar()
    {
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null,
                TicketApplication.getStr(R.string.add_member_card));
    }

    private void initServices()
    {
        memberCardService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        verifyCodeService = ShawshankServiceManager.getSafeShawshankService(VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName());
    }

    private void initCinemaLink()
    {
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        // cinemaLinkId stays null when no cinema is cached or the cinema has no link id; both
        // requests send the field as it stands.
        if (cinemaVo != null && !StringUtil.isNullOrEmpty(cinemaVo.getCinemaLinkId()))
        {
            cinemaLinkId = cinemaVo.getCinemaLinkId();
        }
    }

    public void toggleBindMode()
    {
        // Turning SMS mode off makes the password field visible, and turning it back on masks it
        // again.
        if(useSms.get()){
            useSms.set(false);
            inputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            useSms.set(true);
            inputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void bindMemberCard()
    {
        if(!validateInput()){
            return;
        }

        // The second step sends the full bind with card number, phone, code and password. The
        // first step only asks the service to validate the phone against the card.
        if(usePassword.get()){
            MemberCardBindParams params = new MemberCardBindParams(
                    cinemaLinkId,
                    phone.get(),
                    cardNumber.get(),
                    verifyCode.get(),
                    password.get()
            );
            memberCardService.bindCard(requestTag,params, passwordBindListener);
        } else {
            MemberCardMobileValidateRequest requestMo = new MemberCardMobileValidateRequest();
            requestMo.cinemaLinkId = cinemaLinkId;
            requestMo.cardNumber = cardNumber.get();
            requestMo.mobile = phone.get();
            memberCardService.validateMobile(requestTag,requestMo, smsBindListener);
        }
    }

    public void sendVerifyCode()
    {
        if (verifyCodeService != null)
        {
            // A null phone is sent as an empty string and any other phone is trimmed. The purpose
            // and zone arguments are fixed strings.
            SendSmsCodeMo sendSmsCodeMo = new SendSmsCodeMo(phone.get() == null ? "" : phone.get().trim(), "MEMBER_CARD_BIND", "0086");
            sendSmsCodeMo.setPendingToken(pendingToken);
            // 获取手机验证码
            verifyCodeService.getMsgCode(hashCode(), sendSmsCodeMo, sendCodeListener);
        }
    }

    private void initBindListeners(){
        // Each listener is built only if missing, so repeated calls keep the existing instances.
        if(passwordBindListener == null)
            passwordBindListener = new DefaultMtopResultListener<String>(){
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    DialogManager.getInstance().dismissLoading();
                    if (activity != null) {
                        DialogManager.getInstance().showFinishDialog(activity, TicketApplication.getStr(R.string.bind_success));
                        // The finish dialog stays up for 2000 ms before the result is set and the
                        // activity closes. The no-argument Handler posts to the looper of the
                        // thread running onSuccess.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }, 2000);
                    }else{
                        // With no activity there is nothing to close, so a toast alone confirms
                        // the bind.
                        AppUtils.getInstance().showToastRes(R.string.bind_success);
                    }

                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    showDialogMessage(R.string.binding);
                }

                @Override
                public void onFail(int bizErrorCode, int httpCode, String bizErrorMessage) {
                    super.onFail(bizErrorCode, httpCode, bizErrorMessage);
                    DialogManager.getInstance().dismissLoading();
                    // Business error code 3 shows no dialog here. Any other failure shows the
                    // server message with an I-know button.
                    if (bizErrorCode != 3){
                        DialogManager.getInstance().showMessageDialog(activity,bizErrorMessage, TicketApplication.getStr(R.string.i_know), null,null).show();
                    }
                }
            };
        if(smsBindListener == null)
            smsBindListener = new DefaultMtopResultListener<String>(){
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    DialogManager.getInstance().dismissLoading();
                    // Successful validation only moves the form to the second step; nothing is
                    // bound yet.
                    usePassword.set(true);
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    showDialogMessage(R.string.binding);
                }

                @Override
                public void onFail(int bizErrorCode, int httpCode, String bizErrorMessage) {
                    super.onFail(bizErrorCode, httpCode, bizErrorMessage);
                    DialogManager.getInstance().dismissLoading();
                    DialogManager.getInstance().showMessageDialog(activity,bizErrorMessage, TicketApplication.getStr(R.string.i_know), null,null).show();
                }
            };
    }

    /**
     * Card number and phone are required in both steps. The password, its straight-digits check
     * and the SMS code are checked only in the second step, in that order. Each failure shows a
     * toast and returns false.
     */
    public boolean validateInput(){
        if(AppUtils.getInstance().isEmpty(cardNumber.get())){
            AppUtils.getInstance().showToastRes(R.string.member_card_num_is_empty);
            return false;
        } else if(AppUtils.getInstance().isEmpty(phone.get())){
            AppUtils.getInstance().showToastRes(R.string.phone_num_hint);
            return false;
        } else if(usePassword.get()){
            if(AppUtils.getInstance().isEmpty(password.get())){
                AppUtils.getInstance().showToastRes(R.string.pass_is_empty);
                return false;
            } else if(AppUtils.getInstance().isStraightDigits(password.get())){
                AppUtils.getInstance().showToastRes(R.string.pass_is_simple);
                return false;
            }else if(AppUtils.getInstance().isEmpty(verifyCode.get())){
                AppUtils.getInstance().showToastRes(R.string.verification_code_not_null);
                return false;
            }
        }
        return true;
    }

    public void showDialogMessage(int resId){
        // Skips the loading dialog when there is no activity or it is finishing.
        if (activity != null && !activity.isFinishing()){
            DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(resId), false);
        }
    }

    private void cancelCountDown() {
        // Works with no timer running, and always clears the field afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public void clickBack() {
        // In the second step, back returns to mobile validation instead of leaving; the values
        // already entered stay in their fields.
        if(usePassword.get()){
            usePassword.set(false);
        }else{
            super.clickBack();
        }
    }
}
