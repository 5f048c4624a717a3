/*
 * Drives a member-card purchase confirmation page. It gets the card to buy either from the launch
 * arguments or, in the apply flow, by fetching it with cinemaLinkId and usePolicyId, then loads
 * the pay tools and lets the user pick one, along with optional activation and recharge
 * activities. The constructor sets up services, listeners and the adapter before loadArguments, so
 * any request that call starts already has its service and listener. submitPay builds
 * MemberCardApplyPayParams from the card, the chosen tool and the chosen activity ids;
 * applyPayListener then either remembers an unpaid order for onResume or opens the success page
 * and finishes once that page returns OK.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.MemberCardApplyIntent;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.app.presenter.intent.MemberCardParams;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams;
import com.quanonix.ticket.app.presenter.vModel.CardAcitivityVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.MemberCardApplyPayMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.request.GetMemberCardInfoRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardApplyPayParams;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryRequest;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Overrides onResume, onActivityResult and destroy from BaseViewModel, and uses its activity field
 * for every dialog, toast and navigation.
 */
public class MemberCardPayViewModel extends BaseViewModel{

    public TitleBarVo titleVo;
    /**
     * Used for the card-info fetch and the apply-and-pay call; both are obtained in initServices.
     */
    private MemberCardService memberCardService;
    /**
     * Used to query pay tools, and refreshed on every onResume.
     */
    private OrderService payToolService;
    /**
     * Request code for the apply-success page; onActivityResult finishes this page only when that
     * code comes back with RESULT_OK.
     */
    private final int requestCodePay = 1001;

    /**
     * Set only in the apply branch of loadArguments, either from the apply value object or from
     * the cached cinema; it is sent with both the pay-tool query and the card-info request.
     */
    private String cinemaLinkId;
    private String usePolicyId;
    /**
     * One tag shared by the pay-tool query and the apply-pay call, so cancelRequests can cancel
     * both with the same value.
     */
    private int requestTag = hashCode();
    /**
     * Restored from the bundle on recreation, or replaced by each successful pay-tool response;
     * submitPay refuses to run while it is null.
     */
    private PayToolListVo payToolList;

    /**
     * Holds the card being bought; it stays empty until launch arguments or handleCardInfo provide
     * one, and most actions check get() before using it.
     */
    public ObservableField<MemberCardVo> memberCard;
    public ObservableInt payToolHighlight;
    private final int invalidIndex = -1;
    /**
     * Index into payToolList's list, with -1 meaning no tool is chosen; checkPayPrerequisites
     * blocks payment while it is -1.
     */
    private int selectedPayToolIndex = invalidIndex;
    /**
     * Comes from the launch intent in the apply flow and is forwarded to the success page.
     */
    private String applyCardFrom;

    public ObservableField<AdapterModule<PayToolVo>> payToolAdapter;
    private SwitchLayoutCallBack payToolRetryCallback;
    private DefaultMtopResultListener<PayInfoMo> payInfoListener;
    private MtopResultListener<MemberCardMo> memberCardListener;
    private DefaultMtopResultListener<MemberCardApplyPayMo> applyPayListener;

    /**
     * for submit
     */
    private String orderRequestId = UUID.randomUUID().toString();

    /**
     * Starts at -100, while selectPayTool only ever sets 0 or -1, so the first click is always a
     * change that notifies bound views.
     */
    public ObservableInt toggleObservable;
    private int toggleState;

    /**
     * Holds activation and recharge activities together; each item's isActiveCardActivity tells
     * the two kinds apart when syncing the selection.
     */
    private List<CardAcitivityVo> activityList;
    public SelectGiftViewModel activityViewModel;
    /**
     * The confirmed activation choice, whose id goes into getActivityIds; it is cleared when the
     * user chooses to continue after an activity stops.
     */
    public CardAcitivityVo selectedActiveCard;
    public CardAcitivityVo selectedRechargeCard;
    /**
     * Taken from the loaded card and passed to the success page.
     */
    private boolean hasActivity;

