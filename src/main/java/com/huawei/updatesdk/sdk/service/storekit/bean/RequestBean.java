/*
 * Serializes a request object into a query string by reflecting over its own fields. Only fields
 * whose names end in an underscore take part, so channel, sign, version and name stay out of it.
 * toQueryString first calls the prepare hook, then reads the fields from getFieldMap and sorts
 * their names. It formats each value with formatFieldValue, skips nulls, encodes the rest and
 * joins the pairs with "&".
 */
package com.huawei.updatesdk.sdk.service.storekit.bean;

import com.huawei.updatesdk.sdk.foundation.utils.EncodeUtil;
import com.huawei.updatesdk.sdk.foundation.utils.ReflectUtil;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("PMD")
public class RequestBean {

    private String channel;
    private String sign;
    private String version = "1.1";

    private String name;
    private String packageName;
    public static final String separator = "_";

    public String getChannel() {
        return channel;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty hook that subclasses can override to fill their fields, since toQueryString calls it
     * before any field is read.
     */
    protected void prepare() {

    }

    /**
     * A null field value returns null, which tells toQueryString to leave that pair out entirely.
     */
    protected String formatFieldValue(Field field) throws IllegalAccessException,
            IllegalArgumentException {
        Object value = field.get(this);
        if (value != null && value instanceof JsonModel) {
            return ((JsonModel) value).toJson();
        } else if (value != null) {
            return String.valueOf(value);
        }

        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    protected Map<String, Field> getFieldMap() {
        Map<String, Field> fields = new HashMap<String, Field>();
        for (Field field : ReflectUtil.getFields(getClass())) {
            // Without this, reading a private subclass field through field.get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            String name = field.getName();

            // only fields whose names end with "_" take part, keyed without the suffix
            if (name.endsWith("_")) {
                // For example, a field named "pkg_" is stored under the key "pkg".
                fields.put(name.substring(0, name.length() - 1), field);
            }
        }

        return fields;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelSign() {
        // Plain string concatenation, so an unset channel or sign shows up as the text "null".
        return getChannel() + getSign();
    }

    public String toQueryString() throws IllegalAccessException, IllegalArgumentException, ArrayIndexOutOfBoundsException {
        prepare();

        Map<String, Field> fields = getFieldMap();

        String[] names = new String[fields.size()];
        fields.keySet().toArray(names);
        // Sorting makes the order independent of HashMap iteration, so keys "b" and "a" always
        // come out as "a=..&b=..".
        Arrays.sort(names);
        StringBuilder queryString = new StringBuilder();
        String value;
        Field field;
        String encodeValue;

        for (int i = 0; i < names.length; i += 1) {
            field = fields.get(names[i]);
            value = formatFieldValue(field);
            if (value == null) {
                continue;
            }

            // each value is encoded before it is appended
            encodeValue = EncodeUtil.encode(value);
            queryString.append(names[i]).append("=").append(encodeValue).append("&");
        }

        // Drops the single trailing "&", so "a=1&b=2&" becomes "a=1&b=2". If every value was null,
        // the result is an empty string.
        int len = queryString.length();


        if (len > 0) {
            len -= 1;
            if (queryString.charAt(len) == '&') {
                queryString.deleteCharAt(len);
            }
        }

        return queryString.toString();
    }
}
