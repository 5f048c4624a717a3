/*
 * Drives a member card recharge or renewal screen through data binding. The constructor reads the
 * card from saved state or the launching intent and queries the card service. A successful card
 * load fills the amount tiers and activity list, then asks the order service for pay tools.
 * submitRecharge checks the amount and pay tool, then sends a recharge request. Its success opens
 * the value-card pay screen or the order pay screen, and an OK result from either closes this
 * activity. Amounts move between two forms: whole-unit display text, and cent values that are the
 * text times 100.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.intent.MemberCardOrderIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeParams;
import com.quanonix.ticket.app.presenter.vModel.AmountOptionVo;
import com.quanonix.ticket.app.presenter.vModel.CardAcitivityVo;
import com.quanonix.ticket.app.presenter.vModel.LevelActivityVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRechargeVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.ActivityGiftMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardRechargeRequest;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The view model owns every pending request through requestTag. destroy cancels them so callbacks
 * stop once the screen is gone.
 */
public class MemberCardRechargeViewModel extends BaseViewModel {
    private SwitchLayoutCallBack dialogCallback;
    /**
     * Request codes for the two next screens. onActivityResult closes this screen when either one
     * returns RESULT_OK.
     */
    private final int rechargeRequestCode = 1000;  //paycard
    private final int payRequestCode = 1001;    //paybill
    private MemberCardService rechargeService;
    private OrderService memberCardService;
    private MtopResultListener<MemberCardMo> memberCardCallback;
    private DefaultMtopResultListener<PayInfoMo> payInfoCallback;
    private MtopResultListener<MemberCardRechargeMo> rechargeCallback;
    /**
     * Minimum recharge in cents; validateAmount divides it by 100 for its message.
     * updateAmountFromCard replaces it with the card's value, raised to at least 5000.
     */
    private float minRechargeAmount = 5000.0f;
    /**
     * Fallback ratio used by calcAmount when the card's step is not positive.
     */
    private final float amountStepMultiplier = 2;//递增倍数
    /**
     * Per-tier increment from the card, or the ratio in multiple mode. parseFloatSafe stores -1
     * here for text it cannot parse.
     */
    private float amountStep = 5000.0f;
    /**
     * Upper bound in cents, exclusive: 5000000 is rejected and 4999999 passes.
     */
    private final float maxRechargeAmount = 5000000.0f;
    private final int noSelectionIndex = -1;
    /**
     * Index into payToolList's tools used by submitRecharge. It stays -1 until pay tools load, and
     * validateAmount refuses to submit while it is -1.
     */
    private int selectedPayToolIndex = noSelectionIndex;
    /**
     * One tag for every request from this instance, so destroy cancels all of them with two calls.
     */
    private int requestTag = this.hashCode();
    /**
     * Order id sent with each recharge. It is kept across repeated submits and replaced only after
     * a failure or before the resubmit offered in the failure dialog.
     */
    private String orderId = UUID.randomUUID().toString();
    private String cinemaLinkId;
    private String cardNumber;
    private String leaseCode;
    private String cardCinemaLinkId;
    private String minInAmt;
    private String cardType;
    private String cardRechargeFlag;

    public ObservableField<MemberCardVo> memberCard = new ObservableField<>();
    private String usePolicyId;

    public ObservableField<String> rechargeAmountText = new ObservableField<>(); //当前充值金额的显示值

    public ObservableField<String> amountInput = new ObservableField<>();   //edittext输入的数字

    public ObservableField<String> titleText;//页面标题显示变更
    /**
     * Amount tier selected in the UI. Index 5 marks custom input, and the listener in the
     * constructor keeps the custom title only while the step is 5.
     */
    public ObservableInt currentStep = new ObservableInt(); //当前选中的梯度索引

    public ObservableInt payToolSelection = new ObservableInt();    //当前选中的支付工具索引

    public ObservableField<String> confirmText = new ObservableField<>(); //ok按钮的显示文字

    public ObservableMap<Integer, AmountOptionVo> amountOptions = new ObservableArrayMap<>(); //梯度列表

    /**
     * Amount to submit, as a cent string such as "10000". It is written by updateAmountFromCard,
     * selectAmount and the amountInput listener, and read by refreshActivities, validateAmount and
     * submitRecharge.
     */
    private String rechargeAmount;

    public ObservableField<AdapterModule<PayToolVo>> amountAdapter = new ObservableField<>();

    /**
     * Only the value "multiple" switches calcAmount to geometric tiers. Any other value, including
     * a null from the card, gives additive tiers.
     */
    public String incrementalType = "step"; //递增方式 "step"或者"multiple"

