/*
 * Answers the H5 action getUserInfo with the cached account as JSON, or with an error callback
 * when no account is cached, and returns false for any other action.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.biz.model.AccountExtendMo;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.log.SimpleLog;

/**
 * Gives an H5 page the signed-in user's account information.
 */
public class UserInfoJsBridge extends WVApiPlugin {

    private static final String getUserInfoAction = "getUserInfo";
    private static final String logTag = "c";

    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        // Logs every call, whether or not it matches, with its raw params.
        SimpleLog.logWithDetail(logTag, "execute/in action:" + action + " params = " + params);
        if (getUserInfoAction.equals(action)) {
            AccountExtendMo account = AppCache.getAccountExtend();
            if (account != null) {
                wvCallBackContext.success(JsonUtil.toJson(account));
            } else {
                wvCallBackContext.error();
            }
            // true reports the action as handled, even when the callback was an error.
            return true;
        }
        return false;
    }
}
