package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListViewModel {
    public static String ticketType = "TICKET";
    public static String goodsType = "GOODS";
    public static String ticketGoodsType = "TICKET_GOODS";
    public List<OrderViewModel> orderViews;

    public OrderListViewModel() {

    }

    /**
     * orderViews stays null when the list or its orders are empty.
     */
    public OrderListViewModel(OrderListMo orderList) {
        if (!AppUtils.getInstance().isEmpty(orderList)) {
            buildOrderViews(orderList.orders);
        }
    }

    /**
     * A new list is built only for non-empty input, so an empty list leaves the previous
     * orderViews in place. Orders that isEmpty treats as empty are skipped.
     */
    public void buildOrderViews(List<OrderMo> orders) {
        if (!AppUtils.getInstance().isEmpty(orders)) {
            orderViews = new ArrayList<OrderViewModel>();
            for (OrderMo orderMo : orders) {
                if(!AppUtils.getInstance().isEmpty(orderMo)) {
                    OrderViewModel cardVo = new OrderViewModel(orderMo);
                    orderViews.add(cardVo);
                }

            }
        }
    }

}
