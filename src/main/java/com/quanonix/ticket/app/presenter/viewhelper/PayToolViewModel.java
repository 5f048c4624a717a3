/*
 * Drives a pay-method picker dialog for an order. bindOrder feeds setupData, which wraps the
 * order's pay tools in a data-binding adapter, picks a default tool, formats the price and starts
 * the payment countdown. Item clicks reach selectPayTool through a listener array that the adapter
 * shares, which marks the choice and renews the request id. onPayClick either hands off to an
 * external callback or has submitOrder build a PayOrderParam for the order service. The result
 * comes back through orderCallback, which reports to SelectPayToolCallBack and closes the host
 * dialog set by setDialog.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.PayToolAndFavCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SelectPayToolCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderPaymentMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.request.PayOrderRequest;
import com.quanonix.ticket.biz.requestMo.PayOrderParam;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestFactory;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 支付控制器
 * <p>
 * 1. 支付方式的设置，绑定到AdapterModule
 * 2. 支付方式的选择
 * 3. 订单的提交
 */
public class PayToolViewModel extends BaseViewModel {

    /**
     * Host dialog closed on success, failure, timeout and back; while it is null, dismissDialog
     * does nothing.
     */
    private Dialog dialog;
    private String priceText;
    /**
     * When set, onPayClick passes the confirm action to it, and this class neither checks the
     * selection nor submits.
     */
    private PayToolAndFavCallBack payToolAndFavCallBack;

    /**
     * At most one timer is kept; startCountDown cancels the previous timer before it replaces it.
     */
    private CountDownTimer countDownTimer;

    public OrderViewModel orderVo;
    /**
     * Only reassigned for an in-range position, so an out-of-range selection leaves the earlier
     * reference here.
     */
    public PayToolVo selectedPayTool;

    private OrderService orderService;
    private SelectPayToolCallBack selectPayToolCallBack;
    private Dialog timeOutDialog;

    public TitleBarVo titleModel;

    public ObservableBoolean countingDown = new ObservableBoolean(false);
    public ObservableField<CharSequence> timerHint = new ObservableField<>();
    public ObservableField<CharSequence> priceDisplay = new ObservableField<>();
    public ObservableField<String> ensurePayText = new ObservableField<>();

    /**
     * The same list instance is handed to the adapter in initAdapter, so in-place changes to it
     * show in the bound list.
     */
    public List<PayToolVo> payTools = new ArrayList<>();
    private AdapterModule<PayToolVo> payToolAdapter;
    public ObservableField<AdapterModule<PayToolVo>> payToolAdapterField = new ObservableField<>();

    /**
     * Keyed by data-binding variable ids and passed to the adapter by reference, so rebuilding it
     * in setClickListeners changes what the adapter dispatches.
     */
    private SparseArray<OnClickListener> clickListeners = new SparseArray<OnClickListener>(2);

    /**
     * 请求标志，每次选择支付方式后更新
     */
    private String requestId = UUID.randomUUID().toString();

    /**
     * Sets up only the title and the service; pay data arrives later through bindOrder or
     * setupData.
     */
    public PayToolViewModel(Activity activity) {
        super(activity);
        initTitle();
        initService();
    }

    public void initTitle() {
        titleModel = new TitleBarVo(
                View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE, null,
                TicketApplication.getStr(R.string.select_pay_tool));
    }

