package mtopsdk.mtop.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for the gateway SDK's conversion helper: a string map becomes the JSON text of a
 * request's data params.
 */
public class ReflectUtil {

    public static String converMapToDataStr(Map<String, String> map) {
        return new Gson().toJson(map);
    }
}
