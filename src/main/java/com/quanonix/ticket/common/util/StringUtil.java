/*
 * Static string helpers for blank and empty checks, case-folding substring matching, '$'-joined
 * keys, splitting and joining, lenient number parsing that falls back to a default, and display
 * formatting such as masked phone numbers, fen-to-yuan amounts and a coloured countdown span. The
 * methods share no state. Several delegate their empty check to AppUtils.getInstance().isEmpty,
 * and formatDurationSpan reads its format string and colour through TicketBaseApplication.
 */
package com.quanonix.ticket.common.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public final class StringUtil {

    /**
     * Matches an optional minus sign followed by one or more ASCII digits, e.g. "-42" or "007".
     */
    public static final String integerRegex = "\\-?[0-9]+";

    private StringUtil() {
        throw new UnsupportedOperationException("Utility class should not be inistantiated");
    }

    /**
     * 是否非空字符串
     *
     * @param text 字符串
     * @return boolean值
     */
    public static boolean isNotBlank(CharSequence text) {
        // trim() strips only characters up to U+0020, so a string holding just a full-width space
        // U+3000 counts as not blank here, unlike isBlankText.
        return text != null && !"".equals(text.toString().trim());
    }

    /**
     * 是否为空
     */
    public static boolean isEmpty(CharSequence text) {
        // String.equals only matches another String, so an empty StringBuilder is reported as not
        // empty.
        return text == null || "".equals(text);
    }

    /**
     * 是否非空
     */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && !"".equals(text);
    }

    /**
     * 是否为空字符串
     *
     * @param text 字符串
     * @return boolean值
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || "".equals(text.toString().trim());
    }

    /**
     * 是否相同字符串
     */
    public static boolean isSameString(String text1, String text2) {
        return text1 == null ? text2 == null : text1.equals(text2);
    }

    /**
     * 快速模糊匹配，源字符串转小写，需要对模糊字符串转大写
     */
    public static boolean fuzzyMatch(String source, String text) {
        // Case-insensitive substring search. When a source character is above 'Z', subtracting 32
        // gives its upper-case ASCII form, which may then match text. Example: source "hello
        // world", text "WOR" matches at "wor" and returns true.
        if (source == null || text == null) {
            return false;
        }
        int s = 0; // source索引
        int t = 0; // text索引
        if (text.length() > source.length()) return false;
        if (text.length() == 0) return true;
        do {
            if (text.charAt(s) == source.charAt(t)) { // 快速的先小写匹配
                t++;
                s++;
            } else if (source.charAt(t) > 'Z' && source.charAt(t) - 32 == text.charAt(s)) {
                t++;
                s++;
            } else {
                // Once part of text has matched, a mismatch restarts the search one character
                // further along source than where the partial match began.
                if (s > 0) { t -= s; s = 0; }
                t++; // move string to check
            }
        } while (t < source.length() && s < text.length());
        // True only when every character of text was consumed before source ran out.
        return s == text.length();
    }


    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlankText(String str) {
        return !isBlankText(str);
    }

    /**
     * Character.isWhitespace decides blankness, so tabs, newlines and Unicode space separators all
     * count as blank.
     */
    public static boolean isBlankText(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        if (length == 0) {
            return true;
        }

        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Both parts are trimmed, e.g. (" a ", "b") gives "a$b". Returns null if either part is blank.
     */
    public static String concatWithDollar(String str1, String str2) {

        if (isBlankText(str1) || isBlankText(str2)) {
            return null;
        }

        return str1.trim() + "$" + str2.trim();
    }


    public static String concatLowerWithDollar(String str1, String str2) {

        if (isBlankText(str1) || isBlankText(str2)) {
            return null;
        }

        String text = str1.trim() + "$" + str2.trim();
        return text.toLowerCase();
    }

    /**
     * Blank extra parts are skipped instead of producing empty segments: ("A", " ", "B") gives
     * "a$b". Empty varargs give just str1, trimmed and lower-cased.
     */
    public static String joinNonBlankLower(String str1, String... strs) {

        if (isBlankText(str1) || strs == null) {
            return null;
        }

        StringBuilder s = new StringBuilder();

        s.append(str1.trim());
        if (strs.length > 0) {
            for (String str : strs) {
                if (isNotBlankText(str)) {
                    s.append("$");
                    s.append(str.trim());
                }
            }
        }
        return s.toString().toLowerCase();
    }


    /**
     * 按分隔符分隔字符串
     *
     * @param str       输入字符串
     * @param delimiter 分隔符
     */
    public static String[] splitByDelimiter(String str, String delimiter) {
        // The delimiter is a regular expression for String.split, and trailing empty pieces are
        // dropped: "a,b,," split on "," gives ["a","b"].
        if (str == null) {
            return null;
        } else if (isBlankText(delimiter)) {
            return new String[]{str};
        } else {
            return str.split(delimiter);
        }
    }

    /**
     * 将字符串每隔4个字符分隔
     */
    public static String groupByFour(String str) {
        // A space follows every complete group of four characters, so "12345678" becomes "1234
        // 5678 " with a trailing space, while "123456" becomes "1234 56".
        return str.replaceAll("(.{4})", "$1 ");
    }


    /**
     * Texts longer than maxLength keep maxLength - 4 characters plus "...". A 10-character text
     * with maxLength 8 becomes 4 characters plus "..." (7 in all).
     */
    public static String ellipsize(String text, int maxLength) {
        if (text.length() > maxLength)
            return text.substring(0, maxLength - 4) + "...";

        return text;
    }

    /**
     * @param money 金额，单位为分
     * @return 以元格式化的金额
     */
    public static String formatFenAsYuan(int money) {
        if (!String.valueOf(money).matches(integerRegex))
            return "金额格式有误";

        // Exact division by 100 gives 1234 -> "12.34", 150 -> "1.5" and 100 -> "1".
        return BigDecimal.valueOf(money).divide(new BigDecimal(100)).toString();
    }

    public static List<String> splitPipeList(String ids) {
        if (!AppUtils.getInstance().isEmpty(ids)) {
            String[] idString = ids.split("\\|");
            // Arrays.asList returns a fixed-size list backed by the split array, so callers cannot
            // add or remove items.
            return Arrays.asList(idString);
        } else {
            return null;
        }
    }

    /**
     *   解析长整型字段，如果为空或解析失败，返回-1
     */
    public static long parseLongSafe(String intStr) {

        if (!AppUtils.getInstance().isEmpty(intStr)) {

            try {
                // Parsing through double accepts decimals and exponents. The cast truncates toward
                // zero, so "12.9" -> 12 and "-3.7" -> -3. An input of "-1" cannot be told apart
                // from a failure.
                long value = (long) Double.parseDouble(intStr);   //  需要用到Doule
                return value;
            } catch (Exception ex) {
            }
        }
        return -1;
    }

    public static String formatSpacedNumber(String number) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < number.length();) {
            // substring(i++, i) takes one character and advances i. Spaces go after the 3rd and
            // 7th characters, so "13812345678" becomes "138 1234 5678".
            sb.append(number.substring(i++, i));
            if (i == 7 || i == 3) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * @param formatId 格式化文本id eg. "%s分%秒后取消订单"
     * @param millisUntilFinished 毫秒数
     * @return SpannableStringBuilder "%s分%秒后取消订单" 会被格式化为 "29分 56秒后取消订单" 并且其中的分数和秒数会以特殊颜色高亮
     */
    public static SpannableStringBuilder formatDurationSpan(int formatId, long millisUntilFinished){
        // Hours are dropped by the % 60 on minutes. Example: 1,796,000 ms -> 1796 s -> 29 minutes
        // and 56 seconds, both shown zero-padded to two digits.
        long second = millisUntilFinished/1000;
        long minute = second/60;
        long seconds = second%60;
        long minutes = minute%60;

        String minuteStr = String.valueOf(minutes);
        String sMinuteStr = String.valueOf(seconds);
        if(minutes<10){
            minuteStr = "0" + minuteStr;
        }
        if(seconds<10){
            sMinuteStr= "0" + sMinuteStr;
        }
        String c = TicketBaseApplication.getStr(formatId);
        String formatStr = String.format(c, minuteStr, sMinuteStr);
        SpannableStringBuilder stylesSpan=new SpannableStringBuilder(formatStr);
        // The minutes are found from the start and the seconds from the end, so equal values such
        // as "05" and "05" highlight two different places in the text.
        int b = formatStr.indexOf(minuteStr);
        int i = formatStr.lastIndexOf(sMinuteStr);
        stylesSpan.setSpan(new ForegroundColorSpan(TicketBaseApplication.getRes().getColor(R.color.c3)), b, b+minuteStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stylesSpan.setSpan(new ForegroundColorSpan(TicketBaseApplication.getRes().getColor(R.color.c3)), i, i+sMinuteStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return stylesSpan;
    }


    /**
     * Null, empty or unparsable input is logged if parsing fails and yields false, as does d1 <=
     * d2.
     */
    public static boolean isGreaterThan(String num1, String num2) {
        try {
            if (!isNullOrEmpty(num1) && !isNullOrEmpty(num2)) {
                double d1 = Double.parseDouble(num1);
                double d2 = Double.parseDouble(num2);
                if (d1 > d2) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 用分隔符拼接字符串集合
     */
    public static String joinWithSeparator(List<String> list, char separator) {
        String result = "";
        // An empty string is returned when isEmpty reports the list as empty. The separator goes
        // only between items, so ["a","b"] with ',' gives "a,b". Null elements become "null".
        if (AppUtils.getInstance().isEmpty(list)) return result;
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                result += list.get(i) + separator;
            } else {
                result += list.get(i);
            }
        }
        return result;
    }

    /**
     * 取字符串末尾的N个字符
     */
    public static String takeLast(String str, int num) {
        // Returns "" for null or empty input and the whole string when it is no longer than num.
        // For example, ("abcdef", 2) gives "ef".
        if (isNullOrEmpty(str)) return "";
        if (str.length() <= num) return str;
        return str.substring(str.length() - num, str.length());
    }

    /**
     * 中间四位换成星号
     */
    public static String maskPhoneNumber(String phone) {
        if (isNullOrEmpty(phone)) return phone;
        // Only 11-character strings are masked, and indices 3 to 6 become '*': "13812345678" ->
        // "138****5678". Any other length is returned unchanged.
        if (phone.length() != 11) return phone;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 中间四位换成星号
     */
    public static String maskPhoneReplace(String phone) {
        if (isNullOrEmpty(phone)) return phone;
        if (phone.length() != 11) return phone;
        String replacingString = "****";
        // Produces the same masking as maskPhoneNumber by joining substrings instead of looping.
        return phone.substring(0, 3) + replacingString + phone.substring(7);
    }

    /**
     * 转颜色码
     */
    public static Integer parseColorOrNull(String colorStr) {
        // Any parse failure, such as an unknown colour name, is logged and returns null instead of
        // throwing.
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 字符串转long
     */
    public static long parseLongOrZero(String strLong) {
        try {
            // Null, decimal or out-of-range text all raise NumberFormatException, so each of them
            // yields 0.
            return Long.parseLong(strLong);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 字符串转int整数
     */
    public static Integer parseIntOrZero(String money) {
        // Empty or unparsable text returns 0, so callers cannot tell "0" from bad input.
        Integer result = 0;
        if (!isNullOrEmpty(money)) {
            try {
                result = Integer.parseInt(money);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 字符串转float
     */
    public static Float parseFloatOrZero(String realPayMoney) {
        // Float.parseFloat also accepts forms such as "1e3" and "NaN". Any failure leaves 0.
        Float result = 0F;
        if (!isNullOrEmpty(realPayMoney)) {
            try {
                result = Float.parseFloat(realPayMoney);
            } catch (Exception e) {
            }
        }
        return result;
    }
}