    public void initService() {
        // The order service is resolved from both the service interface name and the API class
        // name.
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    /**
     * 设置订单信息
     *
     * @param newOrderVo 待支付的订单
     */
    public void bindOrder(OrderViewModel newOrderVo) {
        // A null order is ignored, so any earlier order, list and timer stay in effect.
        if (newOrderVo == null) {
            return;
        }
        this.orderVo = newOrderVo;
        // The amount goes through the member-card formatter as a money value, and setPriceText
        // later splits its first character off.
        setupData(
                orderVo.payTools,
                newOrderVo.getExpireIn(),
                newOrderVo.getOrderType(),
                MemberCardHelper.getInstance().formatPrivilegeValue(newOrderVo.getTotalAmount(), 0, null, MemberCardVo.MONEY)
        );
    }

    /**
     * Steps run in order: adapter first, then default selection on the same list, then price, then
     * timer. The formatted amount must be non-empty, because setPriceText takes a substring of its
     * first character.
     */
    public void setupData(List<PayToolVo> newPayTools, long waitPayTime, String orderTypeCode, String formattedAmount) {
        this.payTools = newPayTools;
        initAdapter();
        selectDefaultPayTool();
        setPriceText(formattedAmount);
        startCountDown(waitPayTime, orderTypeCode);
    }

    public void initAdapter() {
        // 数据绑定的变量 id 与条目布局 id
        payToolAdapter = new AdapterModule<>(payTools, BR.payToolVo,
                BR.position, true);
        // Attaching the shared array here lets listeners registered before the adapter existed
        // take effect.
        payToolAdapter.setOnClickListeners(clickListeners);
        payToolAdapterField.set(payToolAdapter);
    }

    /**
     * Rebuilds the listener array from scratch. With no select listener, a default one is used
     * that calls selectPayTool with the clicked position.
     */
    public void setClickListeners(OnClickListener selectListener, OnClickListener clickBackListener) {
        if (clickListeners == null) {
            clickListeners = new SparseArray<>();
        } else {
            clickListeners.clear();
        }
        // onItemClick：选择支付方式的绑定变量 id
        if (selectListener != null) {
            clickListeners.append(BR.onItemClick, selectListener);
        } else {
            clickListeners.append(BR.onItemClick, new OnClickListener() {
                @Override
                public void onClick(int pos) {
                    selectPayTool(pos);
                }
            });
        }
        // 55：返回点击的绑定变量 id
        if (clickBackListener != null) {
            clickListeners.append(BR.onRechargeClick, clickBackListener);
        }
        // If the adapter already exists, the rebuilt array is attached to it again.
        if (payToolAdapter != null) {
            payToolAdapter.setOnClickListeners(clickListeners);
        }
    }

    // 把所有可用的，放在集合的前面
    public static List<PayToolVo> moveUsableToFront(List<PayToolVo> payTools) {
        List<PayToolVo> sortedPayTools = new ArrayList<>();
        List<PayToolVo> unusablePayTools = new ArrayList<>();
        for (int index = 0; index < payTools.size(); ++index) {
            PayToolVo payTool = payTools.get(index);
            if (payTool.isCanUse()) {
                sortedPayTools.add(payTool);
            } else {
                unusablePayTools.add(payTool);
            }
        }
        sortedPayTools.addAll(unusablePayTools);
        return sortedPayTools;
    }

    /**
     * 默认首次支付方式选择
     */
    private void selectDefaultPayTool() {
        // Priority runs from the first tool whose current-pay-method flag is true, to the first
        // usable tool, to -1. For [A unusable, B usable, C flagged] this picks 2, and without the
        // flag it picks 1.
        if (null != payTools && payTools.size() > 0) {
            int selectIndex = 0;
            boolean isSelect = false;
            int size = payTools.size();
            for (int index = 0; index < size; index++) {
                PayToolVo payToolVo = payTools.get(index);
                if (payToolVo != null && payToolVo.isCurrentPayMethodFlag() != null && payToolVo.isCurrentPayMethodFlag()) {
                    isSelect = true;
                    selectIndex = index;
                    break;
                }
            }

            if (!isSelect) {
                for (int index = 0; index < size; index++) {
                    PayToolVo payToolVo = payTools.get(index);
                    if (payToolVo != null && payToolVo.isCanUse()) {
                        isSelect = true;
                        selectIndex = index;
                        break;
                    }
                }
            }
            // -1 means no usable tool, and selectPayTool leaves selectedPayTool unassigned for it.
            if (!isSelect) {
                selectIndex = -1;
            }

            selectPayTool(selectIndex);
        }
    }

    /**
     * Clears the old tool's select flag, stores the new tool when pos is in range, and lets
     * PayToolListVo mark the list. The tips are then refreshed according to whether the chosen
     * tool is a card-platform type.
     */
    void selectPayTool(int pos) {
        if (selectedPayTool != null) {
            selectedPayTool.setSelect(0);
        }
        if (pos >= 0 && pos < payTools.size()) {
            selectedPayTool = payTools.get(pos);
        }
        // The outId in submitOrder comes from requestId, so each new selection gives the next
        // submission a fresh id. Repeated submits without reselecting reuse the same id.
        PayToolListVo.selectPayTool(payTools, pos);

        // 更新支付方式提示
        PayToolListVo.updatePayToolTips(payTools, null != selectedPayTool ? selectedPayTool.isCardPlatformType():false);

        // 更换请求标志
        requestId = UUID.randomUUID().toString();
    }

    /**
     * 开始倒计时
     *
     * @param validMilliSec 有效时限，单位：毫秒
     */
    public void startCountDown(long validMilliSec, String orderTypeCode) {
        // The timer runs only for positive time on orders whose type is not "GOODS". Otherwise
        // countingDown is false, which hides the timer.
        if (validMilliSec > 0 && !"GOODS".equals(orderTypeCode)) {
            countingDown.set(true);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 1000 ms, so 900000 ms gives about 900 hint updates before onFinish.
            countDownTimer = new CountDownTimer(validMilliSec, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (orderVo != null) {
                        // Writing the remaining time back means a later bindOrder of the same
                        // order restarts from what is left, not from the original limit.
                        orderVo.setExpireIn(millisUntilFinished);
                    }
                    timerHint.set(StringUtil.formatDurationSpan(R.string.timer_hint, millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // showTimeOutDialog also cancels the timer and returns early if the activity
                    // is gone, but countingDown is still cleared.
                    showTimeOutDialog();
                    countingDown.set(false);
                }
            }.start();
        } else {
            countingDown.set(false);
        }
    }

    /**
     * An external callback takes priority. Without one, a toast is shown unless a tool is
     * selected.
     */
    public void onPayClick() {
        if(payToolAndFavCallBack!=null){
            payToolAndFavCallBack.onclickEnsure();
        }else {
            if (selectedPayTool == null) {
                AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.select_pay_method));
            } else {
                submitOrder();
            }
        }
    }

