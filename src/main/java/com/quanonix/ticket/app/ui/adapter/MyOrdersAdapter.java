/*
 * Turns a list of order view models into list rows, all built from one data-bound layout, for
 * three kinds of order: goods orders, level orders and, by default, ticket orders. getView picks
 * the kind from the order type and fills the matching part of the layout with an update method. It
 * then colours the row and sets the right-hand status area with the matching status method. Last,
 * it shows a payment countdown for an unpaid order that still has time left. Rows are recycled
 * through the binding stored as the view's tag, so the fill and status methods set visibility and
 * colour on the views they touch instead of relying on layout defaults. Tapping a row's pay view
 * hands its order to the hosting Activity through GoToPayListener.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.binding.ListitemTicketPosBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.widget.TimerTextView;

import java.util.List;

public class MyOrdersAdapter extends BaseAdapter implements View.OnClickListener {

    // 右侧状态视图的显示状态
    private static final int STATE_NONE = 0;
    private static final int STATE_TEXT = 1;
    private static final int STATE_PAY = 2; // 待支付状态

    private LayoutInflater inflater;
    /**
     * Kept as an Activity because onClick casts it to GoToPayListener; it also supplies strings
     * and colours.
     */
    private Activity context;
    /**
     * The adapter holds the caller's list reference; no copy is made here.
     */
    private List<OrderViewModel> listOrders;
    /**
     * May be null, in which case bindings keep whatever skin they already carry.
     */
    private Skin skin;

    public MyOrdersAdapter(Activity context, List<OrderViewModel> orders, Skin skin) {
        this.listOrders = orders;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.skin = skin;
    }

    /**
     * Only swaps the reference; the rows redraw once the caller calls notifyDataSetChanged.
     */
    public void setListOrders(List<OrderViewModel> orders) {
        this.listOrders = orders;
    }

    /**
     * Takes effect for a row the next time getView binds it, through the comparison in getView.
     */
    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    @Override
    public int getCount() {
        // Returns 0 when isEmpty reports the list empty, so getView is then never asked for a
        // row.
        if (!AppUtils.getInstance().isEmpty(listOrders)) {
            return listOrders.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list; otherwise the position is passed straight to the list.
        if (!AppUtils.getInstance().isEmpty(listOrders)) {
            return listOrders.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListitemTicketPosBinding binding;
        // A new row is inflated with no parent, and its binding is stored as the tag so recycled
        // calls skip inflation.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.listitem_ticket_pos, null, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
            binding.titleView.setOnClickListener(this);
            if (skin != null) {
                binding.setSkin(skin);
            }
        } else {
            binding = (ListitemTicketPosBinding) convertView.getTag();
        }

        // This is a reference comparison, so a recycled row bound under an earlier skin picks up
        // the one set through setSkin; a null skin leaves the old one in place.
        if (skin != null && binding.getSkin() != skin) {
            binding.setSkin(skin);
        }

        // onClick reads this tag to find the order, so it is refreshed on every bind of a recycled
        // row.
        binding.titleView.setTag(Integer.valueOf(position));
        // Read directly from the list, so getView relies on position being within the count that
        // getCount reported.
        final OrderViewModel curOrder = listOrders.get(position);
        // Type strings match exactly and case-sensitively: "GOODS" fills the goods block,
        // "LEVEL_GOODS" the level block, and any other value, null included, is treated as a
        // ticket. The fill step runs before the status step because the status step decides the
        // final visibility of the price and pay views.
        if ("GOODS".equals(curOrder.getOrderType())) { //兑换券
            updatePosInfo(binding, curOrder);
            setPosIconAndStatus(binding, curOrder.getOrderStatus());
        } else if ("LEVEL_GOODS".equals(curOrder.getOrderType())) {
            updateLevelInfo(binding, curOrder);
            setLevelIconAndStatus(binding, curOrder.getOrderStatus());

        } else { //电子票
            updateTicketInfo(binding, curOrder);
            setTicketIconAndStatus(binding, curOrder.getOrderStatus());
        }
        // Status is compared ignoring case here. The countdown appears only for PAY_WAIT with
        // expireIn above zero; otherwise it is hidden, so a recycled row from an unpaid order
        // stops showing it.
        if ("PAY_WAIT".equalsIgnoreCase(curOrder.getOrderStatus()) && curOrder.getExpireIn() > 0) {
            updateRemainPayTime(binding, curOrder.getExpireIn());
        } else {
            binding.countDownLayout.setVisibility(View.GONE);
        }


        binding.titleView.setOnClickListener(this);
        return convertView;
    }


    /**
     * Shows the combined ticket block and hides the goods block; no text is written when
     * ticketInfo is empty.
     */
    private void updateTicketInfo(ListitemTicketPosBinding binding, OrderViewModel order) {
        binding.mixLayout.setVisibility(View.VISIBLE);
        binding.posLayout.setVisibility(View.GONE);
        if (!AppUtils.getInstance().isEmpty(order.ticketInfo)) {
            // For example, film "A" with 2 tickets gives "A(2" followed by the piece string and
            // ")".
            String title = order.ticketInfo.getFilmName() + "(" + order.ticketInfo.getTicketCount() + context.getText(R.string.piece) + ")";
            binding.filmNameView.setText(title);
            binding.cinemaHallView.setVisibility(View.VISIBLE);
            binding.cinemaHallView.setText(order.getCinemaName() + " " + order.ticketInfo.getHallName());
            if (!AppUtils.getInstance().isEmpty(order.ticketInfo.getShowTime())) {
                binding.filmTimeView.setVisibility(View.VISIBLE);
                binding.filmTimeView.setText(DateUtil.formatTime(String.valueOf(order.ticketInfo.getShowTime()), "yyyy-MM-dd HH:mm:ss"));
            } else {
                binding.filmTimeView.setVisibility(View.GONE);
            }
            //是否含有周边
            if (!AppUtils.getInstance().isEmpty(order.goods)) {
                binding.hasPosView.setVisibility(View.VISIBLE);
                binding.hasPosView.setText(context.getText(R.string.has_pos));
            } else {
                binding.hasPosView.setVisibility(View.GONE);
            }
            // Member-card payments take their price text from MemberCardHelper, given the total,
            // -1, the point discount and the upgrade code derived from payInfo. Every other method
            // shows the money string plus the formatted total. The CARD branch leaves the
            // visibility to setTicketIconAndStatus.
            if (!AppUtils.getInstance().isEmpty(order.payInfo) &&
                    !AppUtils.getInstance().isEmpty(order.payInfo.getPayMethod())
                    && "CARD".equals(order.payInfo.getPayMethod())) {
                binding.mixPriceView.setText(MemberCardHelper.getInstance()
                        .formatPrivilegeValue(order.getTotalAmount(), -1, order.payInfo.getPointDiscount(),
                                MemberCardHelper.getInstance().getOrderPayUpgradeCode(order.payInfo)));

            } else {
                binding.mixPriceView.setVisibility(View.VISIBLE);
                binding.mixPriceView.setText(TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(order.getTotalAmount()));
            }
        }
    }

    /**
     * Shows the goods block and hides the ticket block; nothing is filled when goods is empty.
     */
    private void updatePosInfo(ListitemTicketPosBinding binding, OrderViewModel order) {
        binding.mixLayout.setVisibility(View.GONE);
        binding.posLayout.setVisibility(View.VISIBLE);
        if (!AppUtils.getInstance().isEmpty(order.goods)) {
            // Only the first item's name is shown, followed by the "and" string, however many
            // items the order holds.
            String text = order.goods.get(0).getGoodsName() + context.getText(R.string.and);
            binding.posView.setText(text);
            binding.goodsCinemaNameView.setText(order.getCinemaName());
            if (!AppUtils.getInstance().isEmpty(order.payInfo) &&
                    !AppUtils.getInstance().isEmpty(order.payInfo.getPayMethod())
                    && "CARD".equals(order.payInfo.getPayMethod())) {
                binding.goodsPriceView.setText(MemberCardHelper.getInstance()
                        .formatPrivilegeValue(order.getTotalAmount(), -1, order.payInfo.getPointDiscount(),
                                MemberCardHelper.getInstance().getOrderPayUpgradeCode(order.payInfo)));

            } else {
                binding.goodsPriceView.setText("￥" + NumberFormatHelper.getInstance().formatAmountOrEmpty(order.getTotalAmount()));
            }
        }
    }

    /**
     * Reuses the ticket block for a level purchase. The status text and the pay view are hidden
     * before the emptiness check, because setLevelIconAndStatus never calls switchRightStatusView.
     * The hall and goods marker are hidden only when levelInfo is present.
     */
    private void updateLevelInfo(ListitemTicketPosBinding binding, OrderViewModel order) {
        binding.mixLayout.setVisibility(View.VISIBLE);
        binding.posLayout.setVisibility(View.GONE);
        binding.orderStatusView.setVisibility(View.GONE);
        binding.titleView.setVisibility(View.GONE);
        if (!AppUtils.getInstance().isEmpty(order.levelInfo)) {
            binding.filmNameView.setText(order.levelInfo.getLevelName());
            binding.mixPriceView.setVisibility(View.VISIBLE);
            binding.mixPriceView.setText(order.levelInfo.getPrice());

            if (!AppUtils.getInstance().isEmpty(order.getCreateTime())) {
                binding.filmTimeView.setVisibility(View.VISIBLE);
                // Level rows show the order's creation time in the time view where tickets show
                // the show time.
                binding.filmTimeView.setText(DateUtil.formatTime(String.valueOf(order.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
            } else {
                binding.filmTimeView.setVisibility(View.GONE);
            }
            binding.cinemaHallView.setVisibility(View.GONE);
            binding.hasPosView.setVisibility(View.GONE);

        }

    }

    //已退款或已取票的 状态置灰
    private void setTicketIconAndStatus(ListitemTicketPosBinding binding, String status) {
        // These two statuses, matched ignoring case, switch to the expired ticket icon and end in
        // STATE_TEXT with a matching message.
        if ("PAY_REFUND_SUCCESS".equalsIgnoreCase(status)
                || "ticket_has_shown".equalsIgnoreCase(status)) {
            int disabledColor = TicketApplication.getRes().getColor(R.color.bt_next_enable);
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_ticket_expired);
            binding.filmNameView.setTextColor(disabledColor);
            binding.filmTimeView.setTextColor(disabledColor);
            binding.cinemaHallView.setTextColor(disabledColor);
            binding.mixPriceView.setTextColor(disabledColor);
            binding.hasPosView.setTextColor(disabledColor);
            binding.orderStatusView.setTextColor(disabledColor);
            switchRightStatusView(binding, STATE_TEXT);
            if ("PAY_REFUND_SUCCESS".equalsIgnoreCase(status)) {
                binding.orderStatusView.setText(R.string.status_pay_refund_success);
            } else if ("ticket_has_shown".equalsIgnoreCase(status)) {
                binding.orderStatusView.setText(R.string.status_ticket_has_pickup);
            } else {
                switchRightStatusView(binding, STATE_NONE);
            }
        } else {
            // For active tickets the price is hidden first and shown again only for PAY_WAIT,
            // which also swaps the status text for the pay view. TICKET_SUCCESS and unlisted
            // statuses hide the whole status area.
            int secondaryColor = TicketApplication.getRes().getColor(R.color.t2);
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_ticket);
            binding.filmNameView.setTextColor(TicketApplication.getRes().getColor(R.color.main_text));
            binding.filmTimeView.setTextColor(secondaryColor);
            binding.cinemaHallView.setTextColor(secondaryColor);
            binding.hasPosView.setTextColor(secondaryColor);
            binding.orderStatusView.setTextColor(TicketApplication.getRes().getColor(R.color.status_green));
            binding.mixPriceView.setVisibility(View.GONE);
            if ("PAY_WAIT".equalsIgnoreCase(status)) {
                binding.mixPriceView.setVisibility(View.VISIBLE);
                switchRightStatusView(binding, STATE_PAY);
            } else if ("TICKET_SUCCESS".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_NONE);
            } else if ("TICKET_WAIT".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setText(R.string.status_ticket_wait);
            } else if ("PAY_REFUNDING".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setText(R.string.status_pay_refunding);
            } else if ("PAY_REFUND_FAIL".equalsIgnoreCase((status))) {
                switchRightStatusView(binding, STATE_TEXT);
                // Refund failure replaces the green status colour set above with red.
                binding.orderStatusView.setTextColor(context.getResources().getColor(R.color.status_red));
                binding.orderStatusView.setText(R.string.status_pay_refund_failed);
            } else {
                switchRightStatusView(binding, STATE_NONE);
            }
        }
    }

    private void setPosIconAndStatus(ListitemTicketPosBinding binding, String status) {
        // Goods orders follow the ticket scheme, with "goods_exchanged" in place of the picked-up
        // status and GOODS_SUCCESS and GOODS_WAIT in place of the ticket ones.
        if ("PAY_REFUND_SUCCESS".equalsIgnoreCase(status)
                || "goods_exchanged".equalsIgnoreCase(status)) {
            int disabledColor = TicketApplication.getRes().getColor(R.color.bt_next_enable);
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_good);
            binding.posView.setTextColor(disabledColor);
            binding.goodsCinemaNameView.setTextColor(disabledColor);
            binding.goodsPriceView.setTextColor(disabledColor);
            binding.orderStatusView.setTextColor(disabledColor);
            switchRightStatusView(binding, STATE_TEXT);
            if ("PAY_REFUND_SUCCESS".equalsIgnoreCase(status)) {
                binding.orderStatusView.setText(R.string.status_pay_refund_success);
            } else if ("goods_exchanged".equalsIgnoreCase(status)) {
                binding.orderStatusView.setText(R.string.status_has_exchanged);
            } else {
                switchRightStatusView(binding, STATE_NONE);
            }
        } else {
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_good_expired);
            binding.posView.setTextColor(TicketApplication.getRes().getColor(R.color.main_text));
            binding.goodsCinemaNameView.setTextColor(TicketApplication.getRes().getColor(R.color.t2));
            binding.goodsPriceView.setTextColor(TicketApplication.getRes().getColor(R.color.t2));
            binding.orderStatusView.setTextColor(TicketApplication.getRes().getColor(R.color.c6));
            // The goods price stays hidden unless payment is pending.
            binding.goodsPriceView.setVisibility(View.GONE);
            if ("PAY_WAIT".equalsIgnoreCase(status)) {
                binding.goodsPriceView.setVisibility(View.VISIBLE);
                switchRightStatusView(binding, STATE_PAY);
            } else if ("GOODS_SUCCESS".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_NONE);
            } else if ("GOODS_WAIT".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setText(R.string.draw_good_bill_pending);
                binding.orderStatusView.setTextColor(TicketApplication.getRes().getColor(R.color.c6));
            } else if ("PAY_REFUNDING".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setText(R.string.status_pay_refunding);
            } else if ("PAY_REFUNDING".equalsIgnoreCase(status)) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setText(R.string.status_pay_refunding);
            } else if ("PAY_REFUND_FAIL".equalsIgnoreCase((status))) {
                switchRightStatusView(binding, STATE_TEXT);
                binding.orderStatusView.setTextColor(context.getResources().getColor(R.color.status_red));
                binding.orderStatusView.setText(R.string.status_pay_refund_failed);
            } else {
                switchRightStatusView(binding, STATE_NONE);
            }
        }
    }

    private void setLevelIconAndStatus(ListitemTicketPosBinding binding, String status) {
        // Level orders have only two looks: LEVEL_SUCCESS in normal and theme colours, and any
        // other status, null included, greyed with the expired icon.
        if ("LEVEL_SUCCESS".equalsIgnoreCase(status)) {
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_level_vip);
            binding.filmNameView.setTextColor(TicketApplication.getRes().getColor(R.color.main_text));
            binding.mixPriceView.setTextColor(TicketApplication.getRes().getColor(R.color.skinThemeColor));
            binding.filmTimeView.setTextColor(TicketApplication.getRes().getColor(R.color.normal_text));
        } else {
            int disabledColor = TicketApplication.getRes().getColor(R.color.bt_next_enable);
            binding.iconView.setBackgroundResource(R.drawable.ic_order_type_level_vip_expired);
            binding.filmNameView.setTextColor(disabledColor);
            binding.mixPriceView.setTextColor(disabledColor);
            binding.filmTimeView.setTextColor(disabledColor);
        }
    }

    //0为隐藏 1为文本 2为按钮
    private void switchRightStatusView(ListitemTicketPosBinding binding, int state) {
        // Unlisted values fall to the default, which hides both views. For example, STATE_PAY
        // shows titleView, the view whose click calls gotoPay, and hides the status text.
        switch (state) {
            case STATE_NONE:
            default:
                binding.titleView.setVisibility(View.GONE);
                binding.orderStatusView.setVisibility(View.GONE);
                break;
            case STATE_TEXT:
                binding.titleView.setVisibility(View.GONE);
                binding.orderStatusView.setVisibility(View.VISIBLE);
                break;
            case STATE_PAY:
                binding.titleView.setVisibility(View.VISIBLE);
                binding.orderStatusView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * onClick casts the Activity given to the constructor to this type, so that Activity must
     * implement it for pay taps to reach it.
     */
    public interface GoToPayListener {
        public void gotoPay(OrderViewModel order);
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the Integer position set in getView and passes the order at that position in
            // the current list; any failure leaves the tap without effect.
            int position = (int) v.getTag();
            ((GoToPayListener) context).gotoPay(listOrders.get(position));
        } catch (Exception e) {
            // ignored: the tag may be missing or the context may not implement GoToPayListener
        }
    }

    /**
     * Shows the countdown for remainTime, with negative values clamped to zero; getView calls it
     * only with a positive value. The timeout listener captures this binding. When the timer ends
     * it hides the timer and the pay view and shows fixed text in the status view, which matches
     * the STATE_TEXT arrangement without going through switchRightStatusView.
     */
    public void updateRemainPayTime(final ListitemTicketPosBinding binding, long remainTime) {
        binding.countDownLayout.setVisibility(View.VISIBLE);
        if (remainTime <= 0) {
            remainTime = 0;
        }

        binding.countDownTimer.setTimerHint(R.string.count_down_timer_tip);
        binding.countDownTimer.setTimeColor(context.getResources().getColor(R.color.skinThemeColor));
        binding.countDownTimer.setOnTimeoutListener(new TimerTextView.OnTimeoutListener() {

            @Override
            public void onTimeout() {
                binding.countDownTimer.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
                binding.orderStatusView.setVisibility(View.VISIBLE);
                binding.orderStatusView.setText("已过时");
            }
        });
        binding.countDownTimer.startTimer(remainTime);
    }
}
