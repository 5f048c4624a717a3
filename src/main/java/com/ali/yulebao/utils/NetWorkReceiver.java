/*
 * Tracks connectivity in the static networkType, which onReceive sets from connectivity
 * broadcasts. Static helpers either read that field or query ConnectivityManager and
 * TelephonyManager directly. getNetworkTypeName and getNetworkTypeCode scan all networks, and both
 * use getMobileNetworkGeneration to grade a mobile link as 2G, 3G or 4G. isConnected and
 * ensureConnected only read the cached field, so they report offline until a broadcast has been
 * handled.
 */
package com.ali.yulebao.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * ====================================================
 * 模块名：网络监听工具类
 * 类说明：
 * 网  络 判  断
 * 返 回 值 为 TYPE 中 值 时  网 络 已 经 连 接
 * ====================================================
 */
public class NetWorkReceiver extends BroadcastReceiver {
    /**
     * getMobileNetworkGeneration returns the codes 1, 2 and 4; 10 marks wifi and 0 means no
     * connection.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_2G = 1;
    public static final int TYPE_3G = 2;
    public static final int TYPE_4G = 4;

    // ---> end 网 络 类 型
    public static final int TYPE_WIFI = 10;
    /**
     * onReceive sets this field; it starts at 0, which is read as offline.
     */
    public static int networkType;

    /**
     * 网 络 是 否 连 接
     */
    public static boolean isConnected() {
        // Any nonzero code, whether mobile or wifi, counts as connected.
        return networkType != 0;
    }

    /**
     * 取 得 网 络 类 型
     *
     * @param context 上 下 文
     * @return 网 络 类 型 名 称
     */
    public static String getNetworkTypeName(Context context)
    {
        // The name stays empty when no wifi or mobile network is connected.
        String networkTypeName = "";
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (int i = 0; i < networkInfos.length; i++)
        {
            // The first connected mobile or wifi entry in array order decides the result, and
            // later entries are ignored.
            if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED)
            {
                if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    int networkTypeCode = getMobileNetworkGeneration(context);
                    // getMobileNetworkGeneration returns only 1, 2 or 4, so one of these branches
                    // always sets the name.
                    if (networkTypeCode == TYPE_3G)
                    {
                        networkTypeName = "3g";
                    }
                    else if (networkTypeCode == TYPE_2G)
                    {
                        networkTypeName = "2g";
                    }
                    else if (networkTypeCode == TYPE_4G)
                    {
                        networkTypeName = "4g";
                    }
                    break;
                }
                else if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI)
                {
                    networkTypeName = "wifi";
                    break;
                }
            }
        }
        return networkTypeName;
    }
    /**
     * 取 得 网 络 类 型
     *
     * @param context 上 下 文
     * @return 网 络 类 型 值
     */
    public static int getNetworkTypeCode(Context context)
    {
        // Returns 0 when nothing is connected and 10 for wifi; otherwise it returns the mobile
        // generation code, using the same scan order as getNetworkTypeName.
        int networkTypeCode = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (int i = 0; i < networkInfos.length; i++)
        {
            if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED)
            {
                if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    networkTypeCode = getMobileNetworkGeneration(context);
                    break;
                }
                else if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI)
                {
                    networkTypeCode = TYPE_WIFI;
                    break;
                }
            }
        }
        return networkTypeCode;
    }

    /**
     * 断 言 网 络 可 用
     */
    public static boolean ensureConnected(Context context) {
        // Shows a toast and returns false while the cached type is 0.
        if (networkType == 0) {
            ToastUtil.show(context, "网络未连接，检查一下网络吧", 0);
            return false;
        }
        return true;
    }

    /**
     * 根 据 不 同 的 2G，3G，4G 网 络，返 回 不 同 的 类 型 标 识
     */
    public static int getMobileNetworkGeneration(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // For example, an LTE connection maps to 4, HSPA maps to 2 and GPRS maps to 1.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                return TYPE_2G;
            }
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS: {
                return TYPE_3G;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: {
                return TYPE_4G;
            }
            // Any type not listed, including unknown, is reported as 2G.
            default: {
                return TYPE_2G;
            }
        }
    }

    // ---> netTypeChanged

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each entry is looked up by type, and either can be null on a device that lacks that
        // radio.
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // No active network means offline; otherwise wifi wins over mobile when both report
        // connected.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            networkType = 0;
            return;
        } else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            networkType = TYPE_WIFI;
            return;
        } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
            networkType = getMobileNetworkGeneration(context);
            return;
        }
    }
}
