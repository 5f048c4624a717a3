/*
 * Loads the user's level orders through the order service and shows them in a ListView through a
 * MyOrdersAdapter that is created on the first refresh and reused afterwards. skin and listView
 * are public fields that must be assigned before a load completes, since refreshList reads them. A
 * successful load replaces orderList, failures switch viewState to an error display with a retry
 * button, and tapping a row opens that order's detail screen.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams;
import com.quanonix.ticket.app.presenter.vModel.OrderListViewModel;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.adapter.MyOrdersAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.request.LevelOrdersRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.List;

public class MyOrdersViewModel extends BaseViewModel {
    OrderListViewModel orderList;
    OrderService orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), TicketOrderApi.class.getName());
    public Skin skin;
    public TitleBarVo titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.my_orders));
    MyOrdersAdapter adapter;
    public ListView listView;
    public LoadingStateViewModel viewState = new LoadingStateViewModel();

    public MyOrdersViewModel(Activity activity) {
        super(activity);
    }

    public void loadOrders() {
        LevelOrdersRequest levelOrdersRequest = new LevelOrdersRequest();
        // The request carries this instance's hashCode(), which destroy() uses to cancel it.
        this.orderService.queryLevelOrders(hashCode(), levelOrdersRequest, new MtopResultListener() {
            @Override
            public void hitCache(boolean isValid, Object data) {
                onCacheHit(isValid, (OrderListMo) data);
            }

            @Override
            public void onSuccess(Object data) {
                onOrdersLoaded((OrderListMo) data);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(MyOrdersViewModel.this.activity, "", false);
            }

            // A cache hit only closes the dialog; the list is filled from the network result
            // alone.
            public void onCacheHit(boolean isValid, OrderListMo orders) {
                DialogManager.getInstance().dismissLoading();
            }

            public void onOrdersLoaded(OrderListMo orders) {
                DialogManager.getInstance().dismissLoading();
                MyOrdersViewModel.this.viewState.setShowButton(false);
                // A null response, a null list and an empty list all set orderList to null, and
                // the adapter then receives a null list.
                if (orders == null || orders.orders == null || orders.orders.isEmpty()) {
                    MyOrdersViewModel.this.orderList = null;
                } else {
                    MyOrdersViewModel.this.orderList = new OrderListViewModel(orders);
                }
                MyOrdersViewModel.this.refreshList();
            }

            @Override
            public void onFail(int bizCode, int errorCode, String bizMessage) {
                DialogManager.getInstance().dismissLoading();
                MyOrdersViewModel.this.viewState.setShowButton(true);
                // The error text is the server message followed by a fixed retry suffix, with the
                // network-error image, and the retry button is switched on.
                ViewStateApplier.applyState(MyOrdersViewModel.this.viewState, bizMessage + ",请刷新重试", true, true, R.mipmap.net_work_error);
            }
        });
    }

    void refreshList() {
        List<OrderViewModel> orders = null;
        if (this.orderList != null) {
            orders = this.orderList.orderViews;
        }
        // The adapter is built once and attached to listView; later loads only swap its list
        // before notifyDataSetChanged.
        if (this.adapter == null) {
            this.adapter = new MyOrdersAdapter(this.activity, orders, this.skin);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.setListOrders(orders);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void openOrder(int position) {
        // The position indexes orderList.orderViews, the same list given to the adapter, so row
        // positions match; this requires orderList to hold loaded orders.
        ObjectFactory.newCardLevelOrderDetailNavigator().params(CardOrderDetailParams.create().setOrderId(this.orderList.orderViews.get(position).getOrderId())).start(this.activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        // All dialogs are dismissed and any pending order request from this instance is cancelled.
        DialogManager.getInstance().dismissAll();
        this.orderService.cancel(hashCode());
    }
}
