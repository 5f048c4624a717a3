package com.prisaro.mcopsdk.mcop.util;

import com.prisaro.mcopsdk.mcop.McopProxy;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Second tries of a gateway call after an answer the client can correct.
 */
public class ResponseHandlerUtil {

    /**
     * The request's time was refused: take the gateway's clock from the answer's Date header and
     * send once more. Without a readable Date header the answer stands.
     */
    public static McopResponse handleCorrectTimeStamp(McopResponse response, McopProxy proxy) {
        proxy.getProperty().setCorrectTimeStamp(true);
        String date = header(response.getHeaderFields(), "Date");
        if (date == null) {
            return response;
        }
        try {
            long serverTime = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
            McopProxy.setTimeOffset(serverTime - System.currentTimeMillis());
        } catch (Exception e) {
            return response;
        }
        return proxy.send();
    }

    /**
     * The signature was refused: send once more, marked so a second refusal is not retried.
     */
    public static McopResponse handleCorrectSign(McopProxy proxy) {
        proxy.property.correctSign = true;
        return proxy.send();
    }

    private static String header(Map<String, List<String>> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
