/*
 * Robolectric tests of the order confirmation and its payment. Each test gets a fresh signed-in
 * backend and the session id sid. confirmation() locks seats by calling the backend directly, then
 * opens ConfirmOrderActivity through its navigator with the lock, the cinema, the show and any
 * goods. pay() drives the pay tool dialog, and dialogSays() waits for the message that follows.
 * After that, tests check the result on the backend side: unpaid orders and card balance, read
 * with the same sid. The session in XState is cleared after each test, and AppCache holds the
 * chosen cinema and the user's phone.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prisaro.mcopsdk.xstate.XState;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.PaySuccessActivity;
import com.quanonix.ticket.app.ui.activity.SelectCouponsActivity;
import com.quanonix.ticket.app.ui.activity.SelectPrivilegeActivity;
import com.quanonix.ticket.binding.PaySuccessYunBinding;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.common.pay.impl.ALIPAYPay;
import com.quanonix.ticket.common.util.SharedPrefsUtil;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.squareup.picasso.PicassoProvider;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The order confirmation that the seat page opens once the seats are locked, and its payment. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmOrderScreenTest {

    /**
     * Not static: each test starts its own backend, so orders, coupons and card balance begin from
     * the data for every test.
     */
    private Backend backend;
    /**
     * The session id from the login. Direct backend calls pass it, so they act as the same user as
     * the screens.
     */
    private String sid;

    /** A backend of its own for each test: its orders, coupons and card balance as the data gives them. */
    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScheduleSeatScreenTest.clicksEnabled();
        // Log in through the backend and keep the session id for the direct calls.
        sid = ScheduleSeatScreenTest.login(backend);
        // as the phone login screen keeps it
        AppCache.setUserPhone("13800000001");
        // an Alipay answer that an earlier test left pending would refuse this test's pay (one pay at a time)
        while (ALIPAYPay.getCallBack() != null) {
            // Runs main looper tasks until the pending Alipay callback is gone.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The session of a signed-in test is not left to the next one, nor the click debouncing of the view
     * bindings: its re-enabling is posted to the main looper, which the next test's looper would drop.
     */
    @After
    public void signOut() {
        // Cleared and then idled, so tasks posted by this test run before the next test's looper,
        // and the backend is stopped last.
        XState.clear();
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Locks seats of the show S001 (IMAX) at C1001 and opens the confirmation as the goods page does. */
    private ConfirmOrderActivity confirmation(String seatIds, ArrayList<OrderGoodVO> goods) throws Exception {
        // Uses show S001 by default.
        return confirmation("S001", seatIds, goods);
    }

    /** The same for a show of C1001 (S003: 2D). */
    private ConfirmOrderActivity confirmation(String scheduleId, String seatIds, ArrayList<OrderGoodVO> goods) throws Exception {
        LockSeatsMo lock = new LockSeatsMo();
        // The seats are locked straight through the backend API for cinema C1001, with seat ids
        // joined by '|'. The returned lockOrderId is the lock that the order will be made from.
        lock.lockOrderId = ScheduleSeatScreenTest.call(backend, "ykse.seat.lockSeats",
                "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"" + scheduleId + "\",\"seatIds\":\"" + seatIds + "\"}", sid).get("lockOrderId").getAsString();
        // The lock is wrapped with an empty second list.
        LockSeatsVo seats = new LockSeatsVo(lock, new ArrayList<>());
        seats.selectedSeatIds = seatIds;
        // The seat ids also serve as the seat names shown.
        seats.selectedSeatNames = seatIds;
        // The lock ends 600000 ms, ten minutes, from now.
        seats.endTimeStamp = System.currentTimeMillis() + 600000;
        ScheduleMo schedule = new ScheduleMo();
        schedule.scheduleId = scheduleId;
        // The cinema goes into AppCache as well as into the intent.
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        Intent intent = CinemaScreenTest.started(new ConfirmOrderNavigator().params(LockSeatsIntentBuilder.create().setSeats(seats)
                .setCinema(CinemaScreenTest.shanghaiCinema()).setSchedule(new ScheduleVo(schedule)).setSelectedGoods(goods)));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The total price text fills only after the backend's price answer is bound, so it marks
        // the screen as ready.
        ScheduleSeatScreenTest.until(() -> confirm.binding.totalPriceText.getText().length() > 0);
        return confirm;
    }

    /** Confirms the order in the pay tool dialog with the tool whose row shows the given text (null: the one chosen). */
    private static void pay(ConfirmOrderActivity confirm, String tool) throws Exception {
        confirm.findViewById(R.id.aco_payEnsuerButton).performClick();
        // The pay tool dialog is recognized by its price view.
        ScheduleSeatScreenTest.until(() -> dialogShows(R.id.pptfl_price));
        Dialog tools = ShadowDialog.getLatestDialog();
        if (tool != null) {
            // the list scrolled on until the tool's row is drawn
            androidx.recyclerview.widget.RecyclerView list = tools.findViewById(R.id.pptfl_list);
            // RecyclerView only creates views for rows in view, so the list is scrolled one
            // position at a time until the tool's text shows up or every position has been tried.
            for (int i = 0; i < list.getAdapter().getItemCount() && !SignedIn.texts(list).toString().contains(tool); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails if the tool's row never showed.
            View row = CinemaScreenTest.assertShown(tools.getWindow().getDecorView(), tool);
            // The matched text view may not take clicks, so the nearest clickable ancestor, the
            // row, is tapped.
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        tools.findViewById(R.id.btn_confirm).performClick();
        // Waits for a newer dialog than the tool dialog, for example the result message.
        ScheduleSeatScreenTest.until(() -> ShadowDialog.getLatestDialog() != tools);
    }

    /**
     * Tells dialogs apart by whether the latest showing dialog contains a given view id.
     */
    private static boolean dialogShows(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
    }

    /** Waits for a dialog holding the text and fails unless the text shows in it. */
    private static void dialogSays(String text) throws Exception {
        ScheduleSeatScreenTest.until(() -> ShadowDialog.getLatestDialog() != null
                && SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        // The text must also be shown on screen, not only present in the dialog.
        CinemaScreenTest.assertShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private JsonArray unpaid() throws Exception {
        // Reads the user's unpaid orders from the backend.
        return ScheduleSeatScreenTest.call(backend, "ykse.order.getUnpaidOrders", "{}", sid).getAsJsonArray("orders");
    }

    @Test
    public void twoSeatsAreTwoTicketsAndAnOrderOfTheLockIsMadeOnce() throws Exception {
        // Two seats of S001; 80 + 3 and 60 + 3 make the total of 146.
        ConfirmOrderActivity confirm = confirmation("4-1|1-2", null);
        View root = confirm.getWindow().getDecorView();
        String money = confirm.getString(R.string.money);
        CinemaScreenTest.assertShown(root, money + "146");
        // the price detail: one line per ticket, 80 + 3 and 60 + 3
        confirm.findViewById(R.id.ibntkl_pay_price_ll).performClick();
        ScheduleSeatScreenTest.until(() -> confirm.binding.payDetailLayout.getRoot().getVisibility() == View.VISIBLE);
        CinemaScreenTest.assertShown(root, money + "83x1");
        CinemaScreenTest.assertShown(root, money + "63x1");
        confirm.findViewById(R.id.ibntkl_pay_price_ll).performClick();
        ScheduleSeatScreenTest.until(() -> confirm.binding.payDetailLayout.getRoot().getVisibility() == View.GONE);

        // Paying with Alipay ends in a cancelled payment, yet the order has been made and stays
        // unpaid.
        pay(confirm, "支付宝");
        dialogSays("已取消支付");
        // The backend keeps amounts in hundredths, so 146 becomes "14600".
        assertEquals("14600", unpaid().get(0).getAsJsonObject().get("totalAmount").getAsString());
        // the same lock a second time: the backend refuses a second unpaid order
        ShadowDialog.getLatestDialog().dismiss();
        pay(confirm, "支付宝");
        dialogSays("该锁座已有待支付订单");
        // The refused second attempt left the order count at one.
        assertEquals(1, unpaid().size());
    }

    @Test
    public void aCouponOfTheUserLowersTheTotalAndTheInvoiceGoesWithTheOrder() throws Exception {
        OrderGoodVO cola = new OrderGoodVO();
        cola.goodsId = "G02";
        cola.name = "可乐(大)";
        cola.quantity = "1";
        // the user's coupon is for 2D shows
        ConfirmOrderActivity confirm = confirmation("S003", "5-1|5-2", new ArrayList<>(Collections.singletonList(cola)));
        String money = confirm.getString(R.string.money);
        // The total of 106 includes the cola.
        CinemaScreenTest.assertShown(confirm.getWindow().getDecorView(), money + "106");

        // the coupon row opens the coupon choice with the user's coupons at the cinema
        confirm.findViewById(R.id.aco_coupon_layout).performClick();
        // the chosen privileges go to the H5 pages' data
        assertTrue(SharedPrefsUtil.getStringWithDefault(confirm, "privileges", "").contains("ORIGINAL_PRICE"));
        // The coupon row started the coupon choice.
        Intent choice = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectCouponsActivity.class.getName(), choice.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(SelectCouponsActivity.class, choice).setup().get();
        View row = CinemaScreenTest.assertShown(coupons.getWindow().getDecorView(), "观影立减15元");
        ((View) row.getParent()).performClick();
        CinemaScreenTest.assertShown(coupons.getWindow().getDecorView(), coupons.getString(R.string.ensure)).performClick();
        ScheduleSeatScreenTest.until(coupons::isFinishing);
        // Activities built separately do not pass results to each other, so the coupon screen's
        // result is handed to the confirmation by hand.
        shadowOf(confirm).receiveResult(choice, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 106 minus the 15 coupon gives 91.
        ScheduleSeatScreenTest.until(() -> confirm.binding.totalPriceText.getText().toString().equals(money + "91"));
        CinemaScreenTest.assertShown(confirm.binding.totalPriceText);

        // the invoice editor's answer, as it hands it back
        confirm.findViewById(R.id.ibntkl_invoice_information_ll).performClick();
        // The invoice row started an editor; its answer is simulated below.
        Intent editor = shadowOf(confirm).getNextStartedActivity();
        InvoiceInfo invoice = new InvoiceInfo();
        invoice.setHandleMethod("COMPANY");
        invoice.setTitle("星光科技");
        // The result carries the tips text shown on the row and the InvoiceInfo that goes with the
        // order.
        shadowOf(confirm).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("invoiceTips", "company-星光科技").putExtra("invoiceInfo", invoice));
        CinemaScreenTest.assertShown(confirm.getWindow().getDecorView(), "company-星光科技");

        pay(confirm, "支付宝");
        dialogSays("已取消支付");
        JsonObject order = unpaid().get(0).getAsJsonObject();
        // 91 in hundredths gives 9100, so the coupon reached the order.
        assertEquals("9100", order.get("totalAmount").getAsString());
        // The invoice title travelled with the order to the backend.
        assertEquals("星光科技", order.getAsJsonObject("invoiceInfo").get("title").getAsString());
    }

    @Test
    public void aTwoDCouponIsNeitherOfferedNorTakenOnAnImaxShow() throws Exception {
        // S001 is the IMAX show, so no coupon is offered.
        ConfirmOrderActivity confirm = confirmation("5-3|5-4", null);
        assertEquals(confirm.getString(R.string.tips_no_available), confirm.binding.couponText.getText().toString());
        // A second lock on S001, made directly without a cinemaLinkId.
        String lock = ScheduleSeatScreenTest.call(backend, "ykse.seat.lockSeats", "{\"scheduleId\":\"S001\",\"seatIds\":\"6-1\"}", sid)
                .get("lockOrderId").getAsString();
        // An order paying with coupon E1001 on the IMAX show: the call yields null, and no unpaid
        // order exists afterwards.
        assertNull(ScheduleSeatScreenTest.call(backend, "ykse.order.createTicketOrder", "{\"scheduleId\":\"S001\",\"lockOrderId\":\"" + lock
                + "\",\"payMethod\":\"ALIPAY\",\"paymentParams\":\"[{\\\"payMethod\\\":\\\"COUPON\\\",\\\"couponCodeParams\\\":\\\"E1001\\\"}]\"}", sid));
        assertEquals(0, unpaid().size());
    }

    @Test
    public void privilegeChoiceListsTheUsersOnlineCouponAndItsResultReadsBack() throws Exception {
        ConfirmOrderActivity confirm = confirmation("S003", "5-5|5-6", null);
        // The privilege row starts the privilege choice screen.
        confirm.findViewById(R.id.aco_privilege_layout).performClick();
        Intent choice = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectPrivilegeActivity.class.getName(), choice.getComponent().getClassName());
        Activity privileges = Robolectric.buildActivity(SelectPrivilegeActivity.class, choice).setup().get();
        View root = privileges.getWindow().getDecorView();
        // The coupon shows only after the screen's backend answer.
        ScheduleSeatScreenTest.until(() -> SignedIn.texts(root).contains("观影立减15元"));
        // The option to use no privilege must be shown as well.
        CinemaScreenTest.assertShown(root, privileges.getString(R.string.not_use_privilege));
        View coupon = CinemaScreenTest.assertShown(root, "观影立减15元");
        // The nearest clickable ancestor of the coupon's text is the card that takes the tap.
        while (!coupon.isClickable()) {
            coupon = (View) coupon.getParent();
        }
        coupon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the coupon shows its deduction of 15.
        assertTrue(SignedIn.texts(root).contains("-" + privileges.getString(R.string.money) + "15"));
        // the chosen coupon's card is tinted
        assertTrue(coupon.isSelected() && coupon.getBackground() != null);

        // its result, as the confirmation reads every result (the navigator's result key)
        CinemaScreenTest.assertShown(root, privileges.getString(R.string.ensure)).performClick();
        ScheduleSeatScreenTest.until(privileges::isFinishing);
        // The result is read through OrderParamStore, the same way the confirmation reads it.
        assertTrue(OrderParamStore.extractResultData(shadowOf(privileges).getResultIntent()).contains("ORIGINAL_PRICE"));
    }

    @Test
    public void theOtherChannelsLeaveTheOrderUnpaidAndSayIt() throws Exception {
        // WeChat Pay is not installed, so a message says so.
        pay(confirmation("2-1|2-2", null), "微信支付");
        dialogSays(RuntimeEnvironment.getApplication().getString(R.string.weixin_not_install));

        ConfirmOrderActivity unionPay = confirmation("2-3|2-4", null);
        // UnionPay opens the plugin's pay screen for a result.
        pay(unionPay, "银联支付");
        // the plugin's pay screen, for a result, answers as the plugin does
        ScheduleSeatScreenTest.until(() -> shadowOf(unionPay).peekNextStartedActivity() != null);
        Intent plugin = shadowOf(unionPay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), plugin.getComponent().getClassName());
        Activity pluginScreen = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
        // The plugin screen's own result code and intent are passed back to the confirmation.
        shadowOf(unionPay).receiveResult(plugin, shadowOf(pluginScreen).getResultCode(), shadowOf(pluginScreen).getResultIntent());
        dialogSays("Canceled");

        ConfirmOrderActivity ctbc = confirmation("2-5|2-6", null);
        pay(ctbc, "中国信托");
        // CTBC opens a web page for the order.
        ScheduleSeatScreenTest.until(() -> shadowOf(ctbc).peekNextStartedActivity() != null);
        Intent page = shadowOf(ctbc).getNextStartedActivity();
        // The manifest must declare an activity that can open the started intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(page, 0));
        // The page URL names the order.
        assertTrue(page.getStringExtra("webviewLinkUrl").contains("/h5/ctbc/pay.html?orderId="));
        // Each of the three channels left its order unpaid.
        assertEquals(3, unpaid().size());
    }

    @Test
    public void payResultBoundThroughTheGenericSetterShowsItsStatusAndGoesHome() throws Exception {
        // The result screen opens without extras.
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)).setup().get();
        // the layout inflated and given its view model as generic code gives it
        PaySuccessYunBinding bound = PaySuccessYunBinding.inflate(screen.getLayoutInflater());
        // The view model is bound through the generic setVariable with BR.vm, not the typed
        // setter.
        bound.setVariable(BR.vm, screen.getVm());
        // Applies the binding now, without waiting for the next frame.
        bound.executePendingBindings();
        assertTrue(SignedIn.texts(bound.getRoot()).contains(screen.getString(R.string.status_pay_success)));
        // The back button goes to the main screen.
        bound.backButton.performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberCardPaysWithItsPasswordOnly() throws Exception {
        ConfirmOrderActivity confirm = confirmation("3-1|3-2", null);
        // the card is the first tool and chosen
        pay(confirm, null);
        // After the tool dialog, the card's password dialog is recognized by its confirm button.
        ScheduleSeatScreenTest.until(() -> dialogShows(R.id.pimpln_ensure_bt));
        Dialog password = ShadowDialog.getLatestDialog();
        // the amount that the card pays
        assertEquals(confirm.getString(R.string.money) + "126", ((TextView) password.findViewById(R.id.pimpln_price)).getText().toString());
        ((TextView) password.findViewById(R.id.pimpln_membercard_pass_input)).setText("999999");
        // A wrong password is refused and the card is left untouched.
        password.findViewById(R.id.pimpln_ensure_bt).performClick();
        dialogSays("会员卡密码错误");
        // The balance is still 20000 in hundredths.
        assertEquals("20000", ScheduleSeatScreenTest.call(backend, "ykse.card.getCard", "{\"cardNumber\":\"8800001\"}", sid).get("balance").getAsString());

        ((TextView) password.findViewById(R.id.pimpln_membercard_pass_input)).setText("111111");
        // With the right password, the order is paid and the pay success screen starts.
        password.findViewById(R.id.pimpln_ensure_bt).performClick();
        ScheduleSeatScreenTest.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // 20000 minus the 126 paid, which is 12600 in hundredths, leaves 7400.
        assertEquals("7400", ScheduleSeatScreenTest.call(backend, "ykse.card.getCard", "{\"cardNumber\":\"8800001\"}", sid).get("balance").getAsString());
        // The paid order is no longer unpaid.
        assertEquals(0, unpaid().size());
    }
}