    /**
     * 通知后台下单：
     *
     * 构建一个下单请求，并通知后台处理
     */
    public void submitOrder() {
        // Nothing is sent without a bound order. The code below dereferences selectedPayTool, so
        // any caller other than onPayClick must make sure it is non-null.
        if (orderVo == null) {
            return;
        }

        PayOrderParam param = new PayOrderParam();
        param.activity = activity;
        // The instance hash is used as the request code for this submission.
        param.requestCode = this.hashCode();
        param.callback = orderCallback;

        param.payOrderRequest = new PayOrderRequest();
        param.payOrderRequest.orderId = orderVo.getOrderId();
        param.totalAmount =  orderVo.getTotalAmount();
        param.payOrderRequest.cinemaLinkId = orderVo.getCinemaLinkId();

        List sourceMethod = new ArrayList<>(1);
        List targetMethod = new ArrayList<>(1);

        // The source list holds at most one entry, built from the order's first payment; without
        // one, an empty list is serialized.
        OrderPaymentMo payment = orderVo.getFirstPayment();
        if (payment != null) {
            sourceMethod.add(PaymentRequestFactory.getInstance().createPaymentTool(payment.paymentMethodCode, payment.key, null, null));
        }
        // A tool without a member card sends only its platform type and id. A card tool also fills
        // memberCardPayRequest and passes the card number into the payment tool.
        if(selectedPayTool.getMemberCardVo() == null ){
            targetMethod.add(PaymentRequestFactory.getInstance().createPaymentTool(selectedPayTool.getPayToolPlatformType(), null, null,selectedPayTool.getPayToolId()));
        }else{
            // 使用会员卡支付的情况
            param.memberCardPayRequest = new MemberCardPayRequest();
            param.memberCardPayRequest.isCloudTicket = AppGlobals.flavorConfig.isCloudTicket();
            param.memberCardPayRequest.API_NAME = ApiNameConfig.getInstance().memberCardPayApiName();
            param.memberCardPayRequest.cinemaLinkId = orderVo.getCinemaLinkId();
            // The card's own cinema link is sent next to the order's cinema link, and the two are
            // carried separately.
            param.memberCardPayRequest.cardCinemaLinkId = selectedPayTool.getMemberCardVo().getCardCinemaLinkId();
            param.memberCardPayRequest.cardNumber = selectedPayTool.getMemberCardVo().getCardNumber();
            param.memberCardPayRequest.orderType = orderVo.getOrderType();
            targetMethod.add(PaymentRequestFactory.getInstance().createPaymentTool(selectedPayTool.getPayToolPlatformType(), null, selectedPayTool.getMemberCardVo().getCardNumber(),selectedPayTool.getPayToolId()));

        }

        // Both lists go into the request as JSON strings, not as objects.
        param.payOrderRequest.sourcePayments = JsonUtil.toJsonString(sourceMethod);
        param.payOrderRequest.targetPayments = JsonUtil.toJsonString(targetMethod);
        param.payOrderRequest.outId = requestId;

        // The call returns at once; the outcome arrives through orderCallback.
        orderService.payOrder(param);

    }

