// Stand-in for the Weex engine's ClassLoaderAdapter: resolves module and component classes by name.
package com.taobao.weex.adapter;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

public class ClassLoaderAdapter {
    @SuppressWarnings("unchecked")
    public Class<? extends WXModule> getModuleClass(String name, String className, Context context) {
        return (Class<? extends WXModule>) load(className, context == null ? null : context.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    public Class<? extends WXComponent> getComponentClass(String name, String className, WXSDKInstance instance) {
        Context context = instance == null ? null : instance.getContext();
        return (Class<? extends WXComponent>) load(className, context == null ? null : context.getClassLoader());
    }

    private static Class<?> load(String className, ClassLoader loader) {
        try {
            return Class.forName(className, false, loader != null ? loader : ClassLoaderAdapter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
