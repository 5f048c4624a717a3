/*
 * Keeps order-flow values in SharedPreferences under the fixed keys below, using the application
 * instance as context. saveValue writes strings as they are and any other object as JSON.
 * clearOrderParams removes every key here except h5data, and clearH5Data does the same and then
 * removes h5data too. extractResultData reads the result string that a navigator window returned
 * in an Intent.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.content.Intent;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.SharedPrefsUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class OrderParamStore {

    public static final String goodsParamsJsonKey = "goodsParamsJson";
    public static final String h5DataKey = "h5data";

    public static final String hallIdKey = "hallId";
    public static final String privilegesKey = "privileges";
    public static final String preferCouponInfoKey = "preferCouponInfo";
    public static final String scheduleIdKey = "scheduleId";
    public static final String scheduleKeyKey = "scheduleKey";
    public static final String seatIdsKey = "seatIds";
    public static final String curSelectedCouponsKey = "curSelectedCoupons";

    public static void saveValue(String key, Object value) {
        // Null or empty keys and null values are ignored, so saving null never clears an earlier
        // value; the clear methods are needed for that.
        if (StringUtil.isNullOrEmpty(key) || null == value) {
            return;
        }
        try {
            if (value instanceof String) {
                SharedPrefsUtil.putString(TicketApplication.getInstance(),
                        key, String.valueOf(value));
            } else {
                SharedPrefsUtil.putString(TicketApplication.getInstance(),
                        key, JsonUtil.toJson(value));
            }
        } catch (Exception e) {
            // Serialization or storage errors are printed and swallowed, so the caller is not
            // told.
            e.printStackTrace();
        }
    }

    public static void clearH5Data() {
        clearOrderParams();
        SharedPrefsUtil.remove(TicketApplication.getInstance(), h5DataKey);
    }


    public static void clearOrderParams() {
        SharedPrefsUtil.remove(TicketApplication.getInstance(), goodsParamsJsonKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), preferCouponInfoKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), privilegesKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), scheduleIdKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), scheduleKeyKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), seatIdsKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), hallIdKey);
        SharedPrefsUtil.remove(TicketApplication.getInstance(), curSelectedCouponsKey);
    }

    /**
     * The extra must be present, because a missing extra gives null and startsWith then throws
     * NullPointerException. A value wrapped in quotes is unwrapped. If the inner text contains a
     * backslash, the raw value is decoded as a JSON string instead, which also removes the
     * escapes. For example, the raw "x" with its quotes gives x, and "{\"a\":1}" gives {"a":1}.
     */
    public static String extractResultData(Intent data) {
        String jsonRaw = data.getStringExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA");
        String json = jsonRaw;
        if (json.startsWith("\"") && json.endsWith("\"")) {
            json = json.substring(1, json.length() - 1);
            if (json.contains("\\")) {
                json = JsonUtil.fromJson(jsonRaw, String.class);
            }
        }
        return json;
    }
}
