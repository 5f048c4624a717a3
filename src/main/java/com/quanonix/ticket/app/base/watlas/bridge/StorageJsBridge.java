/*
 * Lets pages read and write string values in the app's SharedPreferences through the WindVane
 * bridge. execute parses params into a DataBean with a key and a value and requires a non-empty
 * key. getData fills the value from storage, setData stores the value under the key, and both
 * reply with the bean as JSON. On read, the key projectEnvir instead answers with the debug
 * helper's SCM project when SCM use is on and a project is set. Any exception is printed, and the
 * action is reported unhandled.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.quanonix.ticket.app.base.DebugHelperProxy;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bean.DataBean;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.SharedPrefsUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

public class StorageJsBridge extends WVApiPlugin {
    private static final String setDataAction = "setData";// 存储数据的action
    private static final String getDataAction = "getData";
    private static final String logTag = "b";

    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        SimpleLog.logWithDetail(logTag, "execute/in action:" + action + " params = " + params);
        try {
            DataBean dataBean = JsonUtil.parseObject(params, DataBean.class);
            // A missing key answers with an error for any action name, yet execute still returns
            // false.
            if (dataBean != null && !StringUtil.isNullOrEmpty(dataBean.getKey())) {
                if (getDataAction.equals(action)) {
                	// When SCM is off or no project is set, projectEnvir comes back with whatever
                	// value the page sent, not a stored one.
                	if("projectEnvir".equals(dataBean.getKey())){
                		String scmProject = DebugHelperProxy.getInstance().getScmProject((TicketApplication) TicketApplication.getInstance());
                		if (DebugHelperProxy.getInstance().isUseScm((TicketApplication) TicketApplication.getInstance())
                        && !StringUtil.isNullOrEmpty(scmProject)){
                    		dataBean.setValue(scmProject);
                    	}
                	}else{
                        dataBean.setValue(SharedPrefsUtil.getString(TicketApplication.getInstance(), dataBean.getKey()));

                	}
                    wvCallBackContext.success(JsonUtil.toJson(dataBean));
                    SimpleLog.logWithDetail(logTag, "wvCallBackContext.success()-->getData=" + JsonUtil.toJson(dataBean));
                    return true;
                } else if (setDataAction.equals(action)) {
                    // The reply echoes the page's own bean and is sent before the value is
                    // written.
                    wvCallBackContext.success(JsonUtil.toJson(dataBean));
                    SharedPrefsUtil.putString(TicketApplication.getInstance(), dataBean.getKey(),
                            dataBean.getValue());
                    SimpleLog.logWithDetail(logTag, "wvCallBackContext.success()-->setData=" + JsonUtil.toJson(dataBean));
                    return true;
                }
            } else {
                wvCallBackContext.error();
                SimpleLog.logWithDetail(logTag, "wvCallBackContext.error()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for unknown action names, a missing key, or an exception.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
