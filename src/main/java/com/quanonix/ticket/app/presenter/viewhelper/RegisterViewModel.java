/*
 * Runs the phone-number registration form, with bound fields for phone, password, SMS code and
 * country zone. sendVerifyCode requests an SMS code and starts a resend countdown. submitRegister
 * validates input, sends the MD5 of the password and, on success, logs in with the same phone and
 * password. When captchaRequired is set, both the SMS request and the post-registration login
 * first run a captcha, whose callback stores a session id and re-enters the same method. Service
 * calls are tagged with this object's hashCode, which destroy uses to cancel outstanding requests.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.RegisterService;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.api.RegisterApi;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.DataRiskMo;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.nocaptcha.NocaptchaCallBack;
import com.quanonix.ticket.common.nocaptcha.NocaptchaManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.HashMap;

/**
 * 注册页面的ViewModel
 */
public class RegisterViewModel extends BaseViewModel {
    private RegisterService registerService;

    private VerifyCodeBizBase verifyCodeService;

    public ObservableField<String> phone = new ObservableField<String>();

    public ObservableField<String> password = new ObservableField<String>();

    public ObservableField<String> codeButtonText = new ObservableField<String>(TicketApplication.getStr(R.string.obtain_verification_code));

    public ObservableField<String> verifyCode = new ObservableField<String>();

    public ObservableField<String> countryZone = new ObservableField<String>(TicketApplication.getStr(R.string.default_phone_country_zone));

    /**
     * Starts paired with the cannot-see icon set below; togglePasswordVisible derives the input
     * type from the icon, so the two must start in matching states.
     */
    public ObservableInt passwordInputType = new ObservableInt(129);

    public ObservableInt passwordVisibilityIcon = new ObservableInt(R.string.iconf_pass_cannot_see);

    /**
     * False while a resend countdown runs; it is handed with codeButtonText to startCountDown, and
     * sendVerifyCode returns at once while it is false.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);

    /**
     * Captcha session for a single SMS request: set by smsCaptchaCallBack and cleared after that
     * request succeeds or fails, so with captchaRequired each further send asks for a new captcha.
     */
    private String smsSessionId;

    /**
     * Captcha session for the post-registration login, sent inside DataRiskMo; unlike smsSessionId
     * it is not cleared after use.
     */
    private String registerSessionId;
    /**
     * Set through setCaptchaRequired; while false, both captcha checks are skipped and neither
     * session id is ever set.
     */
    private boolean captchaRequired = false;


    private CountDownTimer countDownTimer;
    /**
     * On captcha success the session id is stored and sendVerifyCode runs again; if the returned
     * id is non-empty, the captcha branch is skipped this time.
     */
    private NocaptchaCallBack smsCaptchaCallBack = new NocaptchaCallBack() {
        @Override
        public void success(HashMap<String, String> params) {
            smsSessionId = params.get("sessionID");
            sendVerifyCode();
        }

        @Override
        public void fail(String errCode, String errMsg) {
            AppUtils.getInstance().showToast(activity, errMsg);
        }
    };

    /**
     * Same pattern for login: the returned session id lets loginAfterRegister pass its captcha
     * check and go on to log in.
     */
    private NocaptchaCallBack registerCaptchaCallBack = new NocaptchaCallBack() {
        @Override
        public void success(HashMap<String, String> params) {
            registerSessionId = params.get("sessionID");
            loginAfterRegister();
        }

        @Override
        public void fail(String errCode, String errMsg) {
            AppUtils.getInstance().showToast(activity, errMsg);
        }
    };



    public RegisterViewModel() {
        super();
        // Both services are looked up by interface name and implementation class name.
        registerService = ShawshankServiceManager.getSafeShawshankService(
                RegisterService.class.getName(), RegisterApi.class.getName());

        verifyCodeService = ShawshankServiceManager.getSafeShawshankService(
                VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName());
    }