    /**
     * Set only when an apply-pay call returns an order that is not left unpaid; requestApplyPay
     * reads it.
     */
    private String orderId;

    public ObservableField<String> payButtonText;
  
    public ObservableField<String> mobileText;;
    /**
     * Kept only when the order was created but not paid yet; onResume and queryPayResult read it
     * afterwards.
     */
    private MemberCardApplyPayMo lastApplyPayMo;

    /**
     * Observables and listeners are created before loadArguments because that call may set
     * memberCard and issue the card-info request at once. refreshCardInfo does nothing here when
     * the card must still be fetched; in that case handleCardInfo calls it again later.
     */
    public MemberCardPayViewModel(Bundle bundle, Intent intent){

        memberCard = new ObservableField<>();
        activityList = new ArrayList<>();
        activityViewModel = new SelectGiftViewModel();
        payToolHighlight = new ObservableInt();
        toggleObservable = new ObservableInt(-100);
        toggleState = 0;
        payButtonText = new ObservableField<>();
        mobileText = new ObservableField<>();
        initServices();
        initPayInfoListener();
        initApplyPayListener();
        initPayToolAdapter();
        initSwitchCallback();

        // Must follow the init calls above: in the apply branch it builds memberCardListener and
        // starts requestMemberCardInfo, which needs memberCardService.
        loadArguments(bundle, intent);

        initTitle();
        refreshCardInfo();
        requestPayTools();
    }

