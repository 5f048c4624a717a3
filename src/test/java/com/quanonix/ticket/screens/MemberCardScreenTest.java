/*
 * Drives the member card screens under Robolectric against a backend started once for the class,
 * and each test signs in at cinema C1001 first and signs out afterwards. The helpers follow the
 * app's own navigation: openList starts the list through the card-list navigator and builds the
 * activity from the intent the application recorded, typePassword and openCard tap a card row and
 * fill its password dialog, and cardDetail builds the detail from what the list started. Since the
 * main looper is paused, each step waits with SignedIn.waitFor until the backend's answer reaches
 * the views. Order tests compare the backend's unpaid orders before and after a payment to find
 * the one the screen made.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardPayViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;
import com.quanonix.ticket.app.ui.activity.CardSupportCinemaListActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardAddActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardApplyActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardBindActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardListActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecharegeActivity;
import com.quanonix.ticket.app.ui.activity.SelectItemActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member card screens of a signed-in user at the chosen cinema (C1001, where the user has card 8800001). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberCardScreenTest {

    /**
     * Set in backendUp before any test and stopped in backendDown; nothing here resets it between
     * tests, so data one test writes, such as a bound card or an unpaid order, can still be there
     * in a later test.
     */
    private static Backend backend;

    /**
     * Runs after each test so that the next test's signInAtCinema starts from a signed-out app.
     */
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

    /**
     * The cinema is put into AppCache before login because the list and card screens read it from
     * there; this name is the one the codes dialog is later checked for.
     */
    @Before
    public void signInAtCinema() {
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
    }

    /** The intent that a navigator started from the application (as the app's routers start screens). */
    static Intent started() {
        // Takes the newest start intent off the application's shadow, so each call consumes it; a
        // second call with no new start in between returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The card list as the mine page's router opens it; it lists the user's cards at the cinema. */
    static MemberCardListActivity openList() {
        // Only the row layout type is set here, which opens the user's own cards; the hot-sale
        // test instead passes a cinema and the createCard card type to the same activity.
        ObjectFactory.newCardListNavigator().params(CinemaCardIntentBuilder.create().setType(R.layout.listitem_member_card))
                .start(RuntimeEnvironment.getApplication());
        MemberCardListActivity screen = Robolectric.buildActivity(MemberCardListActivity.class, started()).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // Returns only once the adapter has at least one row, so callers can look up rows by index
        // right away.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    /** Taps the card's row and types the password into the dialog that the list shows; returns what the list opens. */
    static Intent openCard(MemberCardListActivity screen, String cardNumber, String password) {
        typePassword(screen, cardNumber, password);
        // Peeks so the intent stays queued for the getNextStartedActivity call that returns it.
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the card's row and types the password into the dialog that the list shows; returns that dialog. */
    static Dialog typePassword(MemberCardListActivity screen, String cardNumber, String password) {
        ListView list = screen.findViewById(R.id.list_view);
        int row = 0;
        // Walks rows from 0 upward until a row's card number matches, so the card must already be
        // in the list.
        while (!cardNumber.equals(((MemberCardVo) list.getAdapter().getItem(row)).getCardNumber())) {
            row++;
        }
        // Goes through the list's own item-click listener with a freshly made row view, the same
        // path a user tap takes, which makes the list show its password dialog.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Requires the newest dialog to be showing and to hold the password field, so any other
        // dialog shown first is not taken for it.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.impl_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.impl_password)).setText(password);
        return dialog;
    }

    /** The detail of card 8800001 as the list opens it after its password, with the card loaded. */
    static MemberCardDetailActivity cardDetail() {
        // Builds the detail from the intent the list started after the right password, then waits
        // for the card's grade name, which shows the card has loaded.
        MemberCardDetailActivity screen = Robolectric.buildActivity(MemberCardDetailActivity.class,
                openCard(openList(), "8800001", "111111")).setup().get();
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), "储值卡(9折)"));
        return screen;
    }

    static JsonArray unpaidOrders(Backend backend) throws Exception {
        // Asks the backend directly, outside the app, for the signed-in user's unpaid orders.
        return SignedIn.call(backend.port(), "ykse.order.getUnpaidOrders").getAsJsonArray("orders");
    }

    /** The unpaid order that is not among those before, once there is one. */
    static JsonObject newUnpaidOrder(Backend backend, JsonArray before) throws Exception {
        // Waits until the count grows, then returns the first order whose orderId text is absent
        // from the earlier array; e.g. with one order before and two now, the one not found in
        // before is returned.
        SignedIn.waitFor(() -> unpaidOrders(backend).size() > before.size());
        for (com.google.gson.JsonElement order : unpaidOrders(backend)) {
            // Searches the serialized text of the whole earlier array for the quoted orderId
            // rather than comparing element by element.
            if (!before.toString().contains(order.getAsJsonObject().get("orderId").toString())) {
                return order.getAsJsonObject();
            }
        }
        // Reached only if the count grew but every current orderId already appears in before.
        throw new AssertionError("no new order");
    }

    @Test
    public void listShowsItsHeaderAndTheCardWhichOpensAfterItsPassword() {
        MemberCardListActivity screen = openList();
        View root = screen.getWindow().getDecorView();
        assertTrue(SignedIn.shows(root, screen.getString(R.string.my_member_card)));
        assertTrue(SignedIn.shows(root, "8800001"));
        // the list reloads on each resume and keeps one footer
        MemberCardListViewModel vm = (MemberCardListViewModel) screen.getVm();
        // Recorded before onResume so the wait below can tell that a new load has finished.
        int version = vm.listVersion.get();
        vm.onResume();
        SignedIn.waitFor(() -> vm.listVersion.get() != version);
        assertEquals(1, ((ListView) screen.findViewById(R.id.list_view)).getFooterViewsCount());
        // the header's right button adds a card
        SignedIn.tap(root, screen.getString(R.string.add_member_card));
        // The add button starts from the activity, so its intent sits on the activity's shadow,
        // not the application's.
        assertEquals(MemberCardAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Intent detail = openCard(screen, "8800001", "111111");
        assertEquals(MemberCardDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheBackendsWordAndTheListAsksAgain() {
        MemberCardListActivity screen = openList();
        Dialog wrong = typePassword(screen, "8800001", "000000");
        // The toast must equal the backend's own error text exactly.
        SignedIn.waitFor(() -> "会员卡密码错误".equals(SignedIn.toast()));
        // After a wrong password the list opens a new password dialog; comparing against the first
        // dialog's identity tells the two apart.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != wrong && ShadowDialog.getLatestDialog().isShowing());
        // Nothing may have been started for the refused password.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.impl_password)).setText("111111");
        // The dialog acts as soon as its field holds the password; no confirm tap follows setText
        // here or in typePassword.
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MemberCardDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingACardsNumberShowsItsCodes() {
        MemberCardListActivity screen = openList();
        // Tapping the number text, not the row, opens the codes dialog rather than the password
        // dialog.
        SignedIn.tap(screen.getWindow().getDecorView(), "8800001");
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View codes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The codes dialog shows the number split by a space, so the unspaced form would not
        // match.
        SignedIn.waitFor(() -> SignedIn.shows(codes, "8800 001"));
        assertTrue(SignedIn.shows(codes, "星光影城(人民广场店)"));
    }

    @Test
    public void detailShowsTheExpiryAndTheSupportedCinemas() {
        MemberCardDetailActivity screen = cardDetail();
        View root = screen.getWindow().getDecorView();
        assertTrue(SignedIn.shows(root, "2027-12-31"));
        // Formats the supported-cinema label with a count of one; the contains check makes sure
        // the count really went into the text the tap below targets.
        String count = screen.getString(R.string.supported_cinema_more, "1");
        assertTrue(count.contains("1") && SignedIn.shows(root, count));

        SignedIn.tap(root, count);
        // The supported-cinema list is built from the intent the detail started on its own shadow.
        CardSupportCinemaListActivity cinemas = Robolectric.buildActivity(CardSupportCinemaListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(SignedIn.shows(cinemas.getWindow().getDecorView(), "星光影城(人民广场店)"));
        assertTrue(SignedIn.shows(cinemas.getWindow().getDecorView(), "人民大道100号"));
    }

    @Test
    public void rechargeOfAValueCardRefusesLessThanItsMinimumAndChargesTheTypedAmount() throws Exception {
        MemberCardDetailActivity card = cardDetail();
        SignedIn.tap(card.getWindow().getDecorView(), card.getString(R.string.recharge));
        MemberCardRecharegeActivity screen = Robolectric.buildActivity(MemberCardRecharegeActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        MemberCardRechargeViewModel vm = (MemberCardRechargeViewModel) screen.getVm();
        // Waits for a pay tool name to appear, so the tools are loaded before any submit.
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), "支付宝"));
        // Taken before any submit so newUnpaidOrder can single out the order this test makes.
        JsonArray before = unpaidOrders(backend);

        // Switches to a typed amount, so amountInput is what submitRecharge checks instead of a
        // preset.
        vm.selectCustomAmount();
        vm.amountInput.set("50");
        vm.submitRecharge();
        // 50 is under the minimum of 100 that the refusal message is formatted with, so the
        // refusal toast is awaited.
        SignedIn.waitFor(() -> screen.getString(R.string.less_than_min_recharge, "100").equals(SignedIn.toast()));

        // paid with the first tool, whose stand-in answers unpaid: the order of 150 yuan stays unpaid
        vm.amountInput.set("150");
        vm.submitRecharge();
        JsonObject unpaid = newUnpaidOrder(backend, before);
        assertEquals("CARD", unpaid.get("orderType").getAsString());
        // Amounts are in cents: the 150 yuan typed arrives as 15000.
        assertEquals("15000", unpaid.get("totalAmount").getAsString());
    }

    @Test
    public void bindTakesAnUnboundCardWithItsPasswordAndTheListShowsBoth() throws Exception {
        // As the privilege choice of an order opens it (for a result, no extras).
        AppCache.setSelectCityName("上海");
        // Started with no params, the navigator's intent still names the bind activity, which
        // started() then hands to Robolectric.
        ObjectFactory.newBindCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardBindActivity screen = Robolectric.buildActivity(MemberCardBindActivity.class, started()).setup().get();
        // The fields are set on the view model directly instead of typing into the views.
        screen.viewModel.cardNumber.set("8800002");
        screen.viewModel.password.set("222222");
        screen.viewModel.queryMemberCard();
        // The bind screen finishes itself on success, so waiting for isFinishing covers the
        // backend round trip.
        SignedIn.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A fresh list after binding must show the card the user already had and the newly bound
        // one.
        View list = openList().getWindow().getDecorView();
        assertTrue(SignedIn.shows(list, "8800001"));
        assertTrue(SignedIn.shows(list, "8800002"));
    }

    @Test
    public void applyChoosesAKindInThePickerAndPaysItsOrderConfirmation() throws Exception {
        // As the card list of the chosen cinema opens it; the kinds come in the picker.
        ObjectFactory.newBuyCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardApplyActivity screen = Robolectric.buildActivity(MemberCardApplyActivity.class, started()).setup().get();
        // loadGrades fetches the kinds and then starts the picker, which is why the next started
        // intent is awaited.
        screen.viewModel.loadGrades();
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pickerIntent = shadowOf(screen).getNextStartedActivity();
        SelectItemActivity picker = Robolectric.buildActivity(SelectItemActivity.class, pickerIntent).setup().get();
        SignedIn.tap(picker.getWindow().getDecorView(), "金卡(8折)");
        assertTrue(picker.isFinishing());
        // Passes the picker's result back to the apply screen as Android would, after which it
        // loads the chosen kind.
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until the chosen kind's detail has a use policy id, not just until some detail
        // object exists.
        SignedIn.waitFor(() -> screen.viewModel.prefabricatedDetail.get() != null && screen.viewModel.prefabricatedDetail.get().getUsePolicyId() != null);

        screen.viewModel.password.set("135790");
        screen.viewModel.confirmPassword.set("135790");
        screen.viewModel.memberName.set("王小明");
        screen.viewModel.idCardNo.set("11010519491231002X");
        screen.viewModel.phoneNumber.set("13800000001");
        // the form is longer than the window: its apply button scrolls into sight
        View apply = screen.findViewById(R.id.btn_apply);
        apply.requestRectangleOnScreen(new android.graphics.Rect(0, 0, apply.getWidth(), apply.getHeight()), true);
        assertTrue(SignedIn.shows(screen.getWindow().getDecorView(), screen.getString(R.string.mcl_apply)));
        // The click starts the confirmation at once, so its intent is read without a wait.
        apply.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The picked kind travels as grade GR2 inside the serialized apply value.
        assertEquals("GR2", ((MemberCardApplyVo) next.getSerializableExtra("memberCardApplyVo")).gradeId);

        // the order confirmation of the chosen kind, paid with its first tool (unpaid: the stand-in answers so)
        MemberCardConfirmOrderActivity confirm = Robolectric.buildActivity(MemberCardConfirmOrderActivity.class, next).setup().get();
        MemberCardPayViewModel vm = (MemberCardPayViewModel) confirm.getVm();
        // Waits for both the kind's name and at least one pay tool, because submitPay pays with
        // the first tool.
        SignedIn.waitFor(() -> SignedIn.shows(confirm.getWindow().getDecorView(), "金卡(8折)") && vm.payToolAdapter.get().items.size() > 0);
        JsonArray before = unpaidOrders(backend);
        vm.submitPay();
        // the first charge (500 yuan) and the membership fee (20 yuan), the total that the confirmation sends
        assertEquals("52000", newUnpaidOrder(backend, before).get("totalAmount").getAsString());
    }

    @Test
    public void applyHoldsTheSmsResendForTheBackendsSeconds() {
        ObjectFactory.newBuyCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardApplyActivity screen = Robolectric.buildActivity(MemberCardApplyActivity.class, started()).setup().get();
        screen.viewModel.phoneNumber.set("13800000001");
        screen.viewModel.cardNumber.set("8800001");
        // Needs the phone and card number set first; sendingCode turns true once the countdown
        // starts.
        screen.viewModel.sendBindSms();
        SignedIn.waitFor(() -> screen.viewModel.sendingCode.get());
        // the backend allows a resend after 60 seconds
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(screen.viewModel.sendingCode.get());
        // After 5 of the 60 seconds the label reads like 55s, so it must be a 5, one digit and s;
        // the label itself is the failure message.
        assertTrue(screen.viewModel.sendCodeText.get(), screen.viewModel.sendCodeText.get().matches("5\\ds"));
    }

    @Test
    public void hotSaleListShowsTheKindsThatTheCinemaSells() {
        // As an activity's "MALL_CARD_LIST" button opens it (ActivityRouter.openCreateCard).
        ObjectFactory.newCardListNavigator().params(CinemaCardIntentBuilder.create().setSelectCinema(AppCache.getCinemaVo())
                .setCardType("createCard")).start(RuntimeEnvironment.getApplication());
        // With a selected cinema and the createCard type, the same list activity shows the kinds
        // the cinema sells instead of the user's cards.
        MemberCardListActivity screen = Robolectric.buildActivity(MemberCardListActivity.class, started()).setup().get();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "金卡(8折)"));
        assertTrue(SignedIn.shows(root, "储值卡(9折)"));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.hot_sale_member_card)));
    }

    @Test
    public void bindWithAWrongPasswordKeepsTheScreen() throws Exception {
        AppCache.setSelectCityName("上海");
        ObjectFactory.newBindCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardBindActivity screen = Robolectric.buildActivity(MemberCardBindActivity.class, started()).setup().get();
        screen.viewModel.cardNumber.set("8800002");
        screen.viewModel.password.set("000000");
        screen.viewModel.queryMemberCard();
        // Any toast counts as the refusal here; what matters is that the screen stays open.
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!screen.isFinishing());
    }
}
