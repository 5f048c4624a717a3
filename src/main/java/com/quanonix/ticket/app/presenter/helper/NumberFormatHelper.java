/*
 * Parses strings into numbers, returning -1 (INVALID) or a caller default on failure. It formats
 * amounts held in cents as yuan strings with at most two decimals through one shared "0.##"
 * pattern. The arithmetic methods use BigDecimal and return "" (or 0 for calcDiscountPrice)
 * instead of throwing on bad input.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.common.util.AppUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * int，long，double等无效值是-1<br>
 * 默认保留两位小数<br>
 * <p/>
 */
public class NumberFormatHelper {
    public static final int INVALID = -1;
    public static final String TAG = "h";
    /**
     * "0.##" drops trailing zeros: 25.50 prints "25.5" and 25.00 prints "25".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.##");

    private static class InstanceHolder {
        private static NumberFormatHelper instance = new NumberFormatHelper();
    }

    private NumberFormatHelper() {

    }

    public static NumberFormatHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * string转换为int
     * 为无效值的返回-1
     */
    public int parseIntOrNegative(String integerString) {
        try {
            // null, "" and "12.5" all throw here and map to -1, so a real "-1" input cannot be
            // told apart from a failure.
            return Integer.parseInt(integerString);
        } catch (Exception e) {
            return INVALID;
        }
    }

    /**
     * string转换为int
     * 为无效值的返回指定默认值
     */
    public int parseIntOrDefault(String integerString, int defaultVal) {
        try {
            return Integer.parseInt(integerString);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * string转换为double
     * 为无效值的返回-1
     */
    public double parseDoubleOrNegative(String doubleString) {
        // An input of exactly "-1" gives the same result as a failure.
        if (!AppUtils.getInstance().isEmpty(doubleString)) {
            try {
                return Double.parseDouble(doubleString);
            } catch (Exception e) {
            }
        }
        return INVALID;
    }

    /**
     * string转换为long，舍去小数部分
     * 为无效值的返回-1
     */
    public long parseLongOrNegative(String longString) {
        if (!AppUtils.getInstance().isEmpty(longString)) {
            try {
                // The string is parsed as a double and then cast, so "12.9" gives 12 and "-3.7"
                // gives -3. Values beyond the long range clamp to Long.MAX_VALUE or
                // Long.MIN_VALUE.
                return (long) Double.parseDouble(longString);
            } catch (Exception e) {
            }
        }
        return INVALID;
    }


    /**
     * 分转元，保留两位小数
     * 解析失败返回""，为空时原样返回
     */
    public String formatAmountOrEmpty(String doubleString) {
        if (!AppUtils.getInstance().isEmpty(doubleString)) {
            try {
                // Example: "2550" becomes "25.5" and "1" becomes "0.01".
                doubleString = formatCentAmount(Double.parseDouble(doubleString));
            } catch (Exception e) {
                doubleString = "";
            }
        }

        return doubleString;
    }


    /**
     * 计算净票价<br/>
     * <br/>
     * = 销售价 + 服务费 - 优惠<br/>
     *
     * @param netAmount 销售价
     * @param sellCharge 服务费
     * @param StLatestPrice 优惠
     */
    public String computeNetAmount(String netAmount, String sellCharge, String StLatestPrice) {
        // A missing sale price or charge counts as zero, but a missing discount, or both of the
        // first two missing, returns "". Example: "5000", "300", "800" give 4500 cents, formatted
        // "45".
        if (AppUtils.getInstance().isEmpty(StLatestPrice) || (AppUtils.getInstance().isEmpty(netAmount) && AppUtils.getInstance().isEmpty(sellCharge))) {
            return "";
        }

        String result = "";
        try {
            BigDecimal finalActualPrice = parseAmount(netAmount).add(parseAmount(sellCharge)).subtract(parseAmount(StLatestPrice));
            result = formatCentAmount(finalActualPrice.doubleValue());
        } catch (Exception e) {
        }
        return result;
    }

    private BigDecimal parseAmount(String amount) {
        return AppUtils.getInstance().isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
    }

    /**
     * 分转元
     * 保留两位小数，四舍五入
     * 出错返回""
     */
    public String formatCentAmount(double originNum) {
        String result = "";

        try {
            // 分转元，保留两位小数，四舍五入
            double resultDouble = new BigDecimal(originNum).divide(new BigDecimal("100"), BigDecimal.ROUND_HALF_UP, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = decimalFormat.format(resultDouble);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 保留小数点以后2位
     */
    public String formatDecimal(String sOrg) {
        String result = "";
        try {
            BigDecimal resultDouble = new BigDecimal(sOrg);
            // DecimalFormat uses its default half-even rounding, so "3.14159" gives "3.14"; null
            // or unparseable input gives "".
            result = decimalFormat.format(resultDouble);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 除以10 非int的结果
     * 如：14/10 返回"1.4"
     */
    public String formatDivideByTen(String original) {
        String result = "";

        try {
            // Example: "85" gives "8.5" and "80" gives "8".
            double resultDouble = new BigDecimal(original).divide(new BigDecimal("10"), BigDecimal.ROUND_HALF_UP, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = decimalFormat.format(resultDouble);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 相除 非int的结果
     * 如：1/10 返回"0.1"
     *
     * @param numerator   被除数
     * @param denominator 除数
     */
    public String formatRatio(String numerator, String denominator) {
        String result = "";

        try {
            // The quotient is rounded half-up to two places before formatting: "1" over "3" gives
            // "0.33". A zero denominator throws and yields "".
            double resultDouble = new BigDecimal(numerator).divide(new BigDecimal(denominator), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            result = decimalFormat.format(resultDouble);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 折扣计算
     *
     * @param originalPrice 原价
     * @param ratio         折扣率
     */
    public Long calcDiscountPrice(String originalPrice, String ratio) {
        try {
            BigDecimal priceDec = new BigDecimal(originalPrice);
            BigDecimal hundred = new BigDecimal(100);
            // ratio is the percentage taken off: price "3000" with ratio "15" keeps 85 percent,
            // giving 2550.00.
            BigDecimal discount = hundred.subtract(new BigDecimal(ratio));
            BigDecimal discountPrice = priceDec.multiply(discount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);

            // With rounding on, the amount taken off is rounded half-up to a whole hundred. 3000 -
            // 2550 = 450 becomes 5 hundreds, so the price is 3000 - 500 = 2500.
            if (AppGlobals.flavorConfig.isNeedRoundUp()) {
                BigDecimal decreasePrice = priceDec.subtract(discountPrice);
                BigDecimal cash = decreasePrice.divide(hundred, 0, BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP);
                discountPrice = priceDec.subtract(cash.multiply(hundred));
            }

            // longValue drops any fraction: 3333 at ratio 15 gives 2833.05 and returns 2833. Bad
            // input returns 0.
            return discountPrice.longValue();
        } catch (Exception e) {
        }
        return 0l;
    }

    /**
     * 金额除10
     */
    public String divideByTenRaw(String original) {

        try {
            // Division by ten always terminates, so no scale is given: "14" gives "1.4" and "80"
            // gives "8".
            BigDecimal mBigDecimal = new BigDecimal(original).divide(new BigDecimal(10));

            return mBigDecimal.toString();
        } catch (Exception e) {
        }
        return "";

    }


    public double parseDoubleSafe(String val) {
        // Gives the same results as parseDoubleOrNegative.
        if (!AppUtils.getInstance().isEmpty(val)) {
            try {
                return Double.parseDouble(val);
            } catch (Exception e) {
            }
        }
        return -1;
    }
}
