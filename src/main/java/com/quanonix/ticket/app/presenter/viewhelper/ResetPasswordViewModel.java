/*
 * Runs the forgot or reset password form, with phone, SMS code and password held in observable
 * fields. sendCode checks the phone number, first runs a captcha when one is required and no
 * session exists, then asks for an SMS code and starts a resend countdown. resetPassword checks
 * the password rules, sends only the MD5 of the password, and opens the login screen on success.
 * sessionId links the captcha callback to the next send and is cleared after every send result.
 * Requests are tagged with hashCode, and destroy cancels them by that tag and stops the timer.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.PasswordControlParams;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.ResetPasswordMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.common.nocaptcha.NocaptchaCallBack;
import com.quanonix.ticket.common.nocaptcha.NocaptchaManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;

public class ResetPasswordViewModel extends BaseViewModel {

    public TitleBarVo        titleBarVo;
    public ObservableField<String> phone       = new ObservableField<>();
    public ObservableField<String> password    = new ObservableField<>();
    // 手机号国家区号
    public ObservableField<String> countryZone = new ObservableField<>(TicketApplication.getStr(R.string.default_phone_country_zone));
    public ObservableField<String> codeText    = new ObservableField<>(TicketApplication.getStr(R.string.obtain_verification_code));
    public ObservableField<String> code        = new ObservableField<>();
    /**
     * Input starts masked. togglePasswordVisibility switches between this password variation and
     * plain text.
     */
    public ObservableInt           passwordInputType =new ObservableInt(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    public ObservableInt           eyeIcon     = new ObservableInt(R.string.iconf_pass_cannot_see);
    /**
     * While this is false, sendCode returns at once. It is handed to the countdown helper together
     * with codeText.
     */
    public ObservableBoolean       sendEnabled = new ObservableBoolean(true);

    private AccountService    accountService;
    private VerifyCodeBizBase verifyCodeService;
    private CountDownTimer    countDownTimer;
    /**
     * Set only by the captcha callback and cleared on both success and failure of the SMS request.
     * As a result, each captcha session covers a single send attempt.
     */
    private String            sessionId;
    /**
     * The constructor overwrites this whenever params is non-null: only needControl equal to TRUE
     * keeps the captcha on, so a null value turns it off. With null params the default of true
     * stays.
     */
    private boolean           needCaptcha = true;

    /**
     * bindObservers registers this on phone, code and password, so any edit to those three fields
     * re-notifies the two bindable ids.
     */
    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // 通知表单状态相关的绑定属性刷新
            notifyPropertyChanged(BR.loginEnalbed);
            notifyPropertyChanged(BR.captchaEnalbed);
        }
    };

    public ResetPasswordViewModel(PasswordControlParams params) {
        // The default title is the forgot-password text. It changes to the reset text only when
        // resetPassword is exactly TRUE.
        String title = TicketApplication.getStr(R.string.forget_password);
        if (params != null) {
            needCaptcha = Boolean.TRUE.equals(params.needControl);
            if (Boolean.TRUE.equals(params.resetPassword)) {
                title = TicketApplication.getStr(R.string.reset_password);
            }
        }
        this.titleBarVo = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, title);
        initServices();
        bindObservers();
    }

    private void initServices() {
        accountService = ShawshankServiceManager.getSafeShawshankService(
                AccountService.class.getName(), AccountApi.class.getName());
        verifyCodeService = ShawshankServiceManager.getSafeShawshankService(
                VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName());
    }

    /**
     * The checks run in order: the guard, an empty phone, then the phone format. When the captcha
     * path is taken, this method returns and the callback calls sendCode again with sessionId now
     * set, so the second pass goes on to the request.
     */
    public void sendCode() {
        if (!sendEnabled.get()) return;
        if (AppUtils.getInstance().isEmpty(phone.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_not_null));
            return;
        }
        if (!AppUtils.getInstance().isPhoneNumber(phone.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_num_is_error));
            return;
        }
        // 需要人机验证且尚未拿到会话时，先走验证，成功后回调重新发送
        if (needCaptcha && StringUtil.isNullOrEmpty(sessionId)) {
            NocaptchaManager.verify(TicketApplication.getSecurityAppKey(), null, activity, captchaCallback);
            return;
        }
        // The phone is trimmed, while the country zone is passed through padSuffix before use. The
        // literal in the middle is sent unchanged.
        SendSmsCodeMo mo = new SendSmsCodeMo(
                phone.get().trim(),
                "ACCOUNT_RESET_PASSWORD",
                AppUtils.getInstance().padSuffix(countryZone.get())
        );
        mo.setSessionId(sessionId);
        verifyCodeService.getMsgCodeByU(hashCode(), mo, new DefaultMtopResultListener() {
            @Override
            public void onPreExecute() {
                if (activity != null && !activity.isFinishing()) {
                    DialogManager.getInstance().showLoading(activity, "", false);
                }
            }
            @Override
            public void onSuccess(Object result) {
                handleSendCodeSuccess((VerifyCodeMo) result);
            }

            public void handleSendCodeSuccess(VerifyCodeMo mo) {
                sessionId = null;
                DialogManager.getInstance().dismissLoading();
                // Any running timer is cancelled before a new one starts, so two timers never
                // drive codeText and sendEnabled at once.
                cancelCountDown();
                // A null response passes an empty string to the countdown helper instead of a
                // timeout value.
                String sec = (mo != null) ? mo.smsCodeResendTimeoutSeconds : "";
                countDownTimer = AppUtils.getInstance().startCountDown(sec, sendEnabled, codeText);
            }

            @Override
            public void onFail(int resultCode, int retCode, String errMsg) {
                sessionId = null;
                DialogManager.getInstance().dismissLoading();
                if (!StringUtil.isNullOrEmpty(errMsg)) {
                    AppUtils.getInstance().showToast(activity, errMsg);
                } else {
                    AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.send_code_fail));
                }
            }
        });
    }

    private void cancelCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * The checks run in order: any empty field, then non-alphanumeric, then length, then the
     * straight-digits check. Length is inclusive between 6 and 18: a 5-character or 19-character
     * password is rejected, while 6 and 18 characters pass.
     */
    public void resetPassword() {
        String phoneStr = phone.get();
        // Only this digest is put into the request, never the plain password.
        String pwdMd5   = SecurityUtils.getMd5(password.get());
        String verifyCode = code.get();
        String areaCode   = AppUtils.getInstance().padSuffix(countryZone.get());

        if (AppUtils.getInstance().isEmpty(phone.get()) ||
                AppUtils.getInstance().isEmpty(password.get()) ||
                AppUtils.getInstance().isEmpty(verifyCode)) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_pass_verfify_not_null));
            return;
        }
        if (!AppUtils.getInstance().isAlphaNumeric(password.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.password_type_fail));
            return;
        }
        if (password.get().length() < 6 || password.get().length() > 18) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.password_length_fail));
            return;
        }
        if (AppUtils.getInstance().isStraightDigits(password.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.pass_is_simple));
            return;
        }

        ResetPasswordMo mo = new ResetPasswordMo(phoneStr, verifyCode, pwdMd5, areaCode);
        accountService.resetPassword(hashCode(), mo, new DefaultMtopResultListener() {
            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, null, false);
            }
            @Override
            public void onSuccess(Object result) {
                handleResetSuccess((BaseMo) result);
            }

            public void handleResetSuccess(BaseMo mo) {
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.reset_password_success));
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a login activity already on the back
                // stack and drop every activity above it.
                ObjectFactory.newLoginDefaultNavigator().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
            }

            @Override
            public void onFail(int resultCode, int retCode, String errMsg) {
                DialogManager.getInstance().dismissLoading();
                DialogManager.getInstance()
                        .showMessageDialog(activity, errMsg, TicketApplication.getStr(R.string.ensure_back), null, null)
                        .show();
            }
        });
    }

    public void togglePasswordVisibility() {
        // The icon is flipped first, and the input type is then derived from the new icon.
        // Starting from cannot_see, one tap gives can_see with plain TYPE_CLASS_TEXT, and a second
        // tap restores the masked type.
        eyeIcon.set(eyeIcon.get() == R.string.iconf_pass_can_see ? R.string.iconf_pass_cannot_see : R.string.iconf_pass_can_see);
        passwordInputType.set(eyeIcon.get() == R.string.iconf_pass_can_see ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    private void bindObservers() {
        phone.addOnPropertyChangedCallback(propertyCallback);
        code.addOnPropertyChangedCallback(propertyCallback);
        password.addOnPropertyChangedCallback(propertyCallback);
    }

    private NocaptchaCallBack captchaCallback = new NocaptchaCallBack() {
        @Override
        public void success(HashMap<String, String> hashMap) {
            // The session is read from the "sessionID" key of the result. Calling sendCode again
            // repeats the phone checks before sending.
            sessionId = hashMap.get("sessionID");
            sendCode();
        }
        @Override
        public void fail(String code, String msg) {
            AppUtils.getInstance().showToast(activity, msg);
        }
    };
    @Bindable
    public boolean isFormValid() {
        // True only when phone, password and code are all non-empty. Content is not checked here.
        return !TextUtils.isEmpty(phone.get())
                && !TextUtils.isEmpty(password.get())
                && !TextUtils.isEmpty(code.get());
    }

    @Bindable
    public boolean isPhoneValid() {
        // The length is counted after trimming, so 11 characters surrounded by spaces pass and 12
        // characters fail.
        return !android.text.TextUtils.isEmpty(phone.get()) && phone.get().trim().length() == 11;
    }
    @Override
    public void destroy() {
        // Both services are cancelled by the shared hashCode tag. The timer is stopped so it no
        // longer updates codeText and sendEnabled after teardown.
        super.destroy();
        accountService.cancel(hashCode());
        verifyCodeService.cancel(hashCode());
        cancelCountDown();
    }
}