    public TitleBarVo navBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.go_register));


    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        //避免倒计时时间未到没点击
        if (!enabled.get()) {
            return;
        }
        if (AppUtils.getInstance().isEmpty(phone.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_not_null));
            return;
        }
        if (!AppUtils.getInstance().isPhoneNumber(phone.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_type_fail));
            return;
        }
        // Checks run in the order countdown, empty phone, phone format, then captcha, so a captcha
        // is only requested for a phone that already passed validation.
        if (captchaRequired && StringUtil.isNullOrEmpty(smsSessionId)) {
            NocaptchaManager.verify(TicketApplication.getSecurityAppKey(), null, activity, smsCaptchaCallBack);
            return;
        }

        // The phone is trimmed, the scene is fixed to account registration, and the country zone
        // goes through padSuffix, as it does for registration and login.
        SendSmsCodeMo smsCodeMo = new SendSmsCodeMo(phone.get().trim(), "ACCOUNT_REGISTER", AppUtils.getInstance().padSuffix(countryZone.get()));
        smsCodeMo.setSessionId(smsSessionId);
        // The hashCode tag lets destroy cancel this request.
        verifyCodeService.getMsgCodeByU(this.hashCode(), smsCodeMo, new DefaultMtopResultListener() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The loading dialog is shown only while the activity is not finishing.
                if (activity != null && !activity.isFinishing())
                    DialogManager.getInstance().showLoading(activity, "", false);
            }

            @Override
            public void onSuccess(Object item) {
                handleVerifyCodeSuccess((VerifyCodeMo) item);
            }

            public void handleVerifyCodeSuccess(VerifyCodeMo item) {
                super.onSuccess(item);
                // Clearing the session id means the next send needs a fresh captcha when
                // captchaRequired is set.
                smsSessionId = null;
                DialogManager.getInstance().dismissLoading();
                // Any running timer is cancelled before a new one starts, so two timers never
                // drive the same button state.
                cancelCountDown();
                String resendTimeout = "";
                // A null response leaves the timeout as the empty string, which is what
                // startCountDown then receives.
                if (null != item) {
                    resendTimeout = item.smsCodeResendTimeoutSeconds;
                }
                countDownTimer = AppUtils.getInstance().startCountDown(resendTimeout, enabled, codeButtonText);
            }

            @Override
            public void onFail(int err, int errOld, String msg) {
                smsSessionId = null;
                DialogManager.getInstance().dismissLoading();
                // The server message is preferred; an empty one falls back to the generic
                // send-failure text.
                if (!StringUtil.isNullOrEmpty(msg)) {
                    AppUtils.getInstance().showToast(activity, msg);
                } else {
                    AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.send_code_fail));
                }
            }
        });

    }

    /**
     * 注册
     */
    public void submitRegister() {
        //校验手机号密码
        if (AppUtils.getInstance().isEmpty(phone.get()) || AppUtils.getInstance().isEmpty(password.get()) || AppUtils.getInstance().isEmpty(verifyCode.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_pass_verfify_not_null));
            return;
        }
        if (!AppUtils.getInstance().isPhoneNumber(phone.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_type_fail));
            return;
        }
        // Checks stop at the first failure, each with its own message. The length test comes last,
        // so a password failing an earlier check never gets the length message.
        if (!AppUtils.getInstance().isAlphaNumeric(password.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.password_type_fail));
            return;
        }

        if (AppUtils.getInstance().isStraightDigits(password.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.pass_is_simple));
            return;
        }
        
        // Length must be 6 to 18 inclusive: if the earlier checks accept them, "abcd12" (6) is
        // sent, and "abc12" (5) gets password_length_fail.
        if (((password.get().length() >= 6) && (password.get().length() <= 18))) {
            //请求后台注册
            String mdPwd = SecurityUtils.getMd5(password.get());

            // With no cached cinema, cinemaLinkId stays null in the request.
            CinemaVo cinemaVo = AppCache.getCinemaVo();
            String cinemaLinkId = null;
            if (cinemaVo != null) {
                cinemaLinkId = cinemaVo.getCinemaLinkId();
            }

            // Only the MD5 digest goes into the registration request; the plain password stays in
            // the field for the login that follows.
            RegisterRequestMo registeMo = new RegisterRequestMo(phone.get(), verifyCode.get(), mdPwd, AppUtils.getInstance().padSuffix(countryZone.get()),cinemaLinkId);

            registerService.register(this.hashCode(), registeMo, new DefaultMtopResultListener() {

                @Override
                public void onPreExecute() {
                    DialogManager.getInstance().showLoading(activity, null, false);
                }

                @Override
                public void onSuccess(Object item) {
                    // Success path: hide loading, report success, cache the phone if present, then
                    // log in with the same credentials.
                    handleRegisterSuccess((BaseMo) item);
                }

                public void handleRegisterSuccess(BaseMo baseMo) {
                    DialogManager.getInstance().dismissLoading();
                    AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.register_success));
                    if (!StringUtil.isNullOrEmpty(phone.get())) {
                        AppCache.setUserPhone(phone.get());
                    }
                    loginAfterRegister();
                }

                @Override
                public void onFail(int resultCode, int errorCode, String message) {
                    DialogManager.getInstance().dismissLoading();
                    // The error dialog is skipped when the activity is finishing.
                    if (!activity.isFinishing())
                        DialogManager.getInstance().showMessageDialog(activity, message, TicketApplication.getStr(R.string.ensure_back), null, null).show();
                }
            });
        } else {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.password_length_fail));
        }
    }

    /**
     * 注册后去登录
     */
    private void loginAfterRegister() {
        // Loading is shown first and dismissed again when a captcha is needed; the captcha
        // callback re-enters this method, which then shows it again.
        DialogManager.getInstance().showLoading(activity, null, false);
        String countryZone = AppUtils.getInstance().padSuffix(this.countryZone.get());
        if (captchaRequired && StringUtil.isNullOrEmpty(registerSessionId)) {
            DialogManager.getInstance().dismissLoading();
            NocaptchaManager.verify(TicketApplication.getSecurityAppKey(), null, activity, registerCaptchaCallBack);
            return;
        }
        // Logs in with the plain password and with the registration captcha session wrapped in
        // DataRiskMo.
        LoginManager.getInstance().loginWithMobile(ApiNameConfig.getInstance().getLoginApiName(), phone.get(), password.get(),new DataRiskMo(registerSessionId),null,countryZone, true, new LoginViewListener() {
            @Override
            public void onSuccess(LoginMo loginMo) {
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.logined));
                //登录成功关闭页面，返回之前页面
                ActivityResultSetter.create().finishWithResult(activity);
            }

            @Override
            public void onFail(int err, int errOld, String msg) {
                DialogManager.getInstance().dismissLoading();
                // On login failure the user is told to log in and clickBack runs; registration has
                // already succeeded by this point.
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.please_login));
                clickBack();
            }
        });
    }

    /**
     * 密码可见切换
     */
    public void togglePasswordVisible() {
        // The icon is flipped first and the input type is then read off the new icon, so field and
        // icon agree after every toggle.
        passwordVisibilityIcon.set(passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? R.string.iconf_pass_cannot_see : R.string.iconf_pass_can_see);
        //0x00000001; //显示为普通文本 0x00000081; //显示为密码
        passwordInputType.set(passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }


    @Override
    public void destroy() {
        super.destroy();
        // Cancels only requests tagged with this object's hashCode, then stops the countdown.
        registerService.cancel(this.hashCode());
        verifyCodeService.cancel(this.hashCode());
        cancelCountDown();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Nulling the field lets a later call, such as from destroy, skip the cancel.
        countDownTimer = null;
    }

    /**
     * Read at the start of each send and each post-registration login, so a change applies from
     * the next call.
     */
    public void setCaptchaRequired(boolean required) {
        captchaRequired = required;
    }
}
