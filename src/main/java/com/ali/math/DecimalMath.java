/*
 * Provides arithmetic helpers that pass values through their decimal string forms into BigDecimal,
 * so 0.1 is used as written rather than as its binary expansion. A zero divisor throws
 * ArithmeticException.
 */
package com.ali.math;

import java.math.BigDecimal;

public class DecimalMath {
    public static double multiply(double v1, double v2) {
        BigDecimal d1 = new BigDecimal(Double.toString(v1));
        BigDecimal d2 = new BigDecimal(Double.toString(v2));
        return d1.multiply(d2).doubleValue();
    }

    public static double divide(double v1, double v2, int scale) {
        BigDecimal d1 = new BigDecimal(Double.toString(v1));
        BigDecimal d2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN truncates toward zero: divide(1, 3, 2) gives 0.33, and divide(-1, 3, 2) gives
        // -0.33.
        return d1.divide(d2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static float divideFloat(float f1, float f2, int scale) {
        BigDecimal d1 = new BigDecimal(Float.toString(f1));
        BigDecimal d2 = new BigDecimal(Float.toString(f2));
        return d1.divide(d2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }

}
