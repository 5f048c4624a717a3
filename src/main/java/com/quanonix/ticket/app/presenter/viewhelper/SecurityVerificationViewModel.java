/*
 * Verifies the user's identity before a captcha login. The screen shows the bound account masked
 * to its last four characters, checks the typed name, ID card and phone, and passes them to
 * LoginManager together with the account, type and token taken from the intent. initFromIntent
 * must run before ensure, since doLogin sends the accountNo, accountType and loginToken read
 * there. Success sets cache refresh flags, stores the phone and finishes with RESULT_OK; failure
 * shows the error message in a dialog.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.navigation.intent.SecurityVerificationIntentBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

/**
 *   安全性验证
 */

public class SecurityVerificationViewModel extends BaseViewModel{

    /**
     * Starts with the generic tip text; initFromIntent replaces it with the text carrying the
     * masked account.
     */
    public ObservableField<String> tipText = new ObservableField<>(TicketApplication.getStr(R.string.security_verification_tips));     //绑定手机号的后四位
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<String> idCardText = new ObservableField<>();
    public ObservableField<String> phoneText = new ObservableField<>();

    public String accountNo;
    public String accountType;
    public String loginToken;

    public TitleBarVo titleBar;


    public SecurityVerificationViewModel(Activity activity) {
        super(activity);

        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,null, TicketApplication.getStr(R.string.security_verification));

    }

    public void initFromIntent(Intent data){
        // Parses the intent three times, once for each value.
        accountNo = SecurityVerificationIntentBuilder.paramsFromIntent(data).data;
        accountType = SecurityVerificationIntentBuilder.paramsFromIntent(data).type;
        loginToken = SecurityVerificationIntentBuilder.paramsFromIntent(data).token;
        String phone = accountNo;
        // accountNo must be non-null and at least four characters long; only its last four are
        // kept, so an account ending in 5678 shows as "****5678".
        String showNum = "****"+phone.substring(phone.length()-4, phone.length());
        tipText.set(TicketApplication.getStr(R.string.security_verification_tips,showNum));

    }

    @Override
    public void ensure(){
        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // name, empty ID, malformed ID, empty phone, malformed phone.
        if (AppUtils.getInstance().isEmpty(nameText.get())) {
            AppUtils.getInstance().showToastRes(R.string.member_card_name_is_null);
            return;
        }

        if (AppUtils.getInstance().isEmpty(idCardText.get())) {
            AppUtils.getInstance().showToastRes(R.string.id_card_is_null);
            return;
        }

        if (!AppUtils.getInstance().isIdCard(idCardText.get())) {
            AppUtils.getInstance().showToastRes(R.string.id_card_is_error);
            return;
        }

        if (AppUtils.getInstance().isEmpty(phoneText.get())) {
            AppUtils.getInstance().showToastRes(R.string.phone_num_is_null);
            return;
        }

        if (!AppUtils.getInstance().isPhoneNumber(phoneText.get())) {
            AppUtils.getInstance().showToastRes(R.string.phone_num_is_error);
            return;
        }

        doLogin(accountNo, accountType, nameText.get(), idCardText.get(), phoneText.get());
    }

    public void doLogin(String accountNo, String accountType, String name, String idCard, String phone){
        // The loading dialog has no message; loginListener dismisses it on both outcomes.
        DialogManager.getInstance().showLoading(activity,null,false);
        LoginManager.getInstance().loginWithAccountCaptcha(accountNo, accountType, name, idCard, phone,loginToken, loginListener);
    }

    /**
     * Created along with the instance, so it is ready whenever doLogin is called.
     */
    private LoginViewListener loginListener = new LoginViewListener() {

        @Override
        public void onSuccess(LoginMo loginMo) {
            DialogManager.getInstance().dismissLoading();
            AppUtils.getInstance().showMessage(activity.getString(R.string.login_success));
            onLoginSuccess();
        }

        @Override
        public void onFail(int errorCode, int bizErrorCode, String errorMsg) {
            DialogManager.getInstance().dismissLoading();
            onLoginFail(errorCode,bizErrorCode,errorMsg);
        }

    };

    protected void onLoginSuccess() {
        // These flags mark the main cinema list, cinema show list and film shows for a reload.
        AppCache.setNeedRefreshMainCinemaList(true);
        AppCache.setNeedRefreshCinemaShowList(true);
        AppCache.setNeedRefreshFilmShow(true);
        // 保存输入的手机号
        if (!StringUtil.isNullOrEmpty(phoneText.get())) {
            AppCache.setUserPhone(phoneText.get());
        }
        MemberCardHelper.getInstance().clearReinputPswCards();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    protected void onLoginFail( int errorCode, int bizErrorCode, String errorMsg) {
        // Skipped when the activity is null or finishing; both dialog callbacks are empty, so the
        // button triggers no further action here.
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().showMessageDialog(activity, errorMsg, activity.getString(R.string.ensure_back), null, new SwitchLayoutCallBack() {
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
