/*
 * Round-trips intent params. One test builds a Bundle with the fluent builder and parses it back.
 * The other parses intents that lack some extras, to show the default each parser gives.
 */
package com.quanonix.ticket.app.presenter.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Intent builders put their params into extras and parse them back on the receiving screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordControlIntentTest {

    @Test
    public void paramsSurviveTheTripThroughABundle() {
        // One flag is set true and the other false, so a parser that dropped false values would
        // fail the second assertion.
        Bundle extras = PasswordControlIntent.create().setNeedControl(true).setResetPassword(false).toBundle();

        PasswordControlParams params = PasswordControlIntent.paramsFromBundle(extras);

        assertEquals(Boolean.TRUE, params.needControl);
        assertEquals(Boolean.FALSE, params.resetPassword);
    }

    @Test
    public void missingExtrasReadAsNullOrFalse() {
        PasswordControlParams password = PasswordControlIntent.paramsFromIntent(new Intent());
        CouponParams coupon = CouponIntentBuilder.paramsFromIntent(new Intent().putExtra("couponCode", "C1"));

        // A boolean param stored as an object comes back null when its extra is absent, while the
        // coupon's canUse reads as false.
        assertNull(password.needControl);
        assertEquals("C1", coupon.couponCode);
        assertFalse(coupon.canUse);
    }
}
