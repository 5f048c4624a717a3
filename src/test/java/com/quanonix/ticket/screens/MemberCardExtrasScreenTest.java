/*
 * Drives the member card screens beyond the main list and detail flow under Robolectric, opening
 * each one the way the app does and asserting on what it shows and returns. Every test opens a
 * screen either through an ObjectFactory navigator or from an intent another screen started. It
 * then builds that activity from the captured intent and waits for data from one backend shared by
 * the whole class. Because the backend outlives each test, state written by one test, such as a
 * bound card or a new order, stays visible to the later ones. The looper runs in paused mode, so
 * the tests wait on conditions instead of asserting straight after setup.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.quanonix.backend.PaymentPlatform;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntent;
import com.quanonix.ticket.app.ui.activity.InitMemberCardPasswordActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardSecurityInfoActivity;
import com.quanonix.ticket.app.ui.activity.CardLoginSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRenewSuccessActivity;
import com.quanonix.ticket.app.presenter.intent.MemberCardOrderIntentBuilder;
import android.app.Activity;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRechargeVo;
import com.quanonix.ticket.app.ui.activity.MemberCardRechargeSuccessActivity;
import com.quanonix.ticket.app.ui.activity.CardLoginSelectCinemaActivity;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaSelectViewModel;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.MemberCardIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.MemberCardRechargeIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectItemIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaGradeTabViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardDetailViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardViewModel;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardAddActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardBindViewModel;
import com.quanonix.ticket.app.ui.activity.MemberCardApplySuccessActivity;
import com.quanonix.ticket.app.presenter.viewhelper.CardApplyResultViewModel;
import com.quanonix.ticket.app.presenter.intent.CardOrderDetailParams;
import com.quanonix.ticket.app.ui.activity.MemberCardIntroActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecordActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRenewActivity;
import com.quanonix.ticket.app.ui.activity.SelectItemActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.Arrays;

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

/** The member card screens beside the list, detail, recharge, bind and apply ones, for the user of card 8800001 at C1001. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberCardExtrasScreenTest {

    /**
     * One backend for the whole class, started once and stopped once, so any card bindings and
     * orders a test creates persist into the tests that run after it.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    /**
     * Runs before each test: caches cinema C1001 and logs the user in again, because the cleanup
     * after each test signs out.
     */
    @Before
    public void signInAtCinema() {
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        // The cinema name cached here is the prefix the intro test expects in the grade
        // description.
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
    }

    @After
    public void signOut() {
        SignedIn.signOut();
    }

    /**
     * Navigators started with the application context queue their intents on the application's
     * shadow; Robolectric's getNextStartedActivity removes the intent it returns, so each call
     * takes the next queued one.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The card detail screen of card 8800001, opened from the card list after its password, with the card loaded. */
    private static MemberCardDetailActivity cardDetail() {
        // Delegates to the helper in MemberCardScreenTest, so the card used here has been through
        // the same list and password steps.
        return MemberCardScreenTest.cardDetail();
    }

    /**
     * Casts the detail screen's view model, so it fails with a ClassCastException if that screen
     * ever uses another view model type.
     */
    private static MemberCardVo card(MemberCardDetailActivity detail) {
        return ((MemberCardViewModel) detail.getVm()).memberCard.get();
    }

    @Test
    public void introShowsTheCardKindFromTheBackend() {
        // queryCardRights starts the intro screen from the detail activity itself, so its intent
        // is read from that activity's shadow and not the application's.
        MemberCardDetailActivity detail = cardDetail();
        ((MemberCardViewModel) detail.getVm()).queryCardRights();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        MemberCardIntroActivity screen = Robolectric.buildActivity(MemberCardIntroActivity.class, intent).setup().get();
        MemberCardDetailViewModel vm = (MemberCardDetailViewModel) screen.getVm();
        // A non-null supported-cinema text marks the card kind as loaded; the grade description is
        // only checked after that.
        SignedIn.waitFor(() -> vm.supportedCinemaText.get() != null);
        // The expected text is the cached cinema name "星光影城(人民广场店)" followed by the kind
        // "储值卡(9折)", with nothing in between.
        assertEquals("星光影城(人民广场店)储值卡(9折)", vm.gradeDesc.get());
        assertTrue(SignedIn.texts(screen.getWindow().getDecorView()).contains("星光影城(人民广场店)储值卡(9折)"));
    }

    @Test
    public void cardWeexPagesReachTheirModules() throws Exception {
        // As a card's Weex page calls the modules by name, in a page opened with the card.
        Activity page = Robolectric.buildActivity(Activity.class, com.quanonix.ticket.app.presenter.intent.AssetIntent.of()
                .setExtraSerializableObject(card(cardDetail())).buildIntent()).setup().get();
        // The instance is bound to the page opened with the card, so the modules called below act
        // on that page and its card extra.
        com.taobao.weex.WXSDKInstance instance = new com.taobao.weex.WXSDKInstance(page);
        com.taobao.weex.WXSDKEngine.callModuleMethod(instance, "cardDetail", "init");
        // The module starts the record screen from the page, so the next intent comes from the
        // page's shadow.
        com.taobao.weex.WXSDKEngine.callModuleMethod(instance, "cardDetail", "gotoMemberCardRecord");
        assertEquals(MemberCardRecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        com.taobao.weex.WXSDKEngine.callModuleMethod(instance, "cardCouponList", "init");
        // Module calls may finish asynchronously, so the test waits until the instance's global
        // events include "couponsLoaded".
        SignedIn.waitFor(() -> instance.globalEvents().contains("couponsLoaded"));
    }

    @Test
    public void recordsShowTheCardsRechargesAndOnTheOtherTabItsConsumptions() {
        MemberCardVo card = card(cardDetail());
        // Opens the record screen with the card from the detail screen, the same way the detail
        // screen does.
        ObjectFactory.newCardRecordNavigator().params(MemberCardIntentBuilder.create().setMemberCard(card))
                .start(RuntimeEnvironment.getApplication());
        MemberCardRecordActivity screen = Robolectric.buildActivity(MemberCardRecordActivity.class, started()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The first tab lists recharges only: "+250.00" appears while "-50.00", a consumption,
        // must not.
        SignedIn.waitFor(() -> SignedIn.shows(root, "+250.00"));
        assertTrue(!SignedIn.shows(root, "-50.00"));
        // Switches tabs by tapping the label text of the consumption records string.
        SignedIn.tap(root, screen.getString(R.string.mcl_consumption_records));
        SignedIn.waitFor(() -> SignedIn.shows(root, "-50.00"));
        // "200.00" is checked on the consumption tab together with the "-50.00" row.
        assertTrue(SignedIn.shows(root, "200.00"));
        // the consumption tab's list alone: the recharge rows are not drawn under it
        assertTrue(!SignedIn.shows(root, "+250.00"));
    }

    @Test
    public void renewOfARightsCardOpensFromItsDetailAndLeavesAnUnpaidOrder() throws Exception {
        // The user binds the rights card 8800002 (GR2, "A"); its detail's recharge renews it.
        SignedIn.call(backend.port(), "ykse.card.bindCard", "cinemaLinkId", "C1001", "cardNumber", "8800002", "cardPassword", "222222");
        // The bind call above puts 8800002 into the user's card list, which is why openList and
        // openCard can reach it with its password.
        MemberCardDetailActivity detail = Robolectric.buildActivity(MemberCardDetailActivity.class,
                MemberCardScreenTest.openCard(MemberCardScreenTest.openList(), "8800002", "222222")).setup().get();
        // Waiting for the grade "金卡(8折)" ensures the card detail has loaded before recharge is
        // tapped, since recharge behaves differently for a rights card.
        SignedIn.waitFor(() -> SignedIn.shows(detail.getWindow().getDecorView(), "金卡(8折)"));
        SignedIn.tap(detail.getWindow().getDecorView(), detail.getString(R.string.recharge));
        // Tapping recharge on this card opens the renew screen, not the recharge screen, and the
        // intent is taken from the detail activity's shadow.
        MemberCardRenewActivity screen = Robolectric.buildActivity(MemberCardRenewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The "支付宝" label appearing marks the pay tools as loaded, which submit needs below.
        SignedIn.waitFor(() -> SignedIn.shows(root, "支付宝"));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.renew_member_card)));
        // the kind's fee, in yuan with its sign
        assertTrue(SignedIn.shows(root, "500") && SignedIn.shows(root, screen.getString(R.string.money)));
        // Takes a snapshot of the unpaid orders before submitting, because the shared backend may
        // already hold orders from other tests; the new order is found by comparing against this
        // snapshot.
        JsonArray before = MemberCardScreenTest.unpaidOrders(backend);
        screen.viewModel.submit();
        // the kind's fee (500 yuan), paid with the first tool, whose stand-in answers unpaid
        JsonObject unpaid = MemberCardScreenTest.newUnpaidOrder(backend, before);
        assertEquals("CARD", unpaid.get("orderType").getAsString());
        // Amounts travel in hundredths of a yuan: the 500 yuan fee shown on screen becomes 500 ×
        // 100 = "50000".
        assertEquals("50000", unpaid.get("totalAmount").getAsString());
        // paid, it renews the card: its result shows the expiry a term (365 days) on, and the balance stays
        assertTrue(PaymentPlatform.confirm(backend, unpaid.get("orderId").getAsString()));
        // Opens the result page as the app does after payment, with the renewed card, order type
        // CARD and the confirmed order id.
        ObjectFactory.memberCardOrderPage().params(MemberCardOrderIntentBuilder.create().setMemberCard(screen.viewModel.memberCard.get())
                .setOrderType("CARD").setCardOrderId(unpaid.get("orderId").getAsString())).start(RuntimeEnvironment.getApplication());
        MemberCardRenewSuccessActivity result = Robolectric.buildActivity(MemberCardRenewSuccessActivity.class, started()).setup().get();
        // The tip is formatted with "00002", the last five digits of 8800002, and the new expiry
        // date.
        SignedIn.waitFor(() -> SignedIn.shows(result.getWindow().getDecorView(),
                String.format(result.getString(R.string.member_card_renew_pay_success_tips), "00002", "2028-06-29")));
        // Renewing charges the fee without touching the stored balance, so the backend still
        // reports "5000".
        assertEquals("5000", SignedIn.call(backend.port(), "ykse.card.getCard", "cinemaLinkId", "C1001", "cardNumber", "8800002")
                .get("balance").getAsString());
    }

    @Test
    public void applyResultShowsTheCardOrdersState() throws Exception {
        // As the card pay screen opens it after submitting an application (here one paid with Alipay, still unpaid).
        String orderId = SignedIn.call(backend.port(), "ykse.card.applyCard", "cinemaLinkId", "C1001", "usePolicyId", "GR1",
                "payAmt", "10000", "payMethod", "ALIPAY", "mobile", "13800000001").get("orderId").getAsString();
        // The result page takes only the order id, the cinema and the activity flag; the card
        // order itself is read from the backend.
        ObjectFactory.newMemberCardApplySuccessNavigator().params(CardOrderDetailParams.create().setOrderId(orderId)
                .setCinemaLinkId("C1001").setHasActivity(false)).start(RuntimeEnvironment.getApplication());
        MemberCardApplySuccessActivity screen = Robolectric.buildActivity(MemberCardApplySuccessActivity.class, started()).setup().get();
        CardApplyResultViewModel vm = (CardApplyResultViewModel) screen.getVm();
        // showResult turning true marks the order status as loaded.
        SignedIn.waitFor(vm.showResult::get);
        assertEquals("PAY_WAIT", vm.orderStatus.get().getStatus());
        // With the order still PAY_WAIT, the page must not show the success text.
        assertTrue(!SignedIn.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.apply_success)));
    }

    @Test
    public void addMovesToThePasswordStageOnceTheBackendMatchesTheCardsMobile() {
        // As the card list's add button opens it.
        ObjectFactory.newAddCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardAddActivity screen = Robolectric.buildActivity(MemberCardAddActivity.class, started()).setup().get();
        MemberCardBindViewModel vm = (MemberCardBindViewModel) screen.getVm();
        // Sets the card's own mobile number rather than the logged-in user's; the backend must
        // match it against card 8800002.
        vm.cardNumber.set("8800002");
        vm.phone.set("13800000002");
        vm.bindMemberCard();
        // Reaching usePassword is the sign that the backend accepted the number and mobile pair;
        // the test has no other assertion.
        SignedIn.waitFor(vm.usePassword::get);
    }

    @Test
    public void rechargeResultShowsThePaidRecharge() throws Exception {
        // As a stored-value card's recharge opens it once the payment platform confirmed the order.
        MemberCardVo card = card(cardDetail());
        // Only orderId is filled in on the model; the result page looks up the rest of the order
        // by that id.
        MemberCardRechargeMo order = new MemberCardRechargeMo();
        // The backend takes 10000 in hundredths, which is the "100" yuan passed to
        // MemberCardRechargeVo below.
        order.orderId = SignedIn.call(backend.port(), "ykse.card.recharge", "cinemaLinkId", "C1001", "cardNumber", "8800001",
                "amount", "10000", "payMethod", "ALIPAY").get("orderId").getAsString();
        // The order must be confirmed before the page opens, so that the page reads it as
        // PAY_SUCCESS.
        assertTrue(PaymentPlatform.confirm(backend, order.orderId));
        ObjectFactory.rechargePayNavigator().params(MemberCardRechargeIntentBuilder.create().setMemberCard(card)
                .setMemberCardRechargeVo(new MemberCardRechargeVo(order, "100", "C1001"))).start(RuntimeEnvironment.getApplication());
        MemberCardRechargeSuccessActivity screen = Robolectric.buildActivity(MemberCardRechargeSuccessActivity.class, started()).setup().get();
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), screen.getString(R.string.recharge_success)));
        // Besides the visible success text, the view model's loaded status must be PAY_SUCCESS.
        assertEquals("PAY_SUCCESS", screen.viewModel.orderStatus.get().getStatus());
    }

    @Test
    public void renewResultShowsThePaidRenewal() throws Exception {
        // As the renewal opens it once the payment platform confirmed the order: the card, the order's type and id.
        MemberCardVo card = card(cardDetail());
        // Uses a recharge order, and its returned orderType is passed on unchanged, so the page
        // takes its type from the backend reply.
        JsonObject order = SignedIn.call(backend.port(), "ykse.card.recharge", "cinemaLinkId", "C1001", "cardNumber", "8800001",
                "amount", "10000", "payMethod", "ALIPAY");
        assertTrue(PaymentPlatform.confirm(backend, order.get("orderId").getAsString()));
        ObjectFactory.memberCardOrderPage().params(MemberCardOrderIntentBuilder.create().setMemberCard(card)
                .setOrderType(order.get("orderType").getAsString()).setCardOrderId(order.get("orderId").getAsString()))
                .start(RuntimeEnvironment.getApplication());
        MemberCardRenewSuccessActivity screen = Robolectric.buildActivity(MemberCardRenewSuccessActivity.class, started()).setup().get();
        // The page shows the renewal pay-success string for this confirmed order.
        SignedIn.waitFor(() -> SignedIn.shows(screen.getWindow().getDecorView(), screen.getString(R.string.member_card_renew_pay_success)));
        assertEquals("PAY_SUCCESS", screen.viewModel.orderStatus.get().getStatus());
    }

    @Test
    public void cardCinemaPickerListsTheCitysCinemasAndReturnsTheTappedOne() {
        // As the card application opens it after a city was chosen, with the cinema chosen before as its flag.
        AppCache.setCardLoginSelectCityCode("310100");
        // A bare Activity acts as the caller, so the result set by the picker can be read through
        // the picker's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The flag carries the name of the cinema chosen before; the picker marks the matching
        // row. The request code only identifies the result.
        ObjectFactory.newCardLoginCinemaNavigator().params(SelectItemIntent.of().setFlag("星光影城(徐家汇店)")).startForResult(caller, 102);
        CardLoginSelectCinemaActivity screen = Robolectric.buildActivity(CardLoginSelectCinemaActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        CinemaSelectViewModel vm = (CinemaSelectViewModel) screen.getVm();
        // The list fills asynchronously for the city code cached above, so the test waits until it
        // has at least one item.
        SignedIn.waitFor(() -> vm.cinemaListModules.get().getItemCount() > 0);
        assertEquals(Arrays.asList("星光影城(人民广场店)", "星光影城(徐家汇店)"), Arrays.asList(
                vm.cinemaListModules.get().getItem(0).title, vm.cinemaListModules.get().getItem(1).title));
        // Item 1, "星光影城(徐家汇店)", is the one named in the flag, so it is the checked row.
        assertTrue(vm.cinemaListModules.get().getItem(1).checked);
        ListView list = screen.findViewById(R.id.list_view);
        // Builds row 0 from the adapter and clicks its first child, which is the view that handles
        // the tap.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        row.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result extras must carry the tapped cinema's name, here row 0.
        assertTrue(shadowOf(screen).getResultIntent().getExtras().toString().contains("星光影城(人民广场店)"));
    }

    @Test
    public void cardCityPickerListsTheBackendsCitiesAndKeepsTheTappedOne() {
        // As the card application's city field opens it (for a result, no extras).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with no params, as the city field does.
        ObjectFactory.newCardLoginCityNavigator().startForResult(caller, 101);
        CardLoginSelectCityActivity screen = Robolectric.buildActivity(CardLoginSelectCityActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.city_list);
        // The wait requires more than one row because the search below starts at index 1.
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        int shanghai = -1;
        // Skips row 0 and stops at the first row whose text contains "上海"; if none matches,
        // shanghai stays -1 and the assert below fails.
        for (int i = 1; i < list.getAdapter().getCount() && shanghai < 0; i++) {
            if (SignedIn.texts(list.getAdapter().getView(i, null, list)).contains("上海")) {
                shanghai = i;
            }
        }
        assertTrue(shanghai > 0);
        // Passes the matched index as both position and id, as a real tap on that row would.
        list.performItemClick(list.getAdapter().getView(shanghai, null, list), shanghai, shanghai);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen city is kept in AppCache, where the cinema picker reads it, as well as in the
        // result code.
        assertEquals("310100", AppCache.getCardLoginSelectCityCode());
    }

    @Test
    public void gradePickerShowsTheKindsAndReturnsTheTappedOne() {
        // As the card application opens it for the cinema's card kinds, the first one chosen before.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes two kinds with index 0 preselected and the grade-type flag, as the card
        // application does.
        ObjectFactory.newSelectItemNavigator().params(SelectItemIntent.of()
                .setSelectItemList(new ArrayList<>(Arrays.asList("储值卡(9折)", "金卡(8折)")))
                .setFlag(CinemaGradeTabViewModel.gradeTypeFlag).setSelectItem(0)).startForResult(caller, 103);
        SelectItemActivity screen = Robolectric.buildActivity(SelectItemActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(SignedIn.shows(root, "储值卡(9折)"));
        // The check icon's glyph string is on screen for the preselected first kind.
        assertTrue(SignedIn.shows(root, screen.getString(R.string.iconf_roundcheckfill)));
        SignedIn.tap(root, "金卡(8折)");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Tapping the second kind returns index 1; the default of -1 makes a missing extra fail
        // the assert.
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("selectItem", -1));
    }

    @Test
    public void securityInfoOfANewCardAsksForTheHoldersDetails() {
        // As a new card's result page opens it, with the card.
        MemberCardVo card = card(cardDetail());
        ObjectFactory.newCardSecurityNavigator().params(MemberCardIntent.create().setMemberCard(card)).start(RuntimeEnvironment.getApplication());
        MemberCardSecurityInfoActivity screen = Robolectric.buildActivity(MemberCardSecurityInfoActivity.class, started()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The verification title is on screen, showing the page opened for this card.
        assertTrue(SignedIn.shows(root, screen.getString(R.string.security_verification)));
        // The tip masks the card number to its last four digits, "****0001" for 8800001.
        assertTrue(SignedIn.shows(root, screen.getString(R.string.security_verification_tips, "****0001")));
        // the holder's details, first with a wrong name: refused, the page stays
        ((EditText) screen.findViewById(R.id.et_name)).setText("王小红");
        ((EditText) screen.findViewById(R.id.et_id_card)).setText("310101199001011234");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        SignedIn.tap(root, screen.getString(R.string.ensure));
        // A refusal shows a dialog with the mismatch text, and the test waits for it before
        // checking that the page stays open.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && SignedIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "持卡人信息与会员卡不符"));
        assertTrue(!screen.isFinishing());
        // then the holder's own name: signed in as the card's account, the page closes
        ((EditText) screen.findViewById(R.id.et_name)).setText("王小明");
        // Only the name changes; the ID number and phone entered for the first attempt stay in
        // their fields.
        SignedIn.tap(root, screen.getString(R.string.ensure));
        SignedIn.waitFor(screen::isFinishing);
        // Success closes the page and toasts the login-success string.
        assertEquals(screen.getString(R.string.login_success), SignedIn.toast());
    }

    @Test
    public void passwordOfANewCardShowsItsTitleAndStep() {
        // As the card list opens it for a card not activated yet.
        MemberCardVo card = card(cardDetail());
        ObjectFactory.newInitCardPasswordNavigator().params(MemberCardIntent.create().setMemberCard(card)).start(RuntimeEnvironment.getApplication());
        InitMemberCardPasswordActivity screen = Robolectric.buildActivity(InitMemberCardPasswordActivity.class, started()).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both the reset title and the set-password step text show for a card opened through this
        // navigator.
        assertTrue(SignedIn.shows(root, screen.getString(R.string.reset_member_card_password)));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.set_member_card_password)));
    }
}
