/*
 * Drives a card-level order screen. Setting the order id fetches that order's detail through the
 * order service and publishes it, wrapped in a CardLevelOrderDetailVo, in observable fields. While
 * the status is WAIT_LEVEL, a countdown runs on the injected TimerTextView. pay() and
 * cancelOrder() read that loaded detail, so they depend on a load having succeeded first. Every
 * request is tagged with this object's hashCode(), which destroy() hands to cancel so that pending
 * calls from this view model are dropped together.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.vModel.CardLevelOrderDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.CardLevelOrderDetailMo;
import com.quanonix.ticket.biz.requestMo.CancelOrderRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.pay.PayCallBackE;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.pay.impl.CARDPay;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.TimerTextView;
import com.quanonix.ticket.factory.ObjectFactory;

public class CardLevelOrderViewModel extends BaseViewModel {
    private static final String TAG = "aj";
    /**
     * One service instance carries all three request kinds, and the shared hashCode() tag lets
     * destroy() cancel them in a single call.
     */
    private OrderService orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    private String orderId;
    /**
     * setTimerView must be called before a WAIT_LEVEL detail is bound, because startCountdown uses
     * this field directly.
     */
    private TimerTextView timerView;
    /**
     * Both flags are raised together for WAIT_LEVEL, but a timeout clears only levelWaiting, so
     * the countdown area stays visible and shows the timeout text.
     */
    public ObservableBoolean levelWaiting = new ObservableBoolean(false);
    public ObservableBoolean countdownVisible = new ObservableBoolean(false);
    public ObservableField<CardLevelOrderDetailVo> levelDetail = new ObservableField<>();

    public CardLevelOrderViewModel(Activity activity) {
        super(activity);
    }

    public void setTimerView(TimerTextView timerView) {
        this.timerView = timerView;
    }

    /**
     * Assigning the id starts the load at once, so the timer view should already be in place.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        loadLevelOrderDetail();
    }

    private void loadLevelOrderDetail() {
        // Each pre-execute step shows the shared loading dialog, and both the success and the
        // failure path dismiss it.
        this.orderService.queryLevelOrderDetail(hashCode(), this.orderId, new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object data) {
                bindDetail((CardLevelOrderDetailMo) data);
            }

            @Override
            public void onPreExecute() {
                if (CardLevelOrderViewModel.this.activity != null) {
                    DialogManager.getInstance().showLoading(CardLevelOrderViewModel.this.activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                }
            }

            // The detail is published before the status check, so bindings receive it whatever the
            // status is; the loading dialog is dismissed only after any countdown has started.
            public void bindDetail(CardLevelOrderDetailMo data) {
                CardLevelOrderDetailVo detailVo = new CardLevelOrderDetailVo(data);
                CardLevelOrderViewModel.this.levelDetail.set(detailVo);
                // A status of "WAIT_LEVEL" with its expireIn value starts the countdown; any other
                // status, null included, hides the countdown and clears the waiting flag.
                if ("WAIT_LEVEL".equals(detailVo.getOrderStatus())) {
                    CardLevelOrderViewModel.this.levelWaiting.set(true);
                    CardLevelOrderViewModel.this.countdownVisible.set(true);
                    CardLevelOrderViewModel.this.startCountdown(detailVo.getExpireIn());
                } else {
                    CardLevelOrderViewModel.this.countdownVisible.set(false);
                    CardLevelOrderViewModel.this.levelWaiting.set(false);
                }
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int bizCode, int errorCode, String bizMessage) {
                // A failure only logs and closes the dialog, so levelDetail keeps its previous
                // value, which is null on the first load.
                Logger.error(CardLevelOrderViewModel.TAG, "getLevelGoods-->onFail:bizMessage=" + bizMessage);
                DialogManager.getInstance().dismissLoading();
            }
        });
    }

    public void pay() {
        // The pay method comes from the pay info of the currently loaded detail, and the order id
        // is passed in string form.
        PayManager.getInstance().pay(this.activity, String.valueOf(this.orderId), this.levelDetail.get().getPayInfo().payMethod, null, null, new PayCallBackE() {
            @Override
            public void onPrepare() {
                if (CardLevelOrderViewModel.this.activity != null) {
                    DialogManager.getInstance().showLoading(CardLevelOrderViewModel.this.activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                }
            }

            @Override
            public void onSuccess() {
                // On success, the level name, expiry date and price are read from the loaded
                // detail and handed to the pay-success screen before the dialog is closed.
                ObjectFactory.newBuyLevelPaySuccessNavigator().params(CardLevelOrderParams.builder().levelName(CardLevelOrderViewModel.this.levelDetail.get().getLevelName()).expireDate(CardLevelOrderViewModel.this.levelDetail.get().getExpireDate()).price(CardLevelOrderViewModel.this.levelDetail.get().getPrice())).start(CardLevelOrderViewModel.this.activity);
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int bizCode, int errorCode, String bizMessage) {
                DialogManager.getInstance().dismissLoading();
                // The server's message is shown as a toast only when it is non-empty; the dialog
                // is closed in every case.
                if (!AppUtils.getInstance().isEmpty(bizMessage)) {
                    AppUtils.getInstance().showToast(CardLevelOrderViewModel.this.activity, bizMessage);
                }
                if (CARDPay.codeSilentFail == errorCode) {
                    return;
                }
            }
        });
    }

    public void startCountdown(long expireIn) {
        // Stopping first replaces any countdown that is already running, so rebinding never leaves
        // two timers updating the same view.
        this.timerView.stopTimer();
        this.timerView.setTimerHint(R.string.count_down_time_tips);
        this.timerView.setOnTimeoutListener(new TimerTextView.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                // When the time runs out, the timer text is replaced by the timeout message and
                // waiting is cleared, which ends the WAIT_LEVEL state in the UI.
                CardLevelOrderViewModel.this.timerView.setText(TicketBaseApplication.getStr(R.string.lock_order_timeout));
                CardLevelOrderViewModel.this.levelWaiting.set(false);
            }
        });
        this.timerView.startTimer(expireIn);
    }

    public void cancelOrder() {
        // The request takes the order id and order type from the loaded detail rather than from
        // the id set through setOrderId.
        this.orderService.cancelOrder(hashCode(), new CancelOrderRequest(this.levelDetail.get().getOrderId(), this.levelDetail.get().getOrderType()), new MtopResultListener() {
            @Override
            public void hitCache(boolean hit, Object data) {
                cacheHit(hit, (BaseMo) data);
            }

            @Override
            public void onSuccess(Object data) {
                cancelled((BaseMo) data);
            }

            @Override
            public void onPreExecute() {
                if (CardLevelOrderViewModel.this.activity != null) {
                    DialogManager.getInstance().showLoading(CardLevelOrderViewModel.this.activity, TicketBaseApplication.getStr(R.string.confirm_order_loading), false);
                }
            }

            public void cancelled(BaseMo data) {
                // Once the cancel succeeds, the view model leaves through clickBack and then
                // closes the dialog.
                CardLevelOrderViewModel.this.clickBack();
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int bizCode, int errorCode, String bizMessage) {
                // On failure the dialog is closed and no message is shown.
                DialogManager.getInstance().dismissLoading();
            }

            // Cache hits are ignored, and only the network result acts.
            public void cacheHit(boolean hit, BaseMo data) {
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Any in-flight request tagged with this instance is cancelled after the base teardown has
        // run.
        this.orderService.cancel(hashCode());
    }
}
