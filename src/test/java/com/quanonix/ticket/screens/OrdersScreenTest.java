/*
 * Robolectric tests that drive the order list, order detail, pickup-code, refund-rule, level-order
 * and pay-result screens against one local backend shared by the whole class. Each test signs in
 * before it runs and signs out after. Orders are made directly through the backend's gateway api
 * with the SignedIn helpers. A screen is then built from the intent that the previous screen or a
 * navigator started, so it reads the same extras the app would pass. Because the looper is paused,
 * every check first waits on the view model or the shown texts. The tests use different seats of
 * each schedule (S004, S005, S009), since the backend keeps its orders for the whole class.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.view.View;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import com.quanonix.ticket.app.presenter.viewhelper.OrderDetailViewModel;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.activity.PaySuccessActivity;
import com.quanonix.ticket.app.presenter.intent.OrderDetailParams;
import com.quanonix.ticket.factory.ObjectFactory;
import com.quanonix.ticket.app.ui.activity.YunMyOrderDetailActivity;
import com.quanonix.ticket.app.ui.activity.YunMyOrdersActivity;
import com.quanonix.ticket.app.ui.activity.ActivityLevelOrders;
import com.quanonix.ticket.app.ui.activity.RefundTicketRuleActivity;
import com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity;
import com.quanonix.ticket.app.presenter.vModel.CinemaDetailVo;
import com.quanonix.ticket.app.presenter.vModel.OrdersItemVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.ui.adapter.MyOrdersAdapter;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.CinemaDetailMo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The order list and an order's detail of a signed-in user, with an order bought before. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersScreenTest {

    /**
     * Static so that the backend started once in backendUp serves every test and is stopped once
     * in backendDown; its port is what each gateway call below is sent to.
     */
    private static Backend backend;

    /**
     * Runs after each test, so the next test's signIn starts from no session.
     */
    @After
    public void signOut() {
        SignedIn.signOut();
    }

    @BeforeClass
    public static void backendUp() throws Exception {
        // SignedIn.start returns the running backend, whose port the order helpers and api calls
        // need.
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void signIn() {
        // Runs before each test, because signOut clears the session after each one.
        SignedIn.login("13800000001", "123456");
    }

    @Test
    public void listOpensTheOrderWhoseDetailShowsItsTotalAndCodesAndRefundsIt() throws Exception {
        // 42 for a seat with its fee, paid with the card
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "3-3", "8800001", "111111");
        // The list screen asks the backend for its orders after setup, so its rows are not there
        // yet.
        YunMyOrdersActivity screen = Robolectric.buildActivity(YunMyOrdersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.orders_list);
        // With the looper paused, rows appear only while waitFor lets the main looper run.
        SignedIn.waitFor(() -> list.getChildCount() > 0);
        // The matched view may be a text inside the row; the loop climbs its parents to the first
        // clickable one, which is the view that carries the row's click handler.
        View row = CinemaScreenTest.assertShown(list, "小熊历险");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // as the list opens it: id, type and cinema, no order number
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The list starts the detail with the order's id.
        assertEquals(orderId, intent.getStringExtra("orderId"));
        // The detail is built from that same intent, so it sees exactly the extras the list put in
        // it.
        YunMyOrderDetailActivity detailScreen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, intent).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) detailScreen.getVm();
        // orderDetail is set once the backend's answer arrives; every check below reads what it
        // fills in.
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        View root = detailScreen.getWindow().getDecorView();
        // The total is shown as the money label, a space and 42.
        CinemaScreenTest.assertShown(root, detailScreen.getString(R.string.money) + " 42");
        // The order number shows as the id with its first character replaced by T; for example, an
        // id "X123" would read "T123".
        CinemaScreenTest.assertShown(root, "T" + orderId.substring(1));
        // A paid order hides its pay button.
        assertEquals(View.GONE, detailScreen.findViewById(R.id.btn_order_pay).getVisibility());
        // a paid order has no time to pay left: no countdown runs out into the lock timeout
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds of looper time, either no dialog has been shown or the latest one is
        // not the lock-timeout message.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !SignedIn.texts(shown.getWindow().getDecorView()).contains(detailScreen.getString(R.string.lock_seat_timeout)));

        // At C1001 a paid order offers a refund.
        CinemaScreenTest.assertShown(detailScreen.findViewById(R.id.btn_order_refund));
        detailScreen.findViewById(R.id.btn_order_refund).performClick();
        // The refund is confirmed with the dialog's ensure button.
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detailScreen.getString(R.string.ensure));
        // Polling the backend's own order status shows that the refund reached the backend, not
        // only the screen.
        SignedIn.waitFor(() -> "PAY_REFUND_SUCCESS".equals(SignedIn.call(backend.port(), "ykse.order.getOrderDetail", "orderId", orderId).get("orderStatus").getAsString()));
        // Only after the backend answers does the app show its refund-success dialog.
        SignedIn.waitFor(() -> SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detailScreen.getString(R.string.apply_refund_success)));
    }

    @Test
    public void anUnusedGoodsOrderOfTheListHasTheGoodsIconAndNotTheUsedOne() throws Exception {
        // One item G01 is bought at C1001 through the api, and the order is left as the backend
        // creates it.
        SignedIn.call(backend.port(), "ykse.order.createGoodsOrder", "cinemaLinkId", "C1001",
                "goodsParamsJson", "[{\"goodsId\":\"G01\",\"count\":1}]", "payMethod", "ALIPAY");
        YunMyOrdersActivity screen = Robolectric.buildActivity(YunMyOrdersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.orders_list);
        SignedIn.waitFor(() -> list.getChildCount() > 0);
        // Every row named after the goods item must carry the goods icon; counting them makes sure
        // that at least one such row was checked.
        int goodsRows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            OrdersItemVo row = (OrdersItemVo) list.getAdapter().getItem(i);
            if ("中份爆米花".equals(row.orderName)) {
                assertEquals(R.drawable.ic_order_type_good, row.orderTypeIconId);
                goodsRows++;
            }
        }
        assertTrue(goodsRows > 0);
    }

    /**
     * Intent the detail screen reads: order id, type TICKET and cinema C1001. Callers can change
     * the cinema with a later putExtra, because an extra put again under the same key replaces the
     * first.
     */
    private static Intent detailIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), YunMyOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", "TICKET").putExtra("cinemaLinkId", "C1001");
    }

    @Test
    public void unpaidDetailOffersPayAndCancelAndCancelsIt() throws Exception {
        // An order at C1002, which takes no refunds (left unpaid: the user has no card there).
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S005", "seatIds", "2-2").get("lockOrderId").getAsString();
        // createTicketOrder needs the lockOrderId that lockSeats returned, so the seats are locked
        // first.
        String orderId = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S005", "lockOrderId", lock,
                "payMethod", "ALIPAY").get("orderId").getAsString();
        // This replaces detailIntent's C1001 with C1002.
        Intent intent = detailIntent(orderId).putExtra("cinemaLinkId", "C1002");
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, intent).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        // An unpaid order shows its pay button.
        CinemaScreenTest.assertShown(screen.findViewById(R.id.btn_order_pay));
        // paid from its detail: the pay tool dialog offers the channels
        screen.findViewById(R.id.btn_order_pay).performClick();
        // The pay tool dialog is the latest one shown once pay is tapped.
        Dialog pay = ShadowDialog.getLatestDialog();
        // Its channels load after it opens, so the test waits for them.
        SignedIn.waitFor(() -> SignedIn.texts(pay.getWindow().getDecorView()).contains("银联支付"));
        CinemaScreenTest.assertShown(pay.getWindow().getDecorView(), "银联支付");
        pay.dismiss();
        // The refund button stays hidden, and calling showRefundDialog directly opens no dialog
        // either: the latest is null or not showing.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_order_refund).getVisibility());
        detail.showRefundDialog();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());

        // The cancel button is confirmed through the dialog's cancel_order entry, and the
        // backend's status then turns to CANCEL.
        CinemaScreenTest.assertShown(screen.findViewById(R.id.btn_order_cancel));
        screen.findViewById(R.id.btn_order_cancel).performClick();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.cancel_order));
        SignedIn.waitFor(() -> "CANCEL".equals(SignedIn.call(backend.port(), "ykse.order.getOrderDetail", "orderId", orderId).get("orderStatus").getAsString()));
    }

    @Test
    public void aCardRechargedFromAnUnpaidDetailTellsTheRechargeTheOrdersType() throws Exception {
        // S009 seat 2-2 at C1001, the cinema that detailIntent sets by default.
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S009", "seatIds", "2-2").get("lockOrderId").getAsString();
        String orderId = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S009", "lockOrderId", lock,
                "payMethod", "ALIPAY").get("orderId").getAsString();
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        screen.findViewById(R.id.btn_order_pay).performClick();
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The recharge entry shows once the pay dialog has loaded; tapping it starts the recharge
        // screen, whose intent must carry the order's type.
        SignedIn.waitFor(() -> SignedIn.texts(pay).contains(screen.getString(R.string.recharge)));
        SignedIn.tap(pay, screen.getString(R.string.recharge));
        assertEquals("TICKET", shadowOf(screen).getNextStartedActivity().getStringExtra("orderType"));
    }

    @Test
    public void unpaidDetailSaysItsStatusOnATurkishDevice() throws Exception {
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S005", "seatIds", "3-4").get("lockOrderId").getAsString();
        String orderId = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S005", "lockOrderId", lock,
                "payMethod", "ALIPAY").get("orderId").getAsString();
        // The default locale is JVM-wide, so it is kept here and restored in finally to avoid
        // leaking into later tests.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, detailIntent(orderId).putExtra("cinemaLinkId", "C1002")).setup().get();
            OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
            SignedIn.waitFor(() -> detail.orderDetail.get() != null);
            android.widget.TextView status = screen.findViewById(R.id.tv_order_status);
            assertEquals(screen.getString(R.string.status_pay_wait), status.getText().toString());
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void aRefundedAndACancelledOrdersTicketBlockSayTheirStatus() throws Exception {
        // One order is paid and then refunded, and another is locked, created and cancelled, all
        // through the api before any screen opens.
        String refunded = SignedIn.paidTicketOrder(backend.port(), "S004", "4-4", "8800001", "111111");
        SignedIn.call(backend.port(), "ykse.order.refundOrder", "orderId", refunded);
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S005", "seatIds", "2-3").get("lockOrderId").getAsString();
        String cancelled = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S005", "lockOrderId", lock,
                "payMethod", "ALIPAY").get("orderId").getAsString();
        SignedIn.call(backend.port(), "ykse.order.cancelOrder", "orderId", cancelled);
        // Each status is read from the ticket block of its own detail screen, opened at the cinema
        // where that order was made.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.status_pay_refund_success), ticketStatus(refunded, "C1001"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.status_cancel), ticketStatus(cancelled, "C1002"));
    }

    /** The status that the ticket block of the order's detail shows. */
    private static String ticketStatus(String orderId, String cinemaLinkId) {
        // The shared detail intent is used with the order's own cinema.
        Intent intent = detailIntent(orderId).putExtra("cinemaLinkId", cinemaLinkId);
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, intent).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        // The ticket block is filled from orderDetail, so its text is only read after the backend
        // has answered.
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        android.widget.TextView status = screen.findViewById(R.id.tv_order_ticket_status);
        CinemaScreenTest.assertShown(status);
        return status.getText().toString();
    }

    @Test
    public void codeScreenAndCodeDialogShowThePickupCodes() throws Exception {
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "2-5", "8800001", "111111");
        // the code screen, as its navigator opens it
        ObjectFactory.newShowOrderCodeNavigator().start(RuntimeEnvironment.getApplication());
        // The navigator starts the code screen on the application; the test takes that intent and
        // adds the order's id and type before building the screen from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("orderId", orderId).putExtra("orderType", "TICKET");
        ShowOrderCodeActivity codes = Robolectric.buildActivity(ShowOrderCodeActivity.class, intent).setup().get();
        View root = codes.getWindow().getDecorView();
        // The film's name appears once the backend's answer is shown; the hall name and code must
        // then be present as well.
        SignedIn.waitFor(() -> SignedIn.texts(root).contains("小熊历险"));
        CinemaScreenTest.assertShown(root, "2号厅");
        // The code shows as T followed by characters 1 to 3 of the id; for example, "X1234567"
        // gives "T123".
        CinemaScreenTest.assertShown(root, "T" + orderId.substring(1, 4));
        CinemaScreenTest.assertShown(codes.findViewById(R.id.viewpager_code));
        CinemaScreenTest.assertShown(codes.findViewById(R.id.take_ticket_btn_close));

        // the order detail's code dialog
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, detailIntent(orderId)).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        // tapped on its codes
        ((View) screen.findViewById(R.id.tv_order_confirmation_id).getParent()).performClick();
        // Tapping the parent of the confirmation id opens the detail's code dialog, which holds
        // its own code pager.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CinemaScreenTest.assertShown(dialog.findViewById(R.id.viewpager_code));
        CinemaScreenTest.assertShown(dialog, "T" + orderId.substring(1, 4));
    }

    @Test
    public void codeScreenOfAnOrderTheBackendDoesNotKnowShowsTheErrorAndCloses() throws Exception {
        // The backend knows no order under this id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOrderCodeActivity.class)
                .putExtra("orderId", "T0000000").putExtra("orderType", "TICKET");
        ShowOrderCodeActivity codes = Robolectric.buildActivity(ShowOrderCodeActivity.class, intent).setup().get();
        // The screen finishes itself after the failed call, and the test waits for that.
        SignedIn.waitFor(codes::isFinishing);
        // the backend's answer is shown as the app's toast
        assertTrue(AccountScreenTest.toast().length() > 0);
    }

    @Test
    public void aRecycledOrderRowShowsTheTicketsCinemaAndHallAndTheLevelsPrice() throws Exception {
        // Both view models are built from JSON with no backend; Gson's fromJson on a string reads
        // leniently, so unquoted names and single quotes parse.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The level price '9900' is expected to show as "￥99", meaning 9900 / 100 = 99.
        OrderViewModel level = new OrderViewModel(gson.fromJson("{orderType:'LEVEL_GOODS',orderStatus:'LEVEL_SUCCESS',"
                + "levelInfo:{levelName:'金卡',price:'9900'}}", OrderMo.class));
        OrderViewModel ticket = new OrderViewModel(gson.fromJson("{orderType:'TICKET',orderStatus:'TICKET_SUCCESS',"
                + "cinemaName:'星光影城',ticketInfo:{filmName:'小熊历险',hallName:'2号厅',ticketCount:1}}", OrderMo.class));
        android.app.Activity activity = Robolectric.buildActivity(ActivityLevelOrders.class).setup().get();
        MyOrdersAdapter adapter = new MyOrdersAdapter(activity, java.util.Arrays.asList(level, ticket), null);
        // Row 0 is the level row; it is passed as the convertView for position 1, so the ticket
        // row reuses the level row's views, and then for position 0 again.
        View row = adapter.getView(0, null, null);
        // findViewsWithText passes over a view that is not visible
        java.util.ArrayList<View> hall = new java.util.ArrayList<>();
        adapter.getView(1, row, null).findViewsWithText(hall, "星光影城 2号厅", View.FIND_VIEWS_WITH_TEXT);
        // One visible match shows that the reused row made its cinema-and-hall text visible again
        // for the ticket.
        assertEquals(1, hall.size());
        java.util.ArrayList<View> price = new java.util.ArrayList<>();
        adapter.getView(0, row, null).findViewsWithText(price, "￥99", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, price.size());
    }

    @Test
    public void refundRuleShowsTheCinemasRuleAndLevelOrdersTheirEmptyList() throws Exception {
        // The cinema's detail comes from the backend and is parsed into the model that
        // CinemaDetailVo wraps; the rule it yields is passed as the extra the rule screen reads.
        CinemaDetailMo cinema = new com.google.gson.Gson().fromJson(SignedIn.call(backend.port(), "ykse.cinema.getCinemaDetail", "cinemaLinkId", "C1001"), CinemaDetailMo.class);
        ObjectFactory.newRefundTicketRuleNavigator().start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("refundTicketRule", new CinemaDetailVo(cinema).getRefundTicketRule());
        RefundTicketRuleActivity rule = Robolectric.buildActivity(RefundTicketRuleActivity.class, intent).setup().get();
        CinemaScreenTest.assertShown(rule.getWindow().getDecorView(), "开场前2小时可退票");

        Intent levels = new Intent(RuntimeEnvironment.getApplication(), ActivityLevelOrders.class);
        // resolveActivity is non-null only if the app declares the level-orders screen.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(levels, 0) != null);
        ActivityLevelOrders screen = Robolectric.buildActivity(ActivityLevelOrders.class, levels).setup().get();
        SignedIn.waitFor(() -> true);
        // With no level orders, the screen shows the no_orders text.
        CinemaScreenTest.assertShown(screen.getWindow().getDecorView(), screen.getString(R.string.no_orders));
    }

    @Test
    public void payResultShowsThePaidOrderAndOpensItsDetail() throws Exception {
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "5-5", "8800001", "111111");
        // As the order detail opens it after a payment.
        ObjectFactory.newPaySuccessNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderType("TICKET"))
                .start(RuntimeEnvironment.getApplication());
        // The navigator's intent carries the order-detail params given to it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.texts(root).contains("小熊历险"));
        // The pay-result screen shows the film's name and the pay-success status.
        assertTrue(SignedIn.texts(root).contains(screen.getString(R.string.status_pay_success)));

        // Its order-detail entry starts the detail screen for the same order id.
        SignedIn.tap(root, screen.getString(R.string.order_detail));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(YunMyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }
}
