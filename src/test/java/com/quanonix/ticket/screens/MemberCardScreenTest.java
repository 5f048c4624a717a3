package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import android.view.View;
import android.widget.ListView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.MemberCardListActivity;
import com.quanonix.ticket.biz.model.CinemaMo;

import com.quanonix.ticket.factory.ObjectFactory;
import com.quanonix.ticket.app.presenter.intent.CinemaCardIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PaymentVo;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardViewModel;
import com.quanonix.ticket.app.ui.activity.MemberCardDetailActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecharegeActivity;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;
import com.google.gson.JsonObject;
import org.junit.After;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardPayViewModel;
import com.quanonix.ticket.app.ui.activity.MemberCardApplyActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardBindActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardConfirmOrderActivity;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import org.robolectric.shadows.ShadowToast;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The member card screens of a signed-in user at the chosen cinema (C1001, where the user has card 8800001). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberCardScreenTest {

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
    public void signInAtCinema() {
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
    }

    /** The intent that a navigator started from the application (as the app's routers start screens). */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The card list as the mine page's router opens it; it lists the user's cards at the cinema. */
    private static MemberCardListActivity openList() {
        ObjectFactory.newCardListNavigator().params(CinemaCardIntentBuilder.create().setType(R.layout.listitem_member_card))
                .start(RuntimeEnvironment.getApplication());
        MemberCardListActivity screen = Robolectric.buildActivity(MemberCardListActivity.class, started()).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return screen;
    }

    /** Taps the first card of the list and enters its password; returns what the list opens then. */
    private static Intent tapFirstCard(MemberCardListActivity screen, String password) {
        ListView list = screen.findViewById(R.id.list_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MemberCardListViewModel vm = (MemberCardListViewModel) screen.getVm();
        ((PaymentVo) vm.dialog.get()).getCallback().intputPass(password);
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listShowsTheUsersCardAndOpensItAfterItsPassword() {
        MemberCardListActivity screen = openList();
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals("8800001", ((MemberCardVo) list.getAdapter().getItem(0)).getCardNumber());

        Intent detail = tapFirstCard(screen, "111111");
        assertEquals(MemberCardDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void detailShowsTheCardAndOpensItsRecharge() {
        Intent intent = tapFirstCard(openList(), "111111");
        MemberCardDetailActivity screen = Robolectric.buildActivity(MemberCardDetailActivity.class, intent).setup().get();
        MemberCardViewModel vm = (MemberCardViewModel) screen.getVm();
        SignedIn.waitFor(() -> vm.memberCard.get() != null);
        assertEquals("储值卡(9折)", vm.memberCard.get().getCardName());
        assertTrue(vm.memberCard.get().getShowBalance().endsWith("200"));
        vm.rechargeCard();
        Intent recharge = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberCardRecharegeActivity.class.getName(), recharge.getComponent().getClassName());
    }

    @Test
    public void rechargeOffersThePayToolsAndSubmitsTheAmount() throws Exception {
        Intent detail = tapFirstCard(openList(), "111111");
        MemberCardDetailActivity card = Robolectric.buildActivity(MemberCardDetailActivity.class, detail).setup().get();
        ((MemberCardViewModel) card.getVm()).rechargeCard();
        Intent intent = shadowOf(card).getNextStartedActivity();
        MemberCardRecharegeActivity screen = Robolectric.buildActivity(MemberCardRecharegeActivity.class, intent).setup().get();
        MemberCardRechargeViewModel vm = (MemberCardRechargeViewModel) screen.getVm();
        SignedIn.waitFor(() -> vm.amountAdapter.get() != null && vm.amountAdapter.get().items.size() > 0);
        assertEquals("支付宝", vm.amountAdapter.get().items.get(0).getPayToolName());
        assertEquals("8800001", vm.memberCard.get().getCardNumber());

        // The card's kind (GR1, not a value card) recharges its fixed minimum of 100 yuan, whatever is
        // typed; paid with the first tool, whose stand-in answers unpaid, so the order stays unpaid.
        vm.selectCustomAmount();
        vm.amountInput.set("150");
        vm.submitRecharge();
        SignedIn.waitFor(() -> SignedIn.call(backend.port(), "ykse.order.getUnpaidOrders").getAsJsonArray("orders").size() > 0);
        JsonObject unpaid = SignedIn.call(backend.port(), "ykse.order.getUnpaidOrders").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("CARD", unpaid.get("orderType").getAsString());
        assertEquals("10000", unpaid.get("totalAmount").getAsString());
    }

    @Test
    public void bindTakesAnUnboundCardWithItsPassword() throws Exception {
        // As the privilege choice of an order opens it (for a result, no extras).
        AppCache.setSelectCityName("上海");
        ObjectFactory.newBindCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardBindActivity screen = Robolectric.buildActivity(MemberCardBindActivity.class, started()).setup().get();
        screen.viewModel.cardNumber.set("8800002");
        screen.viewModel.password.set("222222");
        screen.viewModel.queryMemberCard();
        SignedIn.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The card is the user's now.
        assertEquals("金卡(8折)", SignedIn.call(backend.port(), "ykse.card.getCard", "cardNumber", "8800002").get("cardName").getAsString());
    }

    @Test
    public void applyOffersTheCinemasCardKindsAndSubmitsTheChosenOne() {
        // As the card list of the chosen cinema opens it; the kinds come in a picker, the chosen one's terms from the backend.
        ObjectFactory.newBuyCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardApplyActivity screen = Robolectric.buildActivity(MemberCardApplyActivity.class, started()).setup().get();
        screen.viewModel.loadGrades();
        SignedIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Arrays.asList("储值卡(9折)", "金卡(8折)"), picker.getStringArrayListExtra("selectItemList"));
        screen.viewModel.onGradeSelected(0);
        SignedIn.waitFor(() -> screen.viewModel.prefabricatedDetail.get() != null && screen.viewModel.prefabricatedDetail.get().getUsePolicyId() != null);
        assertEquals("10000", screen.viewModel.prefabricatedDetail.get().getMinInAmt());
        screen.viewModel.password.set("135790");
        screen.viewModel.confirmPassword.set("135790");
        screen.viewModel.memberName.set("王小明");
        screen.viewModel.idCardNo.set("11010519491231002X");
        screen.viewModel.phoneNumber.set("13800000001");
        screen.viewModel.submitApply();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberCardApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GR1", ((MemberCardApplyVo) next.getSerializableExtra("memberCardApplyVo")).gradeId);
    }

    @Test
    public void payShowsTheCardKindAndItsPayTools() {
        // As the card kind's page opens it (by page name, with these params) in the cloud-ticket build.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardConfirmOrderActivity.class)
                .putExtra("usePolicyId", "GR1").putExtra("cardCinemaLinkId", "C1001");
        MemberCardConfirmOrderActivity screen = Robolectric.buildActivity(MemberCardConfirmOrderActivity.class, intent).setup().get();
        MemberCardPayViewModel vm = (MemberCardPayViewModel) screen.getVm();
        SignedIn.waitFor(() -> vm.memberCard.get() != null && vm.payToolAdapter.get() != null && vm.payToolAdapter.get().items.size() > 0);
        assertEquals("储值卡(9折)", vm.memberCard.get().getCardName());
        assertEquals("支付宝", vm.payToolAdapter.get().items.get(0).getPayToolName());
    }

    @Test
    public void bindWithAWrongPasswordKeepsTheScreen() throws Exception {
        AppCache.setSelectCityName("上海");
        ObjectFactory.newBindCardNavigator().start(RuntimeEnvironment.getApplication());
        MemberCardBindActivity screen = Robolectric.buildActivity(MemberCardBindActivity.class, started()).setup().get();
        screen.viewModel.cardNumber.set("8800002");
        screen.viewModel.password.set("000000");
        screen.viewModel.queryMemberCard();
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(!screen.isFinishing());
    }
}
