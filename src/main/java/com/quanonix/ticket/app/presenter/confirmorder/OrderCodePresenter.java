/*
 * Loads one order by the orderId and orderType extras of the launching intent and shows its codes.
 * onAttach reads both extras and closes the view at once if either is missing. Otherwise loadOrder
 * queries the order service, and on success it converts the OrderMo into an OrderViewModel for
 * showOrderCode. A failed query shows its message and closes the view. Requests are tagged with
 * hashCode(), and detachView cancels that tag before the base detach.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.logic.BaseOrderCodePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

public class OrderCodePresenter extends BaseOrderCodePresenter {
    /**
     * handleAction has no case for these constants, so every type closes the view.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_CODE = 2;

    private static final String TAG = "k";

    private String orderId;
    private String orderType;
    private OrderViewModel orderVo;
    private OrderService orderService;

    @Override
    public void onAttach(AShowOrderCodeVInterface AShowOrderCodeVInterface, Bundle savedInstanceState, Intent intent) {
        super.onAttach(AShowOrderCodeVInterface, savedInstanceState, intent);

        orderId = intent.getStringExtra("orderId");
        orderType = intent.getStringExtra("orderType");

        // initService runs before the extras check, so orderService is set even when the view
        // closes at once. detachView depends on this when it cancels.
        initService();
        if (orderId == null || orderType == null) {
            handleAction(0);
        } else {
            initService();
        }
    }

    private void initService() {
        orderService = ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(),
                TicketOrderApi.class.getName());
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void loadOrder() {
        // An empty or missing id returns before any request is made.
        if (StringUtil.isNullOrEmpty(orderId)) {
            return;
        }
        final CardOrderQueryRequest cardOrderQueryRequest = new CardOrderQueryRequest(orderId, orderType);
        orderService.queryOrder(hashCode(), cardOrderQueryRequest, new MtopResultListener() {
            @Override
            public void onPreExecute() {
                isViewAttached();
            }

            @Override
            public void onSuccess(Object result) {
                onOrderLoaded((OrderMo) result);
            }

            @Override
            public void onFail(int retCode, int code, String msg) {
                // A failed query has no codes to show: its message is shown and the view is closed.
                if (isViewAttached()) {
                    AppUtils.getInstance().showMessage(msg);
                    getView().close();
                }
            }

            @Override
            public void hitCache(boolean isHit, Object result) {
                onCacheLoaded(isHit, (OrderMo) result);
            }

            // Only a non-empty OrderMo with a view attached is converted. The view model is kept
            // in orderVo and shown.
            public void onOrderLoaded(OrderMo orderMo) {
                /**
                 * 如果接口正常返回了
                 */
                if (isViewAttached() && !AppUtils.getInstance().isEmpty(orderMo)) {
                    /**
                     * 有了 Mo，转化为 Vo，并保存
                     */
                    orderVo = new OrderViewModel(orderMo);
                    getView().showOrderCode(orderVo);
                }
            }

            public void onCacheLoaded(boolean isHit, OrderMo orderMo) {
                /**
                 * 接口因为缓存而获得了数据
                 */
            }
        });
    }

    @Override
    public void handleAction(int type) {
        // Every type, including the 0 sent by onAttach, falls to default and closes the view.
        switch (type) {

            // 不特别处理
            default:
                getView().close();
                break;

        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The cancel comes before super.detachView and needs orderService, which onAttach always
        // sets.
        orderService.cancel(hashCode());
        super.detachView(retainInstance);
    }

}
