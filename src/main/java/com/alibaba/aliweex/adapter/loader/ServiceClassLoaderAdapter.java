/*
 * Resolves Weex module and component classes that are declared as services in the app's manifest,
 * before falling back to the standard ClassLoaderAdapter lookup. Each lookup tries the requested
 * name first, then the default name, then the superclass method. A name is resolved by asking the
 * package manager for services in the app's own package that answer an implicit Intent with that
 * name as its action. The class of the first match is loaded through the Atlas delegate class
 * loader and asked for the real class, and Atlas is then asked to link the caller's class loader
 * to that class's loader. A failure at any step is printed and yields null, which sends the lookup
 * on to the next candidate.
 */
package com.alibaba.aliweex.adapter.loader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.taobao.atlas.framework.Atlas;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.text.TextUtils;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.ClassLoaderAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.IExternalComponentGetter;
import com.taobao.weex.ui.IExternalModuleGetter;
import com.taobao.weex.ui.component.WXComponent;

import java.util.List;

/**
 * Description: Support external Module and Component, which are registered through Manifest</br>
 */
public class ServiceClassLoaderAdapter extends ClassLoaderAdapter {

    /**
     * @see ClassLoaderAdapter#getModuleClass(String, String, Context)
     */
    @Override
    public Class<? extends WXModule> getModuleClass(String name, String defName, Context context) {
        // Example: for name x and default name y, if no service answers x but one answers y, the
        // class from y's service is returned and the superclass is never consulted.
        Class clazz;
        clazz = findModuleClass(name, context);
        if (clazz != null) {
            return clazz;
        }
        clazz = findModuleClass(defName, context);
        if (clazz != null) {
            return clazz;
        }
        return super.getModuleClass(name, defName, context);
    }

    /**
     * @see ClassLoaderAdapter#getComponentClass(String, String, WXSDKInstance)
     */
    @Override
    public Class<? extends WXComponent> getComponentClass(String name, String defName, WXSDKInstance instance) {
        // Components follow the same three-step order as modules, with the WXSDKInstance passed
        // through in place of a Context.
        Class clazz = null;
        clazz = findComponentClass(name, instance);
        if (clazz != null) {
            return clazz;
        }
        clazz = findComponentClass(defName, instance);
        if (clazz != null) {
            return clazz;
        }
        return super.getComponentClass(name, defName, instance);
    }

    private Class<? extends WXComponent> findComponentClass(String name, WXSDKInstance instance) {
        // The Atlas-held Application is needed to query services. If it is absent, or the name is
        // empty, null comes back at once and the caller moves on.
        if(RuntimeVariables.androidApplication != null && !TextUtils.isEmpty(name) ) {
            // The name becomes the Intent action, and setPackage limits matches to services this
            // app declares.
            Intent implicitIntent = new Intent(name);
            implicitIntent.setPackage(RuntimeVariables.androidApplication.getPackageName());
            List<ResolveInfo> services = RuntimeVariables.androidApplication.getPackageManager().queryIntentServices(implicitIntent, PackageManager.GET_SERVICES);
            if (services != null && !services.isEmpty()) {
                // When several services answer the same action, only the first result is used.
                ResolveInfo resolveInfo = services.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null && serviceInfo.name != null) {
                    try {
                        // The service class is created through its no-argument constructor and
                        // must implement IExternalComponentGetter. A load failure or a wrong type
                        // lands in the outer catch and yields null.
                        IExternalComponentGetter getter = (IExternalComponentGetter) RuntimeVariables.delegateClassLoader.loadClass(serviceInfo.name).newInstance();
                        Class<? extends WXComponent> component = getter.getExternalComponentClass(name, instance);
                        try {
                            // A failure to register the dependency is only printed; the component
                            // class is still returned.
                            Atlas.getInstance().requestRuntimeDependency(instance.public_().getClass().getClassLoader(), component.getClassLoader(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return component;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    private Class<? extends WXModule> findModuleClass(String name, Context context){
        // Resolution is the same as in findComponentClass, except that the getter is an
        // IExternalModuleGetter and it receives the Context.
        if(RuntimeVariables.androidApplication != null && !TextUtils.isEmpty(name) ) {
            Intent implicitIntent = new Intent(name);
            implicitIntent.setPackage(RuntimeVariables.androidApplication.getPackageName());
            List<ResolveInfo> services = RuntimeVariables.androidApplication.getPackageManager().queryIntentServices(implicitIntent, PackageManager.GET_SERVICES);
            if (services != null && !services.isEmpty()) {
                ResolveInfo resolveInfo = services.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null && serviceInfo.name != null) {
                    try {
                        IExternalModuleGetter getter = (IExternalModuleGetter) RuntimeVariables.delegateClassLoader.loadClass(serviceInfo.name).newInstance();
                        Class<? extends WXModule> module = getter.getExternalModuleClass(name, context);
                        try {
                            // Here the requesting side is the class loader of the Context's own
                            // class.
                            Atlas.getInstance().requestRuntimeDependency(context.getClass().getClassLoader(), module.getClassLoader(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return module;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

}
