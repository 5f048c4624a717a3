/*
 * Checks which constant do__2() returns for combinations of the do__2 flag, case_ and if__2.
 */
package com.alipay.security.mobile.module.http.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTest {

    @Test
    public void stateFollowsCheckFlagAndResultCode() {
        c state = new c();
        state.do__2 = true;
        state.case_ = "token";
        assertEquals(c.for_, state.do__2());
        // A lone space gives int_, the same as the non-matching if__2 case below.
        state.case_ = " ";
        assertEquals(c.int_, state.do__2());

        state.do__2 = false;
        // With the flag false the result follows if__2: try_ gives new_.
        state.if__2 = c.try_;
        assertEquals(c.new_, state.do__2());
        state.if__2 = "OTHER";
        assertEquals(c.int_, state.do__2());
    }
}
