package com.quanonix.ticket.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.LockSeatsIntentBuilder;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderNavigator;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** SCRATCH (orders helper): renders screens to PNG for a look. Not a test; deleted before the end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrdersLook {

    static void png(View root, String name) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target-orders/look");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LOOK " + name + ": " + SignedIn.texts(root));
    }

    static void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(60);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void confirm() throws Exception {
        Backend backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignedIn.login("13800000001", "123456");
        AppCache.setUserPhone("13800000001");
        String lockId = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "cinemaLinkId", "C1001", "scheduleId", "S001", "seatIds", "4-1|4-2").get("lockOrderId").getAsString();
        LockSeatsMo lock = new LockSeatsMo();
        lock.lockOrderId = lockId;
        LockSeatsVo seats = new LockSeatsVo(lock, new ArrayList<>());
        seats.selectedSeatIds = "4-1|4-2";
        seats.selectedSeatNames = "4排1座 4排2座";
        seats.endTimeStamp = System.currentTimeMillis() + 600000;
        ScheduleMo schedule = new ScheduleMo();
        schedule.scheduleId = "S001";
        OrderGoodVO cola = new OrderGoodVO();
        cola.goodsId = "G02";
        cola.name = "可乐(大)";
        cola.quantity = "1";
        ArrayList<OrderGoodVO> goods = new ArrayList<>();
        goods.add(cola);
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        Intent intent = CinemaScreenTest.started(new ConfirmOrderNavigator().params(LockSeatsIntentBuilder.create()
                .setSeats(seats).setCinema(CinemaScreenTest.shanghaiCinema()).setSchedule(new ScheduleVo(schedule)).setSelectedGoods(goods)));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        run(3);
        png(confirm.getWindow().getDecorView(), "confirm");
        confirm.findViewById(com.quanonix.ticket.R.id.ibntkl_pay_price_ll).performClick();
        run(2);
        png(confirm.getWindow().getDecorView(), "confirm-detail");
        confirm.findViewById(com.quanonix.ticket.R.id.ibntkl_pay_price_ll).performClick();
        run(1);
        confirm.findViewById(com.quanonix.ticket.R.id.aco_coupon_layout).performClick();
        run(1);
        Intent couponIntent = shadowOf(confirm).getNextStartedActivity();
        System.out.println("LOOK next: " + couponIntent);
        Activity coupons = Robolectric.buildActivity((Class<Activity>) Class.forName(couponIntent.getComponent().getClassName()), couponIntent).setup().get();
        run(2);
        png(coupons.getWindow().getDecorView(), "coupons");
        androidx.recyclerview.widget.RecyclerView list = coupons.findViewById(com.quanonix.ticket.R.id.coupons_recycler_view);
        list.getChildAt(0).performClick();
        run(1);
        png(coupons.getWindow().getDecorView(), "coupons-chosen");
        SignedIn.tap(coupons.getWindow().getDecorView(), coupons.getString(com.quanonix.ticket.R.string.ensure));
        run(2);
        shadowOf(confirm).receiveResult(couponIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        run(2);
        png(confirm.getWindow().getDecorView(), "confirm-coupon");
        confirm.findViewById(com.quanonix.ticket.R.id.aco_privilege_layout).performClick();
        run(1);
        System.out.println("LOOK dialog: " + (ShadowDialog.getLatestDialog() == null ? null : SignedIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            SignedIn.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm.getString(com.quanonix.ticket.R.string.use_activity_card_privilege));
            run(1);
        }
        Intent privIntent = shadowOf(confirm).getNextStartedActivity();
        System.out.println("LOOK next: " + privIntent);
        if (privIntent != null) {
            Activity priv = Robolectric.buildActivity((Class<Activity>) Class.forName(privIntent.getComponent().getClassName()), privIntent).setup().get();
            run(3);
            png(priv.getWindow().getDecorView(), "privilege");
            androidx.recyclerview.widget.RecyclerView oc = priv.findViewById(com.quanonix.ticket.R.id.online_coupon_recycler);
            System.out.println("LOOK oc adapter=" + oc.getAdapter() + " count=" + (oc.getAdapter() == null ? -1 : oc.getAdapter().getItemCount()) + " children=" + oc.getChildCount() + " h=" + oc.getHeight() + " w=" + oc.getWidth());
            for (int i = 0; i < oc.getChildCount(); i++) {
                View ch = oc.getChildAt(i);
                System.out.println("LOOK child " + i + " " + ch.getWidth() + "x" + ch.getHeight() + " vis=" + ch.getVisibility());
            }
            oc.getChildAt(1).performClick();
            run(1);
            png(priv.getWindow().getDecorView(), "privilege-coupon");
            SignedIn.tap(priv.getWindow().getDecorView(), priv.getString(com.quanonix.ticket.R.string.ensure));
            run(1);
            shadowOf(confirm).receiveResult(privIntent, shadowOf(priv).getResultCode(), shadowOf(priv).getResultIntent());
            run(2);
            png(confirm.getWindow().getDecorView(), "confirm-privilege");
        }
        backend.stop();
    }

    @Test
    public void goods() throws Exception {
        Backend backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignedIn.login("13800000001", "123456");
        AppCache.setUserPhone("13800000001");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        OrderGoodVO cola = new OrderGoodVO();
        cola.goodsId = "G02";
        cola.name = "可乐(大)";
        cola.quantity = "2";
        ArrayList<OrderGoodVO> chosen = new ArrayList<>();
        chosen.add(cola);
        Intent intent = CinemaScreenTest.started(com.quanonix.ticket.factory.ObjectFactory.newConfirmGoodOrderNavigator()
                .params(LockSeatsIntentBuilder.create().setSelectedGoods(chosen).setCinema(CinemaScreenTest.shanghaiCinema())));
        Activity confirm = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.ConfirmGoodOrderActivity.class, intent).setup().get();
        run(3);
        png(confirm.getWindow().getDecorView(), "goods-confirm");
        confirm.findViewById(com.quanonix.ticket.R.id.villa_ensure).performClick();
        run(2);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("LOOK goods dialog: " + (d == null ? null : d.isShowing() + " " + SignedIn.texts(d.getWindow().getDecorView()) + " confirm=" + d.findViewById(com.quanonix.ticket.R.id.btn_confirm)));
        dump(confirm.getWindow().getDecorView(), "");
        backend.stop();
    }

    /** Locks two seats of S002 and opens the confirmation as the goods page does. */
    static ConfirmOrderActivity confirmOf(Backend backend, String seatsIds) throws Exception {
        String lockId = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "cinemaLinkId", "C1001", "scheduleId", "S002", "seatIds", seatsIds).get("lockOrderId").getAsString();
        LockSeatsMo lock = new LockSeatsMo();
        lock.lockOrderId = lockId;
        LockSeatsVo seats = new LockSeatsVo(lock, new ArrayList<>());
        seats.selectedSeatIds = seatsIds;
        seats.selectedSeatNames = seatsIds;
        seats.endTimeStamp = System.currentTimeMillis() + 600000;
        ScheduleMo schedule = new ScheduleMo();
        schedule.scheduleId = "S002";
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        Intent intent = CinemaScreenTest.started(new ConfirmOrderNavigator().params(LockSeatsIntentBuilder.create()
                .setSeats(seats).setCinema(CinemaScreenTest.shanghaiCinema()).setSchedule(new ScheduleVo(schedule))));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        run(2);
        return confirm;
    }

    @Test
    public void pay() throws Exception {
        Backend backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignedIn.login("13800000001", "123456");
        AppCache.setUserPhone("13800000001");
        String[][] ways = {{"支付宝", "2-3|2-4"}, {"微信支付", "2-5|2-6"}, {"银联支付", "2-7|2-8"}, {"中国信托", "3-1|3-2"}, {"8800001", "3-3|3-4"}};
        for (String[] way : ways) {
            ConfirmOrderActivity confirm = confirmOf(backend, way[1]);
            confirm.findViewById(com.quanonix.ticket.R.id.aco_payEnsuerButton).performClick();
            run(1);
            Dialog tools = ShadowDialog.getLatestDialog();
            png(tools.getWindow().getDecorView(), "paytools-" + way[1]);
            View row = findText(tools.getWindow().getDecorView(), way[0]);
            System.out.println("LOOK row " + way[0] + " " + row);
            while (row != null && !row.isClickable()) {
                row = (View) row.getParent();
            }
            if (row != null) {
                row.performClick();
            }
            run(1);
            tools.findViewById(com.quanonix.ticket.R.id.btn_confirm).performClick();
            run(3);
            Dialog after = ShadowDialog.getLatestDialog();
            System.out.println("LOOK after " + way[0] + ": " + (after == null || after == tools ? null : SignedIn.texts(after.getWindow().getDecorView())));
            if (after != null && after != tools) {
                png(after.getWindow().getDecorView(), "payafter-" + way[1]);
            }
            Intent started = shadowOf(confirm).getNextStartedActivity();
            System.out.println("LOOK started " + way[0] + ": " + started);
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().endsWith("PayActivity")) {
                Activity plugin = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, started).setup().get();
                shadowOf(confirm).receiveResult(started, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
                run(2);
                Dialog d = ShadowDialog.getLatestDialog();
                System.out.println("LOOK unionpay after: " + SignedIn.texts(d.getWindow().getDecorView()));
                png(d.getWindow().getDecorView(), "payafter-unionpay");
            }
            if (way[0].equals("8800001")) {
                Dialog d = ShadowDialog.getLatestDialog();
                for (String pw : new String[]{"999999", "111111"}) {
                    android.widget.EditText in = d.findViewById(com.quanonix.ticket.R.id.pimpln_membercard_pass_input);
                    in.setText(pw);
                    d.findViewById(com.quanonix.ticket.R.id.pimpln_ensure_bt).performClick();
                    run(3);
                    Dialog d2 = ShadowDialog.getLatestDialog();
                    System.out.println("LOOK card " + pw + ": " + SignedIn.texts(d2.getWindow().getDecorView()) + " started=" + shadowOf(confirm).getNextStartedActivity());
                    png(d2.getWindow().getDecorView(), "card-" + pw);
                    System.out.println("LOOK card balance: " + SignedIn.call(backend.port(), "ykse.card.getCard", "cardNumber", "8800001").get("balance"));
                    if (d2 != d) {
                        d2.dismiss();
                    }
                }
            }
            System.out.println("LOOK orders: " + SignedIn.call(backend.port(), "ykse.order.getOrders", "x", "y"));
        }
        backend.stop();
    }

    @Test
    public void orders() throws Exception {
        Backend backend = SignedIn.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignedIn.login("13800000001", "123456");
        AppCache.setUserPhone("13800000001");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        String lock = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S004", "seatIds", "3-3|3-4").get("lockOrderId").getAsString();
        String paid = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S004", "lockOrderId", lock,
                "payMethod", "CARD", "mobile", "13800000001", "goodsParamsJson", "[{\"goodsId\":\"G02\",\"count\":1}]").get("orderId").getAsString();
        SignedIn.call(backend.port(), "ykse.card.payOrderWithCard", "cardNumber", "8800001", "cardPassword", "111111", "orderId", paid);
        String lock2 = SignedIn.call(backend.port(), "ykse.seat.lockSeats", "scheduleId", "S003", "seatIds", "2-2").get("lockOrderId").getAsString();
        String unpaid = SignedIn.call(backend.port(), "ykse.order.createTicketOrder", "scheduleId", "S003", "lockOrderId", lock2, "payMethod", "ALIPAY").get("orderId").getAsString();
        Activity list = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.YunMyOrdersActivity.class).setup().get();
        run(3);
        png(list.getWindow().getDecorView(), "orders-list");
        for (String id : new String[]{paid, unpaid}) {
            Intent intent = new Intent(list, com.quanonix.ticket.app.ui.activity.YunMyOrderDetailActivity.class)
                    .putExtra("orderId", id).putExtra("orderType", "TICKET").putExtra("cinemaLinkId", "C1001");
            Activity detail = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.YunMyOrderDetailActivity.class, intent).setup().get();
            run(3);
            png(detail.getWindow().getDecorView(), "order-detail-" + id);
        }
        Intent codes = new Intent(list, com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity.class).putExtra("orderId", paid).putExtra("orderType", "TICKET");
        Activity code = Robolectric.buildActivity(com.quanonix.ticket.app.ui.activity.ShowOrderCodeActivity.class, codes).setup().get();
        run(3);
        png(code.getWindow().getDecorView(), "order-code");
        backend.stop();
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && String.valueOf(((android.widget.TextView) v).getText()).contains(text)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
