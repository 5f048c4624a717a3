/*
 * Builds one order-list row from an OrderMo, all in the constructor. It wraps the model in
 * OrderViewModel and picks the name, place, time and icon by order type: GOODS, LEVEL_GOODS, or
 * otherwise ticket. It then fills in the amount, the status text and colour, and the pay button
 * with an mm:ss countdown. The plain fields are set only once. Only payTimeflag and
 * remainingPayTime are observables, so only later changes to those reach bound views. The getters
 * forward to the wrapped order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * One row of the order list: what was bought, where and when, the amount, the status, and for an
 * unpaid order the pay button and the time left to pay.
 */
public class OrdersItemVo extends BaseObservable {
    private final OrderViewModel order;

    public String orderName;
    public String item;
    public String time;
    public String buyCount;
    public String paidAmount;
    public String orderStatusName;
    public int orderStatusColor;
    public int orderTypeIconId;
    public boolean productHasUsed;
    public String productHasUsedIcon;
    public boolean showPayButton;
    public final ObservableField<Boolean> payTimeflag = new ObservableField<>(false);
    public final ObservableField<CharSequence> remainingPayTime = new ObservableField<>();

    public OrdersItemVo(OrderMo orderMo) {
        order = new OrderViewModel(orderMo);
        String status = order.getOrderStatus();
        // The type match is exact and case-sensitive, unlike the status checks below.
        boolean goods = "GOODS".equals(order.getOrderType());
        if (goods) {
            if (order.goods != null && !order.goods.isEmpty()) {
                // Only the first good names the row, and an empty goods list leaves orderName
                // null.
                orderName = order.goods.get(0).getGoodsName();
            }
            item = order.getCinemaName();
            // Exchanged or refunded goods count as used, which switches the row to the expired
            // icon and the done mark.
            productHasUsed = "goods_exchanged".equalsIgnoreCase(status) || "PAY_REFUND_SUCCESS".equalsIgnoreCase(status);
            orderTypeIconId = productHasUsed ? R.drawable.ic_order_type_good_expired : R.drawable.ic_order_type_good;
        } else if ("LEVEL_GOODS".equals(order.getOrderType())) {
            if (order.levelInfo != null) {
                orderName = order.levelInfo.getLevelName();
            }
            // Level orders show their creation time instead of a show time and set no place line,
            // so showItem returns false for them.
            time = DateUtil.formatTime(String.valueOf(order.getCreateTime()), "yyyy-MM-dd HH:mm:ss");
            orderTypeIconId = R.drawable.ic_order_type_ticket;
        } else {
            if (order.ticketInfo != null) {
                orderName = order.ticketInfo.getFilmName();
                buyCount = order.ticketInfo.getTicketCount() + TicketApplication.getStr(R.string.piece);
                item = order.getCinemaName() + " " + order.ticketInfo.getHallName();
                // A show time of zero or less leaves time null, so showTime returns false.
                if (order.ticketInfo.getShowTime() > 0) {
                    time = DateUtil.formatTime(String.valueOf(order.ticketInfo.getShowTime()), "yyyy-MM-dd HH:mm:ss");
                }
            }
            productHasUsed = "ticket_has_shown".equalsIgnoreCase(status) || "PAY_REFUND_SUCCESS".equalsIgnoreCase(status);
            orderTypeIconId = productHasUsed ? R.drawable.ic_order_type_ticket_expired : R.drawable.ic_order_type_ticket;
        }
        paidAmount = TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(order.getTotalAmount());
        productHasUsedIcon = productHasUsed ? TicketApplication.getStr(R.string.iconf_wancheng) : "";
        // Green is the default colour, and only PAY_REFUND_FAIL switches it to red. A status that
        // matches none of the five branches leaves orderStatusName null.
        orderStatusColor = TicketApplication.getRes().getColor(R.color.status_green);
        if ("PAY_REFUND_SUCCESS".equalsIgnoreCase(status)) {
            orderStatusName = TicketApplication.getStr(R.string.status_pay_refund_success);
        } else if ("TICKET_WAIT".equalsIgnoreCase(status)) {
            orderStatusName = TicketApplication.getStr(R.string.status_ticket_wait);
        } else if ("GOODS_WAIT".equalsIgnoreCase(status)) {
            orderStatusName = TicketApplication.getStr(R.string.draw_good_bill_pending);
        } else if ("PAY_REFUNDING".equalsIgnoreCase(status)) {
            orderStatusName = TicketApplication.getStr(R.string.status_pay_refunding);
        } else if ("PAY_REFUND_FAIL".equalsIgnoreCase(status)) {
            orderStatusName = TicketApplication.getStr(R.string.status_pay_refund_failed);
            orderStatusColor = TicketApplication.getRes().getColor(R.color.status_red);
        }
        // Status checks ignore case, so "pay_wait" also shows the button.
        showPayButton = "PAY_WAIT".equalsIgnoreCase(status);
        // The countdown appears only for an unpaid order with time left. Otherwise payTimeflag
        // stays false and remainingPayTime stays null.
        if (showPayButton && order.getExpireIn() > 0) {
            payTimeflag.set(true);
            // getExpireIn is treated as milliseconds. For example, 125000 gives 125 seconds, which
            // is 2 minutes and 5 seconds, formatted as 02:05.
            long seconds = order.getExpireIn() / 1000;
            remainingPayTime.set(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    public boolean showItem() {
        return !StringUtil.isNullOrEmpty(item);
    }

    public boolean showTime() {
        return !StringUtil.isNullOrEmpty(time);
    }

    public String getOrderId() {
        return order.getOrderId();
    }

    public String getOrderType() {
        return order.getOrderType();
    }

    public String getCinemaLinkId() {
        return order.getCinemaLinkId();
    }

    /**
     * Returns the wrapped order itself, not a copy.
     */
    public OrderViewModel toOrderInfoVo() {
        return order;
    }
}
