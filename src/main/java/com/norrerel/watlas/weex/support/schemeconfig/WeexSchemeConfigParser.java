/*
 * Turns a JSON scheme config into the config subclass named by its containerType field. It parses
 * the JSON twice: first into BaseSchemeConfig to read the type, then again into the class that the
 * type maps to.
 */
package com.norrerel.watlas.weex.support.schemeconfig;

import android.text.TextUtils;

import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.support.util.JsonUtil;
import com.ali.yulebao.utils.Logger;

public class WeexSchemeConfigParser implements ISchemeConfigParser {
    private String tag = "WeexSchemeParser";

    @Override
    public BaseSchemeConfig parseFromJson(String json) {
        // 第一次解析取出基本信息
        BaseSchemeConfig base = JsonUtil.getInstance().fromJson(json, BaseSchemeConfig.class);
        // Starting at UNKNOWN means a failed first parse or an empty containerType still goes
        // through the getConfigClass check below.
        SchemeContainerType containerType = SchemeContainerType.UNKNOWN;
        if (base != null && !TextUtils.isEmpty(base.containerType)) {
            containerType = SchemeContainerType.mapStringToValue(base.containerType);
        }

        Class sClass = containerType.getConfigClass();
        // With no class for the type, the whole JSON is written to both logs and null is returned,
        // so callers must handle a null config.
        if (sClass != null) {
            // 成功读取到配置中的 type,再进行完整的解析
            return JsonUtil.getInstance().fromJson(json, sClass);
        } else {
            // 不支持的容器类型
            Logger.error(tag, "unsupported scheme config container:" + json);
            LogService.log("weex.support", tag, "unsupported scheme config container:" + json);
            return null;
        }
    }
}
