/*
 * Reflection utilities behind a lazily created single instance. They create objects by class name,
 * calling a static getInstance for classes annotated with @Singleton, invoke methods and read
 * fields by name, collect annotated methods, and look up resource IDs in the app's generated R
 * class. Most failures are caught and turned into null or 0, so null cannot be told apart from a
 * real null result. Method and declared-field lookups use the exact runtime class, so inherited
 * members are not found, and setAccessible lets private ones be used.
 */
package com.quanonix.ticket.common.util;

import android.content.Context;
import android.util.Log;

import com.quanonix.ticket.common.annotation.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReflectHelper {

    private final String tag = "ReflectHelper";
    private final String singletonMethodName = "getInstance";

    private ReflectHelper() {
    }

    public static ReflectHelper getInstance() {
        // The holder class is initialized on the first call, which creates the one instance.
        return SingletonHolder.instance;
    }

    public Object createInstance(String classname) {
        Object object = null;
        Class<?> cls;
        try {
            // Class.forName also runs the class's static initializers; any failure other than
            // ClassNotFoundException is dropped silently and null is returned.
            cls = Class.forName(classname);
            object = instantiate(cls);
        } catch (ClassNotFoundException e) {
            Log.e(tag + " " + classname, "ClassNotFoundException");
        } catch (Exception e) {
        }
        return object;
    }

    public Object createInstanceWithArgs(String className, Object... initArgs) {
        Object object = null;
        Class<?> cls;
        try {
            // Without arguments the call goes to createInstance, which honours @Singleton; with
            // arguments the annotation is ignored and a public constructor is called directly.
            if (AppUtils.getInstance().isEmpty(initArgs)) {
                return createInstance(className);
            }
            cls = Class.forName(className);
            Class<?>[] argsTypes = new Class<?>[initArgs.length];
            for (int i = 0; i < initArgs.length; i++) {
                // Parameter types come from each argument's runtime class, so an Integer matches a
                // constructor taking Integer but not int, and an ArrayList does not match List. A
                // null argument throws NullPointerException, which ends as a null result.
                argsTypes[i] = initArgs[i].getClass();
            }
            Constructor<?> constructor = cls.getConstructor(argsTypes);
            object = constructor.newInstance(initArgs);
        } catch (ClassNotFoundException e) {
            Log.e(tag + " " + className, "ClassNotFoundException");
            return null;
        } catch (Exception e) {
            return null;
        }
        return object;
    }

    /**
     * 这个构造函数使用方法的时候，不支持传null
     *
     * @param className 全类名，包含包名
     * @param argsTypes 所有构造函数的参数类型
     * @param initArgs  构造函数的实际参数
     */
    public Object createInstanceWithTypes(String className, Class<?>[] argsTypes, Object... initArgs) {
        Object object = null;
        Class<?> cls;
        try {
            if (AppUtils.getInstance().isEmpty(initArgs)) {
                return createInstance(className);
            }
            cls = Class.forName(className);
            // Explicit types allow primitives such as int.class and supertypes; getConstructor
            // still finds only public constructors.
            Constructor<?> constructor = cls.getConstructor(argsTypes);
            object = constructor.newInstance(initArgs);
        } catch (ClassNotFoundException e) {
            Log.e(tag + " " + className, "ClassNotFoundException");
            return null;
        } catch (Exception e) {
            return null;
        }
        return object;
    }

    protected Object instantiate(Class<?> cls) {
        Object object = null;
        Singleton software = cls.getAnnotation(Singleton.class);
        try {
            if (software == null) {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // message is logged and null is returned.
                object = cls.newInstance();
            } else {
                object = getSingletonInstance(cls);
            }
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
        return object;
    }

    private Object getSingletonInstance(Class<?> cls) {
        Object singleton = null;
        try {
            // Only a no-parameter getInstance declared on cls itself is found; setAccessible lets
            // a private one run, and the receiver passed to invoke is ignored for a static method.
            Method singletonMethod = cls.getDeclaredMethod(singletonMethodName);
            singletonMethod.setAccessible(true);
            singleton = singletonMethod.invoke(cls);
        } catch (Exception e) {
            Log.e(tag, e.getMessage());
        }
        return singleton;
    }

    /**
     * Each non-empty name in fileNames is read from targetObject's own declared fields, and the
     * values are joined with args by AppUtils.concatArrays before the call; an empty name leaves
     * null in its slot.
     */
    public Object invokeMethodWithFields(Object targetObject, String methodName, String[] fileNames, Object... args) {
        if (!AppUtils.getInstance().isEmpty(fileNames)) {
            Object[] fields = new Object[fileNames.length];
            for (int i = 0; i < fileNames.length; i++) {
                if (!AppUtils.getInstance().isEmpty(fileNames[i])) {
                    fields[i] = getFieldValue(targetObject, fileNames[i]);
                }
            }
            args = AppUtils.getInstance().concatArrays(fields, args);
        }
        return invokeMethod(targetObject, methodName, args);
    }

    public Object invokeMethod(Object targetObject, String methodName, Object... args) {
        Class<?> clazz = targetObject.getClass();
        try {
            Class<?>[] classes1 = null;
            // With no args classes1 stays null, which getDeclaredMethod treats as an empty
            // parameter list, so the no-parameter method is found.
            if (!AppUtils.getInstance().isEmpty(args)) {
                classes1 = new Class<?>[args.length];
                for (int i = 0; i < args.length; i++) {
                    classes1[i] = args[i].getClass();
                }
            }
            Method method = clazz.getDeclaredMethod(methodName, classes1);
            method.setAccessible(true);
            // Exceptions thrown by the invoked method are swallowed like lookup failures, so null
            // means either failure or a null return.
            return method.invoke(targetObject, args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 这个构造函数使用方法的时候，不支持传null
     *
     * @param targetObject 目标对象
     * @param methodName   执行的方法
     * @param argsTypes  所有执行方法的参数类型
     * @param args         执行方法的实际参数
     */
    public Object invokeMethodTyped(Object targetObject, String methodName, Class<?>[] argsTypes, Object... args) {
        Class<?> clazz = targetObject.getClass();
        try {
            Method method = clazz.getDeclaredMethod(methodName, argsTypes);
            method.setAccessible(true);
            return method.invoke(targetObject, args);
        } catch (Exception e) {
            return null;
        }
    }

    public Object getFieldValue(Object targetObject, String fieldName) {
        if (!AppUtils.getInstance().isEmpty(fieldName)) {
            try {
                Class<?> clazz = targetObject.getClass();
                // Only fields declared on the runtime class are found, not inherited ones;
                // failures print a stack trace and give null.
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(targetObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通过反射来获取类中所有标注了特殊注解的方法
     *
     * @param targetAnnotationClass 注解类
     */
    public <T extends Annotation> Map<String, T> getMethodAnnotations(Class<?> clazz,
                                                                      Class<T> targetAnnotationClass) {
        Method[] declaredMethods = clazz.getDeclaredMethods();
        Map<String, T> annotationMap = new HashMap<>();
        for (Method method : declaredMethods) {
            T annotation = method.getAnnotation(targetAnnotationClass);
            if (annotation != null) {
                // Keys are method names, so of several annotated overloads only one survives, and
                // which one depends on the unspecified order of getDeclaredMethods.
                annotationMap.put(method.getName(), annotation);
            }
        }
        return annotationMap;
    }

    /**
     * 根据属性名获取属性值
     *
     * @param fieldNameList 字段名称列表
     */
    public <T> List<Object> getFieldValues(T clazz, List<String> fieldNameList) {
        if (AppUtils.getInstance().isEmpty(fieldNameList)) {
            return new ArrayList<Object>();
        }
        List<Object> results = new ArrayList<>();
        for (String filedName : fieldNameList) {
            // A missing field adds null, so the results stay aligned index by index with
            // fieldNameList.
            results.add(getDeclaredFieldValue(clazz, filedName));
        }
        return results;
    }

    /**
     * 根据属性名获取属性值
     */

    public <T> Object getDeclaredFieldValue(T clazz, String fieldName) {
        if (!AppUtils.getInstance().isEmpty(fieldName)) {
            try {
                Field filed = clazz.getClass().getDeclaredField(fieldName);
                if (filed != null) {
                    filed.setAccessible(true);
                    return filed.get(clazz);
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    /**
     * 根据属性名获取属性值,注意 一定要用public修饰
     */
    public <T> Object getPublicFieldValue(T clazz, String fieldName) {
        if (!AppUtils.getInstance().isEmpty(fieldName)) {
            try {
                // getField finds only public fields but includes inherited ones, unlike
                // getDeclaredField.
                Field filed = clazz.getClass().getField(fieldName);
                if (filed != null) {
                    filed.setAccessible(true);
                    return filed.get(clazz);
                }
            } catch (Exception e) {

            }
        }
        return null;
    }


    /**
     * 获取R文件中资源ID
     */
    public int getResourceId(Context context, String resType, String resName) {
        String packageName = context.getPackageName();
        int resId = 0;
        Class<?> res = null;
        try {
            // The R class is looked up in the package named by context.getPackageName(), so only
            // an R class in exactly that package is found.
            Class<?> tmp = Class.forName(packageName + ".R");
            Class<?>[] arr = tmp.getClasses();
            for (int i = 0; i < arr.length; i++) {
                // Nested names look like pkg.R$string; splitting on the escaped $ and taking index
                // 1 gives string, which is compared with resType. Example: resType string and
                // resName title read R$string.title.
                String sourceResType = arr[i].getName().split("\\$")[1];
                if (sourceResType.equals(resType)) {
                    res = arr[i];
                }
            }

            if (res != null) {
                Field field = res.getField(resName);
                // getInt reads a static field, so the receiver is ignored; when the type or field
                // is missing the result stays 0, which Android never uses as a resource ID.
                resId = field.getInt(res);
            }
        } catch (ClassNotFoundException e) {
            Log.e(tag + " " + resType, "ClassNotFoundException");
            return resId;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return resId;
    }


    /**
     *从类对象中获取指定属性的数据
     * @param fieldName 属性名
     */
    public Object getStaticFieldValue(Class<?> clazz, String fieldName) {
        Object data = null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            // get(null) works only for a static field; an instance field throws
            // NullPointerException, which is not caught here, and a field this class may not
            // access gives IllegalAccessException and a null result.
            data = field.get(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static class SingletonHolder {
        private static ReflectHelper instance = new ReflectHelper();
    }

}
