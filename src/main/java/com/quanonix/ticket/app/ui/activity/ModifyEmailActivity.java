/*
 * Lets the user change the account email. The field starts with the stored account's email.
 * Confirm checks the address and sends it through AccountService.updateAccountInfo. On success the
 * address is written into the signed-in account held by LoginManager and returned to the caller as
 * the email extra with RESULT_OK; on failure the loading dialog closes and any server message is
 * shown. Requests are tagged with this activity's hashCode, so onDestroy can cancel them.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.binding.BaseTicketEditBinding;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class ModifyEmailActivity extends TicketActivity<BaseTicketEditBinding> {
    private AccountService emailService;
    /**
     * Stays an empty string unless initViews copies the stored address into it.
     */
    private String email = "";
    private AccountVo accountVo;
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ModifyEmailActivity.this.submitEmail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_email);
        super.onCreate(savedInstanceState);
        // The service is looked up by the class names of its interface and its API.
        this.emailService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountApi.class.getName());
        this.accountVo = new AccountVo(LoginManager.getInstance().getCurrentAccount());
        initViews();
    }

    private void initViews() {
        this.binding.setTitle(getString(R.string.email));
        this.binding.setConfirmText(getString(R.string.ensure));
        this.binding.bindItem(this.saveClickListener);
        // Skipped when accountVo is empty, which leaves the field blank.
        if (!AppUtils.getInstance().isEmpty(this.accountVo)) {
            this.email = this.accountVo.getEmail();
            this.binding.emailEdit.setText(this.email);
        }
    }

    private void submitEmail() {
        // An invalid address stops here, and validateEmail has already shown the message.
        if (validateEmail()) {
            String newEmail = this.binding.emailEdit.getText().toString().trim();
            // Only the fourth argument is set, so the request carries the new email and leaves the
            // other fields null.
            GenderRequest request = new GenderRequest(null, null, null, newEmail, null, null);
            // hashCode() tags the request, and onDestroy cancels by the same value.
            this.emailService.updateAccountInfo(hashCode(), request, new MtopResultListener<BaseMo>() {
                @Override
                public void hitCache(boolean fromCache, BaseMo baseMo) {
                }

                @Override
                public void onPreExecute() {
                    // The loading dialog stays up while the request runs; both onSuccess and
                    // onFail dismiss it.
                    DialogManager.getInstance().showLoading(ModifyEmailActivity.this, null, false);
                }

                @Override
                public void onSuccess(BaseMo baseMo) {
                    DialogManager.getInstance().dismissLoading();
                    // The signed-in account keeps the saved address, which this screen shows when
                    // it opens again.
                    AccountMo account = LoginManager.getInstance().getCurrentAccount();
                    account.email = newEmail;
                    LoginManager.getInstance().setCurrentAccount(account);
                    ModifyEmailActivity.this.returnResult();
                }

                @Override
                public void onFail(int resultModuleCode, int resultErrorCode, String msg) {
                    DialogManager.getInstance().dismissLoading();
                    // A null or empty message shows no toast, so the user only sees the dialog
                    // close.
                    if (!AppUtils.getInstance().isEmpty(msg)) {
                        AppUtils.getInstance().showToast(ModifyEmailActivity.this, msg);
                    }
                }
            });
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // Reads the field again, trimmed, and sends it back under the email key.
        intent.putExtra("email", this.binding.emailEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean validateEmail() {
        // The text is trimmed before the check, so spaces around the address don't fail it.
        if (AppUtils.getInstance().isEmail(this.binding.emailEdit.getText().toString().trim())) {
            return true;
        }
        AppUtils.getInstance().showMessage(getString(R.string.illegal_email));
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also closes a loading dialog still on screen and cancels any request still running under
        // this activity's tag.
        DialogManager.getInstance().dismissLoading();
        this.emailService.cancel(hashCode());
    }
}
