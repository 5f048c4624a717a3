/*
 * Shows the result of a member card application order. The constructor reads orderId, pageSource,
 * pageKey and the push flag from a Bundle or Intent, and builds every callback. queryCardOrder
 * then sends a "CARD" order query under a loading dialog. Its result fills the observable status,
 * order and card fields, and a failure opens a retry dialog. A successful application starts a
 * dialog chain that the shared pendingAction field steers: either a processing notice, or an
 * optional gift notice followed by prompts to complete personal info and set card security.
 * onActivityResult carries the chain on from the personal-info screen to the security screen. Back
 * navigation and its button label both depend on pageKey.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 申请会员卡支付成功界面ViewModel
 *
 */
public class CardApplyResultViewModel extends BaseViewModel {

    // 标题栏
    public ObservableField<TitleBarVo> titleBar = new ObservableField<>();

    // 状态图标和文本
    public ObservableInt statusIcon = new ObservableInt(R.drawable.ic_order_status_recharge_success);
    public ObservableField<String> statusText = new ObservableField<>();

    // 会员卡信息
    public ObservableField<MemberCardVo> memberCard = new ObservableField<>();
    public ObservableField<OrderStatusVo> orderStatus = new ObservableField<>();

    // 显示结果
    public ObservableBoolean showResult = new ObservableBoolean(false);

    private OrderService orderService;
    private DefaultMtopResultListener<OrderMo> orderCallback;
    /**
     * Used by every error dialog from showOrderError: the left button runs queryCardOrder again
     * and the right button does nothing.
     */
    private SwitchLayoutCallBack retryCallback;
    /**
     * Shared by the processing, security-set and security-info dialogs. What its right button does
     * therefore depends on the pendingAction value set by the dialog shown last.
     */
    private SwitchLayoutCallback3 cardPromptCallback;

    /**
     * Set to 107, 104 or 105 by whichever prompt was shown last, and read by handlePendingAction.
     * The value 105 is also the request code that onActivityResult checks.
     */
    private int pendingAction;
    /**
     * Filled by checkPersonalInfo from the displayed card's required fields and passed to the
     * personal-info screen. It is cleared before each fill, so repeated checks don't pile up
     * entries.
     */
    private ArrayList<String> cardRequireList = new ArrayList<>();
    private String orderId;
    private String pageSource;
    private String pageKey;
    private boolean isFromPush;
    /**
     * Fixed at construction, so the request sent in queryCardOrder and the cancel in destroy use
     * the same tag.
     */
    private int requestTag = this.hashCode();

    /**
     * A non-null Bundle wins over the Intent. With both null, orderId, pageSource and pageKey stay
     * null and isFromPush stays false. All callbacks are built here, so queryCardOrder can be
     * called any time after construction.
     */
    public CardApplyResultViewModel(Bundle bundle, Intent intent) {
        super();

        if (bundle != null) {
            CardOrderDetailParams params = CardOrderDetailParams.paramsFromBundle(bundle);
            orderId = params.orderId;
            pageSource = params.pageSource;
            pageKey = params.pageKey;
            isFromPush = params.fromPush;
        } else if (intent != null) {
            CardOrderDetailParams params = CardOrderDetailParams.paramsFromIntent(intent);
            orderId = params.orderId;
            pageSource = params.pageSource;
            pageKey = params.pageKey;
            isFromPush = params.fromPush;
        }

        initTitleBar();
        initServices();
        initCardCallback();
        initOrderCallback();
        initRetryCallback();
    }

