/*
 * Signs MCOP API requests by passing the parameter map and app key to SecurityUtils.getMd5Sign,
 * while init only checks the context and logs. A null map or key, or any Throwable thrown while
 * signing, is logged and returns null, so callers must handle a missing signature.
 */
package com.prisaro.mcopsdk.security;

import android.content.Context;

import com.prisaro.mcopsdk.common.util.McopSdkLog;
import com.prisaro.mcopsdk.security.util.SecurityUtils;

import java.util.HashMap;

/**
 * 使用MD5生成MCOP接口的公共签名
 */
public class SecuritySignImpl implements ISign {

	/**
	 * 日志TAG
	 */
	private static final String TAG = "mcopsdk.SecuritySignImpl";

	public void init(Context context, int routeType) {
		if (context == null) {
			McopSdkLog.e(TAG, "[init]SecuritySignImpl init.context is null");
			return;
		}
		try {
		    long startTime = System.currentTimeMillis();
			long initTime = (System.currentTimeMillis() - startTime);
			McopSdkLog.d(TAG, "[init]SecuritySignImpl ISign init succeed.init time=" + initTime);
		} catch (Throwable e) {
			McopSdkLog.e(TAG, "[init]SecuritySignImpl init securityguard error.---" + e.toString());
		}
	}

	@Override
	public String getMcopApiCommonSign(HashMap<String, String> requestMap, String appKey) {
		String result = null;
		//签名参数中的空指针判断
		if (requestMap == null || appKey == null) {
			McopSdkLog.e(TAG, "[getMcopApiCommonSign] appkey or params is null.appkey="+appKey);
			return result;
		}

		// Catching Throwable means errors, not just exceptions, from the signing utility also end
		// in a null result.
		try {
			result = SecurityUtils.getMd5Sign(requestMap, appKey);
		} catch (Throwable e) {
			McopSdkLog.e(TAG, "[getMcopApiCommonSign] ISecureSignatureComponent signRequest error", e);
		}
		return result;
	}
}
