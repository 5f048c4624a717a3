/*
 * Converts a hex character code into a one-character string.
 */
package com.norrerel.watlas.util;

/**
 * 辅助处理16进制字符转化为字符
 *
 */
public class HexCharUtils {

    public static String parseHexChar(String number) {
        StringBuffer buffer = new StringBuffer();
        int charCode = 0;
        try {
            if (number != null) {
                charCode = Integer.parseInt(number.trim(), 16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null, unparsable or zero input yields ""; for example, " 41 " is trimmed and parsed to
        // 65, giving "A".
        if (charCode == 0) {
            return "";
        }
        char num = (char) (charCode);
        return buffer.append(num).toString();
    }

}
