/*
 * Screen for editing the signed-in account's nickname. onCreate fetches AccountService, wraps the
 * current account, builds one shared result listener and fills the field unless the account holds
 * the null-nickname placeholder. Confirm validates the trimmed input, then sends an update tagged
 * with this activity's hashCode. On success the trimmed name is returned as the "userName" extra
 * with RESULT_OK; on failure a non-empty server message is toasted. onDestroy cancels requests
 * with the same tag.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivityModifyUsernameBinding;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.GenderRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class ModifyUserNameActivity extends TicketActivity<ActivityModifyUsernameBinding> {

    /**
     * Holds the account's nickname set in initViews; submitName reads a separate local from the
     * text field instead.
     */
    private String nickname = "";

    /**
     * Created in initListener during onCreate and reused for every submit.
     */
    private MtopResultListener<BaseMo> resultListener;

    private AccountVo accountVo;

    private AccountService shawshankService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here the layout is inflated before super.onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_username);
        super.onCreate(savedInstanceState);
        shawshankService = (AccountService) ShawshankServiceManager.getSafeShawshankService(
                AccountService.class.getName(), AccountApi.class.getName());
        accountVo=new AccountVo(LoginManager.getInstance().getCurrentAccount());
        initListener();
        initViews();

    }

    private void initListener() {
        // The callback shows a loading dialog before the request and dismisses it on both success
        // and failure.
        resultListener = new MtopResultListener<BaseMo>() {
            @Override
            public void hitCache(boolean hitCache, BaseMo info) {
                handleCacheHit(hitCache, info);
            }

            // Cache hits are ignored.
            public void handleCacheHit(boolean hitCache, BaseMo info) {

            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(ModifyUserNameActivity.this,null,false);
            }

            @Override
            public void onSuccess(BaseMo info) {
                handleSuccess(info);
            }

            public void handleSuccess(BaseMo info) {
                DialogManager.getInstance().dismissLoading();
                // The result is read from the text field again at finish time, not from the value
                // that was sent.
                finishWithResult();
            }

            @Override
            public void onFail(int httpCode, int bizCode, String info) {
                DialogManager.getInstance().dismissLoading();
                // With an empty message the only visible effect of a failure is that the dialog
                // closes.
                if (!AppUtils.getInstance().isEmpty(info)) {
                    AppUtils.getInstance().showToast(ModifyUserNameActivity.this, info);
                }
            }
        };
    }

    private void initViews() {
        binding.setTitle(getString(R.string.user_name));
        binding.setConfirmText(getString(R.string.ensure));
        binding.setConfirmClickListener(confirmClickListener);
        // When the account wrapper is empty, the field stays blank.
        if (!AppUtils.getInstance().isEmpty(accountVo)) {
            this.nickname = accountVo.getNickname();
            // The placeholder string R.string.nickname_is_null is never copied into the field.
            if (!TicketApplication.getStr(R.string.nickname_is_null).equals(nickname)) {
                binding.nicknameEdit.setText(nickname);
            }
        }
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitName();
        }
    };

    private void submitName() {
        if (!checkInput()) {
            return;
        }
        String nickname = binding.nicknameEdit.getText().toString().trim();
        // Only the nickname is set; the other five request fields are null.
        GenderRequest param = new GenderRequest(nickname, null, null, null, null, null);
        // The hashCode tag is what onDestroy passes to cancel.
        shawshankService.updateAccountInfo(hashCode(), param, resultListener);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("userName", binding.nicknameEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean checkInput() {
        String nameString = binding.nicknameEdit.getText().toString().trim();
        // Checks run on the trimmed text: "   " trims to "" and fails here, and a nine-character
        // name fails the next check.
        if (nameString.length() < 1) {
            AppUtils.getInstance().showMessage(getString(R.string.user_name_length_insufficient));
            return false;
        }
        if (nameString.length() > 8) {
            AppUtils.getInstance().showMessage(getString(R.string.user_name_length_over));
            return false;
        }
        if (!AppUtils.getInstance().isChineseOrLetters(nameString)) {
            AppUtils.getInstance().showMessage(getString(R.string.illegal_user_name));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown and cancels requests still in flight under this
        // activity's tag.
        DialogManager.getInstance().dismissLoading();
        shawshankService.cancel(hashCode());
    }
}
