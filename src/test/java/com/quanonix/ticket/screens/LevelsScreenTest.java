/*
 * Robolectric tests cover the level orders list, a level order's detail, buying a level, the level
 * rights and the points page, against a backend started once for the class. The first test account
 * signs in before each test and signs out after it; one test switches to the second account. Level
 * orders are placed either by calling the backend's ykse.level.createLevelOrder directly or
 * through the buy screen. In the second case ensureThePayToolsAndGetTheNewOrder confirms the pay
 * tools' dialog and finds the new order by comparing the backend's order count before and after
 * the tap. The backend lives as long as the class, so orders pile up across tests, and the order
 * list test looks for its order in the last row.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.quanonix.ticket.app.ui.activity.BuyLevelActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.widget.ListView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelRightsViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelOrderViewModel;
import com.quanonix.ticket.app.ui.activity.ActivityLevelOrders;
import com.quanonix.ticket.app.ui.activity.CardLevelOrderDetailActivity;
import com.quanonix.ticket.app.ui.activity.MineLevelRightsActivity;
import com.quanonix.ticket.app.ui.activity.MinePointsActivity;
import com.quanonix.ticket.factory.ObjectFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The level orders, a level order's detail and the level rights of a signed-in user (level V1). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LevelsScreenTest {

    /**
     * Shared by every test; orders created by one test stay in the backend for the others.
     */
    private static Backend backend;

    @After
    public void signOut() {
        // Signing out after each test keeps the process-wide sign-in from carrying into the next
        // test's login.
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
        // Every test starts as the first account, whose level is V1.
        SignedIn.login("13800000001", "123456");
    }

    @Test
    public void levelOrdersListTheBoughtLevelAndOpenItsDetail() throws Exception {
        // Places a level order for goods 12 with pay tool PT1 directly at the backend and keeps
        // its id, so the list must show that order.
        String orderId = SignedIn.call(backend.port(), "ykse.level.createLevelOrder", "levelGoodsId", "12", "payToolId", "PT1")
                .get("orderId").getAsString();
        // Built without an intent; the order list needs no extras.
        ActivityLevelOrders screen = Robolectric.buildActivity(ActivityLevelOrders.class).setup().get();
        ListView list = screen.findViewById(R.id.order_list);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The new order is expected in the last row, after any orders that earlier tests placed.
        int last = list.getAdapter().getCount() - 1;
        OrderViewModel order = (OrderViewModel) list.getAdapter().getItem(last);
        assertEquals(orderId, order.getOrderId());
        // drawn as a level order: its level's name in the row
        list.setSelection(last);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CinemaScreenTest.assertShown(list, order.levelInfo.getLevelName());
        // the level's expiry date with it, and the 15 minutes left to pay
        assertTrue(order.levelInfo.getLevelName(), order.levelInfo.getLevelName().matches("黄金会员\\(20\\d\\d-\\d\\d-\\d\\d 00:00\\)"));
        // Joins every text of the list with '|'; (?s) lets '.' cross line breaks, and (?<!\d)
        // keeps the countdown from being matched inside a longer number, so 15:00 or 14:37 matches
        // and 115:00 does not.
        assertTrue(SignedIn.texts(list).toString(), String.join("|", SignedIn.texts(list)).matches("(?s).*(?<!\\d)1[45]:\\d\\d.*"));

        // Opens the order by row position, as a tap on that row would.
        screen.getViewModel().openOrder(last);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CardLevelOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets only the order id as its extra.
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    @Test
    public void levelOrderDetailShowsTheOrder() throws Exception {
        String orderId = SignedIn.call(backend.port(), "ykse.level.createLevelOrder", "levelGoodsId", "12", "payToolId", "PT1")
                .get("orderId").getAsString();
        // The detail screen takes its order id from CardOrderDetailParams; the navigator starts it
        // on the application.
        ObjectFactory.newCardLevelOrderDetailNavigator().params(com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams.create().setOrderId(orderId))
                .start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CardLevelOrderDetailActivity screen = Robolectric.buildActivity(CardLevelOrderDetailActivity.class, intent).setup().get();
        CardLevelOrderViewModel vm = (CardLevelOrderViewModel) screen.getVm();
        // The detail is loaded asynchronously, so its fields are read only once it has arrived.
        SignedIn.waitFor(() -> vm.levelDetail.get() != null);
        assertEquals(orderId, vm.levelDetail.get().getOrderId());
        // waiting to be paid: the level, and the buttons to pay or cancel it
        assertEquals("WAIT_LEVEL", vm.levelDetail.get().getOrderStatus());
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "黄金会员"));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.pay_now)));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.cancel_order)));
    }

    @Test
    public void buyingALevelOffersTheLevelsForSaleAndOrdersTheChosenOne() throws Exception {
        // The user (V1) can buy V2 only: one level, its 30 days at 30 yuan.
        ObjectFactory.newBuyLevelNavigator().start(RuntimeEnvironment.getApplication());
        BuyLevelActivity screen = Robolectric.buildActivity(BuyLevelActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "黄金会员"));
        // The V0 level's name must not be offered, since a V1 user can only move up.
        assertTrue(!SignedIn.texts(root).contains("普通会员"));
        // Chooses the 30-day period; its label is the number followed by the day string.
        SignedIn.tap(root, "30" + screen.getString(R.string.day));
        // without the notice read, paying is refused
        SignedIn.tap(root, screen.getString(R.string.pay_now));
        // Without the purchase notice checked, paying is refused with a toast and no dialog opens.
        SignedIn.waitFor(() -> screen.getString(R.string.toast_read_check_purchase_notice).equals(SignedIn.toast()));
        // Tapping the notice's text marks it as read, so the next pay tap goes through to the pay
        // tools.
        SignedIn.tap(root, screen.getString(R.string.purchase_notice));
        SignedIn.tap(root, screen.getString(R.string.pay_now));
        // the pay tools' dialog; its ensure orders the level (paid with Alipay, whose stand-in answers unpaid)
        assertEquals("3000", ensureThePayToolsAndGetTheNewOrder().get("totalAmount").getAsString());
    }

    @Test
    public void aLevelChosenAgainOrdersItsOwnFlaggedPeriod() throws Exception {
        // The V0 user can buy V1 (goods 11, 10 yuan) and V2 (goods 12, 30 yuan); each level keeps its tapped period.
        SignedIn.signOut();
        // The second test account is at V0, so both V1 and V2 are for sale.
        SignedIn.login("13800000002", "abcdef");
        ObjectFactory.newBuyLevelNavigator().start(RuntimeEnvironment.getApplication());
        BuyLevelActivity screen = Robolectric.buildActivity(BuyLevelActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "黄金会员"));
        // Tapping V2's period, then V1's, then V2 again checks that going back to V2 keeps V2's
        // own period: the order must cost 3000 (30 yuan) and not V1's 1000 (10 yuan).
        SignedIn.tap(root, "黄金会员");
        SignedIn.tap(root, "30" + screen.getString(R.string.day));
        SignedIn.tap(root, "白银会员");
        SignedIn.tap(root, "30" + screen.getString(R.string.day));
        SignedIn.tap(root, "黄金会员");
        SignedIn.tap(root, screen.getString(R.string.purchase_notice));
        SignedIn.tap(root, screen.getString(R.string.pay_now));
        assertEquals("3000", ensureThePayToolsAndGetTheNewOrder().get("totalAmount").getAsString());
    }

    @Test
    public void rightsListEveryLevelWithItsRights() {
        // The rights page marks the level passed here as the one the user has reached.
        ObjectFactory.newLevelRightsNavigator().params(GrowthLevelIntentBuilder.create().setLevelCode("V1"))
                .start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MineLevelRightsActivity screen = Robolectric.buildActivity(MineLevelRightsActivity.class, intent).setup().get();
        AccountLevelRightsViewModel vm = (AccountLevelRightsViewModel) screen.getVm();
        // The adapter is set after the rights load; the texts are awaited separately because
        // binding lags behind the adapter.
        SignedIn.waitFor(() -> vm.levelAdapter.get() != null && vm.levelAdapter.get().items.size() > 0);
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), "V1"));
        // V0 with 1 right, V1 (the user's, marked reached) with 2, V2 with 3.
        assertEquals(9, vm.levelAdapter.get().items.size());
        // Index 0 is V0's header and index 1 its single right, so V1's header is at index 2.
        AccountLevelInfo v1 = (AccountLevelInfo) vm.levelAdapter.get().items.get(2);
        assertEquals("V1", v1.getLevelCode());
        assertTrue(v1.isReachCurLevel());
        // V1's two rights follow its header at indexes 3 and 4, so index 4 is V1's second right.
        assertEquals("每月一张9折券", ((AccountLevelRightsVo) vm.levelAdapter.get().items.get(4)).getRightsName());
    }

    @Test
    public void pointsShowTheUsersPoints() {
        // As the mine page opens it; the user has 1200 points.
        ObjectFactory.newMyPointsNavigator().params(com.quanonix.ticket.app.presenter.intent.PointIntentBuilder.create())
                .start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MinePointsActivity screen = Robolectric.buildActivity(MinePointsActivity.class, intent).setup().get();
        // The balance is fetched after the screen opens, so the shown 1200 is awaited.
        SignedIn.waitFor(() -> SignedIn.texts(screen.getWindow().getDecorView()).contains("1200"));
    }

    /** Waits for the pay tools' dialog, taps its ensure and returns the level order that it placed. */
    private static JsonObject ensureThePayToolsAndGetTheNewOrder() throws Exception {
        // Waits until a dialog is showing that contains the pay tools' ensure button, so the click
        // below hits that dialog and not a loading one.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pptfl_ensure_bt) != null);
        // The order count is read before the tap; the order the tap places is the one beyond this
        // count.
        int before = SignedIn.call(backend.port(), "ykse.level.getLevelOrders").getAsJsonArray("orders").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.pptfl_ensure_bt).performClick();
        // The order is posted asynchronously, so the backend is polled until its list has grown.
        SignedIn.waitFor(() -> SignedIn.call(backend.port(), "ykse.level.getLevelOrders").getAsJsonArray("orders").size() > before);
        // The new order sits at index before: with 2 orders before the tap, it is the one at index
        // 2.
        return SignedIn.call(backend.port(), "ykse.level.getLevelOrders").getAsJsonArray("orders").get(before).getAsJsonObject();
    }
}
