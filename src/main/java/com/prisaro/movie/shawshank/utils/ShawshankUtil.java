package com.prisaro.movie.shawshank.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prisaro.movie.shawshank.ShawshankRequest;

import java.lang.reflect.Field;

/**
 * Network state and login needs of requests.
 */
public class ShawshankUtil {

    /**
     * True when the device has a connected network.
     */
    public static boolean networkStatusOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A request needs login when its request object has a boolean field NEED_LOGIN set to true.
     */
    public static boolean isNeedLogin(ShawshankRequest request) {
        if (request == null || request.request == null) {
            return false;
        }
        try {
            Field field = request.request.getClass().getField("NEED_LOGIN");
            return Boolean.TRUE.equals(field.get(request.request));
        } catch (NoSuchFieldException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
