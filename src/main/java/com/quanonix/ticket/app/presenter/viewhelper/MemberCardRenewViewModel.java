/*
 * Drives a single member-card renewal screen: it takes the card from a bundle or intent, derives
 * the charge amount from the card's minimum top-up, loads payment tools into a clickable list, and
 * submits a recharge order for the chosen tool. The constructor builds the listeners and the
 * dialog callback that requestPayTools and submit later hand to the two services created in
 * initServices. A pay-tool query fills payToolList and selects the first tool. submit reads that
 * list at selectedToolIndex, and a successful order opens the payment page, whose OK result
 * finishes this screen with OK. Both services share requestTag so destroy can cancel their pending
 * calls.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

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
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardRechargeRequest;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.UUID;

/**
 * @description: 单次充值viewModel
 */

public class MemberCardRenewViewModel extends BaseViewModel {

    private MemberCardService rechargeService;
    private MtopResultListener<MemberCardRechargeMo> rechargeListener;
    private OrderService memberCardService;

    /**
     * Request code for the payment page; onActivityResult only finishes the screen for results
     * carrying this code.
     */
    private final int requestCode = 1000;
    private final float maxAmount = 5000;
    /**
     * Whole-number amount string derived from the card's minimum top-up in initPayTools; it stays
     * null when no card was passed, in which case submit sends 0.
     */
    private String minAmount;
    public ObservableField<String> formattedAmount = new ObservableField<>();// 格式化后的订单金额
    public ObservableField<MemberCardVo> memberCard = new ObservableField<>();// 实体卡信息

    public ObservableInt selectedToolPosition = new ObservableInt();     //选中的支付工具角标
    public ObservableField<String> payButtonText = new ObservableField<>();
    public ObservableBoolean submitEnabled = new ObservableBoolean(true);

    private PayToolListVo payToolList;
    public ObservableField<AdapterModule<PayToolVo>> payToolAdapter = new ObservableField<>();  //view不需改变绑定
    private final int defaultIndex = -1;// 默认值
    /**
     * Index into payToolList's tool list of the chosen tool; -1 means none is chosen, which
     * isPaymentReady rejects.
     */
    private int selectedToolIndex = defaultIndex;

    // 支付状态切换
    public ObservableInt selectionState = new ObservableInt(-100);
    /**
     * selectPayTool flips this between 0 and -1; selectionState starts at -100, so even the first
     * flipped value differs from it.
     */
    private int selectionToggle = 0;

    private DefaultMtopResultListener<PayInfoMo> payToolListener;
    private SwitchLayoutCallBack dialogCallback;
    /**
     * One tag is shared by both services' calls so destroy can cancel everything this screen
     * started.
     */
    private int requestTag = hashCode();

    /**
     * Sent with every recharge request and kept across repeated submits; it is replaced only after
     * a failed recharge, so a retry after failure carries a new id.
     */
    private String transactionId = UUID.randomUUID().toString();

    private MemberCardRechargeParams renewParams;

    public TitleBarVo titleBar;

    public MemberCardRenewViewModel(@Nullable Bundle arguments, @Nullable Intent intent) {
        if (arguments != null){
            // When restored from a bundle, the pay-tool list is read back under the same
            // "payToolList" key that onSaveInstanceState writes; it still reaches the adapter only
            // after a pay-tool query succeeds and calls refreshPayTools.
            renewParams = MemberCardRechargeIntentBuilder.paramsFromBundle(arguments);

            memberCard.set(renewParams.memberCard);
            if (payToolList == null){
                payToolList = (PayToolListVo) arguments.get("payToolList");
            }

        }else if (intent != null){
            renewParams = MemberCardRechargeIntentBuilder.paramsFromIntent(intent);

            memberCard.set(renewParams.memberCard);
        }

        // initPayTools needs memberCard already set above; the listeners and dialog callback are
        // used only by later network calls, so building them here before any request is enough.
        initTitleBar();
        initListeners();
        initPayTools();
        initServices();
        initDialogCallback();
    }

