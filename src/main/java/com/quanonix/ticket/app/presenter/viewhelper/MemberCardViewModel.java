/*
 * Backs a member card screen. It holds the card in observable fields and derives a
 * supported-cinema count text and a cinema list adapter from it. Its actions open the detail,
 * rights, password, recharge, binding and supported-cinema screens. The card arrives through the
 * constructor's extras or intent. Reloads go through the card service under one per-instance
 * request tag, and the listener callbacks rebuild the card and the list. Unbinding runs from a
 * confirm dialog to the stored password or a password dialog, then to the service. destroy
 * dismisses the dialogs and cancels pending requests under the tag.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.CinemaManager;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardOrderIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardParams;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.intent.SupportCinemasIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.SimpleParamVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.ModifyMemberCardPasswordRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.pay.PasswordDialogHelper;
import com.quanonix.ticket.common.pay.callback.InPutPassWordCallBack;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class MemberCardViewModel extends BaseViewModel {

    /**
     * Tag passed with every service call from this instance, so cancelRequest can cancel all of
     * them at once; its value is taken from hashCode when the object is built.
     */
    private int requestTag = hashCode();

    /**
     * Stays null if neither extras nor intent carry a card. updateCinemaCountText, unbindCard and
     * startCardBinding read it without a null check, so they must only be reached once a card is
     * set.
     */
    public ObservableField<MemberCardVo> memberCard = new ObservableField<>();
    /**
     * 是否开启充值中心
     */
    public ObservableBoolean rechargeEnabled = new ObservableBoolean(true);
    /**
     * Filled by updateCinemaCountText from the supported_cinema_more format string and the card's
     * cinema count.
     */
    public ObservableField<String> cinemaCountText = new ObservableField<>();
    //影院列表
    public ObservableField<AdapterModule<SimpleParamVo>> cinemaListAdapter = new ObservableField<>();

    /**
     * Bound item click; the position argument is ignored and the action depends only on the card's
     * state.
     */
    public OnClickListener cardClickListener;

    private MemberCardService memberCardService;
    private MtopResultListener<MemberCardMo> cardInfoListener;
    private MtopResultListener<BaseMo> unbindListener;

    /**
     * Null when both extras and intent are null; refreshMemberCard reads shouldLoadDetail from it,
     * so it needs a constructor call with one of them.
     */
    private MemberCardParams params;

    /**
     * Built once by showUnbindDialog and reused. The password and retry dialogs are rebuilt on
     * every show and replace the old reference. destroy dismisses all three.
     */
    private Dialog unbindDialog;
    private Dialog passwordDialog;
    private Dialog retryDialog;

    private SwitchLayoutCallBack verifyPasswordCallBack;
    private SwitchLayoutCallBack retryCallBack;

    private InPutPassWordCallBack passwordInputCallBack;

    public TitleBarVo titleBar;

    /**
     * Extras take precedence over the intent. The extras path sets the card only if none is set
     * yet and builds no title bar. The intent path always sets the card, builds the title bar and
     * can disable recharge.
     */
    public MemberCardViewModel(Activity activity, Bundle extras, Intent intent) {
        super(activity);
        // Config is applied first so the card flags checked below can lower it but never raise it.
        rechargeEnabled.set(AppGlobals.flavorConfig.openMemberCardRechange());

        //获取传入的参数
        if (extras != null) {
            params = MemberCardIntent.paramsFromBundle(extras);
            if (params.memberCard != null && memberCard.get() == null) {
                memberCard.set(params.memberCard);
            }
        } else if (intent != null) {
            params = MemberCardIntent.paramsFromIntent(intent);
            if (params.memberCard != null) {
                memberCard.set(params.memberCard);
                titleBar = new TitleBarVo(
                        View.VISIBLE,
                        TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                        View.GONE,
                        TicketApplication.getStr(R.string.card_delete),
                        TicketApplication.getStr(R.string.card_detail));
                // A charge flag of "N" or a grade type of "T" turns recharge off even when the
                // flavor config allows it; this check runs only on the intent path.
                if ("N".equals(memberCard.get().getCanChargeFlg()) || "T".equals(memberCard.get().getGradeType())) {
                    rechargeEnabled.set(false);
                }
            }
        }

        // Count text and list are derived only when a card is present. The list passes through
        // CinemaManager's recent-cinema filter before updateCinemaList picks items.
        if (memberCard.get() != null) {
            //更新支持影院数目
            updateCinemaCountText();
            //过滤最近影院，更新影院列表
            updateCinemaList(CinemaManager.getInstance().filterRecentCinemas(memberCard.get().getCinemas()));
        }

        // 初始化服务
        memberCardService = ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(),
                MemberCardServiceImpl.class.getName());

        //初始化请求回调
        initListeners();
        //初始化callbacks
        initCallBacks();
        //初始化click listener
        initClickListener();
    }

    /**
     * Both listeners show a loading dialog before their request runs. Their result handlers are
     * responsible for dismissing it, including on failure.
     */
    private void initListeners() {
        unbindListener = new DefaultMtopResultListener<BaseMo>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading(R.string.unbinding);
            }

            @Override
            public void onSuccess(BaseMo data) {
                super.onSuccess(data);
                handleUnbindSuccess(data);
            }

            @Override
            public void onFail(int bizCode, int errorType, String error) {
                super.onFail(bizCode, errorType, error);
                handleUnbindFailed(error);
            }
        };

        cardInfoListener = new DefaultMtopResultListener<MemberCardMo>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading(R.string.loading_member_card);
            }

            @Override
            public void onSuccess(MemberCardMo data) {
                super.onSuccess(data);
                handleCardInfo(data);
            }

            @Override
            public void onFail(int bizCode, int errorType, String error) {
                super.onFail(bizCode, errorType, error);
                handleLoadCardFail(error);
            }
        };
    }

    /**
     * Only the left button does anything in either dialog: it confirms unbinding, or retries the
     * load. Retry always forces a reload, whatever params.shouldLoadDetail says. Typed passwords
     * go straight to unbindWithPassword.
     */
    private void initCallBacks() {
        verifyPasswordCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickRight() {
            }

            @Override
            public void onClickLeft() {
                unbindCard();
            }
        };
        retryCallBack = new SwitchLayoutCallBack() {
            @Override
            public void onClickRight() {
            }

            @Override
            public void onClickLeft() {
                loadMemberCard(true);
            }
        };

        passwordInputCallBack = new InPutPassWordCallBack() {

            @Override
            public void rememberPass(boolean remember) {
            }

            @Override
            public void intputPass(String pwd) {
                unbindWithPassword(pwd);
            }

            @Override
            public void cancel() {

            }
        };
    }

    /**
     * Only a card that is not yet activated reacts. If personal info still has to be completed,
     * the user goes to the perfect-info screen (request 105), and a successful return from there
     * starts binding. Otherwise binding starts directly.
     */
    private void initClickListener() {
        cardClickListener = new OnClickListener() {
            @Override
            public void onClick(int pos) {
                if (!AppUtils.getInstance().isEmpty(memberCard.get())) {
                    if (!memberCard.get().getIsActivate()) {
                        if (memberCard.get().hasNeedPerfectedPersonalInfo()) {
                            requestPerfectInfo(memberCard.get().getCardRequireList());
                        } else {
                            startCardBinding();
                        }
                    }
                }
            }
        };
    }

    /**
     * Count is 0 for a null or empty cinema list and the list size otherwise; with 3 cinemas the
     * format string receives "3".
     */
    public void updateCinemaCountText() {
        int count = 0;
        if (memberCard.get().getCinemas() != null && memberCard.get().getCinemas().size() > 0) {
            count = memberCard.get().getCinemas().size();
        }
        cinemaCountText.set(TicketApplication.getStr(R.string.supported_cinema_more, String.valueOf(count)));
    }

    /**
     * Keeps the cinemas whose link id equals the cached current cinema's; if none match, or no
     * cinema is cached, it falls back to the first entry. Example: [A, B, C] with B cached gives
     * [B]; with D cached it gives [A]. Entries sharing the matching id are all kept. Null or empty
     * input leaves the previous adapter untouched.
     */
    private void updateCinemaList(List<CinemaVo> cinemas) {
        if (AppUtils.getInstance().isEmpty(cinemas) || cinemas.size() == 0) {
            return;
        }
        List<SimpleParamVo> params = new ArrayList<>();
        for (CinemaVo vo : cinemas) {
            if (!StringUtil.isNullOrEmpty(vo.getCinemaLinkId())
                    && AppCache.getCinemaVo() != null
                    && vo.getCinemaLinkId().equals(AppCache.getCinemaVo().cinemaLinkId())) {
                params.add(new SimpleParamVo(vo.getName(), vo.getAddress()));
            }
        }
        if (AppUtils.getInstance().isEmpty(params)) {
            CinemaVo vo = cinemas.get(0);
            params.add(new SimpleParamVo(vo.getName(), vo.getAddress()));
        }
        AdapterModule<SimpleParamVo> adapterModule = new AdapterModule<>(params, BR.simpleItem, BR.simplePosition);
        cinemaListAdapter.set(adapterModule);
    }

    /**
     * Entry point from the password dialog; does nothing when no card is set, and the result goes
     * to unbindListener.
     */
    public void unbindWithPassword(String pwd) {
        if (memberCard.get() != null) {
            memberCardService.unbindCard(requestTag,
                    memberCard.get().getCardCinemaLinkId(),
                    memberCard.get().getCardNumber(),
                    pwd,
                    unbindListener);
        }
    }

    /**
     * A stored password is sent directly without prompting. Otherwise the password dialog opens,
     * and its input comes back through unbindWithPassword.
     */
    public void unbindCard() {
        if (AppUtils.getInstance().isEmpty(memberCard.get().getPassword())) {
            // 输入会员卡密码
            showPasswordDialog(memberCard.get().getCardNumber());
        } else {
            memberCardService.unbindCard(requestTag, memberCard.get().getCardCinemaLinkId(),
                    memberCard.get().getCardNumber(),
                    memberCard.get().getPassword(),
                    unbindListener);
        }

    }

    /**
     * Reloads only when the launching params asked for detail loading; otherwise the card passed
     * in is shown as is.
     */
    public void refreshMemberCard() {
        loadMemberCard(params.shouldLoadDetail);
    }

    /**
     * The query combines the cached current cinema's link id, the card number, lease code,
     * logged-in account id and the card's own cinema link id. So a cached cinema and a current
     * account must exist. The reply reaches handleCardInfo.
     */
    private void loadMemberCard(boolean reload) {
        if (memberCard.get() != null && reload) {
            // 更新会员卡信息
            MemberCardQueryParams queryParams = new MemberCardQueryParams(AppCache.getCinemaVo().getCinemaLinkId(),
                    memberCard.get().getCardNumber(),
                    memberCard.get().getLeaseCode(),
                    LoginManager.getInstance().getCurrentAccount().accountId,
                    memberCard.get().getCardCinemaLinkId());
            memberCardService.getCard(requestTag, queryParams, cardInfoListener);
        }
    }

    /**
     * Opens the detail screen with the current card; no result is expected back.
     */
    public void queryCardDetail() {
        if (memberCard.get() != null && activity != null) {
            ObjectFactory.newMemberCardDetailNavigator().params(MemberCardIntentBuilder.create()
                    .setMemberCard(memberCard.get()))
                    .start(activity);
        }
    }

    /**
     * Same as queryCardDetail, but it opens the intro navigator for the card's rights.
     */
    public void queryCardRights() {
        if (memberCard.get() != null && activity != null) {
            ObjectFactory.newMemberCardIntroNavigator().params(MemberCardIntentBuilder.create()
                    .setMemberCard(memberCard.get()))
                    .start(activity);
        }
    }

    /**
     * The generic modify-password screen receives the view model class to build plus a request
     * carrying the card number and the card's cinema link id.
     */
    public void changePassword() {
        if (memberCard.get() != null && activity != null) {
            ModifyMemberCardPasswordRequest request = new ModifyMemberCardPasswordRequest();
            request.cardNumber = memberCard.get().getCardNumber();
            request.cinemaLinkId = memberCard.get().getCardCinemaLinkId();
            ObjectFactory.newModifyPasswordNavigator()
                    .params(VmRequestIntentBuilder.create()
                            .setVmClz(ModifyMemberCardPasswordViewModel.class)
                            .setReq(request))
                    .start(activity);
        }
    }

    /**
     * The dialog is created on first use and shown again later without being rebuilt.
     */
    public void showUnbindDialog() {
        if (unbindDialog == null) {
            if (activity != null) {
                unbindDialog = DialogManager.getInstance().showMessageDialog(activity,
                        TicketApplication.getStr(R.string.ensure_unbind),
                        TicketApplication.getStr(R.string.ensure),
                        TicketApplication.getStr(R.string.cancel),
                        verifyPasswordCallBack);
            }
        }
        unbindDialog.show();
    }

    /**
     * Rights cards go to their renewal without waiting for a result. Other cards go to recharge
     * with request 106, so the card reloads on return.
     */
    public void rechargeCard() {
        if (memberCard.get() != null && activity != null) {
            if (memberCard.get().getIsRightsCard()) {
                ObjectFactory.newMemberCardRenewNavigator().params(MemberCardOrderIntentBuilder.create()
                        .setMemberCard(memberCard.get()))
                        .start(activity);
            } else {
                ObjectFactory.newCardRechargeNavigator().params(MemberCardRechargeIntentBuilder.create()
                        .setMemberCard(memberCard.get())
                        .setType("recharge"))
                        .startForResult(activity, 106);
            }
        }
    }

    /**
     * Skipped when the activity is gone or finishing, because a dialog cannot be attached to a
     * window that is being torn down.
     */
    public void showLoading(int resId) {
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(resId), false);
        }
    }

    /**
     * The copy supplies the ArrayList type the intent builder takes. The copy is shallow: the same
     * CinemaVo objects go to the next screen.
     */
    public void loadSupportedCinemas() {
        if (memberCard.get() != null) {
            ObjectFactory.newCardSupportCinemaListNavigator()
                    .params(SupportCinemasIntentBuilder.create()
                            .setSupportCinemas(copyCinemaList(memberCard.get().getCinemas())))
                    .start(activity);
        }
    }

    /**
     * Returns an empty list for null or empty input, so the next screen never receives null.
     */
    private ArrayList<CinemaVo> copyCinemaList(List<CinemaVo> cinemas) {
        ArrayList<CinemaVo> copyList = new ArrayList<>();
        if (cinemas == null || cinemas.size() <= 0) {
            return copyList;
        }

        for (CinemaVo vo : cinemas) {
            copyList.add(vo);
        }
        return copyList;
    }

    /**
     * RESULT_OK is set before finishing, so the launching screen treats a back press as an OK
     * return.
     */
    @Override
    public void clickBack() {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void refresh() {

    }

    /**
     * Started with request 106, so an OK return reloads the card through onActivityResult.
     */
    public void startCardBinding() {
        ObjectFactory.newBindCardNavigator().params(MemberCardIntent.create()
                .setMemberCard(memberCard.get()))
                .startForResult(activity, 106);
    }

    /**
     * An empty or null requirement list means nothing to fill in, and nothing happens. Request 105
     * chains to startCardBinding on an OK return.
     */
    public void requestPerfectInfo(ArrayList<String> requireList) {

        if (requireList == null || requireList.size() == 0) {
            return;
        }

        ObjectFactory.newMemberPerfectPersonalInfoNavigator().params(PersonalInfoParamsBuilder.create()
                .setCardRequireList(requireList))
                .startForResult(activity, 105);
    }

    /**
     * Non-OK results return early and never reach super. Request 106 reloads the card even when
     * shouldLoadDetail was false. Request 105 starts binding, whose own OK return then triggers
     * the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        // result_OK
        if (requestCode == 106
                || requestCode == 106) {
            loadMemberCard(true);
        }
        if (requestCode == 105) {
            startCardBinding();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Failure text from the service is passed on, and showLoadError substitutes the default
     * message when it is empty.
     */
    private void handleLoadCardFail(String error) {
        showLoadError(error);
    }

    /**
     * A null reply, or one for a different card number, is treated as a load failure, which
     * dismisses loading and offers a retry. A matching reply replaces the shown card.
     */
    private void handleCardInfo(MemberCardMo data) {

        if (data == null
                || !memberCard.get().getCardNumber().equals(data.cardNumber)) {
            showLoadError(null);
            return;
        }
        DialogManager.getInstance().dismissLoading();

        // The password is saved before the card object is replaced and copied onto the new one, so
        // a later unbindCard can still use it without prompting.
        String password = memberCard.get().getPassword();
        // 更新支持影院数目
        updateCinemaCountText();
        // A new object is set instead of changing the old one, so the observable field sees a
        // different value and notifies bound views.
        memberCard.set(new MemberCardVo(data));
        memberCard.get().setPassword(password);

        // 过滤最近影院，更新影院列表
        updateCinemaList(CinemaManager.getInstance().filterRecentCinemas(memberCard.get().getCinemas()));
    }

    /**
     * The card is gone after unbinding, so the screen closes after the toast; no result code is
     * set here.
     */
    private void handleUnbindSuccess(BaseMo data) {
        DialogManager.getInstance().dismissLoading();
        AppUtils.getInstance().showToastRes(R.string.un_bind_success);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shows the service's error text if present, otherwise the default unbind failure string.
     */
    private void handleUnbindFailed(String error) {
        DialogManager.getInstance().dismissLoading();
        AppUtils.getInstance().showToastOrRes(activity, error, R.string.un_bind_fail);
    }

    /**
     * Each call builds a new retry dialog whose left button reloads through retryCallBack. Without
     * an activity only the loading dialog is dismissed.
     */
    public void showLoadError(String error) {
        DialogManager.getInstance().dismissLoading();
        if (activity != null) {
            if (StringUtil.isNullOrEmpty(error)) {
                error = TicketApplication.getStr(R.string.load_member_card_list_fail);
            }

            retryDialog = DialogManager.getInstance().showMessageDialog(activity,
                    error,
                    TicketApplication.getStr(R.string.retry),
                    TicketApplication.getStr(R.string.cancel),
                    retryCallBack);
            retryDialog.show();
        }
    }

    /**
     * Builds a fresh dialog per call for the given card number; the typed password is delivered to
     * passwordInputCallBack.
     */
    public void showPasswordDialog(String cardNo) {
        if (activity != null) {
            passwordDialog = PasswordDialogHelper.getInstance()
                    .createPasswordDialog(activity,
                            cardNo,
                            false,
                            false,
                            passwordInputCallBack);
            passwordDialog.show();
        }
    }

    /**
     * Cancels every request sent with this instance's tag, so no listener callback runs after the
     * screen is destroyed.
     */
    private void cancelRequest() {
        if (memberCardService != null) {
            memberCardService.cancel(requestTag);
        }
    }

    /**
     * Loading is dismissed and requests are cancelled before the dialogs close, so a late response
     * cannot reopen a retry dialog on a destroyed screen.
     */
    @Override
    public void destroy() {
        DialogManager.getInstance().dismissLoading();
        cancelRequest();
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
        super.destroy();
    }
}