    /**
     * 下单回调
     * 1. 正常情况下，orderSuccessNotPayYet 为 false 时通知支付成功并关闭弹窗
     * 2. 异常情况
     * 2.1 错误类型为 -200 时，消息以 `|` 分隔：第二段提示用户，第一段交给上层处理
     * 2.2 其他错误消息直接提示用户
     */
    private ResultCallback<OrderResultMo, List<MemberCardMo>> orderCallback = new ResultCallback<OrderResultMo, List<MemberCardMo>>() {

        @Override
        public void onPreExecute() {
            // A loading dialog is shown before the call; onSuccess and onFail both dismiss it
            // first.
            DialogManager.getInstance().showLoadingDialog(activity, TicketBaseApplication.getStr(R.string.pay_handing), false, false);
        }

        @Override
        public void onSuccess(OrderResultMo orderVo) {
            // The parameter shadows the bound orderVo field; here it is the server result.
            super.onSuccess(orderVo);
            DialogManager.getInstance().dismissLoading();
            // 下单成功但尚未支付时，不通知支付成功
            if (orderVo.orderSuccessNotPayYet) {
                return;
            }
            // Without a SelectPayToolCallBack, only the loading dialog closes and the picker stays
            // open.
            if (selectPayToolCallBack != null) {
                selectPayToolCallBack.paySuccess(orderVo.orderId);
                dismissDialog();
            }
        }

        @Override
        public void onFail(int errorType, int systemCode, String message, List<MemberCardMo> memberCardMos) {
            DialogManager.getInstance().dismissLoading();
            // A -200 message is split on '|'. For "F01|Card balance low", the text dialog shows
            // "Card balance low" and payFail gets "F01". For plain "F01", the dialog gets null and
            // payFail still gets "F01".
            if (errorType == -200) {
                // 处理特别的错误
                String[] msgArray = message.split("\\|");
                // 提示用户
                if (msgArray.length > 1) {
                    showPayError(msgArray[1]);
                } else {
                    showPayError(null);
                }

                if (msgArray.length > 0) {
                    handlePayFailure(msgArray[0]);
                }
            } else {
                showPayError(message);
            }
        }

        void showPayError(String erroMsg) {
            // No dialog is created once the activity is no longer alive.
            if (!isActivityAlive()) {
                return;
            }
            DialogManager.getInstance().createTextDialog(
                    activity,
                    erroMsg,
                    null, TicketBaseApplication.getStr(R.string.i_known), null, true)
                    .show();
        }

        // Unlike onSuccess, this closes the host dialog even when no callback is set.
        void handlePayFailure(String failId) {
            if (selectPayToolCallBack != null) {
                selectPayToolCallBack.payFail(failId);
            }
            dismissDialog();
        }

    };

    /**
     * 处理倒计时结束
     */
    public void showTimeOutDialog() {
        if (!isActivityAlive()) {
            return;
        }
        // Cancelling here stops the timer even when this is reached through onFinish.
        cancelCountDown();
        timeOutDialog = DialogManager.getInstance().createTextDialog(
                activity,
                TicketApplication.getStr(R.string.lock_seat_timeout),
                TicketApplication.getStr(R.string.i_know),
                null, new SwitchLayoutCallBack() {

                    // Only the left button acts: it reports the timeout, then closes the host
                    // dialog.
                    @Override
                    public void onClickLeft() {
                        if (selectPayToolCallBack != null) {
                            selectPayToolCallBack.timeOut();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onClickRight() {

                    }
                }, false);
        timeOutDialog.show();
    }

    /**
     * Must be set before any result or timeout for those paths to close the picker.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setSelectPayToolCallBack(SelectPayToolCallBack callBack) {
        selectPayToolCallBack = callBack;
    }

    public void setPayToolAndFavCallBack(PayToolAndFavCallBack callBack) {
        payToolAndFavCallBack = callBack;
    }

    @Override
    public void clickBack() {
        dismissDialog();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * May be called repeatedly, or before any timer exists.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 刷新数据
     */
    public void updatePayTools(List<PayToolVo> refreshPayTools){
        // Ignored for a null or empty list, or before initAdapter has run. Otherwise the adapter's
        // items are replaced in place, and the default choice is picked again from the new list.
        if (refreshPayTools != null && refreshPayTools.size() > 0 && payToolAdapterField.get() != null && payToolAdapterField.get().items != null) {
            payTools = refreshPayTools;
            payToolAdapterField.get().items.clear();
            payToolAdapterField.get().items.addAll(refreshPayTools);
            selectDefaultPayTool();
        }
    }

    /**
     * The first character stays at normal size and the rest gets the n1 size span: "¥38.50" shows
     * "¥" plain and "38.50" resized. An empty string throws in substring.
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
        Spanny priceSpan = new Spanny();
        priceSpan.append(priceText.substring(0, 1));
        priceSpan.appendWithSpan(priceText.substring(1, priceText.length()), ColorUtil.sizeSpan(R.dimen.n1));
        priceDisplay.set(priceSpan);
        // The confirm button text is the ensure-pay string, a space, and the full unstyled price.
        ensurePayText.set(TicketApplication.getStr(R.string.ensure_pay) + " " + priceText);
    }
}
