/*
 * Checks that multiply gives exactly 0.3 for 0.1 × 3, where plain double arithmetic does not, and
 * that divide truncates toward zero at the given scale: 2/3 gives 0.66 and -2/3 gives -0.66.
 */
package com.ali.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalMathTest {

    @Test
    public void multipliesExactlyAndDividesRoundingDown() {
        assertEquals(0.3, DecimalMath.multiply(0.1, 3), 0.0);
        assertEquals(0.66, DecimalMath.divide(2, 3, 2), 0.0);
        assertEquals(-0.66, DecimalMath.divide(-2, 3, 2), 0.0);
        assertEquals(3.33f, DecimalMath.divideFloat(10f, 3f, 2), 0f);
    }
}
