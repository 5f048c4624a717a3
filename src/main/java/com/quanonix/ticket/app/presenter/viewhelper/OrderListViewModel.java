/*
 * Drives the my-orders screen. The constructor builds the title bar, the order service, the list
 * adapter and the pay tool model, then starts the first order query. Each query result becomes
 * OrdersItemVo entries in orders, which the click listeners index by position and which are copied
 * into the adapter's items. Loading and errors go through one loading dialog, toasts and the
 * shared placeholder. showPayDialog sets selectedOrder, which the pay tool click and submitPay
 * read later.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.vModel.OrdersItemVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SelectPayToolCallBack;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.pay.PayManager;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewModel extends BaseViewModel {
    private SparseArray<OnClickListener> clickListeners;
    private Dialog payDialog;
    private PayToolViewModel payTools;
    /**
     * Order rows in list position order; rebuilt on each non-empty query result and read by index
     * from every click callback.
     */
    private List<OrdersItemVo> orders;
    /**
     * Set in showPayDialog and kept after the dialog closes; read by the pay tool listener,
     * rechargeMemberCard and submitPay.
     */
    private OrderViewModel selectedOrder;
    private OrderService orderService;
    public TitleBarVo titleBar;
    public LoadingStateViewModel placeholder = new LoadingStateViewModel();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<AdapterModule<OrdersItemVo>> ordersAdapter = new ObservableField<>();

    /**
     * initService and initAdapter must run before loadOrders, which calls the service and whose
     * callback reads ordersAdapter.get().items.
     */
    public OrderListViewModel(Activity activity) {
        super(activity);
        this.orders = new ArrayList();
        this.initTitleBar();
        this.initService();
        this.initAdapter();
        this.initPayTools();
        this.loadOrders();
    }

    public void initTitleBar() {
        String back = TicketApplication.getStr(R.string.iconf_xiangzuojiantou);
        String title = TicketApplication.getStr(R.string.my_orders);
        this.titleBar = new TitleBarVo(View.VISIBLE, back, View.GONE, null, title);
    }

    public void initService() {
        this.orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    }

    public void initAdapter() {
        SparseArray<OnClickListener> listeners = this.createClickListeners();
        // The adapter starts with a null item list; the success callback copies orders into items
        // only when that list is non-null.
        AdapterModule<OrdersItemVo> adapter = new AdapterModule(null, BR.orderItem, BR.orderItemPosition);
        adapter.setOnClickListeners(listeners);
        this.ordersAdapter.set(adapter);
    }

    /**
     * Maps each row binding id to its handler; the index each handler receives is used as a
     * position in orders.
     */
    private SparseArray<OnClickListener> createClickListeners() {
        SparseArray<OnClickListener> clickListeners = new SparseArray();
        OnClickListener onDetailClick = new OnClickListener() {
            @Override
            public void onClick(int index) {
                // Ignores an index past the end of orders, e.g. index 3 with three orders, and
                // clicks after the activity is gone; opens order detail with the row's id, type
                // and cinema link id.
                if (OrderListViewModel.this.orders.size() > index && OrderListViewModel.this.isActivityAlive()) {
                    ObjectFactory.newMyOrderDetailNavigator().params(OrderDetailParams.create().setOrderId(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getOrderId()).setOrderType(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getOrderType()).setCinemaLinkId(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getCinemaLinkId())).start(OrderListViewModel.this.activity);
                }

            }
        };
        OnClickListener onPayClick = new OnClickListener() {
            @Override
            public void onClick(int index) {
                // Opens the same order detail screen, with the same fields and guards, as a row
                // click.
                if (OrderListViewModel.this.orders.size() > index && OrderListViewModel.this.isActivityAlive()) {
                    ObjectFactory.newMyOrderDetailNavigator().params(OrderDetailParams.create().setOrderId(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getOrderId()).setOrderType(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getOrderType()).setCinemaLinkId(((OrdersItemVo)OrderListViewModel.this.orders.get(index)).getCinemaLinkId())).start(OrderListViewModel.this.activity);
                }

            }
        };
        clickListeners.append(BR.orderItemOnClick, onDetailClick);
        clickListeners.append(BR.payBtnOnClick, onPayClick);
        return clickListeners;
    }

    public void initPayTools() {
        if (this.payTools == null) {
            this.payTools = new PayToolViewModel(this.activity);
            // Only the second listener is set; a pay tool click needs a selected order and an
            // index inside its payTools before a member card recharge is tried.
            this.payTools.setClickListeners((OnClickListener)null, new OnClickListener() {
                @Override
                public void onClick(int index) {
                    if (OrderListViewModel.this.selectedOrder != null && OrderListViewModel.this.selectedOrder.payTools != null && OrderListViewModel.this.selectedOrder.payTools.size() > index) {
                        OrderListViewModel.this.rechargeMemberCard(OrderListViewModel.this.selectedOrder.payTools.get(index));
                    }

                }
            });
        }

    }

    /**
     * Sets the loading flag that hideLoading clears, then queries again; used on resume and after
     * a pay timeout or failure.
     */
    public void reload() {
        this.loading.set(true);
        this.loadOrders();
    }

    public void loadOrders() {
        // Tags the request with this object's hash code, the same tag destroy cancels.
        this.orderService.queryOrders(this.hashCode(), true, new DefaultMtopResultListener() {
            @Override
            public void onSuccess(Object result) {
                List<OrderMo> orderMos = (List)result;
                super.onSuccess(result);
                // An empty message means hideLoading shows no toast on success.
                OrderListViewModel.this.hideLoading("");
                if (orderMos != null && orderMos.size() > 0) {
                    // A non-empty result hides the placeholder button and rebuilds orders from
                    // scratch, so a reload never duplicates rows.
                    OrderListViewModel.this.placeholder.setShowButton(false);
                    OrderListViewModel.this.orders.clear();

                    for (OrderMo orderMo : orderMos) {
                        OrderListViewModel.this.orders.add(new OrdersItemVo(orderMo));
                    }

                    if (OrderListViewModel.this.ordersAdapter.get().items != null) {
                        ((AdapterModule)OrderListViewModel.this.ordersAdapter.get()).items.clear();
                        ((AdapterModule)OrderListViewModel.this.ordersAdapter.get()).items.addAll(OrderListViewModel.this.orders);
                    }
                } else {
                    // A null or empty result puts the no-orders text and empty icon into the
                    // placeholder.
                    ViewStateApplier.applyState(OrderListViewModel.this.placeholder, TicketApplication.getStr(R.string.no_orders), false, true, R.mipmap.empty_order);
                }

            }

            // Opens the loading dialog that hideLoading dismisses on both success and failure.
            public void onPreExecute() {
                OrderListViewModel.this.showLoading("");
            }

            public void onFail(int requestType, int errCode, String errMsg) {
                super.onFail(requestType, errCode, errMsg);
                // The server message becomes a toast and, with the error icon, the placeholder
                // text; the third argument is true here but false for the empty case.
                OrderListViewModel.this.hideLoading(errMsg);
                ViewStateApplier.applyState(OrderListViewModel.this.placeholder, errMsg, true, true, R.mipmap.net_work_error);
            }
        });
    }

    /**
     * Dismisses any earlier pay dialog, converts the order at index into selectedOrder and binds
     * it to the pay tools before the new dialog is built around them.
     */
    public void showPayDialog(int index) {
        if (this.isActivityAlive()) {
            DialogManager.getInstance().dismissDialog(this.payDialog);
            this.selectedOrder = ((OrdersItemVo)this.orders.get(index)).toOrderInfoVo();
            if (this.payTools != null) {
                this.payTools.bindOrder(this.selectedOrder);
            }

            this.payDialog = DialogManager.getInstance().createSelectPayToolDialog(this.activity, this.payTools, DialogManager.dialogHeight, -1, (Skin)TicketApplication.getInstance().skin, new SelectPayToolCallBack() {
                public void timeOut() {
                    OrderListViewModel.this.reload();
                }

                public void payFail(String failMsg) {
                    OrderListViewModel.this.reload();
                }

                // On success the dialog closes and the pay success screen opens for the returned
                // order id.
                public void paySuccess(String orderId) {
                    OrderListViewModel.this.payDialog.dismiss();
                    OrderListViewModel.this.submitPay(orderId);
                }
            });
            if (this.payDialog != null) {
                this.payDialog.show();
            }
        }

    }

    /**
     * Uses the order id from the payment callback but the order type of selectedOrder; skipped
     * when no order was selected.
     */
    public void submitPay(String orderId) {
        if (this.isActivityAlive() && this.selectedOrder != null) {
            ObjectFactory.newPaySuccessNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderType(this.selectedOrder.getOrderType())).start(this.activity);
        }

    }

    /**
     * Needs a live activity, a pay tool, the flavor's recharge switch on and a member card whose
     * CanChargeFlg is exactly "Y"; "Y".equals also tolerates a null flag. selectedOrder is read
     * without a check here, which the pay tool listener ensures before calling.
     */
    public void rechargeMemberCard(PayToolVo payTool) {
        if (this.isActivityAlive() && payTool != null && AppGlobals.flavorConfig.openMemberCardRechange() && "Y".equals(payTool.getMemberCardVo().getCanChargeFlg())) {
            ObjectFactory.newCardRechargeNavigator().params(MemberCardRechargeIntentBuilder.create().setMemberCard(payTool.getMemberCardVo()).setType("recharge").setOrderType(this.selectedOrder.getOrderType())).start(this.activity);
        }

    }

    public void showLoading(String message) {
        if (this.isActivityAlive()) {
            DialogManager.getInstance().showLoadingDialog(this.activity, message, false, false);
        }

    }

    /**
     * Always clears the loading flag and dismisses the dialog, even when the activity is gone;
     * only the toast needs a live activity and a non-empty message.
     */
    public void hideLoading(String message) {
        this.loading.set(false);
        DialogManager.getInstance().dismissLoading();
        if (this.isActivityAlive() && !StringUtil.isNullOrEmpty(message)) {
            AppUtils.getInstance().showToast(this.activity, message);
        }

    }

    public void clickBack() {
        if (this.isActivityAlive()) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing main activity in the task and
            // finishes the activities above it, including this one.
            ObjectFactory.newNewMainNavigator().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(this.activity);
        }

    }

    public void onResume() {
        this.reload();
        super.onResume();
    }

    /**
     * Cancels queries tagged by loadOrders, resumes the pay manager, then runs the base teardown.
     */
    public void destroy() {
        if (this.orderService != null) {
            this.orderService.cancel(this.hashCode());
        }

        PayManager.getInstance().resumePay();
        super.destroy();
    }
}
