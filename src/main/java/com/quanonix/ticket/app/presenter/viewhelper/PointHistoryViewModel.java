/*
 * Shows the user's points order history. loadOrders replaces the contents of orders, which the
 * list renders through itemBinding. An empty result or a failure is shown through pageState
 * instead. onOrderClick maps a clicked row to its order and opens that order's detail page in an
 * H5 view. destroy cancels requests tagged with hashCode(), the same tag that loadOrders passes.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseOrderVo;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseOrdersVo;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.MerchandiseOrdersMo;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PointHistoryViewModel extends BaseViewModel {

    public LoadingStateViewModel pageState = new LoadingStateViewModel();

    /**
     * Each row binds an order through the binding variable item, which must match the variable in
     * item_point_history.
     */
    public ItemBinding itemBinding = ItemBinding.of(BR.item, R.layout.item_point_history);
    /**
     * Because this is an ObservableArrayList, clear and addAll notify the bound list directly.
     */
    public List<MerchandiseOrderVo> orders = new ObservableArrayList<>();
    public TitleBarVo toolbar;
    GiftOrderService service;

    public PointHistoryViewModel(Activity activity) {
        super(activity);

        toolbar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null,
                TicketApplication.getStr(R.string.point_history));

        service = ShawshankServiceManager.getSafeShawshankService(GiftOrderService.class.getName(), MerchandiseApi.class
                .getName());
    }

    public void loadOrders() {
        service.queryOrders(hashCode(), new MtopResultListener<MerchandiseOrdersMo>() {

            @Override
            public void hitCache(boolean isSuc, MerchandiseOrdersMo data) {
                handleCache(isSuc, data);
            }

            @Override
            public void onSuccess(MerchandiseOrdersMo merchandiseOrderVos) {
                handleResult(merchandiseOrderVos);
            }

            @Override
            public void onPreExecute() {
                DialogManager.getInstance().showLoading(activity, "", true);
            }

            // A cached response is applied only when isSuc is true.
            public void handleCache(boolean isSuc, MerchandiseOrdersMo merchandiseOrdersMo) {
                if (isSuc) {
                    handleResult(merchandiseOrdersMo);
                }
            }

            public void handleResult(MerchandiseOrdersMo merchandiseOrdersMo) {
                DialogManager.getInstance().dismissLoading();
                // The button is hidden for every result, whether empty or not.
                pageState.setShowButton(false);
                // An empty or missing list clears earlier rows in orders and applies the
                // empty state.
                if (merchandiseOrdersMo != null && merchandiseOrdersMo.orderList != null
                        && merchandiseOrdersMo.orderList.size() > 0) {
                    // Rows come from MerchandiseOrdersVo.getOrdres after the old rows are cleared,
                    // so the list never holds a mix of old and new orders.
                    MerchandiseOrdersVo result = new MerchandiseOrdersVo(merchandiseOrdersMo);
                    orders.clear();
                    orders.addAll(result.getOrdres());
                } else {
                    orders.clear();
                    ViewStateApplier.applyState(pageState, TicketApplication.getStr(R.string.point_no_history), false, true,
                            R.drawable.icon_fenghuang);
                }
            }

            // A failure leaves the existing rows in orders untouched and applies the network error
            // state over them.
            @Override
            public void onFail(int type, int code, String msg) {
                DialogManager.getInstance().dismissLoading();
                if (TextUtils.isEmpty(msg)) {
                    msg = TicketApplication.getStr(R.string.system_error_tips);
                }
                ViewStateApplier.applyState(pageState, msg, true, true, R.mipmap.net_work_error);
                AppUtils.getInstance().showToast(activity, msg);
            }
        });
    }

    /**
     * Rapid repeated clicks are dropped. The incoming position is one more than the index into
     * orders: position 1 opens orders.get(0).
     */
    public void onOrderClick(int position) {
        if (AppUtils.getInstance().isFastClick())
            return;

        position--;

        // Positions past the end return here. A click at position 0 becomes -1 and is rejected by
        // the range check below.
        if (orders == null || position >= orders.size())
            return;

        List<MerchandiseOrderVo> list = orders;
        if (list != null && position >= 0 && position < list.size()) {
            MerchandiseOrderVo item = orders.get(position);

            // The detail URL is built from the order id, its trade order number and its cinema
            // link id.
            String url = H5UrlBuilder.getOrderDetailUrl(item.getId(), item.getTradeOrderNo(),
                    item.getCinemaLinkId());

            HashMap<String, String> params = new HashMap<>();
            params.put("url", url);
            params.put("title", TicketApplication.getStr(R.string.exchange_order_detail));

            // The H5 route reads the "url" and "title" keys from params.
            WatlasContext.getNavigatorService().navigatorTo("watlas", "h5", params);
        }
    }


    @Override
    public void destroy() {
        service.cancel(hashCode());
    }


}
