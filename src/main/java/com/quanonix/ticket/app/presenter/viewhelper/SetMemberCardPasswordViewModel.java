/*
 * Runs a two-step entry for a member card password of six characters. The first complete input is
 * held and the screen asks for it again, and the second is compared with it. A matching pair that
 * the isStraightDigits check does not flag is sent to the member card service with the card's
 * cinema link id and number. A mismatch opens a dialog whose button clears both entries. Success
 * shows a finish dialog and closes the screen with a result; failure shows the error text as a
 * toast; leaving early goes through an abandon confirmation.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class SetMemberCardPasswordViewModel extends BaseViewModel {
    private SwitchLayoutCallBack abandonCallback;
    private SwitchLayoutCallBack clearCallback;
    /**
     * Null until the first six-character entry; whether it is null decides if the next entry is
     * the first one or the confirmation.
     */
    private String firstPassword = null;
    public TitleBarVo header;
    private MemberCardService memberCardService;
    private MemberCardVo memberCard;
    public ObservableField<String> passwordDisplay;
    private DefaultMtopResultListener<BaseMo> setPasswordCallback;
    private String secondPassword = null;
    /**
     * Tag passed with the password request and used in destroy() to cancel it.
     */
    private int requestId = hashCode();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();

    public SetMemberCardPasswordViewModel(Bundle args, Intent intent) {
        this.passwordDisplay = new ObservableField<>();
        if (args != null) {
            // Saved arguments win over the intent; with neither, memberCard stays null.
            this.memberCard = MemberCardIntent.paramsFromBundle(args).memberCard;
        } else if (intent != null) {
            this.memberCard = MemberCardIntent.paramsFromIntent(intent).memberCard;
        }
        initHeader();
        resetTexts();
        initService();
        initCallbacks();
        initSetCallback();
    }

    private void initHeader() {
        this.header = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.reset_member_card_password));
    }

    private void resetTexts() {
        this.title.set(TicketApplication.getStr(R.string.set_member_card_password));
        this.subtitle.set(null);
    }

    public void onPasswordInput(String pass) {
        // Inputs of any other length, and null, are ignored, so partial typing never advances the
        // flow.
        if (pass != null && pass.length() == 6) {
            if (this.firstPassword == null) {
                this.firstPassword = pass;
                this.title.set(TicketApplication.getStr(R.string.confirm_input_password));
                this.subtitle.set(TicketApplication.getStr(R.string.reset_password_again));
                // Clears the field so the confirmation starts blank.
                this.passwordDisplay.set("");
            } else {
                this.secondPassword = pass;
                confirmPassword();
            }
        }
    }

    private void confirmPassword() {
        // secondPassword is set just before this call, so both values are non-null here.
        if (this.firstPassword.equals(this.secondPassword)) {
            if (AppUtils.getInstance().isStraightDigits(this.firstPassword)) {
                // A flagged password keeps both entries, so the next six-character input becomes a
                // new confirmation compared against the same first password.
                AppUtils.getInstance().showToast(this.activity, TicketApplication.getStr(R.string.pass_is_simple));
            } else {
                this.memberCardService.initCardPassword(this.requestId, this.memberCard.getCardCinemaLinkId(), this.memberCard.getCardNumber(), this.firstPassword, this.setPasswordCallback);
                // The state resets right after sending, before the result arrives, so the screen
                // is back at the first step however the request ends.
                resetState();
            }
        } else {
            // On a mismatch, clearCallback's left action restarts the entry at the first step.
            DialogManager.getInstance().showMessageDialog(this.activity, TicketApplication.getStr(R.string.pass_is_not_same), TicketApplication.getStr(R.string.i_know), null, this.clearCallback).show();
        }
    }

    private void initCallbacks() {
        this.clearCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                // Repeats resetState's reset when the mismatch dialog's button is pressed.
                SetMemberCardPasswordViewModel.this.firstPassword = null;
                SetMemberCardPasswordViewModel.this.secondPassword = null;
                SetMemberCardPasswordViewModel.this.passwordDisplay.set(null);
                SetMemberCardPasswordViewModel.this.title.set(TicketApplication.getStr(R.string.set_member_card_password));
                SetMemberCardPasswordViewModel.this.subtitle.set(null);
            }

            @Override
            public void onClickRight() {
            }
        };
        this.abandonCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                // Abandoning finishes the activity through ActivityResultSetter without sending
                // the password.
                ActivityResultSetter.create().finishWithResult(SetMemberCardPasswordViewModel.this.activity);
            }
        };
    }

    private void initService() {
        this.memberCardService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    }

    private void initSetCallback() {
        this.setPasswordCallback = new DefaultMtopResultListener<BaseMo>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The success path, the failure path and destroy() each dismiss this loading
                // dialog.
                DialogManager.getInstance().showLoading(SetMemberCardPasswordViewModel.this.activity, null, false);
            }

            @Override
            public void onSuccess(BaseMo baseMo) {
                handleSetSuccess(baseMo);
            }

            public void handleSetSuccess(BaseMo baseMo) {
                DialogManager.getInstance().dismissLoading();
                DialogManager.getInstance().showFinishDialog(SetMemberCardPasswordViewModel.this.activity, TicketApplication.getStr(R.string.set_success));
                // The activity finishes right after the finish dialog is shown.
                ActivityResultSetter.create().finishWithResult(SetMemberCardPasswordViewModel.this.activity);
                super.onSuccess(baseMo);
            }

            @Override
            public void onFail(int requestId, int errCode, String errDesc) {
                DialogManager.getInstance().dismissLoading();
                AppUtils.getInstance().showToast(SetMemberCardPasswordViewModel.this.activity, errDesc);
                super.onFail(requestId, errCode, errDesc);
            }
        };
    }

    public void resetState() {
        this.firstPassword = null;
        this.secondPassword = null;
        this.passwordDisplay.set(null);
        this.title.set(TicketApplication.getStr(R.string.set_member_card_password));
        this.subtitle.set(null);
    }

    @Override
    public void clickBack() {
        // Back does not leave directly: it asks for confirmation, and only the right-hand abandon
        // button finishes.
        DialogManager.getInstance().showMessageDialog(this.activity, TicketApplication.getStr(R.string.ensure_abandon_set_password), TicketApplication.getStr(R.string.cancel), TicketApplication.getStr(R.string.abandon), this.abandonCallback).show();
    }

    @Override
    public void destroy() {
        // Dismisses all dialogs and cancels the pending password request before the base teardown.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissAll();
        this.memberCardService.cancel(this.requestId);
        super.destroy();
    }
}
