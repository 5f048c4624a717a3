/*
 * Drives the goods selection, goods order confirmation, privilege check, points gift and mall
 * screens against a local Backend. The Backend is started once for the class, and its port goes
 * into a system property the app reads as its gateway. Each test opens a screen the way its caller
 * does, through an ObjectFactory navigator, takes the intent that was started, and builds the
 * activity from it with Robolectric. The main looper is paused and the backend answers on other
 * threads, so await pumps the looper until the awaited screen state appears. The AppCache cinema,
 * the user phone and the login session are static state, and the test methods set them again as
 * they need them.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisaro.movie.seat.model.FlagSeatMo;
import com.prisaro.movie.seat.model.SeatMo;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.GiftOrderIntent;
import com.quanonix.ticket.app.presenter.intent.GoodSelectIntent;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.OrderParamsFactory;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResult;
import com.quanonix.ticket.app.presenter.intent.result.FavourableResultParser;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MallHeaderVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.ShowMoreVo;
import com.quanonix.ticket.app.presenter.viewhelper.MallViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.UnionPayVerifyViewModel;
import com.quanonix.ticket.app.ui.activity.ConfirmGoodOrderActivity;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.NewGoodListActivity;
import com.quanonix.ticket.app.ui.activity.PointsGoodDetailActivity;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.activity.SelectGoodsActivity;
import com.quanonix.ticket.app.ui.activity.SelectPrivilegeActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.MerchandiseMo;
import com.quanonix.ticket.biz.model.PrivilegeMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.factory.ObjectFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The goods screens on the backend replacement's goods of the cinema C1001 (中份爆米花 25, 双人套餐 45,
 * 可乐(大) 12) and its points gifts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GoodsScreenTest {

    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last one. The invoice test also queries it directly through its port.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // The Backend is started with the argument 0, and the gateway URL is built from the port
        // it reports afterwards.
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    /**
     * The currency prefix that the screens put before every price, so expected prices read as
     * money() + "25".
     */
    private static String money() {
        return TicketApplication.getStr(R.string.money);
    }

    /**
     * Builds a new CinemaVo on each call with only the id and name set. C1001 is the cinema whose
     * goods and gifts the backend holds.
     */
    private static CinemaVo cinema() {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = "C1001";
        mo.cinemaName = "星光影城(人民广场店)";
        return new CinemaVo(mo);
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of idling and sleeping 50 ms each, which is about five seconds.
        // After that comes one more idle, so an answer that arrives in the last sleep is still
        // handled before the assert fails with its message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not get the backend's answer", condition.getAsBoolean());
    }

    private static void login() throws InterruptedException {
        // A one-element array lets the anonymous listener store its result. It stays null until
        // one of the two callbacks runs, which is what await waits for.
        final String[] result = {null};
        LoginManager.getInstance().loginWithMobile(null, "13800000001", "123456", null, "C1001", "0086", false,
                new LoginViewListener() {
                    @Override
                    public void onSuccess(LoginMo mo) {
                        result[0] = "ok";
                    }

                    @Override
                    public void onFail(int type, int code, String msg) {
                        // The failure message is stored, so a failed login shows the backend's
                        // reason in the assertEquals below.
                        result[0] = msg;
                    }
                });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
        // As the phone login screen does after its login.
        AppCache.setUserPhone("13800000001");
    }

    /**
     * Runs a navigator start against the application and takes the next intent it started; a null
     * result means the navigator started nothing. Taking the intent removes it from the queue, so
     * a later call sees the next started activity.
     */
    private static Intent started(Runnable start) {
        start.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured at exactly 1080x1920 and laid out, so the lists create child
        // rows that getChildAt and find can reach. The idle afterwards runs the work that this
        // layout posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first and appends each visible TextView's text followed by '|'; two
     * category labels, for example, give "爆米花|饮品|". Only the TextView's own visibility is checked,
     * not its parents'.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text of the app's toast (a custom view with the system message id). */
    private static String toast() {
        // Reads only the latest toast and gives null when there is none. The toast's view must
        // contain a TextView with the system message id.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static View find(View view, String text) {
        // Returns the first TextView, in depth-first order, whose text equals the given text
        // exactly, or null if none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SelectGoodsActivity openSelectGoods() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The cinema is put in the cache as well as in the navigator's parameters.
        AppCache.setCinemaVo(cinema());
        Intent intent = started(() -> ObjectFactory.newSelectGoodsNavigator()
                .params(GoodSelectIntent.create().setSelectCinema(cinema())).start(app));
        SelectGoodsActivity goods = Robolectric.buildActivity(SelectGoodsActivity.class, intent).setup().get();
        // The goods rows arrive from the backend, so the wait is for a non-empty adapter before
        // the list is laid out.
        await(() -> goods.binding.goodsList.getAdapter().getItemCount() > 0);
        layout(goods);
        return goods;
    }

    @Test
    public void selectGoodsListsTheCinemaGoodsAndGoesOnToTheGoodsOrder() throws Exception {
        SelectGoodsActivity goods = openSelectGoods();
        assertEquals("爆米花|饮品|", texts(goods.binding.categoryList));
        String rows = texts(goods.binding.goodsList);
        // The list holds a category header row before each group's goods, so child 0 is the
        // popcorn header and child 1 is the first popcorn good.
        assertTrue(rows, rows.startsWith("爆米花|中份爆米花|焦糖口味|" + money() + "25|"));
        assertTrue(rows, rows.contains("|饮品|可乐(大)|冰镇|" + money() + "12|"));

        // One tap on the first good's "+" gives a count of 1 and a price of 25.
        find(goods.binding.goodsList.getChildAt(1), "+").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", goods.binding.selectedCount.getText().toString());
        assertTrue(goods.binding.priceText.getText().toString().endsWith(money() + "25"));

        goods.binding.nextButton.performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(ConfirmGoodOrderActivity.class.getName(), next.getComponent().getClassName());
        // The chosen goods travel as an ArrayList of OrderGoodVO under "selectedGoods", and the
        // quantity is kept as a string.
        OrderGoodVO chosen = (OrderGoodVO) ((ArrayList<?>) next.getSerializableExtra("selectedGoods")).get(0);
        assertEquals("G01", chosen.goodsId);
        assertEquals("1", chosen.quantity);
    }

    /** Drawn as the start draws it (native graphics), where a header that takes the whole height hides the page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void confirmGoodOrderShowsTheChosenGoodsAndTheBackendTotal() throws Exception {
        login();
        OrderGoodVO cola = new OrderGoodVO();
        cola.goodsId = "G02";
        cola.name = "可乐(大)";
        cola.quantity = "2";
        ArrayList<OrderGoodVO> chosen = new ArrayList<>();
        chosen.add(cola);
        Application app = RuntimeEnvironment.getApplication();
        // As the goods choice builds it (GoodsViewModel.submitOrder, no seats).
        Intent intent = started(() -> ObjectFactory.newConfirmGoodOrderNavigator()
                .params(LockSeatsIntentBuilder.create().setSelectedGoods(chosen).setCinema(cinema())).start(app));
        ConfirmGoodOrderActivity confirm = Robolectric.buildActivity(ConfirmGoodOrderActivity.class, intent).setup().get();
        // The total comes from the backend, so the test waits until the total text has any text.
        await(() -> confirm.binding.totalPriceText.getText().length() > 0);
        assertEquals("可乐(大)  x2", ((TextView) confirm.findViewById(R.id.goods)).getText().toString());
        // Two colas at 12 each give the backend total of 24.
        assertEquals(money() + "24", confirm.binding.totalPriceText.getText().toString());
        // the user's one coupon is for tickets: none counted for goods
        assertEquals(confirm.getString(R.string.tips_no_available), confirm.binding.couponText.getText().toString());
        // shown under the header with its title, not pushed off by it
        CinemaScreenTest.assertShown(confirm.findViewById(R.id.goods));
        ArrayList<View> titled = new ArrayList<>();
        // Collects every view in the window whose text contains the order confirmation title.
        confirm.getWindow().getDecorView().findViewsWithText(titled, confirm.getString(R.string.ensure_order), View.FIND_VIEWS_WITH_TEXT);
        // the title above, the button below
        assertEquals(2, titled.size());
        CinemaScreenTest.assertShown(titled.get(0));
        // the privilege row opens the privilege choice, whose result the page reads back
        confirm.findViewById(R.id.favourable_select_layout).performClick();
        // The page starts the privilege choice from its own activity, so the started intent is
        // read from the confirmation page's shadow.
        assertEquals(SelectPrivilegeActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // The price detail lists the goods of the backend's pay info.
        confirm.findViewById(R.id.villa_pay_detail_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView detail = confirm.findViewById(R.id.ppdd_good_list);
        // The tap on the price detail must make the summary visible.
        assertEquals(View.VISIBLE, confirm.binding.summaryBinding.getRoot().getVisibility());
        assertEquals(1, detail.getAdapter().getCount());
        String line = texts(detail.getAdapter().getView(0, null, detail));
        // The one detail row starts with the good's name and ends with the quantity written as " X
        // 2".
        assertTrue(line, line.startsWith("可乐(大)|") && line.endsWith(" X 2|"));

        // Confirming opens the pay tool choice at the backend's total.
        confirm.findViewById(R.id.villa_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the pay tool choice, and its texts must include the dialog title
        // and the same total of 24.
        String payTools = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(payTools, payTools.contains(TicketApplication.getStr(R.string.select_pay_tool) + "|")
                && payTools.contains("|" + money() + "24|"));
    }

    @Test
    public void theVerifiedPrivilegeComesBackWithItsPositionInTheChoice() {
        PrivilegeVo privilege = new PrivilegeVo(new PrivilegeMo());
        privilege.pass = true;
        privilege.upAccount = "6222000000001234";
        // As the privilege choice asks the bank card check for its third privilege (FavourableSelectViewModel.goVerify).
        Intent intent = OrderParamsFactory.builder().withIndex(2).withPrivilege(privilege).buildIntent();
        // A plain Activity carries the intent, so the view model reads the index and the privilege
        // from it and sets the activity's result.
        Activity verify = Robolectric.buildActivity(Activity.class, intent).setup().get();
        new UnionPayVerifyViewModel(verify).verify();
        // getResultIntent returns the intent the view model passed to setResult, and the parser
        // must read back both the pass flag and index 2.
        FavourableResult result = FavourableResultParser.parse(shadowOf(verify).getResultIntent());
        assertTrue(result.verified);
        assertEquals(2, result.index);
    }

    @Test
    public void theInvoiceEnteredOnTheGoodsConfirmationGoesWithTheGoodsOrder() throws Exception {
        login();
        OrderGoodVO popcorn = new OrderGoodVO();
        popcorn.goodsId = "G01";
        popcorn.quantity = "1";
        Intent intent = started(() -> ObjectFactory.newConfirmGoodOrderNavigator().params(LockSeatsIntentBuilder.create()
                .setSelectedGoods(new ArrayList<>(Collections.singletonList(popcorn))).setCinema(cinema())).start(RuntimeEnvironment.getApplication()));
        ConfirmGoodOrderActivity confirm = Robolectric.buildActivity(ConfirmGoodOrderActivity.class, intent).setup().get();
        await(() -> confirm.binding.totalPriceText.getText().length() > 0);
        // the invoice editor's answer, as it hands it back
        confirm.findViewById(R.id.acgo_invoice_information_tv).performClick();
        InvoiceInfo invoice = new InvoiceInfo();
        invoice.setHandleMethod("COMPANY");
        invoice.setTitle("星光科技有限公司");
        // Simulates the invoice editor returning RESULT_OK, answering the request that the click
        // above started. The tip text and the InvoiceInfo are the two extras the page reads.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("invoiceTips", "company-星光科技有限公司").putExtra("invoiceInfo", invoice));
        shadowOf(Looper.getMainLooper()).idle();
        // The returned tip text must now show somewhere on the page.
        CinemaScreenTest.assertShown(confirm.getWindow().getDecorView(), "company-星光科技有限公司");

        confirm.findViewById(R.id.villa_ensure).performClick();
        // The pay tool dialog fills in after the backend answers, so the wait is for the pay
        // option's label to appear in it.
        await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付宝") != null);
        android.app.Dialog tools = ShadowDialog.getLatestDialog();
        View alipay = find(tools.getWindow().getDecorView(), "支付宝");
        // The label itself is not the click target, so the loop climbs to its first clickable
        // ancestor.
        while (!alipay.isClickable()) {
            alipay = (View) alipay.getParent();
        }
        alipay.performClick();
        tools.findViewById(R.id.btn_confirm).performClick();
        // Confirming replaces the pay tool dialog, so a different latest dialog shows that the
        // order was submitted.
        await(() -> ShadowDialog.getLatestDialog() != tools);
        // Asks the backend for unpaid orders and takes the first one. Its invoice title must be
        // the company title entered above, which shows that the invoice went with the goods order.
        com.google.gson.JsonObject order = SignedIn.call(backend.port(), "ykse.order.getUnpaidOrders").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("星光科技有限公司", order.getAsJsonObject("invoiceInfo").get("title").getAsString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newGoodListListsTheGoodsAndItsChoiceReachesTheGoodsOrder() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        AppCache.setCinemaVo(cinema());
        Intent intent = started(() -> ObjectFactory.newNewGoodListNavigator()
                .params(GoodSelectIntent.create().setSelectCinema(cinema())).start(app));
        // the manifest takes the screen
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        NewGoodListActivity list = Robolectric.buildActivity(NewGoodListActivity.class, intent).setup().get();
        // The adapter can still be null before the first answer arrives, so it is checked before
        // its count.
        await(() -> list.binding.goodsList.getAdapter() != null && list.binding.goodsList.getAdapter().getCount() > 0);
        layout(list);
        // the frames that bind the rows and lay the list out again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String rows = texts(list.binding.goodsList);
        // each group under its title
        assertTrue(rows, rows.startsWith(list.getString(R.string.good_type_1) + "|") && rows.contains("双人套餐|"));
        // The popcorn row shows its name, its note and its price of 25, with the currency prefix.
        assertTrue(rows, rows.contains("|中份爆米花|焦糖口味|" + money() + "25|"));
        assertTrue(rows, rows.contains("|可乐(大)|冰镇|" + money() + "12|"));

        View row = find(list.binding.goodsList, "中份爆米花");
        // Climbs from the name label to the first ancestor that holds a "+", which is that good's
        // row.
        while (find(row, "+") == null) {
            row = (View) row.getParent();
        }
        find(row, "+").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the row counts it too
        assertTrue(texts(row), texts(row).contains("|1|+|"));
        // One popcorn gives a count of 1 and a price of 25 at the foot of the screen.
        assertEquals("1", list.binding.selectedCount.getText().toString());
        assertTrue(list.binding.priceText.getText().toString().endsWith(money() + "25"));

        list.binding.nextButton.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ConfirmGoodOrderActivity.class.getName(), next.getComponent().getClassName());
        ConfirmGoodOrderActivity confirm = Robolectric.buildActivity(ConfirmGoodOrderActivity.class, next).setup().get();
        await(() -> confirm.binding.totalPriceText.getText().length() > 0);
        assertEquals("中份爆米花  x1", ((TextView) confirm.findViewById(R.id.goods)).getText().toString());
        // One popcorn at 25 gives the backend total of 25 on the confirmation page.
        assertEquals(money() + "25", confirm.binding.totalPriceText.getText().toString());
    }

    @Test
    public void pointsGiftDetailShowsTheBackendGift() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCache.setCinemaVo(cinema());
        MerchandiseMo mo = new MerchandiseMo();
        mo.merchandiseId = "M01";
        // As the points mall opens it (PointMallViewModel.onGiftClick).
        Intent intent = started(() -> ObjectFactory.newPointsGoodDetailNavigator()
                .params(GiftOrderIntent.create().setGift(new MerchandiseVo(mo)).setLoadedMyPoint(true).setMyPoint("300")).start(app));
        PointsGoodDetailActivity detail = Robolectric.buildActivity(PointsGoodDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.point_good_name);
        await(() -> name.getText().length() > 0);
        assertEquals("10元观影券", name.getText().toString());
        assertEquals("积分兑换代金券", ((TextView) detail.findViewById(R.id.point_good_desc)).getText().toString());
        // The inventory text comes from the backend's gift and must read "0/20".
        assertEquals("0/20", ((TextView) detail.findViewById(R.id.point_good_inventory)).getText().toString());
        // 300 points of the user against the gift's 500.
        assertEquals(TicketApplication.getStr(R.string.point_insufficient),
                ((TextView) detail.findViewById(R.id.point_good_action)).getText().toString());
    }

    @Test
    public void goodsCountStopsAtTheBackendLimit() throws Exception {
        SelectGoodsActivity goods = openSelectGoods();
        // Child 4 is the cola: popcorn header, two popcorn goods, drinks header, then cola. The
        // prices below bear this out.
        View plus = find(goods.binding.goodsList.getChildAt(4), "+");
        // Eleven taps is one more than the limit. The count stays at 10, which gives 10 × 12 =
        // 120, and the eleventh tap raises the "too much" toast.
        for (int i = 0; i < 11; i++) {
            plus.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // maxCanBuy of the backend's goods is 10.
        assertEquals("10", goods.binding.selectedCount.getText().toString());
        assertTrue(goods.binding.priceText.getText().toString().endsWith(money() + "120"));
        assertEquals(TicketApplication.getStr(R.string.select_too_much), toast());
    }

    @Test
    public void totalsFollowAddMinusAndSummaryRemoval() throws Exception {
        SelectGoodsActivity goods = openSelectGoods();
        View popcorn = goods.binding.goodsList.getChildAt(1);
        View cola = goods.binding.goodsList.getChildAt(4);
        find(popcorn, "+").performClick();
        find(cola, "+").performClick();
        find(cola, "+").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One popcorn and two colas make a count of 3 and a price of 25 + 2 × 12 = 49.
        assertEquals("3", goods.binding.selectedCount.getText().toString());
        assertTrue(goods.binding.priceText.getText().toString().endsWith(money() + "49"));

        // One cola fewer leaves 25 + 12 = 37.
        find(cola, "—").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(goods.binding.priceText.getText().toString().endsWith(money() + "37"));

        // Tapping the count opens the summary behind a mask. The layout pass is run again so the
        // summary list has its child rows.
        goods.binding.selectedCount.performClick();
        layout(goods);
        assertEquals(View.VISIBLE, goods.binding.maskView.getVisibility());
        String summary = texts(goods.binding.goodSummaryList);
        assertTrue(summary, summary.contains("中份爆米花") && summary.contains("可乐(大)"));
        View firstLine = goods.binding.goodSummaryList.getChildAt(0);
        ((ViewGroup) firstLine).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", goods.binding.selectedCount.getText().toString());
        assertTrue(goods.binding.priceText.getText().toString().endsWith(money() + "12"));
    }

    @Test
    public void lockedSeatsWithoutGoodsGoOnToTheTicketOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppCache.setCinemaVo(cinema());
        SeatMo seat = new SeatMo();
        seat.seatId = "3-4";
        seat.name = "3排04座";
        LockSeatsMo lockMo = new LockSeatsMo();
        lockMo.lockOrderId = "L1";
        lockMo.expireIn = "900";
        // One locked seat, with lock id L1 and 900 as its expireIn.
        LockSeatsVo lock = new LockSeatsVo(lockMo, Collections.singletonList(new FlagSeatMo(0, seat)));
        ScheduleMo show = new ScheduleMo();
        show.scheduleId = "S001";
        // As the seat map opens it (SeatActivity.goToGood).
        Intent intent = started(() -> ObjectFactory.newSelectGoodsNavigator().params(GoodSelectIntent.create()
                .setLockSeatBack(lock).setScheduleVo(new ScheduleVo(show)).setSelectCinema(cinema())).start(app));
        SelectGoodsActivity goods = Robolectric.buildActivity(SelectGoodsActivity.class, intent).setup().get();
        await(() -> goods.binding.goodsList.getAdapter().getItemCount() > 0);
        // Because a seat lock was passed in, the button must read as the next step.
        assertEquals(TicketApplication.getStr(R.string.next_step), goods.binding.nextButton.getText().toString());

        // With no goods chosen, next must open the ticket order with the seats and without any
        // "selectedGoods" extra.
        goods.binding.nextButton.performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3-4", ((LockSeatsVo) next.getSerializableExtra("seats")).getSelectedSeatIds());
        assertEquals(null, next.getSerializableExtra("selectedGoods"));
    }

    @Test
    public void nothingChosenAndNoSeatsOpensNothing() throws Exception {
        SelectGoodsActivity goods = openSelectGoods();
        goods.binding.nextButton.performClick();
        // Without goods or seats, no activity must start and a toast must ask the user to choose
        // goods.
        assertEquals(null, shadowOf(goods).getNextStartedActivity());
        assertEquals(TicketApplication.getStr(R.string.please_choose_to_good), toast());
    }

    @Test
    public void mallTabListsTheCinemaGoodsAndTheUsersCards() throws Exception {
        login();
        AppCache.setCinemaVo(cinema());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MallViewModel mall = new MallViewModel();
        // A plain Activity hosts the view model. onResume triggers the loading that the wait below
        // looks for.
        mall.attach(host);
        mall.onResume();
        // The wait ends on either a load or the empty state, but the size check below then
        // requires a full list.
        await(() -> mall.observableLoadCount.get() > 0 || mall.stateView.showEmpty);
        java.util.List<Object> items = mall.adapter.get().items;
        // the goods section (header and the cinema's three goods), then the cards section
        assertEquals(7, items.size());
        assertEquals(TicketApplication.getStr(R.string.goods_title), ((MallHeaderVo) items.get(0)).getTitle());
        assertTrue(items.get(1) instanceof GoodVo && items.get(3) instanceof GoodVo);
        assertEquals(TicketApplication.getStr(R.string.hot_sale_member_card), ((MallHeaderVo) items.get(4)).getTitle());
        assertEquals("8800001", ((MemberCardVo) items.get(5)).getCardNumber());
        assertTrue(items.get(6) instanceof ShowMoreVo);

        // signed in, a good opens the goods page of the cinema
        mall.openGoodsDetail((GoodVo) items.get(1));
        assertEquals(SelectGoodsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
