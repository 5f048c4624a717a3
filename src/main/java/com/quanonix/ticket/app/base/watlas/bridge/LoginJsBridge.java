/*
 * Claims login-related action names on the WindVane bridge. execute logs each call and returns
 * true for the five names below, which marks them handled. Only the login action does further
 * work: it passes the raw parameter string and the callback to parseLoginParam. Any other name
 * returns false.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.util.JsonUtils;

import java.io.Serializable;

public class LoginJsBridge extends WVApiPlugin {

	private static final String loginAction = "login";
	private static final String tryLoginAction = "tryLogin";
	private static final String getLoginInfoAction = "getLoginInfo";
	private static final String getUserInfoAction = "getUserInfo";
	public static final String changePasswordAction = "changePassword";

	private static final String logTag = "JsBridge";

	@Override
	public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
		Logger.log(logTag, "execute/in action:" + action + " params = " + params);
		if (loginAction.equals(action)) {
			parseLoginParam(params, wvCallBackContext);
			return true;
		} else if (tryLoginAction.equals(action)) {
			return true;
		} else if (getLoginInfoAction.equals(action)) {
			return true;
		} else if (getUserInfoAction.equals(action)) {
			return true;
		} else if (changePasswordAction.equals(action)) {
			return true;
		}
		return false;
	}

	/**
	 * Parses the page's JSON into JsLoginParam, then answers the page through the error callback.
	 */
	private void parseLoginParam(String json, WVCallBackContext wvCallBackContext) {
		JsLoginParam loginParam = JsonUtils.parseObject(json, JsLoginParam.class);

		wvCallBackContext.error();
	}

	/**
	 * Shape of the login request JSON. The numeric login type defaults to 0 when the field is
	 * absent, and uiConfig stays null unless the page sends it.
	 */
	public static class JsLoginParam implements Serializable {
		public int loginType = 0;
		public JsLoginUIParam uiConfig;
	}

	/**
	 * Optional button texts and subtexts for the login screen. Each field stays null when the JSON
	 * omits it.
	 */
	public static class JsLoginUIParam implements Serializable {
		public String tbBtnText;
		public String tbBtnSubText;
		public String bizBtnText;
		public String bizBtnSubText;
	}

	public static class JsLoginError implements Serializable {
		public int code;
	}

}
