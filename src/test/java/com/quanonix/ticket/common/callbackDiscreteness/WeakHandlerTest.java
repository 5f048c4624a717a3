/*
 * Checks that a WeakHandler holding an object calls that object's annotated private methods when a
 * message arrives. Methods tagged with the message's what run in their sequence order. A method
 * with needReturnObj gets the message's obj. A method naming fields gets those fields' current
 * values. Messages are queued on the main looper, so each test idles that looper before reading
 * the recorded calls.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeakHandlerTest {
    static class Steps {
        final StringBuilder calls = new StringBuilder();
        private String city = "Taipei";

        /**
         * Declared before first() but given sequence 2, so the expected text shows the order comes
         * from sequence and not from declaration order.
         */
        @InjectMethodMessage(invokeMethodMessage = @InjectOrderMessage(handlerWhat = 1, sequence = 2))
        private void second() {
            calls.append("second;");
        }

        @InjectMethodMessage(invokeMethodMessage = @InjectOrderMessage(handlerWhat = 1, sequence = 1), needReturnObj = "true")
        private void first(Integer result) {
            calls.append("first ").append(result).append(';');
        }

        @InjectMethodMessage(fields = "city", invokeMethodMessage = @InjectOrderMessage(handlerWhat = 2))
        private void withField(String city) {
            calls.append("field ").append(city).append(';');
        }
    }

    @Test
    public void messagesCallTheirMethodsInOrder() {
        Steps steps = new Steps();
        WeakHandler<Steps> handler = new WeakHandler<>(steps);

        // obtainMessage(1, 7) puts 7 in the message's obj, which first() receives as its Integer
        // argument.
        handler.obtainMessage(1, 7).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("first 7;second;", steps.calls.toString());
    }

    @Test
    public void fieldOnlyMethodGetsTheFieldValue() {
        Steps steps = new Steps();
        WeakHandler<Steps> handler = new WeakHandler<>(steps);

        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("field Taipei;", steps.calls.toString());
    }
}
