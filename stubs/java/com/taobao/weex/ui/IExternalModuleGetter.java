// Stand-in for the Weex engine's IExternalModuleGetter.
package com.taobao.weex.ui;

import android.content.Context;

import com.taobao.weex.common.WXModule;

public interface IExternalModuleGetter {
    Class<? extends WXModule> getExternalModuleClass(String type, Context context);
}
