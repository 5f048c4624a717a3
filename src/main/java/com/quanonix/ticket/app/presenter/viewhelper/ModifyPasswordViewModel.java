/*
 * Changes the account login password. submit checks the two entries with the inherited validation,
 * MD5-hashes both, wraps them in a request and sends it tagged with this model's hash code. A
 * loading dialog shows while the call runs, and a failure shows the server's message or a default
 * text. On success the model logs out and finishes the current activity, then clears stored login
 * info and opens the login screen with FLAG_ACTIVITY_CLEAR_TOP. destroy closes dialogs and cancels
 * the pending call under the same tag.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.request.ModifyPasswordRequest;
import com.quanonix.ticket.biz.requestMo.ModifyPasswordMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LogoutResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

public class ModifyPasswordViewModel extends PasswordViewModel {

    private MtopResultListener<BaseMo> resultListener = new MtopResultListener<BaseMo>() {
        @Override
        public void onSuccess(BaseMo v) {
            onModifySuccess(v);
        }

        @Override
        public void onFail(int status, int errorCode, String msg) {
            DialogManager.getInstance().dismissLoading();
            if (!AppUtils.getInstance().isEmpty(msg)) {
                AppUtils.getInstance().showMessage(msg);
            } else {
                AppUtils.getInstance().showMessage(TicketBaseApplication.getStr(R.string.modify_password_fail));
            }
        }

        @Override
        public void onPreExecute() {
            DialogManager.getInstance().showLoading(activity, null, false);
        }

        @Override
        public void hitCache(boolean hitCache, BaseMo baseMo) {
            onCacheHit(hitCache, baseMo);
        }


        public void onCacheHit(boolean hitCache, BaseMo baseMo) {}

        public void onModifySuccess(BaseMo baseModel) {
            DialogManager.getInstance().dismissLoading();
            AppUtils.getInstance().showMessage(TicketBaseApplication.getStr(R.string.modify_password_success));
            // Runs in this order: log out through LoginManager and finish this activity, then
            // clear stored login info and start the login screen from the same activity object.
            logoutAndFinish();
            logoutAndRestart();
        }

    };

    private LogoutResultListener logoutListener = new LogoutResultListener() {
        // Both logout outcomes are ignored, so the success path goes on whatever the logout result
        // is.
        @Override
        public void onLogoutSuccess() {

        }

        @Override
        public void onLogoutFail() {

        }
    };

    private void logoutAndRestart() {
        LoginManager.getInstance().clearLoginInfo();
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing login activity in the task come to the top,
        // removing the activities above it rather than stacking a second copy.
        ObjectFactory.newLoginDefaultNavigator().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(activity);
    }

    private void logoutAndFinish() {
        LoginManager.getInstance().logout(logoutListener);
        activity.finish();
    }

    private AccountService accountService = ShawshankServiceManager.getSafeShawshankService(
            AccountService.class.getName(), AccountApi.class.getName());

    public ModifyPasswordViewModel() {
        // Accepts passwords of 6 to 18 characters, as checked by the inherited validation.
        maxLength = 18;
        minLength = 6;
    }

    @Override
    public void submit() {
        if (validatePasswords()) {
            ModifyPasswordRequest modifyRequest;
            // Reuses a request supplied beforehand if there is one and otherwise builds a fresh
            // one, so request may be null here.
            if (request == null) {
                modifyRequest = new ModifyPasswordRequest();
            } else {
                modifyRequest = (ModifyPasswordRequest) request;
            }
            // Both old and new passwords are sent as their MD5 digests rather than as typed.
            modifyRequest.newPassword = SecurityUtils.getMd5(newPassword.get());
            modifyRequest.oldPassword = SecurityUtils.getMd5(oldPassword.get());
            accountService.modifyPassword(this.hashCode(),
                    new ModifyPasswordMo(modifyRequest),
                    resultListener);
        }
    }

    @Override
    public void destroy() {
        DialogManager.getInstance().dismissAll();
        accountService.cancel(this.hashCode());
    }
}
