/*
 * Backs a member card detail page. It holds the card being shown, refreshes it from the server,
 * and opens the record, coupon list, password change and recharge screens. init takes the card
 * from the activity intent and sends it to the JS side as a "cardChanged" event. refreshDetail
 * reloads the card through memberCardListener, which replaces memberCardVo and fires the event
 * again or opens a retry dialog. Unbinding goes from clickUnbind to unbind(), which uses the
 * stored password or asks for one, then to unbind(String), which calls the service and closes the
 * activity on success. Dialogs are kept in fields so they can be replaced or reused and are all
 * dismissed when the activity is destroyed.
 */
package com.quanonix.ticket.app.presenter.weex;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.AssetIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyMemberCardPasswordViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBackAdapter;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.ModifyMemberCardPasswordRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.pay.callback.CardPasswordCallBack;
import com.quanonix.ticket.common.pay.callback.InPutPassWordCallBack;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.HashMap;
import java.util.Map;

public class CardDetailModule extends WXModule
{
    MemberCardVo memberCardVo;
    Dialog unbindDialog;
    Dialog failedDialog;
    Dialog inputPwdDialog;
    /**
     * Request key shared by every call this module makes to the member card service, so
     * onActivityDestroy can cancel them all with one call.
     */
    int key = hashCode();
    MemberCardService service =
            ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());

    @Override
    public void onActivityDestroy()
    {
        super.onActivityDestroy();
        // Cancels the pending requests sent under this module's key, then dismisses and clears
        // each dialog that was created.
        service.cancel(key);
        if (unbindDialog != null)
        {
            unbindDialog.dismiss();
            unbindDialog = null;
        }
        if (failedDialog != null)
        {
            failedDialog.dismiss();
            failedDialog = null;
        }
        if (inputPwdDialog != null)
        {
            inputPwdDialog.dismiss();
            inputPwdDialog = null;
        }
    }

    @JSMethod
    public void init()
    {
        memberCardVo = (MemberCardVo)AssetIntent.extractIntentData(((Activity)mWXSDKInstance.getContext()).getIntent()).extraSerializableObject;
        notifyMemberChanged();
    }

    @JSMethod
    public void refreshDetail()
    {
        if (memberCardVo != null)
        {
            // The query combines the link id of the cached current cinema and the logged-in
            // account id with the card's number, lease code and own cinema link id.
            MemberCardQueryParams memberCardQueryParams = new MemberCardQueryParams(AppCache.getCinemaVo().getCinemaLinkId(), memberCardVo.getCardNumber(), LoginManager.getInstance().getCurrentAccount().accountId, memberCardVo.getLeaseCode(), memberCardVo.getCardCinemaLinkId());
            service.getCard(key, memberCardQueryParams, memberCardListener);
        }
    }

    @JSMethod
    public void gotoMemberCardRecord()
    {
        // Each navigation method does nothing while no card has been set by init.
        if(memberCardVo != null) {
            ObjectFactory.newCardRecordNavigator()
                    .params(MemberCardIntentBuilder.create()
                            .setMemberCard(memberCardVo))
                    .start(mWXSDKInstance.getContext());
        }
    }

    @JSMethod
    public void gotoCouponList() {
        if(memberCardVo != null) {
            ObjectFactory.newCouponListNavigator()
                    .params(MemberCardIntentBuilder.create()
                    .setMemberCard(memberCardVo))
                    .start(mWXSDKInstance.getContext());
        }
    }

    @JSMethod
    public void gotoChangeMemberCardPassword() {
        if(memberCardVo != null) {
            ModifyMemberCardPasswordRequest req = new ModifyMemberCardPasswordRequest();
            req.cardNumber = memberCardVo.getCardNumber();
            req.cinemaLinkId = memberCardVo.getCardCinemaLinkId();
            ObjectFactory.newModifyPasswordNavigator()
                    .params(VmRequestIntentBuilder.create()
                            .setVmClz(ModifyMemberCardPasswordViewModel.class)
                            .setReq(req))
                    .start(mWXSDKInstance.getContext());
        }
    }

    @JSMethod
    public void clickUnbind() {
        // The confirmation dialog is built once, with the confirm text as the first button label,
        // and reused on later clicks. Its left-button handler, unbindCallback, starts the unbind.
        if (unbindDialog == null)
        {
            unbindDialog = DialogManager.getInstance()
                    .showMessageDialog(((Activity)mWXSDKInstance.getContext()), TicketApplication.getStr(R.string.ensure_unbind), TicketApplication.getStr(R.string.ensure), TicketApplication.getStr(R.string.cancel), unbindCallback);
        }
        unbindDialog.show();
    }

    @JSMethod
    public void gotoMemberCardRecharge() {
        if(memberCardVo != null) {
            // Unlike the other screens, the recharge screen is opened for a result, with request
            // code 106.
            ObjectFactory.newCardRechargeNavigator()
                    .params(MemberCardRechargeIntentBuilder.create()
                    .setMemberCard(memberCardVo))
                    .startForResult(((Activity) mWXSDKInstance.getContext()), 106);
        }
    }

    void unbind()
    {
        // With no password stored on the card, a fresh password dialog replaces any earlier one,
        // and pwdCallback passes the entered password to unbind(String). Otherwise the stored
        // password is sent straight away.
        if (TextUtils.isEmpty(memberCardVo.getPassword()))
        {
            if (inputPwdDialog != null)
            {
                inputPwdDialog.dismiss();
                inputPwdDialog = null;
            }
            inputPwdDialog = PasswordDialogHelper.getInstance()
                    .createPasswordDialog((Activity)mWXSDKInstance.getContext(),
                            memberCardVo.getCardNumber(),
                            false,
                            false,
                            pwdCallback);

            inputPwdDialog.show();
        }
        else
        {
            unbind(memberCardVo.getPassword());
        }
    }

    void unbind(String password)
    {
        if (memberCardVo != null)
        {
            service.unbindCard(key, memberCardVo.getCardCinemaLinkId(), memberCardVo.getCardNumber(), password, unbindListener);
        }
    }

    void notifyMemberChanged()
    {
        Map<String, Object> params = new HashMap<>();
        if (memberCardVo != null)
        {
            // The display fields are written onto the model object itself, and that model is what
            // goes into the event under "member". With no card, the event carries empty params.
            MemberCardMo cardMo = memberCardVo.getMo();
            cardMo.displayCardType = memberCardVo.getCardTypeDesc();
            // Recharge is offered only when the build flavor enables it, the card's charge flag is
            // not "N" and its grade type is not "T". For example, a card with flag "Y" and grade
            // "T" gets false.
            cardMo.displayRecharge =
                    (AppGlobals.flavorConfig.openMemberCardRechange()
                            && !"N"
                            .equals(memberCardVo.getCanChargeFlg())
                            && !"T"
                            .equals(memberCardVo.getGradeType()));
            params.put("member", cardMo);
        }
        mWXSDKInstance.fireGlobalEventCallback("cardChanged", params);
    }

    MtopResultListener<BaseMo> unbindListener = new DefaultMtopResultListener<BaseMo>()
    {
        @Override
        public void onPreExecute()
        {
            showLoading(R.string.unbinding);
        }

        @Override
        public void onSuccess(BaseMo data)
        {
            onUnbindSuccess(data);
        }

        @Override
        public void onFail(int code, int subCode, String error)
        {
            // A failed unbind toasts the server message or the fallback string and keeps the page
            // open.
            cancelLoading();
            AppUtils.getInstance()
                    .showToastOrRes(mWXSDKInstance.getContext(), error, R.string.un_bind_fail);
        }

        public void onUnbindSuccess(BaseMo data)
        {
            cancelLoading();
            // A successful unbind finishes the hosting activity, so the detail page closes.
            toast(R.string.un_bind_success);
            ((Activity)mWXSDKInstance.getContext()).finish();
        }
    };

    MtopResultListener<MemberCardMo> memberCardListener = new DefaultMtopResultListener<MemberCardMo>()
    {
        @Override
        public void onPreExecute()
        {
            showLoading(R.string.loading_member_card);
        }

        @Override
        public void onSuccess(MemberCardMo data)
        {
            onMemberCardLoaded(data);
        }

        @Override
        public void onFail(int code, int subCode, String error)
        {
            cancelLoading();
            loadFailed(error);
        }

        public void onMemberCardLoaded(MemberCardMo data)
        {
            cancelLoading();
            // No data, or a response for a different card number, counts as a load failure and
            // opens the retry dialog.
            if (data != null
                    && memberCardVo.getCardNumber()
                    .equals(data.cardNumber))
            {
                // The new view object is built from the server model, so the password held on the
                // old one is carried over. A later unbind can then skip the password dialog.
                String pwd = memberCardVo.getPassword();
                memberCardVo = new MemberCardVo(data);
                memberCardVo.setPassword(pwd);
                notifyMemberChanged();
            }
            else
            {
                loadFailed(null);
            }
        }

    };

    SwitchLayoutCallBack unbindCallback = new SwitchLayoutCallBackAdapter()
    {
        @Override
        public void onClickLeft()
        {
            unbind();
        }
    };

    /**
     * Left button of the failure dialog, which is given the retry label; it repeats refreshDetail.
     */
    SwitchLayoutCallBack failedCallback = new SwitchLayoutCallBackAdapter()
    {
        @Override
        public void onClickLeft()
        {
            refreshDetail();
        }
    };

    InPutPassWordCallBack pwdCallback = new CardPasswordCallBack()
    {
        @Override
        public void intputPass(String password)
        {
            unbind(password);
        }
    };

    void loadFailed(String error)
    {
        // A null or empty error falls back to the generic load-failure string. Any earlier failure
        // dialog is dismissed first, so the field holds at most one.
        if (TextUtils.isEmpty(error))
        {
            error = TicketApplication.getStr(R.string.load_member_card_fail);
        }
        if (failedDialog != null)
        {
            failedDialog.dismiss();
            failedDialog = null;
        }
        failedDialog = DialogManager.getInstance()
                .showMessageDialog(((Activity)mWXSDKInstance.getContext()), error, TicketApplication.getStr(R.string.retry), TicketApplication.getStr(R.string.cancel), failedCallback);
    }

    void showLoading(int res)
    {
        DialogManager.getInstance()
                .showLoading((Activity)mWXSDKInstance.getContext(), TicketApplication.getStr(res), false);
    }

    void cancelLoading()
    {
        DialogManager.getInstance()
                .dismissLoading();
    }

    void toast(int res)
    {
        AppUtils.getInstance()
                .showToastRes(res);
    }
}
