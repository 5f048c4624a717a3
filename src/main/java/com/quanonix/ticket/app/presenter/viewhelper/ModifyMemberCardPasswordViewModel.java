/*
 * Submits a change to a six-digit membership card password and reacts to the outcome. submit sends
 * only when the inherited validation passes, copying both entered passwords into the inherited
 * request, which it treats as a ModifyMemberCardPasswordRequest. The listener shows a loading
 * dialog while the call runs. On success it updates the card's re-input state through
 * MemberCardHelper, shows a message and finishes the activity with a result. On failure it shows
 * the server's message or a default one.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.request.ModifyMemberCardPasswordRequest;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.intent.ActivityResultSetter;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class ModifyMemberCardPasswordViewModel extends PasswordViewModel {

    MtopResultListener<BaseMo> resultListener = new MtopResultListener<BaseMo>() {
        @Override
        public void onSuccess(BaseMo v) {
            onModifySuccess(v);
        }

        @Override
        public void onFail(int status, int errorCode, String msg) {
            DialogManager.getInstance().dismissLoading();
            // Falls back to the generic failure text when the server sends no message.
            if (!AppUtils.getInstance().isEmpty(msg)) {
                AppUtils.getInstance().showMessage(msg);
            } else {
                AppUtils.getInstance().showMessage(
                        TicketBaseApplication.getStr(R.string.modify_password_fail));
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

        public void onCacheHit(boolean hitCache, BaseMo baseMo) {
        }

        public void onModifySuccess(BaseMo baseModel) {
            DialogManager.getInstance().dismissLoading();
            AppUtils.getInstance().showMessage(TicketBaseApplication.getStr(R.string.modify_password_success));
            // Both flags are passed as false for the card number taken from the same request that
            // submit sent.
            MemberCardHelper.getInstance().updateReinputPswCard(false, false,
                    ((ModifyMemberCardPasswordRequest) request).cardNumber);
            // Finishing with a result lets the screen that opened this one receive an outcome.
            ActivityResultSetter.create().finishWithResult(activity);
        }
    };
    MemberCardService memberCardService = ShawshankServiceManager
            .getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());

    public ModifyMemberCardPasswordViewModel() {
        // Equal minimum and maximum mean the password must be exactly six characters long.
        maxLength = 6;
        minLength = 6;
        // 数字密码输入类型
        inputType.set(18);
        title = TicketApplication.getStr(R.string.modify_card_pass);
    }

    @Override
    public void submit() {
        if (validatePasswords()) {
            ((ModifyMemberCardPasswordRequest) request).newPassword = newPassword.get();
            ((ModifyMemberCardPasswordRequest) request).oldPassword = oldPassword.get();
            // This model's hash code is the request tag, the same value destroy later cancels.
            memberCardService.modifyCardPassword(hashCode(), (ModifyMemberCardPasswordRequest) request, resultListener);
        }
    }

    @Override
    public void destroy() {
        DialogManager.getInstance().dismissAll();
        // Uses the tag from submit, so a call still pending is cancelled when the screen closes.
        memberCardService.cancel(hashCode());
    }
}