    private void initTitleBar(){
        titleBar.set(new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null,
                TicketApplication.getStr(R.string.status_pay_success)));
    }

    private void initServices() {
        // Looked up once; queryCardOrder and destroy both use this instance.
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    private void initCardCallback() {
        cardPromptCallback = new SwitchLayoutCallback3() {
            @Override
            public void onClickLeft() {
                // Declining the prompt opens a second confirmation, which can still run the
                // pending action.
                showSecurityAgainDialog();
            }

            @Override
            public void onClickMiddle() {}

            @Override
            public void onClickRight() {
                // Runs the action stored by the dialog currently shown. When that value is 107, no
                // further screen opens.
                handlePendingAction();
            }
        };
    }

    public void queryCardOrder() {
        // Results arrive in orderCallback. A failure's retry button calls this method again, and
        // each attempt shows its own loading dialog.
        CardOrderQueryRequest request = new CardOrderQueryRequest(orderId, "CARD", pageSource);
        request.setFromPush(isFromPush);
        orderService.queryOrder(requestTag, request, orderCallback);
    }

    private void initOrderCallback() {
        orderCallback = new DefaultMtopResultListener<OrderMo>() {
            @Override
            public void onSuccess(OrderMo data) {
                super.onSuccess(data);
                DialogManager.getInstance().dismissLoading();
                handleOrderResult(data);
            }

            @Override
            public void onPreExecute() {
                // The loading dialog opened here is closed in both onSuccess and onFail.
                DialogManager.getInstance().showLoading(activity, null, true);
                super.onPreExecute();
            }

            @Override
            public void onFail(int bizErrorCode, int httpCode, String bizErrorMessage) {
                super.onFail(bizErrorCode, httpCode, bizErrorMessage);
                DialogManager.getInstance().dismissLoading();
                // The server's error message is passed on and used as the suffix of a resource
                // name for a specific error text.
                showOrderError(bizErrorMessage);
            }
        };
    }

    private void handleOrderResult(OrderMo order) {
        // Without an order or its card part, nothing changes and showResult stays false.
        if (order == null || order.cardOrder == null) {
            return;
        }
        showResult.set(true);
        orderStatus.set(new OrderStatusVo(order.orderStatus, OrderStatusVo.OrderType.APPLY));
        // Counts as a successful application only when the payment and the card creation both
        // succeeded. Any other pair of statuses falls through to the resource lookup below.
        if ("PAY_SUCCESS".equals(order.orderStatus) && "CREATE_CARD_SUCCESS".equals(order.cardOrder.orderStatus)) {
            // 申请成功
            statusText.set(TicketApplication.getStr(R.string.apply_success));
            statusIcon.set(R.drawable.ic_order_status_recharge_success);

            if (TextUtils.isEmpty(order.cinemaLinkId)) {
                // 无影院关联时提示开卡处理中
                showCardProcessingDialog();
            } else {
                // 买赠活动处理
                handleGiftConsumeMatch(new OrderViewModel(order));
            }
        } else if (order.orderStatus != null) {
            // 按订单状态显示图标和文本
            int statusIconRes = TicketApplication.getRes().getIdentifier(
                    "ic_order_status_" + order.orderStatus.toLowerCase(Locale.ROOT), "drawable",
                    TicketApplication.getInstance().getPackageName());
            // Resource names come from the lowercased order status. For example, PAY_SUCCESS
            // paired with a card status other than CREATE_CARD_SUCCESS looks up drawable
            // ic_order_status_pay_success and string status_pay_success.
            int statusStringRes = TicketApplication.getRes().getIdentifier(
                    "status_" + order.orderStatus.toLowerCase(Locale.ROOT), "string",
                    TicketApplication.getInstance().getPackageName());
            // getIdentifier returns 0 when no such resource exists, and in that case the current
            // text or icon is kept.
            if (statusStringRes != 0) {
                statusText.set(TicketApplication.getStr(statusStringRes));
            }
            if (statusIconRes != 0) {
                statusIcon.set(statusIconRes);
            }
        }

        // 展示会员卡信息
        if (order.cardOrder != null && !AppUtils.getInstance().isEmpty(order.cardOrder.cardList)) {
            // Defaults to the first card, but prefers the first one whose orderItemType is
            // CARDS_RECHARGE. For items [A, B as CARDS_RECHARGE, C as CARDS_RECHARGE], B is shown.
            MemberCardMo displayCard = order.cardOrder.cardList.get(0);
            for (MemberCardMo card : order.cardOrder.cardList) {
                if ("CARDS_RECHARGE".equals(card.orderItemType)) {
                    displayCard = card;
                    break;
                }
            }
            // When the card has no cardCinemaLogo, the order's cinemaLogo is written into the
            // card's cinemaLogo field. This changes the card object inside the order's list before
            // it is wrapped for display.
            if (StringUtil.isNullOrEmpty(displayCard.cardCinemaLogo) && !StringUtil.isNullOrEmpty(order.cinemaLogo)) {
                displayCard.cinemaLogo = order.cinemaLogo;
            }
            memberCard.set(new MemberCardVo(displayCard));
        }
    }

    /**
     * Picks the dialog text by resource name: a non-empty value V maps to string card_order_type_V
     * if that resource exists. Otherwise qry_apply_fail is used, which also covers an empty value
     * or no attached activity. Every variant offers retry and cancel through retryCallback.
     */
    private void showOrderError(String orderType) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtils.getInstance().isEmpty(orderType) && activity != null) {
            final int resId = TicketApplication.getRes().getIdentifier(
                    "card_order_type_" + orderType, "string",
                    TicketApplication.getInstance().getPackageName());
            if (resId != 0) {
                DialogManager.getInstance().createTextDialog(activity, TicketApplication.getStr(resId),
                        TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel),
                        retryCallback, false).show();
            } else {
                DialogManager.getInstance().createTextDialog(activity, TicketApplication.getStr(R.string.qry_apply_fail),
                        TicketApplication.getStr(R.string.retry),
                        TicketApplication.getStr(R.string.cancel),
                        retryCallback, false).show();
            }
        } else {
            DialogManager.getInstance().createTextDialog(activity, TicketApplication.getStr(R.string.qry_apply_fail),
                    TicketApplication.getStr(R.string.retry),
                    TicketApplication.getStr(R.string.cancel),
                    retryCallback, false).show();
        }
    }

    private void initRetryCallback() {
        retryCallback = new SwitchLayoutCallBack() {
            @Override
            public void onClickLeft() {
                queryCardOrder();
            }

            @Override
            public void onClickRight() {

            }
        };
    }

    // 点击返回
    @Override
    public void clickBack() {
        goBack();
    }

    // 获取返回按钮文本
    public String getBackButtonText() {
        // SCHEDULE_PAGE and ORDER_CONFIRM_PAGE get the continue-buying label. SHOPPING_MALL, any
        // other key and a null pageKey get the back-to-main label, matching the targets goBack
        // chooses.
        if ("SCHEDULE_PAGE".equals(pageKey)) {
            return TicketApplication.getStr(R.string.continue_buy_ticket);
        } else if ("ORDER_CONFIRM_PAGE".equals(pageKey)) {
            return TicketApplication.getStr(R.string.continue_buy_ticket);
        } else if ("SHOPPING_MALL".equals(pageKey)) {
            return TicketApplication.getStr(R.string.go_back_to_main);
        }
        return TicketApplication.getStr(R.string.go_back_to_main);
    }

    public void goBack() {
        // Skips navigation when the activity is no longer alive.
        if (!this.isActivityAlive()) {
            return;
        }

        if ("SCHEDULE_PAGE".equals(pageKey)) {
            ObjectFactory.newScheduleNavigator()
                    .start(activity);
        } else if ("ORDER_CONFIRM_PAGE".equals(pageKey)) {
            // Returns to order confirmation with FLAG_ACTIVITY_CLEAR_TOP: if that screen is
            // already in the task, the screens above it are closed.
            ObjectFactory.newConfirmOrderNavigator()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start(activity);
        } else if ("SHOPPING_MALL".equals(pageKey)) {
            ObjectFactory.newNewMainNavigator()
                    .start(activity);
        } else {
            // An unknown or null pageKey also lands on the main screen, but with CLEAR_TOP, unlike
            // the SHOPPING_MALL branch.
            ObjectFactory.newNewMainNavigator()
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start(activity);
        }
    }

    // 查看详情
    public void openCardDetail() {
        if (!this.isActivityAlive()) {
            return;
        }

        // Without an orderId nothing opens. The detail request passes fromPush as true whatever
        // isFromPush holds.
        if (!StringUtil.isNullOrEmpty(orderId)) {
            ObjectFactory.newMyOrderDetailNavigator()
                    .params(OrderDetailParams.create()
                            .setOrderId(orderId)
                            .setOrderType("CARD")
                            .setPageSource(pageSource)
                            .setFromPush(true))
                    .start(activity);
        }
    }

    private void handlePendingAction() {
        // Dispatches on the value the last prompt stored. 104 opens card security with the
        // displayed card, 105 starts personal-info completion for a result, and any other value
        // does nothing.
        switch (pendingAction) {
            case 104:
                ObjectFactory.newCardSecurityNavigator()
                        .params(MemberCardIntent.create()
                                .setMemberCard(memberCard.get()))
                        .start(activity);
                break;
            case 105:
                ObjectFactory.newMemberPerfectPersonalInfoNavigator()
                        .params(PersonalInfoParamsBuilder.create().setCardRequireList(cardRequireList))
                        .startForResult(activity, pendingAction);
                break;
            default:
                break;
        }
    }

    private void checkPersonalInfo() {
        // Cards that need more personal info get the info prompt (105) first; other cards, or no
        // card at all, get the security prompt (104).
        if (memberCard.get() != null && memberCard.get().hasNeedPerfectedPersonalInfo()) {
            cardRequireList.clear();
            cardRequireList.addAll(memberCard.get().getCardRequireList());
            showSecurityInfoDialog();
        } else {
            showSecuritySetDialog();
        }
    }

    private void showCardProcessingDialog() {
        if (!this.isActivityAlive()) {
            return;
        }

        // 107 has no case in handlePendingAction, so pressing this dialog's right button opens no
        // further screen.
        pendingAction = 107;
        DialogManager.getInstance().createDialog3Variant(activity, TicketApplication.getStr(R.string.tip),
                TicketApplication.getStr(R.string.apply_card_processing), null, null,
                TicketApplication.getStr(R.string.i_known), cardPromptCallback, true).show();
    }

    private void showSecuritySetDialog() {
        if (!this.isActivityAlive()) {
            return;
        }

        // The left not_set button leads to showSecurityAgainDialog, and the right button opens
        // card security.
        pendingAction = 104;
        DialogManager.getInstance().createDialog3Variant(activity, TicketApplication.getStr(R.string.security_title),
                TicketApplication.getStr(R.string.security_tips), TicketApplication.getStr(R.string.not_set), null,
                TicketApplication.getStr(R.string.set_now), cardPromptCallback, true).show();
    }

    private void showSecurityInfoDialog() {
        if (!this.isActivityAlive()) {
            return;
        }

        // Same layout as the security prompt, but the right button opens personal-info completion
        // first.
        pendingAction = 105;
        DialogManager.getInstance().createDialog3Variant(activity, TicketApplication.getStr(R.string.security_title),
                TicketApplication.getStr(R.string.security_info_tips), TicketApplication.getStr(R.string.not_set), null,
                TicketApplication.getStr(R.string.set_now), cardPromptCallback, true).show();
    }

    private void showSecurityAgainDialog() {
        if (!this.isActivityAlive()) {
            return;
        }

        // pendingAction is left unchanged, so the right button repeats the action of the prompt
        // that was declined. The left button does nothing further.
        DialogManager.getInstance().showMessageDialog(activity, TicketApplication.getStr(R.string.security_again_tips),
                TicketApplication.getStr(R.string.not_set), TicketApplication.getStr(R.string.set_now), new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        handlePendingAction();
                    }
                }).show();
    }

    private void handleGiftConsumeMatch(OrderViewModel orderViewModel) {
        // With a gift type, its lowercased value builds the tip resource name
        // tips_match_consume_gift_<type>. The personal-info check then waits for a click in the
        // gift dialog; without a gift type the check runs at once.
        if (!StringUtil.isNullOrEmpty(orderViewModel.getMatchCardActivityGiftType())) {
            final int resId = TicketApplication.getRes().getIdentifier(
                    "tips_match_consume_gift_" + orderViewModel.getMatchCardActivityGiftType().toLowerCase(), "string",
                    TicketApplication.getInstance().getPackageName());
            DialogManager.getInstance().showMatchConsumeGiftDialog(activity, resId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPersonalInfo();
                }
            });
        } else {
            checkPersonalInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the screen started under request code 105 continues to
        // card security, using the card currently held in memberCard.
        if (Activity.RESULT_OK == resultCode && 105 == requestCode) {
            ObjectFactory.newCardSecurityNavigator()
                    .params(MemberCardIntent.create()
                            .setMemberCard(memberCard.get()))
                    .start(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels any query still running under requestTag and closes the DialogManager's dialogs
        // so none remain after teardown.
        orderService.cancel(requestTag);
        DialogManager.getInstance().dismissAll();
    }
}
