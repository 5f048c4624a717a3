package com.huawei.updatesdk.sdk.foundation.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the update SDK's reflection helper: the declared fields of a class and of its
 * superclasses, subclass first.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Field[] getFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isSynthetic()) {
                    fields.add(f);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }
}