    /**
     * Notification flag for pay tool selection, not an amount index. selectPayTool flips it
     * between 0 and -1, so every click changes the value and observers fire even when the same
     * tool is clicked again.
     */
    public ObservableInt selectedAmountIndex = new ObservableInt(-100);

    public TitleBarVo toolbar;

    public ObservableBoolean rechargeEnabled = new ObservableBoolean(true);

    /**
     * Holds 0 or -1. Bitwise NOT maps 0 to -1 and -1 back to 0.
     */
    private int selectionToggle = 0;

    /**
     * Pay tools from the last pay-info response, or restored from the saved state under
     * "payToolList". While it is null, submitRecharge only shows a toast.
     */
    private PayToolListVo payToolList;

    private MemberCardRechargeParams payParams;


    /**
     * Activity sent with the recharge through getActivityId. refreshActivities sets it to the
     * first eligible activity, the activity dialog can change it, and the full-quota retry clears
     * it.
     */
    public CardAcitivityVo selectedActivity;
    /**
     * Activities whose minimum level fits the current amount. It is rebuilt by refreshActivities
     * and shown by the selection dialog.
     */
    private List<CardAcitivityVo> activityList= new ArrayList<>();
    public SelectGiftViewModel activityPresenter = new SelectGiftViewModel();
    public ObservableField<String> giftDescription = new ObservableField<>();
    public ObservableField<Boolean> showGiftDescription = new ObservableField<>(false);


