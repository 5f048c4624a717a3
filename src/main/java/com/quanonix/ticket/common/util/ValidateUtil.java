package com.quanonix.ticket.common.util;

/**
 * Checks of the e-invoice fields: donation (love) code, mobile barcode carrier, citizen
 * certificate carrier and company uniform number.
 */
public final class ValidateUtil {
    private static final int[] UNIFORM_WEIGHTS = {1, 2, 1, 2, 1, 2, 4, 1};

    private ValidateUtil() {
    }

    /** 3 to 7 digits. */
    public static boolean isLoveCode(String code) {
        return code.matches("\\d{3,7}");
    }

    /** A slash and 7 of 0-9, A-Z, '.', '+' and '-'. */
    public static boolean isMobile(String code) {
        return code.matches("/[0-9A-Z.+\\-]{7}");
    }

    /** 2 capital letters and 14 digits. */
    public static boolean isMoicaCode(String code) {
        return code.matches("[A-Z]{2}\\d{14}");
    }

    /**
     * 8 digits whose weighted digit sum (weights 1,2,1,2,1,2,4,1, two-digit products summed by
     * digit) ends in 0; when the seventh digit is 7, a sum one higher also passes.
     */
    public static boolean isUniformNumber(String number) {
        if (!number.matches("\\d{8}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            int product = (number.charAt(i) - '0') * UNIFORM_WEIGHTS[i];
            sum += product / 10 + product % 10;
        }
        return sum % 10 == 0 || (number.charAt(6) == '7' && (sum + 1) % 10 == 0);
    }
}
