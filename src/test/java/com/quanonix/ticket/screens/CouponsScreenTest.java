package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.CouponIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.MineCouponsViewModel;
import com.quanonix.ticket.app.ui.activity.CouponAddActivity;
import com.quanonix.ticket.app.ui.activity.MineCouponsActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.factory.ObjectFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My coupons and the coupon entry of a signed-in user (who has E1001 usable and E1002 used). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponsScreenTest {

    private Backend backend;

    /** A backend of its own for each test: a coupon that one binds is nobody's in the next. */
    @After
    public void signOut() {
        SignedIn.signOut();
        backend.stop();
    }

    @Before
    public void signInAtCinema() throws Exception {
        backend = SignedIn.start();
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "C1001";
        cinema.cinemaName = "星光影城(人民广场店)";
        AppCache.setCinemaVo(new CinemaVo(cinema));
        SignedIn.login("13800000001", "123456");
    }

    @Test
    public void myCouponsShowTheUsableOnesAndTheCounts() {
        // As the mine page opens it.
        MineCouponsActivity screen = myCoupons();
        MineCouponsViewModel vm = (MineCouponsViewModel) screen.getVm();
        SignedIn.waitFor(() -> vm.adapter.get() != null && vm.adapter.get().items.size() > 0);
        // The usable tab: E1001 only (E1002 is used, E9001 is nobody's yet).
        assertEquals(1, vm.adapter.get().items.size());
        assertEquals("E1001", vm.adapter.get().items.get(0).getCouponCode());
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "观影立减15元"));
        assertTrue(SignedIn.shows(root, screen.getString(R.string.mine_ticket)));
        // the header's right button adds a coupon, whose code comes back to the list
        SignedIn.tap(root, screen.getString(R.string.mine_ticket_add));
        assertEquals(CouponAddActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void eachTabListsItsOwnCouponsOrItsTipAlone() throws Exception {
        MineCouponsActivity screen = myCoupons();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, "观影立减15元"));
        // the used tab lists E1002, which the backend counts there (the tabs drop a tap within 800 ms of the last)
        Thread.sleep(800);
        SignedIn.tap(root, screen.getString(R.string.has_used, 1));
        SignedIn.waitFor(() -> SignedIn.shows(root, "通兑券"));
        // the expired tab has none: its tip, and no other tab's rows under it
        Thread.sleep(800);
        SignedIn.tap(root, screen.getString(R.string.has_expired, 0));
        SignedIn.waitFor(() -> SignedIn.shows(root, screen.getString(R.string.has_not_expired_coupon_tips)));
        assertTrue(!SignedIn.shows(root, "通兑券") && !SignedIn.shows(root, "观影立减15元"));
    }

    @Test
    public void addingACodeBindsItAndReturnsIt() throws Exception {
        // As the coupon choice of an order opens it (for a result, no extras); the code is a free one.
        CouponAddActivity screen = Robolectric.buildActivity(CouponAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponAddActivity.class)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.cl_vou_edittext)).setText("E9001");
        SignedIn.tap(screen.getWindow().getDecorView(), screen.getString(R.string.add_online_coupon));
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.bind_coupon_success)));
        SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.ensure));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("E9001", shadowOf(screen).getResultIntent().getStringExtra("couponCode"));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("canUse", false));
    }

    @Test
    public void addingACodeThatIsTakenShowsTheRefusal() {
        CouponAddActivity screen = Robolectric.buildActivity(CouponAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponAddActivity.class)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.cl_vou_edittext)).setText("E1001");
        SignedIn.tap(screen.getWindow().getDecorView(), screen.getString(R.string.add_online_coupon));
        // the backend's refusal, shown in a toast
        SignedIn.waitFor(() -> "该券已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aBoundCouponCountsAmongTheUsableOnes() throws Exception {
        MineCouponsActivity screen = myCoupons();
        View root = screen.getWindow().getDecorView();
        SignedIn.waitFor(() -> SignedIn.shows(root, screen.getString(R.string.not_used, 1)));
        Thread.sleep(800);
        SignedIn.tap(root, screen.getString(R.string.has_used, 1));
        SignedIn.waitFor(() -> SignedIn.shows(root, "通兑券"));
        // E9001 bound on the add screen (from the used tab), which hands its code back to the list
        SignedIn.tap(root, screen.getString(R.string.mine_ticket_add));
        SignedIn.call(backend.port(), "ykse.coupon.bindOnlineCoupon", "couponCode", "E9001");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                CouponIntentBuilder.create().setCouponCode("E9001").setCanUse(true).buildIntent());
        SignedIn.waitFor(() -> SignedIn.shows(root, screen.getString(R.string.not_used, 2)));
        // each tab lists its own coupons again: the two usable ones here, the used one there
        SignedIn.waitFor(() -> SignedIn.shows(root, "新人立减10元") && SignedIn.shows(root, "观影立减15元"));
        assertTrue(!SignedIn.shows(root, "通兑券"));
        Thread.sleep(800);
        SignedIn.tap(root, screen.getString(R.string.has_used, 1));
        SignedIn.waitFor(() -> SignedIn.shows(root, "通兑券"));
    }

    /** My coupons, opened as the my page opens it (its navigator). */
    private static MineCouponsActivity myCoupons() {
        ObjectFactory.newMyCouponNavigator().start(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MineCouponsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
