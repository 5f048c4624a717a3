/*
 * Backs the phone sign-in screen with data-binding fields, and drives SMS-code login,
 * phone-and-password login and the send-code request with its resend countdown. The constructor
 * asks a service whether a captcha is required. Until that answer arrives captchaRequired stays
 * false. When it is true, the send-code and password paths first run NocaptchaManager.verify,
 * store the returned sessionID, then re-enter themselves. Each login call goes through
 * LoginManager with the shared loginListener, which hands off to handleLoginSuccess or
 * handleLoginFailure. Call initialize() after construction to load cached values and register the
 * enable-state callbacks, and call destroy() to cancel the SMS request and the countdown.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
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

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneActivity;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.requestMo.DataRiskMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.biz.service.CinemaDetailService;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.biz.api.CinemaDetailServiceImpl;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.nocaptcha.NocaptchaCallBack;
import com.quanonix.ticket.common.nocaptcha.NocaptchaManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;

public class PhoneLoginViewModel extends BaseViewModel {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_CHOOSE_CINEMA = "ChooseCinema";
    public static final String EXTRA_CHOOSE_COUNTRY_ZONE = "ChooseCountryZone";
    /**
     * The log tag is the simple name of LoginUserPhoneActivity, so log lines from this class
     * appear under that screen's name.
     */
    private static final String TAG = LoginUserPhoneActivity.class.getSimpleName();
    protected static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * ensure() uses REQUEST_CODE_LOGIN, and the register and reset-password screens are started
     * with a literal 1. onActivityResult treats a RESULT_OK from either code as a completed
     * sign-in.
     */
    protected static final int REQUEST_CODE_LOGIN = 2;
    protected static final int REQUEST_CODE_REGISTER = 1;
    protected static final int REQUEST_CODE_RESOLVE_LOGIN = 1006;
    /**
     * cancelCountDown() stops and clears this timer before each new one is assigned, and again on
     * destroy, so at most one timer updates canSendCode and sendCodeText.
     */
    private CountDownTimer smsCountDownTimer;
    /**
     * Empty unless initialize() finds a cached cinema with a non-empty link id. It is passed to
     * every LoginManager call.
     */
    public String cinemaLinkId = "";
    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    /**
     * Replaced by the first space-separated token returned from the country chooser. padSuffix is
     * applied to it before each request.
     */
    public ObservableField<String> countryZone = new ObservableField<>(com.quanonix.ticket.app.base.TicketApplication.getStr(R.string.default_phone_country_zone));
    public ObservableField<String> verificationCode = new ObservableField<>();
    public ObservableInt passwordVisibilityIcon = new ObservableInt(R.string.iconf_pass_cannot_see);
    public ObservableField<String> displayPhone = new ObservableField<>();
    public ObservableInt phoneInputType = new ObservableInt(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    public ObservableInt passwordInputType = new ObservableInt(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    /**
     * "CAPTCHA" (SMS code, the starting mode) or "MOBILE" (password). isLoginEnabled returns false
     * for any other value, and submitLogin treats any value other than "CAPTCHA" as password
     * login.
     */
    public ObservableField<String> loginType = new ObservableField<>("CAPTCHA");
    public ObservableField<String> sendCodeText = new ObservableField<>(TicketApplication.getStr(R.string.obtain_verification_code));
    public ObservableBoolean canSendCode = new ObservableBoolean(true);
    public ObservableBoolean submitEnabled = new ObservableBoolean(true);
    public TitleBarVo titleBar;
    /**
     * Set only by a passed captcha on the send-code path. It is cleared after every send result
     * and on login failure, so when captchaRequired is true each new SMS request needs a fresh
     * verification.
     */
    private String captchaSessionId;
    private CinemaVo selectedCinema;
    /**
     * Stays false until loadCaptchaSwitch's response arrives, so requests made before then skip
     * the captcha step.
     */
    private boolean captchaRequired = false;
    /**
     * Shared by every login method. Both callbacks dismiss the loading dialog that the login
     * method showed before handing off.
     */
    private LoginViewListener loginListener = new LoginViewListener() {
        @Override
        public void onSuccess(LoginMo loginMo) {
            DialogManager.getInstance().dismissLoading();
            Logger.info(TAG, "LoginDefaultActivity success");
            AppUtils.getInstance().showMessage(activity.getString(R.string.login_success));
            handleLoginSuccess(loginMo);
        }

        @Override
        public void onFail(int errorNumber, int userDetailErrorNumber, String message) {
            DialogManager.getInstance().dismissLoading();
            Logger.info(TAG, "LoginDefaultActivity fail");
            handleLoginFailure(errorNumber, userDetailErrorNumber, message);
        }
    };
    /**
     * Used only by sendVerifyCode. onPreExecute shows a loading dialog only while the activity is
     * alive, and both outcomes dismiss it.
     */
    private MtopResultListener<VerifyCodeMo> sendCodeListener = new DefaultMtopResultListener<VerifyCodeMo>() {
        @Override
        public void onSuccess(VerifyCodeMo verifyCodeMo) {
            onSendCodeSuccess(verifyCodeMo);
        }

        @Override
        public void onPreExecute() {
            if (activity != null && !activity.isFinishing()) {
                DialogManager.getInstance().showLoading(activity, "", false);
            }
        }

        @Override
        public void onFail(int errorNumber, int userMessage, String systemMessage) {
            // Clearing the session id forces a new captcha on retry when one is required.
            captchaSessionId = null;
            DialogManager.getInstance().dismissLoading();
            // The server message wins; the generic send_code_fail text is used only when it is
            // null or empty.
            if (!StringUtil.isNullOrEmpty(systemMessage)) {
                AppUtils.getInstance().showToast(activity, systemMessage);
            } else {
                AppUtils.getInstance().showToast(activity, activity.getString(R.string.send_code_fail));
            }
        }

        public void onSendCodeSuccess(VerifyCodeMo verifyCodeMo) {
            captchaSessionId = null;
            DialogManager.getInstance().dismissLoading();
            cancelCountDown();
            // A null response still starts a countdown, with an empty timeout string.
            String smsCodeResendTimeoutSeconds = verifyCodeMo != null ? verifyCodeMo.smsCodeResendTimeoutSeconds : "";
            // startCountDown receives canSendCode and sendCodeText, so the timer itself disables
            // the button and updates its label. sendVerifyCode checks canSendCode first and does
            // nothing while the button is disabled.
            smsCountDownTimer = AppUtils.getInstance().startCountDown(smsCodeResendTimeoutSeconds, canSendCode, sendCodeText);
        }
    };
    /**
     * Registered on password, phone number and verification code. Any edit re-notifies
     * loginEnalbed and captchaEnalbed, so bound getters are re-evaluated.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            notifyPropertyChanged(BR.loginEnalbed);
            notifyPropertyChanged(BR.captchaEnalbed);
        }
    };
    /**
     * On success, stores the captcha session and calls sendVerifyCode again. That call now finds a
     * non-empty captchaSessionId and goes on to send the SMS. On failure, only a toast is shown.
     */
    private NocaptchaCallBack sendCodeCaptchaCallback = new NocaptchaCallBack() {
        @Override
        public void success(HashMap<String, String> map) {
            captchaSessionId = map.get("sessionID");
            sendVerifyCode();
        }

        @Override
        public void fail(String code, String message) {
            AppUtils.getInstance().showToast(activity, message);
        }
    };
    /**
     * On success, stores the session as passwordSessionId and re-runs submitLogin. In password
     * mode, submitPhonePassword then passes it to loginByPhonePassword as the risk token.
     */
    private NocaptchaCallBack loginCaptchaCallback = new NocaptchaCallBack() {
        @Override
        public void success(HashMap<String, String> map) {
            passwordSessionId = map.get("sessionID");
            submitLogin();
        }

        @Override
        public void fail(String code, String message) {
            AppUtils.getInstance().showToast(activity, message);
        }
    };
    /**
     * Both services are resolved by interface and implementation class name. Requests are tagged
     * with this object's hashCode() so destroy() can cancel them.
     */
    private VerifyCodeBizBase smsCodeService = ShawshankServiceManager.getSafeShawshankService(VerifyCodeBizBase.class.getName(), VerifyCodeApi.class.getName());
    private CinemaDetailService captchaSwitchService = ShawshankServiceManager.getSafeShawshankService(CinemaDetailService.class.getName(), CinemaDetailServiceImpl.class.getName());
    /**
     * Cleared only by handleLoginFailure. A successful login leaves it set.
     */
    private String passwordSessionId;

    public PhoneLoginViewModel(Activity activity) {
        super(activity);
        // The switch query starts here, so captchaRequired can change at any time after
        // construction.
        loadCaptchaSwitch();
    }

    /**
     * Builds the title bar, seeds cached values into the fields, and registers the enable-state
     * callbacks. The bound enabled state reflects edits only after this has run.
     */
    public void initialize() {
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, TicketApplication.getStr(R.string.go_register), TicketApplication.getStr(R.string.btn_login));
        // The card-login city is filled from the general city only when it is empty and the
        // general city is set, so an existing card-login choice is never overwritten.
        if (StringUtil.isNullOrEmpty(AppCache.getCardLoginSelectCityName()) && !StringUtil.isNullOrEmpty(AppCache.getSelectCityName())) {
            AppCache.setCardLoginSelectCityName(AppCache.getSelectCityName());
        }
        if (StringUtil.isNullOrEmpty(AppCache.getCardLoginSelectCityCode()) && !StringUtil.isNullOrEmpty(AppCache.getSelectCityCode())) {
            AppCache.setCardLoginSelectCityCode(AppCache.getSelectCityCode());
        }
        displayPhone.set(AppCache.getSelectCityName());
        phoneNumber.set(AppCache.getLoginPhoneNumber());
        if (!(AppCache.getCinemaVo() == null || StringUtil.isNullOrEmpty(AppCache.getCinemaVo().getCinemaLinkId()))) {
            this.cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
        }
        registerPropertyCallbacks();
    }

    protected void loginByPhonePassword(String phoneNumber, String pass, String riskToken) {
        DialogManager.getInstance().showLoading(activity, null, false);
        // padSuffix is applied to the country zone here and in the other phone-based logins; the
        // account, username and OAuth logins send no country code.
        String countryCode = AppUtils.getInstance().padSuffix(countryZone.get());
        // riskToken is wrapped in a DataRiskMo. It may be null when no captcha was required.
        LoginManager.getInstance().loginWithMobile(ApiNameConfig.getInstance().getLoginApiCode(), phoneNumber, pass, new DataRiskMo(riskToken), cinemaLinkId, countryCode, false, loginListener);
    }

    public void loginByPhoneCode(String phoneNumber, String captch) {
        DialogManager.getInstance().showLoading(activity, null, false);
        String countryCode = AppUtils.getInstance().padSuffix(countryZone.get());
        LoginManager.getInstance().loginWithCaptcha(phoneNumber, captch, cinemaLinkId, countryCode, loginListener);
    }

    public void loginByAccount(String userCode, String password) {
        DialogManager.getInstance().showLoading(activity, null, false);
        LoginManager.getInstance().loginWithCard(userCode, password, null, cinemaLinkId, loginListener);
    }

    public void loginByOauth(String authId, String openIdType, String openId, String userName, String photoHead) {
        DialogManager.getInstance().showLoading(activity, null, false);
        LoginManager.getInstance().loginWithIdCard(authId, openIdType, openId, userName, photoHead, cinemaLinkId, loginListener);
    }

    public void loginByMobileVerify(String code, String phoneNumber, String verify) {
        DialogManager.getInstance().showLoading(activity, null, false);
        String countryCode = AppUtils.getInstance().padSuffix(countryZone.get());
        LoginManager.getInstance().loginWithAccountCaptcha(code, phoneNumber, verify, cinemaLinkId, countryCode, loginListener);
    }

    public void loginByUsername(String code, String phoneNumber) {
        DialogManager.getInstance().showLoading(activity, null, false);
        LoginManager.getInstance().loginWithName(code, phoneNumber, null, cinemaLinkId, loginListener);
    }

    /**
     * Runs after a LoginManager success and also, with null, when the register or login screen
     * returns RESULT_OK. A null loginMo skips the gift dialog.
     */
    protected void handleLoginSuccess(LoginMo loginMo) {
        // These flags make the cinema list, show list and film shows reload after the user
        // changes.
        AppCache.setNeedRefreshMainCinemaList(true);
        AppCache.setNeedRefreshCinemaShowList(true);
        AppCache.setNeedRefreshFilmShow(true);
        if (!StringUtil.isNullOrEmpty(phoneNumber.get())) {
            AppCache.setUserPhone(phoneNumber.get());
        }
        // a sign-in handed back by the register screen leaves this screen's number unset
        if (!StringUtil.isNullOrEmpty(phoneNumber.get()) && !StringUtil.isNullOrEmpty(phoneNumber.get().trim())) {
            AppCache.setLoginPhoneNumber(phoneNumber.get().trim());
        }
        MemberCardHelper.getInstance().clearReinputPswCards();
        OrderParamStore.clearH5Data();
        // With no registered gift, the screen finishes at once with RESULT_OK. Otherwise the gift
        // dialog's click does the same, so the result is always RESULT_OK, only later.
        if (loginMo == null || loginMo.activity == null || !loginMo.activity.hasRegisteredGift) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        showRegisteredGiftDialog();
    }

    protected void handleLoginFailure(int errorNumber, int userMessage, String systemMessage) {
        // Both captcha sessions are dropped, so the next attempt re-verifies when captchaRequired
        // is true.
        captchaSessionId = null;
        passwordSessionId = null;
        if (activity != null && !activity.isFinishing()) {
            // Only user detail code 1013 is shown as a plain message. Any other code opens a
            // dialog whose callbacks do nothing, so its button only closes it.
            if (userMessage == 1013) {
                AppUtils.getInstance().showMessage(systemMessage);
            } else {
                DialogManager.getInstance().showMessageDialog(activity, systemMessage, activity.getString(R.string.ensure_back), null, new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                    }
                }).show();
            }
        }
    }

    /**
     * Checks run in this order: button enabled, phone present, phone format, then captcha.
     * Example: with captchaRequired true and no session, the first tap opens the captcha. Its
     * success sets the session and calls back here, which then builds a SendSmsCodeMo with the
     * trimmed phone, "ACCOUNT_LOGIN" and the padded country code.
     */
    public void sendVerifyCode() {
        if (canSendCode.get()) {
            if (AppUtils.getInstance().isEmpty(phoneNumber.get())) {
                AppUtils.getInstance().showMessage(activity.getString(R.string.phone_not_null));
            } else if (AppUtils.getInstance().isPhoneNumber(phoneNumber.get().trim())) {
                if (!captchaRequired || !StringUtil.isNullOrEmpty(captchaSessionId)) {
                    String countryCode = AppUtils.getInstance().padSuffix(countryZone.get());
                    SendSmsCodeMo smsCodeMo = new SendSmsCodeMo(phoneNumber.get().trim(), "ACCOUNT_LOGIN", countryCode);
                    smsCodeMo.setSessionId(this.captchaSessionId);
                    // The request is tagged with hashCode() so destroy() can cancel it through
                    // smsCodeService.cancel.
                    this.smsCodeService.getMsgCodeByU(hashCode(), smsCodeMo, this.sendCodeListener);
                    return;
                }
                NocaptchaManager.verify(TicketApplication.getSecurityAppKey(), null, activity, this.sendCodeCaptchaCallback);
            } else {
                AppUtils.getInstance().showMessage(activity.getString(R.string.phone_type_fail));
            }
        }
    }

    private void cancelCountDown() {
        if (this.smsCountDownTimer != null) {
            this.smsCountDownTimer.cancel();
        }
        this.smsCountDownTimer = null;
    }

    /**
     * Each edit to these three fields re-notifies the bound login and captcha enabled properties.
     */
    private void registerPropertyCallbacks() {
        this.password.addOnPropertyChangedCallback(this.propertyChangedCallback);
        this.phoneNumber.addOnPropertyChangedCallback(this.propertyChangedCallback);
        this.verificationCode.addOnPropertyChangedCallback(this.propertyChangedCallback);
    }

    /**
     * In "MOBILE" mode it needs phone and password; in "CAPTCHA" mode it needs phone and
     * verification code. Example: a phone with an empty code in CAPTCHA mode gives false.
     * Untrimmed text counts, so spaces alone enable it.
     */
    @Bindable
    public boolean isLoginEnabled() {
        if ("MOBILE".equals(this.loginType.get())) {
            return !TextUtils.isEmpty(this.phoneNumber.get()) && !TextUtils.isEmpty(this.password.get());
        } else {
            if ("CAPTCHA".equals(this.loginType.get())) {
                return !TextUtils.isEmpty(this.phoneNumber.get()) && !TextUtils.isEmpty(this.verificationCode.get());
            } else {
                return false;
            }
        }
    }

    @Bindable
    public boolean isPhoneValid() {
        return !TextUtils.isEmpty(this.phoneNumber.get()) && this.phoneNumber.get().trim().length() == 11;
    }

    /**
     * Switching mode always re-masks both inputs, resets the icon and clears the password, so a
     * typed password never carries across modes. In "MOBILE" mode the display text changes to the
     * card-login city if one is cached.
     */
    public void setLoginType(String loginType) {
        this.loginType.set(loginType);
        this.phoneInputType.set(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.passwordInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.passwordVisibilityIcon.set(R.string.iconf_pass_cannot_see);
        this.password.set("");
        if ("MOBILE".equals(this.loginType.get())) {
            String cardCityName = AppCache.getCardLoginSelectCityName();
            if (!AppUtils.getInstance().isEmpty(cardCityName)) {
                this.displayPhone.set(cardCityName);
            }
        }
    }

    /**
     * Routes by loginType. Every value other than "CAPTCHA" takes the password path, which is
     * where loginCaptchaCallback returns after a captcha.
     */
    public void submitLogin() {
        if ("CAPTCHA".equals(this.loginType.get())) {
            submitPhoneCode();
        } else {
            submitPhonePassword();
        }
    }

    /**
     * Checks run in order: both fields present, phone format, password length, then captcha. The
     * password is trimmed when sent but measured untrimmed.
     */
    public void submitPhonePassword() {
        if (AppUtils.getInstance().isEmpty(this.phoneNumber.get()) || AppUtils.getInstance().isEmpty(this.password.get())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_pass_not_null));
        } else if (!AppUtils.getInstance().isPhoneNumber(this.phoneNumber.get().trim())) {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.phone_type_fail));
        } else if (this.password.get().length() >= 6) {
            if (!this.captchaRequired || !StringUtil.isNullOrEmpty(this.passwordSessionId)) {
                loginByPhonePassword(this.phoneNumber.get().trim(), this.password.get().trim(), this.passwordSessionId);
            } else {
                NocaptchaManager.verify(TicketApplication.getSecurityAppKey(), null, activity, this.loginCaptchaCallback);
            }
        } else {
            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.tips_password_length_fail));
        }
    }

    /**
     * This path never asks for a captcha; it sends the trimmed phone and code straight to
     * loginByPhoneCode.
     */
    public void submitPhoneCode() {
        if (AppUtils.getInstance().isEmpty(this.phoneNumber.get()) || AppUtils.getInstance().isEmpty(this.verificationCode.get())) {
            AppUtils.getInstance().showMessage(activity.getString(R.string.phone_pass_not_null));
        } else if (!AppUtils.getInstance().isPhoneNumber(this.phoneNumber.get().trim())) {
            AppUtils.getInstance().showMessage(activity.getString(R.string.phone_type_fail));
        } else if (AppUtils.getInstance().isEmpty(this.verificationCode.get())) {
            AppUtils.getInstance().showMessage(activity.getString(R.string.verification_code_not_null));
        } else {
            loginByPhoneCode(this.phoneNumber.get().trim(), this.verificationCode.get().trim());
        }
    }

    /**
     * Sends the trimmed username and password through loginByUsername, which calls
     * LoginManager.loginWithName.
     */
    public void submitAccount() {
        if (AppUtils.getInstance().isEmpty(this.username.get()) || AppUtils.getInstance().isEmpty(this.password.get())) {
            AppUtils.getInstance().showMessage(activity.getString(R.string.username_pass_not_null));
        } else {
            loginByUsername(this.username.get().trim(), this.password.get().trim());
        }
    }

    /**
     * The icon flips first, and the input type is then derived from the new icon, so the two
     * always match: the "can see" icon gets the plain-text type.
     */
    public void togglePasswordVisibility() {
        this.passwordVisibilityIcon.set(this.passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? R.string.iconf_pass_cannot_see : R.string.iconf_pass_can_see);
        this.passwordInputType.set(this.passwordVisibilityIcon.get() == R.string.iconf_pass_can_see ? 1 : 129);
    }

    public void openRegister() {
        ObjectFactory.newLoginRegisterNavigator().startForResult(this.activity, 1);
    }

    public void switchToMobileLogin() {
        setLoginType("MOBILE");
    }

    public void openForgotPassword() {
        // Both reset-password launches pass captchaRequired as the control flag, so the next
        // screen follows the same captcha switch.
        ObjectFactory.newResetPasswordNavigator().params(PasswordControlIntent.create().setNeedControl(this.captchaRequired)).startForResult(this.activity, 1);
    }

    public void openLoginAgreement() {
        ObjectFactory.newResetPasswordNavigator().params(PasswordControlIntent.create().setNeedControl(this.captchaRequired).setResetPassword(false)).startForResult(this.activity, 6);
    }

    public void openCountryZoneChooser() {
        ObjectFactory.newCountryZoneNavigator().startForResult(this.activity, 107);
    }

    @Override
    public void ensure() {
        // A RESULT_OK from this screen reaches onActivityResult as REQUEST_CODE_LOGIN and finishes
        // this screen through handleLoginSuccess(null).
        ObjectFactory.newLoginDefaultNavigator().params(PasswordControlIntent.create().setNeedControl(this.captchaRequired)).startForResult(this.activity, REQUEST_CODE_LOGIN);
    }

    @Override
    public void clickBack() {
        // In password mode, back returns to SMS-code mode instead of leaving the screen.
        if ("MOBILE".equals(this.loginType.get())) {
            setLoginType("CAPTCHA");
            return;
        }
        Logger.info(TAG, "LoginDefaultActivity cancel");
        // Reports the cancel to LoginManager, then finishes with RESULT_CANCELED.
        LoginManager.getInstance().notifyLoginResult(LoginManager.LOGIN_RESULT_CANCEL);
        if (this.activity != null) {
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (Activity.RESULT_OK == resultCode) {
            // Request codes 1 and REQUEST_CODE_LOGIN both count as a completed sign-in.
            if (1 == requestCode || REQUEST_CODE_LOGIN == requestCode) {
                handleLoginSuccess(null);
            }
            if (107 == requestCode) {
                // Only the text before the first space is kept. Example: an extra of "A B" sets
                // countryZone to "A". The intent and its extra must be non-null here.
                String[] result = data.getStringExtra("ChooseCountryZone").split(" ");
                this.countryZone.set(result[0]);
            }
        }
    }

    /**
     * Lets callers override captchaRequired. A later switch response from loadCaptchaSwitch
     * overwrites it.
     */
    public void setCaptchaRequired(boolean enable) {
        this.captchaRequired = enable;
    }

    /**
     * When the service is null no query is sent, and captchaRequired stays at its current value.
     */
    private void loadCaptchaSwitch() {
        if (this.captchaSwitchService != null) {
            this.captchaSwitchService.queryCaptchaSwitch(hashCode(), new DefaultMtopResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean captchaRequired) {
                    onCaptchaRequiredLoaded(captchaRequired);
                }

                public void onCaptchaRequiredLoaded(Boolean captchaRequired) {
                    // The boxed result is unboxed directly, so the response must carry a non-null
                    // Boolean.
                    PhoneLoginViewModel.this.captchaRequired = captchaRequired.booleanValue();
                }
            });
        }
    }

    /**
     * The gift dialog has a single click action, which finishes with RESULT_OK just like the
     * no-gift path.
     */
    private void showRegisteredGiftDialog() {
        DialogManager.getInstance().showMatchConsumeGiftDialog(activity, R.string.tips_registered_gift, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        this.smsCodeService.cancel(hashCode());
        cancelCountDown();
    }
}
