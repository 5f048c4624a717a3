// Stand-in for the analytics SDK's com.alibaba.analytics.utils.ReflectUtils (outside code).
package com.alibaba.analytics.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    public static Object invokeStaticMethod(Class<?> clazz, String name, Object[] args, Class<?>... types) {
        try {
            Method method = clazz.getMethod(name, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, String name) {
        try {
            return target.getClass().getMethod(name).invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
