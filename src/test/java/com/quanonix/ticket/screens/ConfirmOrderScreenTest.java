package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.prisaro.mcopsdk.xstate.XState;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderNavigator;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The order confirmation that the seat page opens once the seats are locked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmOrderScreenTest {

    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScheduleSeatScreenTest.clicksEnabled();
    }

    /**
     * The session of a signed-in test is not left to the next one, nor the click debouncing of the view
     * bindings: its re-enabling is posted to the main looper, which the next test's looper would drop.
     */
    @After
    public void signOut() {
        XState.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmationShowsTheBackendsPriceAndPayingLeavesTheOrderUnpaid() throws Exception {
        String sid = ScheduleSeatScreenTest.login(backend);
        AppCache.setUserPhone("13800000001");
        LockSeatsMo lock = new LockSeatsMo();
        lock.lockOrderId = ScheduleSeatScreenTest.call(backend, "ykse.seat.lockSeats",
                "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"S001\",\"seatIds\":\"4-1|1-2\"}", sid).get("lockOrderId").getAsString();
        LockSeatsVo seats = new LockSeatsVo(lock, new ArrayList<>());
        seats.selectedSeatIds = "4-1|1-2";
        seats.selectedSeatNames = "4排1座 1排2座";
        seats.endTimeStamp = System.currentTimeMillis() + 600000;
        ScheduleMo schedule = new ScheduleMo();
        schedule.scheduleId = "S001";
        Intent intent = CinemaScreenTest.started(new ConfirmOrderNavigator().params(LockSeatsIntentBuilder.create()
                .setSeats(seats).setCinema(CinemaScreenTest.shanghaiCinema()).setSchedule(new ScheduleVo(schedule))));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        String total = confirm.getString(R.string.money) + "146";
        ScheduleSeatScreenTest.until(() -> total.equals(confirm.binding.totalPriceText.getText().toString()));
        assertEquals(total, confirm.binding.totalPriceText.getText().toString());

        confirm.findViewById(R.id.aco_payEnsuerButton).performClick();
        ScheduleSeatScreenTest.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pptfl_price) != null);
        Dialog payTools = ShadowDialog.getLatestDialog();
        assertEquals(total, ((TextView) payTools.findViewById(R.id.pptfl_price)).getText().toString());
        payTools.findViewById(R.id.btn_confirm).performClick();
        ScheduleSeatScreenTest.until(() -> !ShadowDialog.getLatestDialog().equals(payTools));

        assertNull(shadowOf(confirm).getNextStartedActivity());
        JsonArray unpaid = ScheduleSeatScreenTest.call(backend, "ykse.order.getUnpaidOrders", "{}", sid).getAsJsonArray("orders");
        assertEquals(1, unpaid.size());
        assertEquals("14600", unpaid.get(0).getAsJsonObject().get("totalAmount").getAsString());
        assertEquals(0, ScheduleSeatScreenTest.call(backend, "ykse.order.getPaidOrders", "{}", sid).getAsJsonArray("orders").size());
    }
}