    /**
     * Callbacks and services must exist before loadMemberCard runs, because the query uses
     * rechargeService and memberCardCallback. cinemaLinkId is read from AppCache before the query
     * for the same reason.
     */
    public MemberCardRechargeViewModel(Bundle saveState, Intent intent) {
        initCallbacks();
        initServices();
        createDialogCallback();
        if (AppCache.getCinemaVo() != null) {
            cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
        }
        titleText = new ObservableField<>(TicketApplication.getStr(R.string.input_recharge_balance));
        // Saved state takes priority over the intent. Each of the three branches copies the card
        // fields and then reloads the card from the server.
        if (saveState != null) {
            payParams = MemberCardRechargeIntentBuilder.paramsFromBundle(saveState);

            //检查支付控件
            if (payToolList == null) {
                // Restores pay tools written by onSaveInstanceState, so the screen keeps them
                // until a new pay-info response replaces them.
                payToolList = (PayToolListVo) saveState.get("payToolList");
            }
            if (payParams != null && payParams.memberCard != null) {
                memberCard.set(payParams.memberCard);
                cardType = payParams.memberCard.getCardType();
                cardNumber = payParams.memberCard.getCardNumber();
                leaseCode = payParams.memberCard.getLeaseCode();
                cardCinemaLinkId = payParams.memberCard.getCardCinemaLinkId();
                minInAmt = payParams.memberCard.getMinInAmt();
                // Gives value cards a provisional minimum; a missing or invalid string gives 0.
                // The card response later replaces this value through updateAmountFromCard.
                if (isValueCard()) {
                    minRechargeAmount = StringUtil.parseFloatOrZero(minInAmt);
                }
                loadMemberCard();
            }
        } else if (intent != null) {
            payParams = MemberCardRechargeIntentBuilder.paramsFromIntent(intent);
            if (payParams != null && payParams.memberCard != null) {
                memberCard.set(payParams.memberCard);
                cardType = payParams.memberCard.getCardType();
                cardNumber = payParams.memberCard.getCardNumber();
                leaseCode = payParams.memberCard.getLeaseCode();
                cardCinemaLinkId = payParams.memberCard.getCardCinemaLinkId();
                minInAmt = payParams.memberCard.getMinInAmt();
                if (isValueCard()) {
                    minRechargeAmount = StringUtil.parseFloatOrZero(minInAmt);
                }
                loadMemberCard();
            } else {
                // Fallback for launches with only raw string extras and no parcelled card.
                cardType = intent.getStringExtra("cardType");
                cardNumber = intent.getStringExtra("cardNumber");
                leaseCode = intent.getStringExtra("leaseCode");
                cardCinemaLinkId = intent.getStringExtra("cardCinemaLinkId");
                minInAmt = intent.getStringExtra("minInAmt");
                if (isValueCard()) {
                    minRechargeAmount = StringUtil.parseFloatOrZero(minInAmt);
                }
                loadMemberCard();
            }

        }
        // ObservableInt notifies only when the value changes. Moving from 5 to a tier such as 0
        // restores the default title, while setting 5 keeps the "from" title that
        // selectCustomAmount writes.
        currentStep.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (currentStep.get() != 5) {
                    resetTitleText();
                }
            }
        });

        // Runs last because it reads cardType, which the branches above set.
        initView();
    }


    public void initView() {
        // Card type "A" shows the renew title; every other type, including null, shows the
        // recharge title.
        String topTitle = "A".equals(cardType) ? TicketApplication.getStr(R.string.renew_member_card) :
                TicketApplication.getStr(R.string.recharge);

        toolbar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, topTitle);
        // The adapter starts with no items and gets the pay tools in initPayTools. A click on any
        // row reaches selectPayTool through the listener set here.
        amountAdapter = new ObservableField<>(new AdapterModule<PayToolVo>(null, BR.payToolVo, BR.position));
        amountAdapter.get().setClickListeners(createAmountClickListeners());
        resetTitleText();
    }


    /**
     * Runs after each successful card query. It copies the server's card fields over the ones
     * taken from the intent. A blank cinema link from the server keeps the earlier value.
     */
    private void refreshFromMemberCard() {
        cardType = memberCard.get().getCardType();
        cardNumber = memberCard.get().getCardNumber();
        leaseCode = memberCard.get().getLeaseCode();
        minInAmt = memberCard.get().getMinInAmt();
        usePolicyId = memberCard.get().getUsePolicyId();
        if (!StringUtil.isNullOrEmpty(memberCard.get().getCardCinemaLinkId())) {
            cardCinemaLinkId = memberCard.get().getCardCinemaLinkId();
        }
        // Must come before buildAmountOptions. It sets the minimum and step that calcAmount reads,
        // and picks selectedActivity, which getAmountText(0) uses for the gift text.
        updateAmountFromCard();
        if (isValueCard()) {
            buildAmountOptions();
        }
    }


    /**
     * 更新充值的面额
     */
    private void updateAmountFromCard() {
        // Resets the screen to the first tier. rechargeAmount becomes the minimum in cents: a
        // minimum of 5000 gives "5000".
        if (memberCard != null && this.memberCard.get() != null) {
            minRechargeAmount = parseMinAmount(this.memberCard.get().getMinInAmt());
            amountStep = parseFloatSafe(this.memberCard.get().getAmtStrp());
            incrementalType = this.memberCard.get().getIncrementalType();

            rechargeAmount = String.valueOf((long) minRechargeAmount);
            rechargeAmountText.set(NumberFormatHelper.getInstance().formatCentAmount(minRechargeAmount));

            // A card that is not a value card is charged its minInAmt in submitRecharge, so its
            // displayed amount comes from that string instead of the computed minimum.
            if (!isValueCard()) {//不是储值卡
                minInAmt = this.memberCard.get().getMinInAmt();
                rechargeAmountText.set(NumberFormatHelper.getInstance().formatAmountOrEmpty(minInAmt));
            }
            String payBtn = TicketApplication.getStr(R.string.member_card_ensure_pay) + " " +
                    TicketApplication.getStr(R.string.money) +
                    rechargeAmountText.get();

            //默认选中第一个按钮值
            confirmText.set(payBtn);
            currentStep.set(0);

            //获取第一个按钮值对应的活动
            refreshActivities();
        }
    }


    /**
     * 按充值金额筛选可参加的活动
     */
    private void refreshActivities() {
        // Amounts below 5000 cents, and unparsable ones returned as negatives, leave the activity
        // list and selection as they are.
        int parsedAmount = NumberFormatHelper.getInstance().parseIntOrNegative(rechargeAmount);
        if (parsedAmount < 5000) {
            return;
        }

        activityList.clear();
        if (memberCard != null && memberCard.get() != null) {
            List<CardAcitivityVo> acitivityList =
                    memberCard.get().getActivityList();
            // When the card has no activities, the list stays cleared but selectedActivity keeps
            // its previous value.
            if (!AppUtils.getInstance().isEmpty(acitivityList)) {
                List<CardAcitivityVo> temp = acitivityList;
                for (CardAcitivityVo card : temp) {
                    // Example: with activity minimums of 5000 and 20000 and an amount of 10000,
                    // only the first is kept, and it becomes the selected activity.
                    if (card.getMinLevelAmount() <= parsedAmount) {
                        // Clears first and last flags left from earlier filtering before they are
                        // set again on the new ends of the list.
                        card.setFirst(false);
                        card.setLast(false);
                        activityList.add(card);
                    }
                }
                if (activityList.size() > 0) {
                    selectedActivity = activityList.get(0);
                    selectedActivity.setFirst(true);
                    selectedActivity.selected.set(true);
                    activityList.get(activityList.size() - 1).setLast(true);
                    activityPresenter.activityTag.set(selectedActivity.getActivityTag());
                    activityPresenter.hasActivity.set(memberCard.get().isHasActivity());
                } else {
                    selectedActivity = null;
                    activityPresenter.hasActivity.set(false);
                }
            }
        }
    }

    private void resetTitleText() {
        titleText.set(TicketApplication.getStr(R.string.input_recharge_balance));
    }


    /**
     * Builds six tiers, indexes 0 to 5, from calcAmount. Each tier is enabled only if the card has
     * an activity the amount qualifies for.
     */
    public void buildAmountOptions() {
        amountOptions.clear();
        for (int i = 0; i < 6; i++) {
            AmountOptionVo vm = new AmountOptionVo();
            vm.setAmount(getAmountText(i));
            vm.setEnabled(canUseActivity(vm.getAmount()));   //可用的意思
            amountOptions.put(i, vm);
        }
    }


    /**
     * The adapter shows pay tools, so the item click chooses a pay tool by its position.
     */
    private SparseArray<OnClickListener> createAmountClickListeners() {
        SparseArray<OnClickListener> clickListeners = new SparseArray<>();
        clickListeners.append(BR.onItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                selectPayTool(position);
            }
        });

        return clickListeners;
    }


    private void initServices() {
        // Each service is requested by its interface name with a named implementation class.
        rechargeService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        memberCardService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void initCallbacks() {
        createPayToolCallback();
        createRechargeCallback();
        bindAmountInput();
        createMemberCardCallback();
    }

    /**
     * Pay-info response handler. Success builds the pay tool list and selects the first tool.
     * Failure offers a dialog whose left button retries loadPayInfo through dialogCallback.
     */
    private void createPayToolCallback() {
        payInfoCallback = new DefaultMtopResultListener<PayInfoMo>() {
            @Override
            public void onSuccess(PayInfoMo payInfoMo) {
                DialogManager.getInstance().dismissLoading();
                if (payInfoMo != null) {
                    //init PayToolListVo
                    payToolList = new PayToolListVo(payInfoMo.payTools, false);
                    // Stored so submitRecharge can pass it back in the recharge request.
                    cardRechargeFlag = payInfoMo.cardRechargeFlag;
                    initPayTools();
                }
                super.onSuccess(payInfoMo);

            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading(R.string.loading_pay_method);
            }

            @Override
            public void onFail(int code, int subCode, String msg) {
                DialogManager.getInstance().dismissLoading();
                DialogManager.getInstance().showMessageDialog(activity
                        , TicketApplication.getStr(R.string.loading_pay_tool_fail)
                        , TicketApplication.getStr(R.string.ensure)
                        , TicketApplication.getStr(R.string.cancel)
                        , dialogCallback)
                        .show();
                super.onFail(code, subCode, msg);
            }
        };
    }

    /**
     * Card query handler. Success refreshes the screen from the card and only then loads pay info,
     * so the pay query carries the usePolicyId from this card. A null card or a failure opens the
     * retry or close dialog.
     */
    private void createMemberCardCallback() {
        memberCardCallback = new DefaultMtopResultListener<MemberCardMo>() {
            @Override
            public void onSuccess(final MemberCardMo memberCardMo) {
                super.onSuccess(memberCardMo);
                DialogManager.getInstance().dismissLoading();
                if (memberCardMo != null) {
                    //init MemberCard
                    memberCard.set(new MemberCardVo(memberCardMo));
                    refreshFromMemberCard();

                    loadPayInfo();
                } else {
                    showLoadFailure(null);
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showLoading(R.string.loading_member_card);
            }

            @Override
            public void onFail(int code, int subCode, String msg) {
                super.onFail(code, subCode, msg);
                DialogManager.getInstance().dismissLoading();
                showLoadFailure(msg);
            }
        };
    }

    /**
     * With at least one tool, selects tool 0 and fills the adapter. Without tools, clears the
     * selection so validateAmount blocks the submit.
     */
    private void initPayTools() {
        if (!AppUtils.getInstance().isEmpty(payToolList.getListPayToolVo())) {
            selectedPayToolIndex = 0;
            amountAdapter.get().setItems(payToolList.getListPayToolVo());
            selectPayTool(selectedPayToolIndex);
            payToolSelection.set(-1);
        } else {
            selectedPayToolIndex = noSelectionIndex;
        }
    }

    private void selectPayTool(int position) {
        selectedPayToolIndex = position;
        // Marks the chosen tool in the adapter items. The toggle below then forces a binding
        // refresh.
        PayToolListVo.selectPayTool(amountAdapter.get().items, position);
        selectionToggle = ~selectionToggle;
        selectedAmountIndex.set(selectionToggle);

    }


    /**
     * Recharge handler. onPreExecute disables the confirm button while a request runs, and success
     * or failure enables it again. A success flagged orderSuccessNotPayYet neither enables the
     * button nor opens a next screen.
     */
    private void createRechargeCallback() {
        rechargeCallback = new DefaultMtopResultListener<MemberCardRechargeMo>() {
            @Override
            public void onSuccess(MemberCardRechargeMo memberCardRechargeMo) {
                if (!memberCardRechargeMo.orderSuccessNotPayYet) {
                    rechargeEnabled.set(true);
                    // Value cards go to the recharge pay screen and wait for rechargeRequestCode.
                    // Other card types go to the order pay screen and wait for payRequestCode.
                    if (isValueCard()) {
                        submitRechargeWithPayParams(memberCardRechargeMo);
                    } else {
                        submitRechargeOrder(memberCardRechargeMo);
                    }
                }
                super.onSuccess(memberCardRechargeMo);
            }

            @Override
            public void onFail(int code, int subCode, String msg) {
                super.onFail(code, subCode, msg);
                DialogManager.getInstance().dismissLoading();
                // A new order id makes the next submit count as a new order and not a repeat of
                // the failed one.
                orderId = UUID.randomUUID().toString();
                rechargeEnabled.set(true);
                if (code == -200) {
                    // For code -200 the message is split on '|' and its second part is shown.
                    // "E01|Card frozen" shows "Card frozen", and a message without '|' falls back
                    // to the generic pay failure text.
                    String[] strings = msg.split("\\|");
                    if (strings.length > 1) {
                        AppUtils.getInstance().showToast(activity, strings[1]);
                    } else {
                        AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.pay_fail));
                    }
                } else {
                    if (subCode == 6) { // 支付返回错误码==6 活动数量已满
                        if (activity != null && !activity.isFinishing()) {
                            DialogManager.getInstance()
                                    .showMessageDialog(activity,
                                            TicketApplication.getStr(R.string.activity_tips_number_os_full),
                                            TicketApplication.getStr(R.string.think_again),
                                            TicketApplication.getStr(R.string.continue_to_open),
                                            new SwitchLayoutCallBack() {
                                                @Override
                                                public void onClickLeft() {
                                                    DialogManager.getInstance().dismissAll();
                                                }

                                                @Override
                                                public void onClickRight() {
                                                    // Continuing drops the activity: getActivityId
                                                    // returns null once selectedActivity is cleared, and
                                                    // the resubmit uses a fresh order id.
                                                    memberCard.get().setActivityIsActive(false);
                                                    selectedActivity = null;

                                                    orderId = UUID.randomUUID().toString();
                                                    submitRecharge();
                                                }
                                            })
                                    .show();
                        }
                    } else { //其他情景保持原来样子
                        AppUtils.getInstance().showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                rechargeEnabled.set(false);
                DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(R.string.recharging).toString(), false);
            }
        };
    }


    //在onActivityResult（成功结果）
    private void submitRechargeWithPayParams(MemberCardRechargeMo memberCardRechargeMo) {
        // Integer.parseInt accepts only plain integer text. "50" gives 50, while text with a
        // decimal point or currency sign gives -1.
        int parsedAmount;

        try {
            parsedAmount = Integer.parseInt(rechargeAmountText.get());
        } catch (Exception e) {
            parsedAmount = -1;
        }
        MemberCardRechargeVo vo = new MemberCardRechargeVo(memberCardRechargeMo, String.valueOf(parsedAmount), cardCinemaLinkId);
        // Tells the next screen whether a gift description was shown for this recharge.
        payParams.hasGifts = showGiftDescription.get();
        ObjectFactory.rechargePayNavigator()
                .params(MemberCardRechargeIntentBuilder.of(payParams).setMemberCardRechargeVo(vo))
                .startForResult(activity, rechargeRequestCode);
    }

    //在onActivityResult（支付返回结果）或（不需要支付结果）
    private void submitRechargeOrder(MemberCardRechargeMo memberCardRechargeMo) {
        // Passes the card together with the order type and order id that the recharge response
        // returned.
        ObjectFactory.orderPayNavigator()
                .params(MemberCardOrderIntentBuilder.create()
                        .setMemberCard(memberCard.get())
                        .setOrderType(memberCardRechargeMo.orderType)
                        .setCardOrderId(memberCardRechargeMo.orderId))
                .startForResult(activity, payRequestCode);
    }


    /**
     * Used by the pay-info failure dialog: the left button retries the query and the right button
     * only closes the dialog.
     */
    private void createDialogCallback() {
        dialogCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                loadPayInfo();
            }

            @Override
            public void onClickRight() {

            }
        };
    }

    /**
     * Queries the card for the current account. Its result reaches memberCardCallback, and the
     * retry button in showLoadFailure calls this method again.
     */
    private void loadMemberCard() {
        MemberCardQueryParams params = new MemberCardQueryParams(cinemaLinkId
                , cardNumber
                , leaseCode
                , LoginManager.getInstance().getCurrentAccount().accountId
                , cardCinemaLinkId);
        rechargeService.getCard(requestTag, params, memberCardCallback);
    }

    public void loadPayInfo() {
        // Without a cinema link the pay query is not sent, and no pay tools load, so
        // submitRecharge later only shows a toast.
        if (!StringUtil.isNullOrEmpty(cinemaLinkId)) {
            MemberCardQueryRequest queryRequest = new MemberCardQueryRequest(cinemaLinkId
                    , MemberCardQueryRequest.TYPE_QUERY
                    , usePolicyId
                    , cardCinemaLinkId);

            memberCardService.getPayInfo(requestTag, queryRequest, payInfoCallback);
        } else {
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.illegalValue));
        }
    }


    /**
     * 获取梯度的面额
     */
    public String getAmountText(int index) {
        // The text is in whole units: "50" stands for 5000 cents. For index 0 it also refreshes
        // the gift text, using 5000 cents in that example.
        String amountText = calcAmount(index);
        if (index == 0) {
            int parsedAmount = NumberFormatHelper.getInstance().parseIntOrNegative(amountText);
            updateGiftText(parsedAmount * 100);
        }
        return amountText;
    }

    /*
    计算梯度
     */
    private String calcAmount(int index) {
        // The card's step is used when it is positive; otherwise the fallback of 2 applies (as 2
        // whole units in step mode), and
        // parseFloatSafe gives -1 for unparsable text. In step mode, a minimum of 5000 and a step
        // of 5000 give 5000, 10000 and 15000 cents for indexes 0, 1 and 2. In multiple mode with a
        // ratio of 2, the same minimum gives 5000, 10000, 20000 and so on, with index 5 giving
        // 160000.
        float multiple = amountStepMultiplier;
        // The second test is the same as the first in negated form, so this branch runs for every
        // positive step.
        if (amountStep > 0 && !(amountStep <= 0)) {
            multiple = amountStep;
        } else if (!"multiple".equals(incrementalType)) {
            multiple = amountStepMultiplier * 100;
        }
        float amount;
        if ("multiple".equals(incrementalType)) {
            amount = minRechargeAmount * (float) Math.pow(multiple, index);
        } else {
            amount = minRechargeAmount + multiple * index;
        }
        return NumberFormatHelper.getInstance().formatCentAmount(amount);
    }

    /**
     * 此方法其他View调用决定梯度可用与否
     */
    public boolean canUseActivity(String amountText) {
        // The amount text is in whole units and is compared in cents. "50" with a card minimum of
        // 4000 gives 5000 >= 4000, so the tier is enabled.
        return memberCard.get() != null
                && memberCard.get().isHasActivity()
                && NumberFormatHelper.getInstance().parseIntOrNegative(amountText) * 100
                >= memberCard.get().getMinLevelAmount();
    }

    @Override
    public void onResume() {
        DialogManager.getInstance().dismissLoading();
        memberCardService.refresh();
    }

    @Override
    public Bundle onSaveInstanceState(Bundle state) {
        if (memberCard != null) {
            state.putSerializable("memberCard", memberCard.get());
        }

        if (payToolList != null) {
            state.putSerializable("payToolList", payToolList);
        }

        return state;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK returns here without calling super, so the user stays on this
        // screen and can submit again.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == rechargeRequestCode) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        if (requestCode == payRequestCode) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        super.destroy();
        DialogManager.getInstance().dismissAll();
        rechargeService.cancel(requestTag);
        memberCardService.cancel(requestTag);
    }

    /**
     * Clearing amountInput first stops custom text from mixing with the tier. Its listener ignores
     * empty values, so it does not overwrite the amounts set below. If calcAmount gives "100",
     * rechargeAmount becomes "10000" and the button shows "100".
     */
    public void selectAmount(int index) {
        currentStep.set(index);
        amountInput.set(null);
        rechargeAmount = String.valueOf(Integer.valueOf(calcAmount(index)) * 100); //给rechargeAmount赋值
        rechargeAmountText.set(calcAmount(index));  //最终会传递到下一个页面显示，也会作为btn显示
        String payBtn = TicketApplication.getStr(R.string.member_card_ensure_pay) + " " +
                TicketApplication.getStr(R.string.money) +
                rechargeAmountText.get();
        confirmText.set(payBtn);
        refreshActivities();
    }

    /**
     * Takes the amount in cents. The text shows whole units (rechargeAmount / 100) and joins the
     * gift entries with a full-width comma. When no level matches, the description is cleared and
     * showGiftDescription turns false.
     */
    private void updateGiftText(int rechargeAmount) {
        giftDescription.set(null);
        if(selectedActivity != null && selectedActivity.getHasLevelActivities()){
            List<ActivityGiftMo> giftVos = findGifts(selectedActivity.getLevelActivities(), rechargeAmount);
            if (giftVos != null && giftVos.size() > 0) {
                List<String> giftTexts = new ArrayList<>();
                for (ActivityGiftMo giftVo : giftVos) {
                    giftTexts.add(String.format(TicketApplication.getStr(R.string.member_card_recharge_gift_detail),
                            giftVo.giftName, Long.toString(giftVo.giftCount)));
                }
                String description = String.format(TicketApplication.getStr(R.string.member_card_recharge_success_gift_desc),
                        String.valueOf(rechargeAmount / 100), StringUtil.joinWithSeparator(giftTexts, '，'));
                giftDescription.set(description);
            }
        }
        showGiftDescription.set(StringUtil.isNotEmpty(giftDescription.get()));
    }

    /**
     * Returns the gifts of the first level in list order whose amount is at most the recharge.
     * With levels listed as 20000 then 10000 and a recharge of 15000, the 10000 level's gifts are
     * returned. It returns null when none fits.
     */
    private List<ActivityGiftMo> findGifts(List<LevelActivityVo> levelActivities, int rechargeAmount) {
        for (LevelActivityVo levelActivityVo : levelActivities) {
            int classAmount = NumberFormatHelper.getInstance().parseIntOrNegative(levelActivityVo.getLevelAmount());
            if (rechargeAmount >= classAmount) {
                return levelActivityVo.getGiftList();
            }
        }
        return null;
    }

    public void selectCustomAmount() {
        // Setting step 5 first lets the step listener skip its reset, so the "from" title written
        // next stays. A minimum text of "50" gives "¥50起".
        currentStep.set(5);
        titleText.set(String.format("¥%s起", getMinAmountText()));
    }

    /**
     * Each non-empty input updates the amount, the button text and the activities. Input "75.5"
     * becomes 7550 cents. Unparsable input sets rechargeAmount to null and does not keep the
     * previous amount.
     */
    public void bindAmountInput() {
        amountInput.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!AppUtils.getInstance().isEmpty(amountInput.get())) {
                    rechargeAmountText.set(amountInput.get());
                    try {
                        rechargeAmount = String.valueOf(Math.round(Double.parseDouble(amountInput.get()) * 100));
                    } catch (NumberFormatException e) {
                        rechargeAmount = null;
                    }
                    String payBtn = TicketApplication.getStr(R.string.member_card_ensure_pay) + " " +
                            TicketApplication.getStr(R.string.money) +
                            rechargeAmountText.get();
                    confirmText.set(payBtn);
                    refreshActivities();
                }

            }

        });
    }


    public String getMinAmountText() {
        return NumberFormatHelper.getInstance().formatCentAmount(minRechargeAmount);
    }

    public void submitRecharge() {
        // All checks in validateAmount must pass before any request is built.
        if (validateAmount()) {
            int rechargeAmount = StringUtil.parseIntOrZero(this.rechargeAmount);
            int minInAmount = StringUtil.parseIntOrZero(minInAmt);//最小金额

            // Cards that are not value cards always send their minInAmt, whatever amount the user
            // chose.
            if (!isValueCard()) {   //不是储值卡
                rechargeAmount = minInAmount;
            }

            if (payToolList != null) {
                // selectedPayToolIndex points into this same list: initPayTools sets it to 0 and
                // selectPayTool sets it to a clicked row.
                PayToolVo tool = (PayToolVo) payToolList.getListPayToolVo().get(selectedPayToolIndex);

                //Input params:
                MemberCardRechargeRequest rrequestParams = new MemberCardRechargeRequest(
                        tool.getPayToolId()
                        , cinemaLinkId
                        , cardNumber
                        , String.valueOf(rechargeAmount)
                        , 0
                        , leaseCode
                        , String.valueOf(rechargeAmount)
                        , tool.getPaymentMethodCode()
                        , tool.getPaymentConfigId()
                        , orderId
                        , getActivityId()
                        , cardCinemaLinkId
                        , cardRechargeFlag);

                // The recharge call receives the activity as well as the request tag, and its
                // result goes to rechargeCallback.
                rechargeService.rechargeCard(activity, requestTag, rrequestParams, rechargeCallback);
            } else {
                AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.illegalValue));
            }
        }
    }


    /**
     * Checks run in this order: amount present, at least the minimum, below the maximum, pay tool
     * chosen. The first failure shows its toast and stops the submit.
     */
    private boolean validateAmount() {
        if (AppUtils.getInstance().isEmpty(rechargeAmount)) {
            AppUtils.getInstance().showToast(activity,
                    TicketApplication.getStr(R.string.recharge_money_is_empty));
            return false;
        }

        float parsedAmount = Float.parseFloat(rechargeAmount);

        // Both sides are in cents. A minimum of 5000 rejects 4999 and names 50 in the message.
        if (parsedAmount < minRechargeAmount) {
            AppUtils.getInstance().showToast(activity,
                    TicketApplication.getStr(R.string.less_than_min_recharge,
                            String.valueOf((int) (minRechargeAmount / 100))));
            return false;
        }

        if (parsedAmount >= maxRechargeAmount) {
            AppUtils.getInstance().showToast(activity,
                    TicketApplication.getStr(R.string.more_than_max_recharge,
                            String.valueOf(50000)));
            return false;
        }

        if (selectedPayToolIndex == noSelectionIndex) {
            AppUtils.getInstance().showToast(activity,
                    TicketApplication.getStr(R.string.select_pay_method));
            return false;
        }

        return true;
    }

    /**
     * 活动id
     */
    private String getActivityId() {
        if (selectedActivity != null) {
            return selectedActivity.getActivityId();
        }
        return null;
    }
    //====================================================
    //                  点击事件
    //====================================================

    public void showActivityDialog() {
        // Before the dialog opens, the selected flags are set to match selectedActivity. After a
        // choice, the activity and the gift text are updated for the current cent amount.
        if (activity != null && !activity.isFinishing()) {
            syncActivitySelection();
            DialogManager.getInstance().showSelectActivityDialog(activity,activityList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readSelectedActivity();
                    updateGiftText(NumberFormatHelper.getInstance().parseIntOrNegative(rechargeAmount));
                }
            });
        }
    }

    /**
     * 同步活动选中状态
     */
    private void syncActivitySelection() {
        // Marks exactly the activities whose id equals the current selection's id, and clears the
        // flag on all others.
        if (AppUtils.getInstance().isEmpty(activityList)){
            return;
        }

        for (CardAcitivityVo vo: activityList){
            if (vo.getActivityId().equals(selectedActivity.getActivityId())){
                vo.selected.set(true);
            } else {
                vo.selected.set(false);
            }
        }
    }

    /**
     * 选择活动回调
     */
    private void readSelectedActivity() {
        // When more than one item is flagged, the last flagged one in list order wins. When none
        // is flagged, the selection does not change.
        if (AppUtils.getInstance().isEmpty(activityList)){
            return;
        }
        for (CardAcitivityVo vo: activityList){
            if (vo.selected.get()) {
                selectedActivity = vo;
                activityPresenter.activityTag.set(selectedActivity.getActivityTag());
            }
        }
    }


    public void showActivityIntro() {
        // Shows the selected activity's introduction only while the activity is alive and an
        // activity is selected.
        if (activity != null && !activity.isFinishing() && selectedActivity != null) {
            DialogManager.getInstance().showExplanationDialog(activity,
                    TicketApplication.getStr(R.string.activity_description),
                    selectedActivity.getIntroduction());
        }
    }

    public void showLoading(int resId) {
        if (activity != null && !activity.isFinishing()) {
            DialogManager.getInstance().showLoading(activity, TicketApplication.getStr(resId), false);
        }
    }

    /**
     * An empty message falls back to the generic card-load failure text. Retry queries the card
     * again, and cancel closes the screen.
     */
    public void showLoadFailure(String msg) {
        if (activity != null && !activity.isFinishing()) {
            String message = StringUtil.isNullOrEmpty(msg) ? TicketApplication.getStr(R.string.load_member_card_fail) : msg;
            DialogManager.getInstance()
                    .showMessageDialog(activity,
                    message,
                    TicketApplication.getStr(R.string.retry),
                    TicketApplication.getStr(R.string.cancel),
                    new SwitchLayoutCallBack() {
                        @Override
                        public void onClickLeft() {
                            loadMemberCard();
                        }

                        @Override
                        public void onClickRight() {
                            activity.finish();
                        }
                    })
                    .show();
        }
    }


    public void showRenewDescription() {
        if (activity != null && !activity.isFinishing() && memberCard.get() != null) {
            DialogManager.getInstance().showExplanationDialog(activity
                    , TicketApplication.getStr(R.string.member_card_renew_description)
                    , memberCard.get().getUseAgreement());
        }
    }


    /**
     * Enforces a floor of 5000 cents: "3000", empty or unparsable text all give 5000, and "8000"
     * gives 8000.
     */
    private float parseMinAmount(String minInAmt) {
        float minAmt = parseFloatSafe(minInAmt);
        return minAmt < 5000 ? 5000 : minAmt;
    }

    /**
     * Any parse exception, including a null input, gives -1. calcAmount treats that -1 as a
     * missing step.
     */
    private float parseFloatSafe(String text) {
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (Exception e) {
            value = -1;
        }
        return value;
    }

    /**
     * Only card type "V" counts as a value card. Value cards get tiers, a custom amount and the
     * recharge pay screen.
     */
    public boolean isValueCard() {
        return "V".equals(cardType);
    }

}