    /**
     * A non-null bundle means a restored instance, so the card and pay-tool list come from it.
     * Otherwise the intent supplies either a ready card or the values needed to fetch one.
     */
    private void loadArguments(Bundle bundle, Intent intent) {

        if(bundle != null){
            MemberCardParams params = MemberCardIntent.paramsFromBundle(bundle);
            memberCard.set(params.memberCard);

            // Skips the bundle's list if one is already present, so a list set earlier is not
            // overwritten.
            if(payToolList == null){
                payToolList = (PayToolListVo) bundle.get("payToolList");
            }
        }else if(intent != null){
            MemberCardParams params = MemberCardIntent.paramsFromIntent(intent);
            // When no card is passed, the intent is read as an application request instead.
            if(params != null && params.memberCard != null){
                memberCard.set(params.memberCard);
            }else {
                // An application hands on the kind it chose; a card kind's page passes its usePolicyId.
                MemberCardApplyVo applyVo = MemberCardApplyIntent.paramsFromIntent(intent).memberCardApplyVo;
                // Example: with no apply object and an intent extra usePolicyId of "P1", the
                // request uses the cached cinema's link id and "P1".
                cinemaLinkId = applyVo != null ? applyVo.cinemaLinkId : AppCache.getCinemaVo().getCinemaLinkId();
                usePolicyId = applyVo != null ? applyVo.usePolicyId : intent.getStringExtra("usePolicyId");
                applyCardFrom = intent.getStringExtra("applyCardFrom");
                initMemberCardListener();
                requestMemberCardInfo();
            }
        }
    }
    private void initTitle(){
        // mobileText is filled only when an account is logged in; without one it stays empty.
        if(LoginManager.getInstance().getCurrentAccount()!=null) {
            mobileText.set(AppUtils.getInstance().maskPhone(
                    LoginManager.getInstance().getCurrentAccount().mobile));
        }
        this.titleVo = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE,null, TicketApplication.getStr(R.string.ensure_order));
    }

    /**
     * Sets the pay-button text and preselects the first activation and the first recharge
     * activity, marking the first and last item of each list for the dialog layout. Each call
     * appends both lists to activityList again, so it is meant to run once per loaded card.
     */
    public void refreshCardInfo() {
        if(memberCard.get() != null){
            payButtonText.set(TicketApplication.getStr(R.string.member_card_ensure_pay)+" "
                    +memberCard.get().getPayMoneyWithUnit());

            List<CardAcitivityVo> activeCardActivityList = memberCard.get().getActiveCardActivityList();
            if(!AppUtils.getInstance().isEmpty(activeCardActivityList)){
                // The first entry of each kind is the default choice, and its tag is shown in
                // activityViewModel.
                selectedActiveCard = activeCardActivityList.get(0);
                selectedActiveCard.setFirst(true);
                selectedActiveCard.selected.set(true);
                // Marking the last element lets the dialog tell where each kind's group ends; with
                // a single item, that item is both first and last.
                activeCardActivityList.get(activeCardActivityList.size() -1).setLast(true);
                activityList.addAll(activeCardActivityList);
                activityViewModel.activeTag.set(selectedActiveCard.getActivityTag());
            }
            List<CardAcitivityVo> rechargeCardActivityList = memberCard.get().getRechargeCardActivityList();
            if(!AppUtils.getInstance().isEmpty(rechargeCardActivityList)){
                selectedRechargeCard = rechargeCardActivityList.get(0);
                selectedRechargeCard.setFirst(true);
                selectedRechargeCard.selected.set(true);
                rechargeCardActivityList.get(rechargeCardActivityList.size() -1).setLast(true);
                activityList.addAll(rechargeCardActivityList);
                activityViewModel.rechargeTag.set(selectedRechargeCard.getActivityTag());
            }
            activityViewModel.hasActiveActivity.set(memberCard.get().isHasActiveActivity());
            activityViewModel.hasRechargeActivity.set(memberCard.get().isHasRechargeActivity());

            hasActivity = memberCard.get().isHasActivity();
        }
    }

    private void initServices() {
        // Each lookup names a service interface and an implementation class for the service
        // manager to resolve.
        memberCardService = ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());

        payToolService = ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void initPayInfoListener() {
        // Handles the pay-tool query. Success replaces payToolList; failure sends the user back,
        // shows the login-expired dialog, or offers a retry, depending on bizCode.
        payInfoListener = new DefaultMtopResultListener<PayInfoMo>() {

            @Override
            public void onSuccess(PayInfoMo payInfoMo) {

                handlePayInfo(payInfoMo);
            }

            @Override
            public void onPreExecute() {

                // The loading dialog opened here is closed by refreshPayTools on success, and by
                // showPayToolError or the base class on failure.
                DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(R.string.loading_pay_method), true);
                super.onPreExecute();
            }

            @Override
            public void onFail(int bizCode, int requestTag, String errMsg) {

                // bizCode 7 leaves the page and 3 asks the user to log in again; every other code
                // shows the retry dialog.
                if(bizCode == 7){
                    clickBack();
                }else if(bizCode == 3){
                    showLoginExpired();
                }else{
                    showPayToolError();
                }
                super.onFail(bizCode, requestTag, errMsg);
            }

            public void handlePayInfo(PayInfoMo o){
                // Wraps the response's payTools. The index set here is recomputed by
                // updatePayToolSelection through refreshPayTools.
                payToolList = new PayToolListVo(o.payTools, false);
                selectedPayToolIndex = 0;
                refreshPayTools();
                super.onSuccess(o);
            }
        };
    }

    /**
     * Shows a toast and a dialog together; the dialog's ensure button runs payToolRetryCallback,
     * which repeats requestPayTools.
     */
    public void showPayToolError() {
        DialogManager.getInstance().dismissLoading();
        AppUtils.getInstance().showToastRes(R.string.loading_pay_tool_fail);
        DialogManager.getInstance().showMessageDialog(activity,
                TicketApplication.getStr(R.string.loading_pay_tool_fail),
                TicketApplication.getStr(R.string.ensure),
                TicketApplication.getStr(R.string.cancel),
                payToolRetryCallback).show();
    }

    private void initApplyPayListener() {
        // Handles the apply-and-pay call made by submitPay. Failures are split into a pay failure
        // that carries an order id, a stopped or full activity, and any other create failure.
        applyPayListener = new DefaultMtopResultListener<MemberCardApplyPayMo>() {

            @Override
            public void onSuccess(MemberCardApplyPayMo memberCardApplyPayMo) {

                handleApplyPay(memberCardApplyPayMo);
            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, null, true);
            }

            @Override
            public void onFail(int bizCode, int returnCode, String errMsg) {

                super.onFail(bizCode, returnCode, errMsg);
                DialogManager.getInstance().dismissLoading();

                // For bizCode -200, errMsg is read as "orderId|message". For example,
                // "8801|Balance low" shows "Balance low" and opens order 8801. Without a '|', the
                // whole string is shown and is also used as args[0].
                if(bizCode == -200){

                    String[] args = errMsg.split("\\|");
                    if(args.length > 1){
                        String message = args[1];
                        showErrorDialog(message, R.string.pay_fail);
                    }else {
                        showErrorDialog(errMsg, R.string.pay_fail);
                    }

                    if(args.length > 0){
                        String orderId = args[0];
                        queryPayResult(orderId);
                    }
                }else {
                    // The gateway layer turns the budget-exhausted bizCode into return code 6.
                    if(returnCode == 6){
                        showActivityStopped(TicketApplication.getStr(R.string.activity_tips_number_os_full));
                    }else if("B_MK_RULE_STATUS_INVALID".equals(errMsg)){
                        showActivityStopped(TicketApplication.getStr(R.string.activity_tips_activity_stop));
                    }else{
                        showErrorDialog(errMsg, R.string.create_apply_member_card_fail);
                    }
                }
            }

            // An order that was created but left unpaid is only remembered, and onResume may check
            // it later. Otherwise the order id is kept and the success page opens.
            public void handleApplyPay(MemberCardApplyPayMo mo){
                super.onSuccess(mo);

                if(mo.orderSuccessNotPayYet){
                    DialogManager.getInstance().dismissLoading();

                    lastApplyPayMo = mo;
                }else{
                    orderId = mo.orderId;
                    requestApplyPay();
                }
            }
        };
    }

    private void initMemberCardListener() {
        // Built only in the apply flow. On failure the dialog offers a retry, which repeats the
        // same request, or cancel, which closes the activity.
        memberCardListener = new DefaultMtopResultListener<MemberCardMo>() {

            @Override
            public void onSuccess(MemberCardMo memberCardMo) {

                handleCardInfo(memberCardMo);
            }

            @Override
            public void onPreExecute() {

                super.onPreExecute();
                DialogManager.getInstance().showLoading(activity, null, true);
            }

            @Override
            public void onFail(int bizCode, int requestTag, String errMsg) {

                super.onFail(bizCode, requestTag, errMsg);

                DialogManager.getInstance().showMessageDialog(activity, errMsg,
                        TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel),
                        new SwitchLayoutCallBack() {
                            @Override
                            public void onClickLeft() {
                                requestMemberCardInfo();
                            }

                            @Override
                            public void onClickRight() {
                                activity.finish();
                            }
                        }).show();
            }

            // A null result dismisses the loading dialog and leaves memberCard unchanged.
            public void handleCardInfo(MemberCardMo mo){
                super.onSuccess(mo);
                DialogManager.getInstance().dismissLoading();

                if(mo != null){
                    memberCard.set(new MemberCardVo(mo));
                    refreshCardInfo();
                }
            }
        };
    }

    /**
     * Opens the apply-success page with startForResult instead of sending another request, so its
     * OK result reaches onActivityResult and closes this page. It needs memberCard to be set.
     */
    private void requestApplyPay() {

        ObjectFactory.newMemberCardApplySuccessNavigator().params(CardOrderDetailParams.create()
                .setOrderId(orderId)
                .setCinemaLinkId(memberCard.get().getCardCinemaLinkId())
                .setApplyCardFrom(applyCardFrom)
                .setHasActivity(hasActivity)).startForResult(activity, requestCodePay);
    }

    /**
     * Shows errMsg if there is one, otherwise the string resource errStrId, after closing any
     * loading dialog.
     */
    public void showErrorDialog(String errMsg, int errStrId) {
        DialogManager.getInstance().dismissLoading();
        AppUtils.getInstance().showToastOrRes(activity, errMsg, errStrId);
    }

    /**
     * Opens order detail for a CARD payment, taking the cinema id from lastApplyPayMo, or from
     * the loaded card when no order is remembered.
     */
    public void queryPayResult(String orderId) {
        // Uses start rather than startForResult, so closing the order-detail page does not finish
        // this one.
        ObjectFactory.newMyOrderDetailNavigator().params(OrderDetailParams.create()
                .setOrderId(orderId)
                .setPayChannel("CARD")
                .setCinemaLinkId(lastApplyPayMo != null ? lastApplyPayMo.cardCinemaLinkId
                        : memberCard.get().getCardCinemaLinkId())
                .setFlag(true)).start(activity);
    }

    private void initPayToolAdapter() {

        // Starts without data; updatePayToolSelection fills it. BR.payToolVo and BR.position are
        // the binding variables each row receives.
        payToolAdapter = new ObservableField<>(new AdapterModule<>(
                null,
                BR.payToolVo,
                BR.position));

        payToolAdapter.get().setClickListeners(buildPayToolClickListeners());
    }


    /**
     * Only onItemClick is registered, so other clicks inside a row have no handler here.
     */
    private SparseArray<OnClickListener> buildPayToolClickListeners() {

        SparseArray<OnClickListener> sparseArray = new SparseArray<>();
        // Clicks on onItemClick report the adapter position, which becomes selectedPayToolIndex.
        sparseArray.append(BR.onItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {

                selectPayTool(position);
            }
        });
        return sparseArray;
    }

    private void initSwitchCallback() {
        /**
         * init retry callback
         */
        this.payToolRetryCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                requestPayTools();
            }

            @Override
            public void onClickRight() {

            }
        };

    }

    /**
     * Uses DEFAULT_QUERY_TYPE and the shared requestTag; payInfoListener receives the result.
     */
    public void requestPayTools() {

        MemberCardQueryRequest request = new MemberCardQueryRequest(cinemaLinkId,
                MemberCardQueryRequest.DEFAULT_QUERY_TYPE);
        payToolService.queryPayTools(requestTag, request, payInfoListener);
    }


    /**
     * Can be called again from the retry button. It passes hashCode(), the value requestTag was
     * initialized from.
     */
    public void requestMemberCardInfo() {
        GetMemberCardInfoRequest request = new GetMemberCardInfoRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.usePolicyId = usePolicyId;
        memberCardService.getCardInfo(hashCode(), request, memberCardListener);
    }

    /**
     * The XOR flips every bit, so toggleState alternates 0, -1, 0, and so on; each click therefore
     * changes toggleObservable and redraws views bound to it.
     */
    private void selectPayTool(int position){
        selectedPayToolIndex = position;
        PayToolListVo.selectPayTool(payToolAdapter.get().items, position);

        toggleState = toggleState^(0xffffffff);
        toggleObservable.set(toggleState);
    }

    /**
     * Runs after a pay-tool response: it closes the loading dialog, then rebuilds the adapter and
     * the selection.
     */
    public void refreshPayTools() {
        DialogManager.getInstance().dismissLoading();
        updatePayToolSelection();
    }

    private void updatePayToolSelection() {

        // An empty tool list means index -1, so the adapter keeps its old data and the missing
        // selection blocks payment. A non-empty list always selects its first tool.
        if(memberCard == null || AppUtils.getInstance().isEmpty(payToolList.getListPayToolVo())){
            selectedPayToolIndex = -1;
        }else{
            selectedPayToolIndex = 0;
        }
        if(selectedPayToolIndex != invalidIndex){

            payToolAdapter.get().setData(payToolList.getListPayToolVo());
            selectPayTool(selectedPayToolIndex);
            // Clears the highlight once a tool is selected.
            payToolHighlight.set(-1);
        }
    }


    /**
     * checkPayPrerequisites lets a missing card through, and the next check then reports
     * illegalValue. After both checks, the account and card are known to be non-null, and reading
     * the mobile below depends on this.
     */
    public void submitPay() {

        if(!checkPayPrerequisites()) return;
        if(payToolList == null || memberCard == null || memberCard.get() == null){
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.illegalValue));
            return;
        }

        // selectedPayToolIndex is not -1 here because checkPayPrerequisites rejected that case
        // while a card was present.
        PayToolVo payMethod = payToolList.getListPayToolVo().get(selectedPayToolIndex);
        MemberCardApplyPayParams params = new MemberCardApplyPayParams(
                memberCard.get().getCardCinemaLinkId(),
                memberCard.get().getLeaseCode(),
                String.valueOf(memberCard.get().getPayAmt()),
                String.valueOf(memberCard.get().getPayAmt()),
                memberCard.get().getCreateAmt(),
                memberCard.get().getCardCost(),

                memberCard.get().getUsePolicyId(),
                LoginManager.getInstance().getCurrentAccount().mobile,

                payMethod.getPaymentMethodCode(),
                payMethod.getPaymentConfigId(),
                memberCard.get().getMemberShipFee(),
                getActivityIds(),
                orderRequestId
        );

        // The null argument and getPayMoney are passed straight to the service; applyPayListener
        // handles both success and failure.
        memberCardService.applyCardPay(activity,
                requestTag,
                null,
                memberCard.get().getPayMoney(),
                params,
                applyPayListener);
    }

    /**
     * Login is always checked. With a card, a chosen pay tool is also
     * required.
     */
    private boolean checkPayPrerequisites() {
        // Without an account, payment stops with a login-expired toast.
        if(LoginManager.getInstance().getCurrentAccount() == null) {
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.login_expire));
            return false;
        }
        if(memberCard == null || memberCard.get() == null) {
            return true;
        }
        if(selectedPayToolIndex == -1){
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.select_pay_method));
            return false;
        }
        return true;
    }

    /**
     * Refreshes the pay-tool service on every return to the page. An order that was created but
     * left unpaid is opened in order detail only when its isWEIXINNeedToBackCheck flag is set.
     */
    @Override
    public void onResume() {
        payToolService.refresh();
        if(lastApplyPayMo != null && lastApplyPayMo.isWEIXINNeedToBackCheck){
            queryPayResult(lastApplyPayMo.orderId);
        }
    }

    /**
     * Builds a JSON list of the selected activity ids, activation first, with missing choices left
     * out. For example, activation "12" and recharge "34" give [12,34]; after showActivityStopped
     * clears both, the list is empty.
     */
    public String getActivityIds(){
        List<Long> list = new ArrayList<>();
        if(selectedActiveCard != null) list.add(StringUtil.parseLongSafe(selectedActiveCard.getActivityId()));
        if(selectedRechargeCard != null) list.add(StringUtil.parseLongSafe(selectedRechargeCard.getActivityId()));

        return JsonUtil.toJson(list);
    }

    /**
     * Resets each item's selected flag to the confirmed choices before opening the dialog, so
     * choices left unconfirmed last time do not show. The dialog's click copies the ticked items
     * back.
     */
    public void showActivityDialog() {
        if(activity != null && !activity.isFinishing()) {
            syncSelectedActiveCard();
            DialogManager.getInstance().showSelectActivityDialog(activity, activityList,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncSelectedCardFromUi();
                        }
                    });
        }
    }

    private void syncSelectedActiveCard() {

        if(AppUtils.getInstance().isEmpty(activityList)) return;

        // Items are matched by activity id: activation items against selectedActiveCard, and every
        // other item against selectedRechargeCard.
        for(CardAcitivityVo item : activityList){
            if(item.isActiveCardActivity()){
                if(item.getActivityId().equals(selectedActiveCard.getActivityId())){
                    item.selected.set(true);
                }else{
                    item.selected.set(false);
                }
            }else{
                if(item.getActivityId().equals(selectedRechargeCard.getActivityId())){
                    item.selected.set(true);
                }else{
                    item.selected.set(false);
                }
            }
        }
    }

    /**
     * Reads the ticked items after the dialog is confirmed. If several items of one kind are
     * ticked, the last one in list order wins, and its tag updates the summary shown on the page.
     */
    private void syncSelectedCardFromUi() {

        if(AppUtils.getInstance().isEmpty(activityList)) return;

        for(CardAcitivityVo item : activityList){
            if(item.selected.get()){
                if(item.isActiveCardActivity()){
                    selectedActiveCard = item;
                    activityViewModel.activeTag.set(selectedActiveCard.getActivityTag());
                }else{
                    selectedRechargeCard = item;
                    activityViewModel.rechargeTag.set(selectedRechargeCard.getActivityTag());
                }
            }
        }
    }

    /**
     * Does nothing while the activity is finishing or no activation activity is selected; the
     * recharge version below follows the same rule.
     */
    public void showActiveActivityIntro(){
        if(activity != null && !activity.isFinishing()) {
            if(selectedActiveCard != null) DialogManager.getInstance().showExplanationDialog(activity,
                    TicketApplication.getStr(R.string.activity_description),
                    selectedActiveCard.getIntroduction());
        }
    }

    public void showRechargeActivityIntro(){
        if(activity != null && !activity.isFinishing()){
            if(selectedRechargeCard != null) DialogManager.getInstance().showExplanationDialog(activity,
                    TicketApplication.getStr(R.string.activity_description),
                    selectedRechargeCard.getIntroduction());
        }
    }

    /**
     * Here the left button is cancel and leaves the page, while the right button is ensure and
     * refreshes the session.
     */
    public void showLoginExpired(){
        DialogManager.getInstance().showMessageDialog(activity,
                TicketApplication.getStr(R.string.login_expire),
                TicketApplication.getStr(R.string.cancel),
                TicketApplication.getStr(R.string.ensure),
                new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                        clickBack();
                    }

                    @Override
                    public void onClickRight() {
                        relogin();
                    }
                }).show();
    }

    /**
     * A successful refresh repeats the pay-tool query that failed. A failure starts the login flow
     * and leaves this page, and a cancel simply leaves.
     */
    public void relogin() {

        LoginManager.getInstance().refreshSession(true, new LoginResultListener() {

            @Override
            public void onLoginSuccess() {

                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.login_success));
                requestPayTools();
            }

            @Override
            public void onLoginFail() {
                AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.auto_login_fail));
                LoginManager.getInstance().startLogin();
                clickBack();
            }

            @Override
            public void onLoginCancel() {
                clickBack();
            }
        });
    }

    /**
     * Continuing marks the card's activity inactive, drops both selections and creates a new
     * orderRequestId, so the resubmission sends an empty activity list under a request id that
     * differs from the failed one.
     */
    public void showActivityStopped(String msg){
        if(activity != null && !activity.isFinishing()){
            DialogManager.getInstance().showMessageDialog(activity,
                    msg,
                    TicketApplication.getStr(R.string.think_again),
                    TicketApplication.getStr(R.string.continue_to_open),
                    new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                            DialogManager.getInstance().dismissAll();
                        }

                        @Override
                        public void onClickRight() {
                            memberCard.get().setActivityIsActive(false);
                            selectedActiveCard = null;
                            selectedRechargeCard = null;
                            orderRequestId = UUID.randomUUID().toString();
                            submitPay();
                        }
                    }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Non-OK results return before the super call, so the base class sees only OK results.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case requestCodePay:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels in-flight requests before closing dialogs, so their listeners do not reopen dialogs
     * on a page that is going away.
     */
    @Override
    public void destroy() {

        cancelRequests();
        DialogManager.getInstance().dismissAll();
        super.destroy();
    }

    /**
     * Both services are cancelled with requestTag, and each is skipped if it was never created.
     */
    private void cancelRequests() {
        if(memberCardService != null){
            memberCardService.cancel(requestTag);
        }
        if(payToolService != null){
            payToolService.cancel(requestTag);
        }
    }
}
