/*
 * Drives PayManager.pay through four channels, recording every callback into text that the
 * assertions compare. An unknown channel fails at once. A CTBC order with no page fails at once
 * and still lets the next CTBC pay open a screen. A UnionPay result goes to the callback of the
 * most recent payment. The ALIPAY answer arrives later, so that test polls the recorder while
 * idling the main looper.
 */
package com.quanonix.ticket.common.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Looper;

import com.quanonix.ticket.common.TestTicketApplication;
import com.quanonix.ticket.common.pay.impl.ALIPAYPay;
import com.quanonix.ticket.common.pay.impl.CTBCPay;
import com.quanonix.ticket.common.pay.impl.UNIONPAYPay;
import com.quanonix.ticket.common.pay.model.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTicketApplication.class)
public class PayManagerTest {
    static class Recorder implements PayCallBackE {
        final StringBuffer calls = new StringBuffer();

        @Override
        public void onPrepare() {
            calls.append("prepare;");
        }

        @Override
        public void onSuccess() {
            calls.append("success;");
        }

        @Override
        public void onFail(int errorType, int code, String message) {
            calls.append("fail ").append(errorType).append(' ').append(code).append(' ').append(message).append(';');
        }
    }

    @Test
    public void alipayOrderIsReportedUnpaid() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder callback = new Recorder();
        // an answer that an earlier test left pending would refuse this pay (one pay at a time)
        while (ALIPAYPay.getCallBack() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        PayManager.getInstance().pay(activity, "order-1", "ALIPAY", "trade=1", null, callback);

        // Polls up to 100 times, 20 ms apart, idling the looper each round, so the wait ends at
        // the first callback or after about 100 × 20 = 2000 ms.
        for (int i = 0; i < 100 && callback.calls.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The channel's stand-in answers 6001 (not paid), which reaches the order as a failure worded for the user.
        assertEquals("fail -200 6001 已取消支付;", callback.calls.toString());
    }

    @Test
    public void unknownChannelFailsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder callback = new Recorder();

        PayManager.getInstance().pay(activity, "order-2", "BITCOIN", "x", null, callback);

        // The message is null, and appending a null String writes the text null, which is why the
        // expected line ends in null.
        assertEquals("fail -200 -3000 null;", callback.calls.toString());
    }

    @Test
    public void ctbcOrderWithoutPayPageFailsAndLeavesTheNextPayFree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder callback = new Recorder();

        PayManager.getInstance().pay(activity, "order-3", "CTBC", "", null, callback);
        // An empty pay string gives code -1 with an empty message, so the expected line has a
        // space right before the semicolon.
        assertEquals("fail -200 -1 ;", callback.calls.toString());

        // A second CTBC pay straight after the failure must start an activity, which shows the
        // failure did not leave the channel busy. clearList is then called on the class so this
        // pay does not carry into later tests.
        PayManager.getInstance().pay(activity, "order-4", "CTBC", "http://127.0.0.1/h5/ctbc/pay.html", null, new Recorder());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        CTBCPay.clearList();
    }

    @Test
    public void unionPayResultReachesTheLatestPayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder left = new Recorder();
        Recorder latest = new Recorder();
        // the first plugin screen was left by back, so no result came for it
        PayManager.getInstance().pay(activity, "order-5", "UNIONPAY", "TN5", null, left);
        PayManager.getInstance().pay(activity, "order-5", "UNIONPAY", "TN5", null, latest);

        PayResult result = new PayResult();
        result.payResult = "cancel";
        // processResult is static and takes no callback, so UNIONPAYPay itself picks which pay it
        // answers. The assertion expects the later of the two pays (latest), and expects cancel to
        // become code -1 with the text Canceled.
        UNIONPAYPay.processResult(result);
        assertEquals("fail -200 -1 Canceled;", latest.calls.toString());
    }
}
