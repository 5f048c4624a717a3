/*
 * Finds a device security SDK by class name through reflection, gets its instance for the given
 * context and returns that instance's security token. It returns null when the context is null,
 * when the lookup fails or when the SDK yields nothing.
 */
package com.alibaba.analytics.core.support;

import android.content.Context;

import com.alibaba.analytics.utils.ReflectUtils;

public class SecurityTokenProvider {

    private static boolean enabled = true;

    private static String token;

    public static String fetchSecurityToken(Context context) {
        if (context == null || !enabled) {
            return null;
        }

        try {
            Class clzDeviceSecuritySDK = Class.forName("com.taobao.dp.DeviceSecuritySDK");
            if (clzDeviceSecuritySDK == null) {
                enabled = false;
                return null;
            }
            Object deviceSecuritySDK = ReflectUtils.invokeStaticMethod(clzDeviceSecuritySDK, "getInstance", new Object[] {context}, Context.class);
            if (deviceSecuritySDK != null) {
                Object securityToken = ReflectUtils.invokeMethod(deviceSecuritySDK, "getSecurityToken");
                if (securityToken != null) {
                    // Only a non-null token replaces the stored field, so a call that yields null
                    // keeps the last token.
                    token = (String) securityToken;
                }
                return (String) securityToken;
            }
        } catch (Exception e) {
        }

        return null;
    }

}
