// Stand-in for the Weex engine's WXSDKEngine. There is no JS runtime and nothing is rendered: it keeps
// the module and component classes registered by name, and callModuleMethod plays the part of a JS
// page calling a module: it makes the module once per instance and invokes its @JSMethod method with
// the arguments converted to the parameter types (JSON text or maps become beans, as the engine does).
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> components = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name or class is null");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<?> componentClass) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type or class is null");
        }
        components.put(type, componentClass);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return modules.get(moduleName);
    }

    public static Class<?> getComponentClass(String type) {
        return components.get(type);
    }

    /** Drops the JS context in the engine; here there is none to drop. */
    public static void reload() {
    }

    /**
     * Calls method {@code methodName} of the module registered as {@code moduleName} for this
     * instance, as a JS page would. Returns the method's return value (null for a call that was
     * posted to the UI thread).
     */
    public static Object callModuleMethod(WXSDKInstance instance, String moduleName, String methodName,
                                          Object... args) throws WXException {
        WXModule module = instance.getModule(moduleName);
        if (module == null) {
            Class<? extends WXModule> moduleClass = modules.get(moduleName);
            if (moduleClass == null) {
                throw new WXException("module not registered: " + moduleName);
            }
            try {
                module = moduleClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new WXException("cannot create module " + moduleName + ": " + e);
            }
            module.mWXSDKInstance = instance;
            instance.putModule(moduleName, module);
        }
        final Method method = findMethod(module.getClass(), methodName, args == null ? 0 : args.length);
        if (method == null) {
            throw new WXException("no JS method " + methodName + " in module " + moduleName);
        }
        Type[] types = method.getGenericParameterTypes();
        final Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args != null && i < args.length ? args[i] : null;
            values[i] = convert(arg, types[i], method.getParameterTypes()[i]);
        }
        final WXModule target = module;
        if (method.getAnnotation(JSMethod.class).uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        method.invoke(target, values);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            return null;
        }
        try {
            return method.invoke(target, values);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new WXException("JS method " + methodName + " failed: " + e.getCause());
        } catch (IllegalAccessException e) {
            throw new WXException("JS method " + methodName + " not accessible");
        }
    }

    private static Method findMethod(Class<?> clazz, String name, int argCount) {
        Method byName = null;
        for (Method m : clazz.getMethods()) {
            JSMethod annotation = m.getAnnotation(JSMethod.class);
            if (annotation == null) {
                continue;
            }
            String jsName = JSMethod.NOT_SET.equals(annotation.alias()) ? m.getName() : annotation.alias();
            if (!jsName.equals(name)) {
                continue;
            }
            if (m.getParameterTypes().length == argCount) {
                return m;
            }
            if (byName == null || m.getParameterTypes().length > byName.getParameterTypes().length) {
                byName = m;
            }
        }
        return byName;
    }

    private static Object convert(Object arg, Type type, Class<?> rawType) {
        if (arg == null || rawType.isInstance(arg)) {
            return arg;
        }
        if (rawType == String.class) {
            return arg instanceof CharSequence ? arg.toString() : gson.toJson(arg);
        }
        String json = arg instanceof String ? (String) arg : gson.toJson(arg);
        return gson.fromJson(json, type);
    }
}
