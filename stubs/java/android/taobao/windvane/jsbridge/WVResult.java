// Stand-in for WindVane's WVResult: a JSON answer with its "ret" status and data entries.
package android.taobao.windvane.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    static final String RET_SUCCESS = "{\"ret\":[\"HY_SUCCESS\"]}";

    private final JSONObject json = new JSONObject();
    private String ret = "HY_SUCCESS";

    static WVResult fail(String ret) {
        WVResult result = new WVResult();
        result.ret = ret;
        return result;
    }

    public void addData(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String toJsonString() {
        try {
            json.put("ret", new JSONArray().put(ret));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