    private void initTitleBar(){
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.renew_member_card));
    }

    private void initPayTools() {
        if (memberCard != null && memberCard.get() != null){
            // Truncates the minimum top-up to a whole number: "99.5" becomes 99 and then "99"; an
            // unparsable value gets -1 from parseAmount and so becomes "-1".
            minAmount = String.valueOf((long) parseAmount(memberCard.get().getMinInAmt()));
            formattedAmount.set(NumberFormatHelper.getInstance().formatAmountOrEmpty(minAmount));
            // The button label is the confirm text, a space, the currency text and the formatted
            // amount.
            payButtonText.set(TicketApplication.getStr(R.string.member_card_ensure_pay)
                    + " " + TicketApplication.getStr(R.string.money) + formattedAmount.get());
        }

        // Replaces the field's initial ObservableField; the adapter starts with no data until
        // refreshPayTools sets it.
        payToolAdapter = new ObservableField<>(new AdapterModule<PayToolVo>(
                null,
                BR.payToolVo,
                R.layout.item_recharge_paytool_layout));
        payToolAdapter.get().setClickListeners(createPayToolClickListeners());
    }

    private SparseArray<OnClickListener> createPayToolClickListeners() {
        final SparseArray<OnClickListener> listeners = new SparseArray<>();
        // Each row click goes through selectPayTool so the index used by submit and the row
        // highlight stay in step.
        listeners.append(BR.onItemClick, new OnClickListener() {
            @Override
            public void onClick(int position) {
                selectPayTool(position);
            }
        });
        return listeners;
    }

    private void initServices() {
        rechargeService = ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        memberCardService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void initListeners() {
        initPayToolListener();
        initRechargeListener();
    }

    /**
     * 支付方式查询回调
     */
    private void initPayToolListener() {
        // Callback for the pay-tool query. The loading dialog shown before the call is dismissed
        // on success. On failure a retry dialog appears, whose left button calls requestPayTools
        // again through dialogCallback.
        payToolListener = new DefaultMtopResultListener<PayInfoMo>(){

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity,
                        TicketApplication.getStr(R.string.loading_pay_method),
                        false);
                super.onPreExecute();
            }

            @Override
            public void onFail(int resultCode, int errorCode, String message) {
                DialogManager.getInstance().showMessageDialog(activity,
                        TicketApplication.getStr(R.string.loading_pay_tool_fail),
                        TicketApplication.getStr(R.string.ensure),
                        TicketApplication.getStr(R.string.cancel),
                        dialogCallback);
                super.onFail(resultCode, errorCode, message);
            }

            @Override
            public void onSuccess(PayInfoMo payInfoMo) {
                DialogManager.getInstance().dismissLoading();
                // Rebuilds the list from the response, replacing whatever was restored from saved
                // state.
                payToolList = new PayToolListVo(payInfoMo.payTools,false);
                refreshPayTools();
                super.onSuccess(payInfoMo);
            }
        };
    }

    private void refreshPayTools() {
        // With tools present, the first one is preselected. With an empty list the index becomes
        // -1, the adapter is left untouched, and submit will ask the user to pick a method.
        if (memberCard != null
                && !AppUtils.getInstance().isEmpty(payToolList.getListPayToolVo())){
            selectedToolIndex = 0;
        } else {
            selectedToolIndex = -1;
        }

        if (selectedToolIndex != -1){
            payToolAdapter.get().setData(payToolList.getListPayToolVo());
            selectPayTool(selectedToolIndex);
            // The bound position is reset to -1 once the selection is applied; selectedToolIndex
            // keeps the real choice.
            selectedToolPosition.set(-1);
        }
    }


    private void selectPayTool(int position) {
        selectedToolIndex = position;
        // Marks the tool at position as selected within the adapter's list.
        PayToolListVo.selectPayTool(payToolAdapter.get().data, position);
        // ObservableInt notifies only when its value changes, so the bitwise NOT alternates 0, -1,
        // 0 and each click pushes a new value to the view.
        selectionToggle = ~selectionToggle;     //用于改变绑定值
        selectionState.set(selectionToggle);    //通知view
    }

    /**
     * 实体卡单次充值回调
     */
    private void initRechargeListener() {
        rechargeListener = new DefaultMtopResultListener<MemberCardRechargeMo>(){
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Submit is disabled while the request runs, which stops a second tap from sending
                // another order; every failure re-enables it.
                submitEnabled.set(false);
                DialogManager.getInstance().showLoading(activity,
                        TicketApplication.getStr(R.string.recharging).toString(),false);
            }

            @Override
            public void onFail(int code, int subCode, String message) {
                super.onFail(code, subCode, message);
                DialogManager.getInstance().dismissLoading();
                // A fresh transaction id after a failure means the next submit carries a new id
                // instead of the failed one.
                transactionId = UUID.randomUUID().toString();
                submitEnabled.set(true);
                // For code -200 the message is split on "|" and the second part is shown, so
                // "E01|Card expired" shows "Card expired". A message without "|" falls back to the
                // generic payment-failure text. Any other code shows the message as it is.
                if (code == -200) {
                    String[] split = message.split("\\|");
                    if (split.length > 1) {
                        AppUtils.getInstance().showToast(activity, split[1]);
                    } else {
                        AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.pay_fail));
                    }
                } else {
                    AppUtils.getInstance().showToast(activity,message);
                }
            }

            @Override
            public void onSuccess(MemberCardRechargeMo memberCardRechargeMo) {
                // Only when the order is not flagged orderSuccessNotPayYet is submit re-enabled
                // and the payment page opened; otherwise submit stays disabled.
                if (!memberCardRechargeMo.orderSuccessNotPayYet) {
                    submitEnabled.set(true);
                    startPayment(memberCardRechargeMo);
                }
                super.onSuccess(memberCardRechargeMo);
            }
        };
    }

    /**
     * 支付中
     */
    private void startPayment(MemberCardRechargeMo result) {
        MemberCardOrderIntentBuilder builder = MemberCardOrderIntentBuilder.create()
                .setMemberCard(memberCard.get())
                .setOrderType(result.orderType)
                .setCardOrderId(result.orderId);
        // The result comes back in onActivityResult under requestCode.
        ObjectFactory.memberCardOrderPage().params(builder).startForResult(activity, requestCode);
    }

    /**
     * dialog 回调
     */
    private void initDialogCallback() {
        dialogCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                // The left button of the failure dialog retries the query; the right button has no
                // action.
                requestPayTools();
            }

            @Override
            public void onClickRight() {
                //do nothing
            }
        };
    }

    /**
     * 请求支付方式
     */
    public void requestPayTools() {
        if (memberCard != null && memberCard.get() != null){
            // The cinema id defaults to the card's cinema link, but the cached current cinema
            // overrides it when one is set; submit picks the id the same way.
            String cinemaLinkId = memberCard.get().getCardCinemaLinkId();

            if (AppCache.getCinemaVo() != null) {
                cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
            }
            MemberCardQueryRequest cardRequest = new MemberCardQueryRequest(cinemaLinkId, MemberCardQueryRequest.QUERY_TYPE);
            memberCardService.getCardInfo(requestTag, cardRequest, payToolListener);
        } else {
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.illegalValue).toString());
        }
    }

    /**
     * Any parse failure, including a null string, yields -1 instead of throwing.
     */
    private float parseAmount(String amount) {
        try {
            return Float.parseFloat(amount);
        } catch (Exception e) {
            return -1.0f;
        }
    }

    private boolean isPaymentReady() {
        //检查会员卡对象
        if (memberCard == null || memberCard.get() == null){
            return false;
        }
        // 检查支付方式
        if (selectedToolIndex == -1){
            AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.select_pay_method));
            return false;
        }
        return true;
    }

    /**
     * 展示会员卡使用协议
     */
    public void showUseAgreement(){
        if (activity != null && !activity.isFinishing() && memberCard.get() != null){
            DialogManager.getInstance().showExplanationDialog(activity,
                    TicketApplication.getStr(R.string.activity_description),
                    memberCard.get().getUseAgreement());
        }
    }

    /**
     * 展示会员卡续费协议
     */
    public void showRenewAgreement(){
        if (activity != null && !activity.isFinishing() && memberCard.get() != null){
            DialogManager.getInstance().showExplanationDialog(activity,
                    TicketApplication.getStr(R.string.member_card_renew_description),
                    memberCard.get().getUseAgreement());
        }
    }

    /**
     * 提交
     */
    public void submit() {
        if (isPaymentReady()) {

            // If minAmount is null or not numeric, the parse throws and amount stays 0; a decimal
            // string is truncated.
            int amount = 0;
            try {
                amount = (int) Float.parseFloat(minAmount);
            } catch (Exception e) {
            }

            if (payToolList == null || memberCard == null || memberCard.get() == null){
                AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.illegalValue));
            } else {
                // selectedToolIndex comes from adapter positions, and the adapter holds this same
                // list, so the index picks the tool the user tapped.
                PayToolVo payToolVo = payToolList.getListPayToolVo().get(selectedToolIndex);
                String cinemaLinkId = memberCard.get().getCardCinemaLinkId();
                if (AppCache.getCinemaVo() != null) {
                    cinemaLinkId = AppCache.getCinemaVo().getCinemaLinkId();
                }
                // The amount goes in as a string in two positions; transactionId is the value kept
                // since the last failure, and getActivityId may be null.
                MemberCardRechargeRequest params = new MemberCardRechargeRequest(payToolVo.getPayToolId(),
                        cinemaLinkId,
                        memberCard.get().getCardNumber(),
                        String.valueOf(amount),
                        0,
                        memberCard.get().getLeaseCode(),
                        String.valueOf(amount),
                        payToolVo.getPaymentMethodCode(),
                        payToolVo.getPaymentConfigId(),
                        transactionId,
                        getActivityId(),
                        null,
                        null);
                // 提交充值、购卡订单

                rechargeService.rechargeCard(activity, requestTag, params, rechargeListener);
            }

        }
    }

    private String getActivityId() {
        // Returns null when the card carries no activity.
        if (memberCard.get() != null && memberCard.get().getActivity() != null){
            return memberCard.get().getActivity().getActivityId();
        }
        return null;
    }

    @Override
    public void onResume() {
        // Dismisses a loading dialog left open after a recharge opened the payment page or
        // returned orderSuccessNotPayYet, since onSuccess does not dismiss it.
        DialogManager.getInstance().dismissLoading();
        memberCardService.refresh();
    }

    @Override
    public Bundle onSaveInstanceState(Bundle bundle) {
        // The constructor reads "payToolList" back from the restored bundle.
        if (memberCard != null){
            bundle.putSerializable("memberCard", memberCard.get());
        }

        if (payToolList != null){
            bundle.putSerializable("payToolList",payToolList);
        }
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The parameter shadows the field, so this.requestCode names the payment page's code.
        if (requestCode == this.requestCode){
            //充值成功，返回
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        super.destroy();
        DialogManager.getInstance().dismissAll();
        // Cancels any pending calls both services started with this screen's tag.
        rechargeService.cancel(requestTag);
        memberCardService.cancel(requestTag);
    }

}
