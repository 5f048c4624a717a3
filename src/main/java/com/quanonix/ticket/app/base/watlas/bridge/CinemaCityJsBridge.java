/*
 * Answers two page requests over the WindVane JavaScript bridge: the cached cinema and the
 * currently selected city. execute matches the action name, reads the value from AppCache, and
 * replies through the callback context with the value's JSON, or with an error when the value is
 * missing. Returning true marks the action as handled. Any other action name returns false,
 * reporting it unhandled.
 */
package com.quanonix.ticket.app.base.watlas.bridge;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

/**
 * 获取城市信息和影院信息的
 */
public class CinemaCityJsBridge extends WVApiPlugin {

    private static final String getCinemaInfoAction = "getCinemaInfo";// 调取获取影院信息action
    private static final String getCityInfoAction = "getCityInfo";//调取获取城市信息action
    private static final String logTag = "a";
    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        SimpleLog.logWithDetail(logTag, "execute/in action:" + action + " params = " + params);
        // Success requires AppUtils to report the cached cinema as non-empty. The JSON is built
        // twice, once for the reply and once for the log line.
        if (getCinemaInfoAction.equals(action)) {
            CinemaVo cinemaVo = AppCache.getCinemaVo();
            if (!AppUtils.getInstance().isEmpty(cinemaVo)) {
                wvCallBackContext.success(JsonUtil.toJson(cinemaVo));
                SimpleLog.logWithDetail(logTag, "wvCallBackContext.success()-->cinemaVo="
                		+ JsonUtil.toJson(cinemaVo));
            } else {
                wvCallBackContext.error();
                SimpleLog.logWithDetail(logTag, "wvCallBackContext.error()");
            }
            return true;
        } else if (getCityInfoAction.equals(action)) {
            // The city object is assembled fresh on each call from the two cached selections. Only
            // the city code decides the outcome: an empty code with a name still gives an error,
            // while a code with a null name is sent as is, for example {"cityCode":"110100"} with
            // no name.
            CityMo cityMo = new CityMo();
            cityMo.cityName = AppCache.getSelectCityName();
            cityMo.cityCode = AppCache.getSelectCityCode();
            if (!StringUtil.isNullOrEmpty(cityMo.cityCode)) {
                wvCallBackContext.success(JsonUtil.toJson(cityMo));
                SimpleLog.logWithDetail(logTag, "wvCallBackContext.success()-->cityMo=" + JsonUtil.toJson(cityMo));
            } else {
                wvCallBackContext.error();
                SimpleLog.logWithDetail(logTag, "wvCallBackContext.error()");
            }
            return true;
        }
        
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
