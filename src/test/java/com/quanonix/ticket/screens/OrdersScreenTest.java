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

    private static Backend backend;

    @After
    public void signOut() {
        SignedIn.signOut();
    }

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void signIn() {
        SignedIn.login("13800000001", "123456");
    }

    @Test
    public void listShowsThePaidOrderAndOpensItsDetail() throws Exception {
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "3-3", "8800001", "111111");
        YunMyOrdersActivity screen = Robolectric.buildActivity(YunMyOrdersActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.orders_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Orders of the session come in the order they were made: this one is the last row.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        SignedIn.waitFor(() -> true);
        assertTrue(SignedIn.texts(row).contains("小熊历险"));

        row.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(YunMyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    private static Intent detailIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), YunMyOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", "TICKET").putExtra("cinemaLinkId", "C1001");
    }

    @Test
    public void detailShowsTheOrderAndRefundsIt() throws Exception {
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "4-4", "8800001", "111111");
        // As the confirm order screen opens it after a purchase: with the order's number too.
        Intent intent = detailIntent(orderId).putExtra("orderNo", orderId);
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, intent).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        assertEquals("小熊历险", detail.orderDetail.get().ticketInfo.getFilmName());
        assertEquals(orderId, detail.orderDetail.get().getRefundOrderId());

        detail.showRefundDialog();
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.ensure));
        SignedIn.waitFor(() -> "PAY_REFUND_SUCCESS".equals(SignedIn.call(backend.port(), "ykse.order.getOrderDetail", "orderId", orderId).get("orderStatus").getAsString()));
        SignedIn.waitFor(() -> SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.apply_refund_success)));
    }

    @Test
    public void detailOffersNoRefundWhereTheCinemaTakesNone() throws Exception {
        // An order at C1002, which takes no refunds (left unpaid: the user has no card there).
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S005", "seatIds", "2-2").get("lockOrderId").getAsString();
        String orderId = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S005", "lockOrderId", lock,
                "payMethod", "ALIPAY").get("orderId").getAsString();
        Intent intent = detailIntent(orderId).putExtra("orderNo", orderId).putExtra("cinemaLinkId", "C1002");
        YunMyOrderDetailActivity screen = Robolectric.buildActivity(YunMyOrderDetailActivity.class, intent).setup().get();
        OrderDetailViewModel detail = (OrderDetailViewModel) screen.getVm();
        SignedIn.waitFor(() -> detail.orderDetail.get() != null);
        assertEquals("", detail.orderDetail.get().getRefundOrderId());

        detail.showRefundDialog();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing()
                || !SignedIn.texts(latest.getWindow().getDecorView()).contains(screen.getString(R.string.ensure)));
    }

    @Test
    public void payResultShowsThePaidOrderAndOpensItsDetail() throws Exception {
        String orderId = SignedIn.paidTicketOrder(backend.port(), "S004", "5-5", "8800001", "111111");
        // As the order detail opens it after a payment.
        ObjectFactory.newPaySuccessNavigator().params(OrderDetailParams.create().setOrderId(orderId).setOrderType("TICKET"))
                .start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.texts(root).contains("小熊历险"));
        assertTrue(SignedIn.texts(root).contains(screen.getString(R.string.status_pay_success)));

        SignedIn.tap(root, screen.getString(R.string.order_detail));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(YunMyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }
}
