/*
 * Robolectric tests drive the level, points and coupon screens against a local backend that
 * SignedIn.start brings up once for the class and that is stopped after the last test. Before each
 * test a cinema is put into AppCache and the first test account signs in; after it the account
 * signs out, because the sign-in is shared by the whole process. Most screens are opened the way
 * the app opens them: an ObjectFactory navigator starts an intent on the application, started()
 * takes that intent, and Robolectric builds the activity from it. Checks read view-model fields,
 * the texts of the view tree through SignedIn helpers, or ask the backend directly with
 * SignedIn.call on its port. The looper is paused, so work the app posts runs only while the main
 * looper is idled, and loaded data is awaited through SignedIn.waitFor. One gift exchange is made
 * lazily and then shared through a static field, so backend state carries over from test to test.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.quanonix.ticket.app.ui.activity.MineLevelRightsActivity;
import com.quanonix.ticket.app.ui.activity.PointsGoodDetailActivity;
import org.robolectric.shadows.ShadowDialog;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.CardLevelOrderParams;
import com.quanonix.ticket.app.presenter.intent.GrowthIntent;
import com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OrderConfirmIntent;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.LevelRuleViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MineCouponsViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PointConsumeSuccessViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PointHistoryViewModel;
import com.quanonix.ticket.app.ui.activity.BuyLevelPaySuccessActivity;
import com.quanonix.ticket.app.ui.activity.CouponDetailActivity;
import com.quanonix.ticket.app.ui.activity.CouponListActivity;
import com.quanonix.ticket.app.ui.activity.MineCouponsActivity;
import com.quanonix.ticket.app.ui.activity.MineLevelRuleActivity;
import com.quanonix.ticket.app.ui.activity.MineMemberCenterActivity;
import com.quanonix.ticket.app.ui.activity.PointHistoryActivity;
import com.quanonix.ticket.app.ui.activity.PointOrderDetailActivity;
import com.quanonix.ticket.app.ui.activity.PointsHomeActivity;
import com.quanonix.ticket.app.ui.activity.PointsOrderStatusActivity;
import com.quanonix.ticket.app.ui.activity.YunSelectPrivilegeActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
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

import java.util.ArrayList;

/**
 * A bought level's success page, the member centre and level rules, the points mall, a points exchange's
 * history, status and detail, coupon detail, a card's coupons and the privilege choice, of a signed-in user
 * (level V1, 1200 points, at cinema C1001).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LevelsPointsCouponsScreenTest {

    /**
     * The one backend for every test of the class; SignedIn.call reaches it through port(), so
     * points spent or orders placed by one test are still there for the tests that follow.
     */
    private static Backend backend;
    /**
     * The answer to the shared gift exchange. It is null until exchange() first runs and is never
     * reset, so whichever test runs first places the exchange and the later ones reuse it.
     */
    private static JsonObject exchanged;

    @After
    public void signOut() {
        // Without this, the @Before login of the next test would start from a session that is
        // already signed in.
        SignedIn.signOut();
    }

    @BeforeClass
    public static void backendUp() throws Exception {
        // Started once rather than per test, so the backend's data is not reset between tests.
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void signInAtCinema() {
        // Put into the cache before the login, so the screens opened afterwards find a current
        // cinema; C1001 is also the cinema the exchange and the two-seat order use.
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
    }

    private static Intent started() {
        // Takes the next activity intent started with the application as its context, which is
        // where the navigators record their starts, and removes it from the queue so the next call
        // sees the one after it; returns null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void paySuccessShowsTheBoughtLevel() {
        // As the level order detail opens it after the order is paid.
        ObjectFactory.newBuyLevelPaySuccessNavigator().params(CardLevelOrderParams.builder().levelName("黄金会员")
                .expireDate("2027-01-15").price("3000")).start(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so its views are bound
        // before the texts are read.
        BuyLevelPaySuccessActivity screen = Robolectric.buildActivity(BuyLevelPaySuccessActivity.class, started()).setup().get();
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains("黄金会员"));
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.money) + "30"));
    }

    @Test
    public void memberCenterShowsTheLevels() {
        // The growth value reaches the member centre only through the intent built by
        // GrowthIntent.
        ObjectFactory.newMemberCenterNavigator().params(GrowthIntent.of().setGrowthValue("320")).start(RuntimeEnvironment.getApplication());
        MineMemberCenterActivity screen = Robolectric.buildActivity(MineMemberCenterActivity.class, started()).setup().get();
        AccountLevelViewModel vm = (AccountLevelViewModel) screen.getVm();
        // The level list arrives asynchronously, so nothing is read until it holds at least one
        // entry.
        SignedIn.waitFor(() -> vm.levelInfos.size() > 0);
        // Every level, and the rights of the user's level V1, shown.
        assertEquals("V2", vm.levelInfos.get(2).getLevelCode());
        // Two rights for the user's level V1; LevelsScreenTest counts the same two rights in its
        // rights list.
        assertEquals(2, vm.rightsList.size());
        View root = screen.getWindow().getDecorView();
        // The view model fills before the views are bound, so the rights text is awaited
        // separately from the list above.
        SignedIn.waitFor(() -> SignedIn.shows(root, "生日祝福"));
        assertTrue(SignedIn.shows(root, "白银会员"));
        // the buttons to every level's rights and to the rules
        SignedIn.tap(root, screen.getString(R.string.all_level_rights));
        // The rights button starts its activity from the screen itself, so the intent is taken
        // from the screen's shadow and not from the application's.
        assertEquals(MineLevelRightsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangingAGiftOfThePointsHomeSpendsThePointsAndShowsTheOrder() throws Exception {
        ObjectFactory.newPointsHomeNavigator().start(RuntimeEnvironment.getApplication());
        PointsHomeActivity home = Robolectric.buildActivity(PointsHomeActivity.class, started()).setup().get();
        // The home page loads its gifts asynchronously, and a tap works only once the gift's row
        // exists.
        SignedIn.waitFor(() -> SignedIn.shows(home.getWindow().getDecorView(), "10元观影券"));
        SignedIn.tap(home.getWindow().getDecorView(), "10元观影券");
        // The gift's detail is started by the home activity, so its intent is taken from the
        // home's shadow.
        PointsGoodDetailActivity gift = Robolectric.buildActivity(PointsGoodDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = gift.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, gift.getString(R.string.point_consume_now)));
        // The balance is read from the backend just before the exchange, so the check below holds
        // however many points earlier tests have already spent.
        int before = SignedIn.call(backend.port(), "ykse.account.getAccountExtend").get("point").getAsInt();
        SignedIn.tap(root, gift.getString(R.string.point_consume_now));
        // the confirmation is shown; its ensure button exchanges
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), gift.getString(R.string.ensure));
        // peek leaves the intent queued, so the exchange's reply is awaited without taking away
        // the intent the next line reads.
        SignedIn.waitFor(() -> shadowOf(gift).peekNextStartedActivity() != null);
        assertEquals(PointsOrderStatusActivity.class.getName(), shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
        // The gift costs 500 points: with 1200 before the tap, 700 must remain.
        assertEquals(before - 500, SignedIn.call(backend.port(), "ykse.account.getAccountExtend").get("point").getAsInt());
    }

    @Test
    public void couponDetailShowsTheTappedCoupon() {
        ObjectFactory.newMyCouponNavigator().start(RuntimeEnvironment.getApplication());
        MineCouponsActivity mine = Robolectric.buildActivity(MineCouponsActivity.class, started()).setup().get();
        MineCouponsViewModel vm = (MineCouponsViewModel) mine.getVm();
        // The adapter is set after the coupons load, so both the adapter and at least one item are
        // awaited.
        SignedIn.waitFor(() -> vm.adapter.get() != null && vm.adapter.get().items.size() > 0);
        int tapped = 0;
        // Looks for the position of coupon E1001 in the list. If that coupon is not there, the
        // loop runs off the end, and the IndexOutOfBoundsException fails the test.
        while (!"E1001".equals(vm.adapter.get().items.get(tapped).getCouponCode())) {
            tapped++;
        }
        // Opens the detail by list position, as a row tap would.
        vm.openCouponDetail(tapped);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The coupon's title is checked on the list screen as well as on the detail screen it
        // opens.
        assertTrue(SignedIn.shows(mine.getWindow().getDecorView(), "观影立减15元"));
        // The detail screen is built from the intent the list started, so it gets exactly the
        // extras the list passed on.
        CouponDetailActivity screen = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains("观影立减15元"));
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains("限2D场次"));
    }

    /** The user's exchange of gift M01 (500 points) at C1001; made once, the user's points last for two. */
    private static JsonObject exchange() throws Exception {
        // Only the first caller posts the exchange (one M01 gift, count 1, in the JSON array of
        // order lines); every later call returns the same answer.
        if (exchanged == null) {
            exchanged = SignedIn.call(backend.port(), "ykse.point.exchangeGift", "cinemaLinkId", "C1001",
                    "orderParams", "[{\"merchandiseId\":\"M01\",\"count\":1}]");
        }
        return exchanged;
    }

    /** The extras the gift's page gives the exchange's result, from the exchange's answer. */
    private static OrderConfirmIntent exchangeExtras(JsonObject result) {
        // Copies myPoint, consumePoint, giftName, price and orderId from the exchange's answer
        // into the order extras. A field missing from the answer makes get return null, and
        // getAsString on it throws a NullPointerException.
        return OrderConfirmIntent.create()
                .setMyPoint(result.get("myPoint").getAsString()).setConsumePoint(result.get("consumePoint").getAsString())
                .setName(result.get("giftName").getAsString()).setPrice(result.get("price").getAsString())
                .setOrderId(result.get("orderId").getAsString());
    }

    @Test
    public void pointHistoryListsTheExchange() throws Exception {
        // The history is empty unless an exchange exists, so one is made or reused first.
        exchange();
        ObjectFactory.newPointHistoryNavigator().start(RuntimeEnvironment.getApplication());
        PointHistoryActivity screen = Robolectric.buildActivity(PointHistoryActivity.class, started()).setup().get();
        PointHistoryViewModel vm = (PointHistoryViewModel) screen.getVm();
        SignedIn.waitFor(() -> vm.orders.size() > 0);
        assertTrue(SignedIn.shows(screen.getWindow().getDecorView(), "10元观影券"));
        // my points list it among the records, dated today
        ObjectFactory.newMyPointsNavigator().params(com.quanonix.ticket.app.presenter.intent.PointIntentBuilder.create())
                .start(RuntimeEnvironment.getApplication());
        // The my-points screen lists point records, not only exchange orders, so the exchange is
        // expected there as well.
        View points = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.MinePointsActivity.class, started())
                .setup().get().getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(points, "兑换10元观影券"));
        // LocalDate.toString prints yyyy-MM-dd, so the record must show its date in that form.
        assertTrue(SignedIn.shows(points, java.time.LocalDate.now().toString()));
    }

    @Test
    public void anEmptyPointsHistorySaysSoWithoutRetry() {
        // 13800000002 has earned and spent no points
        SignedIn.signOut();
        SignedIn.login("13800000002", "abcdef");
        ObjectFactory.newMyPointsNavigator().params(com.quanonix.ticket.app.presenter.intent.PointIntentBuilder.create())
                .start(RuntimeEnvironment.getApplication());
        com.quanonix.ticket.app.ui.activity.MinePointsActivity screen = Robolectric.buildActivity(
                com.quanonix.ticket.app.ui.activity.MinePointsActivity.class, started()).setup().get();
        View points = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(points, screen.getString(R.string.point_record_empty)));
        // An empty list must not be reported as a network failure: neither the network tip nor the
        // retry button may show.
        assertTrue(!SignedIn.shows(points, screen.getString(R.string.check_net_work)));
        assertTrue(!SignedIn.shows(points, screen.getString(R.string.retry)));
    }

    @Test
    public void anEmptyPointHistorySaysSo() {
        // 13800000002 has exchanged no gift
        SignedIn.signOut();
        SignedIn.login("13800000002", "abcdef");
        ObjectFactory.newPointHistoryNavigator().start(RuntimeEnvironment.getApplication());
        PointHistoryActivity screen = Robolectric.buildActivity(PointHistoryActivity.class, started()).setup().get();
        // The empty-history text is the only check; it is awaited because the history loads
        // asynchronously.
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), screen.getString(R.string.point_no_history)));
    }

    @Test
    public void pointsOrderStatusShowsThePointsSpentAndLeft() throws Exception {
        JsonObject result = exchange();
        ObjectFactory.newPointsOrderStatusNavigator().params(exchangeExtras(result)).start(RuntimeEnvironment.getApplication());
        PointsOrderStatusActivity screen = Robolectric.buildActivity(PointsOrderStatusActivity.class, started()).setup().get();
        // The points spent and left, as the exchange answered.
        assertTrue(SignedIn.shows(screen.getWindow().getDecorView(), String.format(screen.getString(R.string.point_des_holder),
                result.get("consumePoint").getAsString(), result.get("myPoint").getAsString())));
    }

    @Test
    public void pointOrderDetailLinksTheNewCoupon() throws Exception {
        JsonObject result = exchange();
        ObjectFactory.newPointOrderDetailNavigator().params(exchangeExtras(result)).start(RuntimeEnvironment.getApplication());
        PointOrderDetailActivity screen = Robolectric.buildActivity(PointOrderDetailActivity.class, started()).setup().get();
        PointConsumeSuccessViewModel vm = (PointConsumeSuccessViewModel) screen.getVm();
        // The order detail holds its merchandise as a JSON string, so that string is parsed again
        // to read the coupon code.
        String couponCode = JsonParser.parseString(SignedIn.call(backend.port(), "ykse.point.getOrderDetail",
                "orderId", result.get("orderId").getAsString()).get("merchandiseObject").getAsString()).getAsJsonObject().get("couponCode").getAsString();
        // Once the order's detail is in, the coupon link opens my coupons with the gift's coupon marked.
        SignedIn.waitFor(() -> {
            vm.openCouponWeb();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next.getStringExtra("url").endsWith("newAddCouponCode=" + couponCode);
        });
    }

    @Test
    public void levelRuleShowsTheRules() {
        // Built directly rather than through a navigator: the builder's intent gets the rule
        // activity set as its class.
        Intent intent = GrowthLevelIntentBuilder.create().setGrowthDisplayName("成长值").buildIntent();
        intent.setClass(RuntimeEnvironment.getApplication(), MineLevelRuleActivity.class);
        MineLevelRuleActivity screen = Robolectric.buildActivity(MineLevelRuleActivity.class, intent).setup().get();
        LevelRuleViewModel vm = (LevelRuleViewModel) screen.getVm();
        // The rule is loaded asynchronously; the rule text and the list of three rights are read
        // only after it has arrived.
        SignedIn.waitFor(() -> vm.levelRule.get() != null);
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains("每消费1元成长值加1"));
        assertEquals(3, vm.rightInfos.size());
    }

    @Test
    public void couponListShowsTheCardsCoupons() {
        // The card's number and cinema are what the coupon list filters on; the first coupon is
        // expected to be bound to this number.
        MemberCardMo card = new MemberCardMo();
        card.cardNumber = "8800001";
        card.cinemaLinkId = "C1001";
        ObjectFactory.newCouponListNavigator().params(MemberCardIntentBuilder.create().setMemberCard(new MemberCardVo(card)))
                .start(RuntimeEnvironment.getApplication());
        CouponListActivity screen = Robolectric.buildActivity(CouponListActivity.class, started()).setup().get();
        ListView list = screen.findViewById(R.id.acl_coupon_list);
        // The adapter is set once the coupons arrive, so both it and a non-zero count are awaited.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The user's vouchers at the card's cinema, bound to the card, in a list with room to show them.
        assertEquals(2, list.getAdapter().getCount());
        // Height and children are checked because a list with zero height would hold its items and
        // still show no rows.
        assertTrue(list.isShown() && list.getHeight() > 0 && list.getChildCount() > 0);
        CouponVo first = (CouponVo) list.getAdapter().getItem(0);
        assertEquals("V1001", first.getCouponCode());
        assertEquals("8800001", first.getBindCardNumber());
        // valid to its day (30 days on), not a bare time of day
        assertTrue(SignedIn.texts(list.getChildAt(0)).contains(screen.getString(R.string.can_use_to)
                + java.time.LocalDate.now().plusDays(30) + " 00:00"));
    }

    /** A ticket order of two seats of show S001 at C1001, priced by the backend. */
    private static OrderParamsFactory orderOfTwoSeats() throws Exception {
        // Locks two seats of S001; the seat ids are joined with '|'. The returned lockOrderId ties
        // the lock to the pay info requested next.
        String lockId = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "cinemaLinkId", "C1001", "scheduleId", "S001", "seatIds", "4-1|1-2")
                .get("lockOrderId").getAsString();
        // The pay info is asked for the same cinema, show, seats and lock as the lock itself, so
        // the backend prices exactly the two locked seats.
        JsonObject payInfo = SignedIn.call(backend.port(), "ykse.order.getPayInfo", "cinemaLinkId", "C1001", "scheduleId", "S001",
                "seatIds", "4-1|1-2", "lockOrderId", lockId);
        LockSeatsMo lock = new LockSeatsMo();
        lock.lockOrderId = lockId;
        // The seat list is empty, and the selected seat ids are set on the object afterwards to
        // the same string that was locked.
        LockSeatsVo seats = new LockSeatsVo(lock, new ArrayList<>());
        seats.selectedSeatIds = "4-1|1-2";
        ScheduleMo schedule = new ScheduleMo();
        schedule.scheduleId = "S001";
        // Gson maps the backend's JSON answer straight onto PayInfoMo, so the privilege list the
        // screen shows comes from the backend's pricing.
        PayInfoVo info = new PayInfoVo(
                new Gson().fromJson(payInfo, PayInfoMo.class), new ArrayList<>());
        // The cinema is taken from AppCache, where @Before put C1001; both the privilege choice
        // and the coupon choice are switched on.
        return OrderParamsFactory.create()
                .setPayInfo(info)
                .setLockSeats(seats).setCinema(AppCache.getCinemaVo()).setSchedule(new ScheduleVo(schedule))
                .setCanSelectPrivilege(true).setCanSelectCoupon(true);
    }

    @Test
    public void yunPrivilegeChoiceOffersNothingForTheOnlyPrivilege() throws Exception {
        // With the extras of the privilege choice of a ticket order; the backend prices it with one privilege.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunSelectPrivilegeActivity.class);
        // Copies the order's extras onto an intent aimed at the privilege screen, since the
        // factory's own intent carries no target class here.
        intent.putExtras(orderOfTwoSeats().buildIntent());
        YunSelectPrivilegeActivity screen = Robolectric.buildActivity(YunSelectPrivilegeActivity.class, intent).setup().get();
        // The priced order has one privilege, and the adapter holds that single item.
        assertEquals(1, screen.getViewModel().privilegeAdapter.items.size());
        // The placeholder title is checked through the view model rather than through the view
        // tree.
        assertEquals(screen.getString(R.string.no_privilege_currently), screen.getViewModel().placeholder.title);
    }
}
