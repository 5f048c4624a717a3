/*
 * A process-wide singleton that maps service names to ShawshankService implementations, given by
 * class name. Registration stores the class name and, unless lazy, builds the instance by
 * reflection and runs onCreate at once. A lookup returns the cached instance, or builds and caches
 * one from the registered class name on first use. Unregistering removes the name and its instance
 * together, calling onDestroy on any instance that was created. The static methods only forward to
 * the single instance.
 */
package com.prisaro.movie.shawshank.service;

import com.prisaro.movie.shawshank.utils.ShawshankLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 业务模块中的Manager中使用，用于初始化、注册各业务模块的功能接口, 以单例的方式给业务Manager使用。
 */
public class ShawshankServiceManager {

    private static final String logTag = "ShawshankServiceManager";

    /**
     * Created eagerly when the class loads, so every static call works on this one instance.
     */
    private static ShawshankServiceManager instance = new ShawshankServiceManager();
    /**
     * 已注册的服务名 -> 实现类名
     */
    private Map<String, String> registeredClasses = new HashMap<String, String>();

    /**
     * 已创建的服务实例
     */
    private Map<String, ShawshankService> services = new ConcurrentHashMap<String, ShawshankService>();

    private ShawshankServiceManager() {

    }

    /**
     * 业务层接口实现者，需要调用此方法进行注册其实现类，以便外部能使用其提供的功能
     */
    public static void registerShawshankService(String serviceName,
                                              String serviceClassName,
                                              boolean lazyCreate) {
        instance.registerService(serviceName, serviceClassName, lazyCreate);
    }

    /**
     * 业务层接口实现者，需要调用此方法进行反注册其实现类
     */
    public static void unregisterShawshankService(String serviceName) {
        instance.unregisterService(serviceName);
    }

    /**
     * 业务层接口注册者，需要调用此方法进行反注册所有的接口实现类
     */
    public static void unregisterAllShawshankService() {
        instance.unregisterAllServices();
    }

    /**
     * 业务层接口调用者，需要通过此方法创建或者获取接口的实现类，以便调用
     */
    public static <T> T getShawshankService(String serviceName) {
        return instance.getService(serviceName);
    }

    /**
     * 业务层接口调用者，需要通过此方法创建或者获取接口的实现类，以便调用。<p>
     *
     * 当不确定服务是否已经注册时，通过此方法安全获取对应的实现类，如果已经注册，返回实现类，如果没有注册，注册后再返回实现类。
     */
    public static <T> T getSafeShawshankService(String interfaceName, String className) {
        // The interface name doubles as the service name; a name that is registered but not yet
        // created is built here by getService.
        T t = instance.getService(interfaceName);
        if (t != null) {
            return t;
        }

        // Non-lazy registration builds the instance at once; if building fails nothing is
        // registered and the second lookup returns null.
        registerShawshankService(interfaceName, className, false);
        return getShawshankService(interfaceName);
    }

    /**
     * 内部实现逻辑
     */
    private void registerService(String serviceName,
                               String serviceClassName,
                               boolean lazyCreate) {
        ShawshankLog.d(logTag, "registerShawshankService:" + serviceName + "," + serviceClassName + ", isLazy=" + lazyCreate);
        // A duplicate name is ignored, so the first class name stays in force, and an existing
        // instance is neither replaced nor rebuilt.
        if (registeredClasses.containsKey(serviceName)) {
            ShawshankLog.d(logTag, serviceName + " already registered ");
            return;
        }
        if (!lazyCreate) {
            try {
                ShawshankLog.d(logTag, "create " + serviceClassName);
                // Class.newInstance needs an accessible no-arg constructor. A class that is not a
                // ShawshankService fails the cast with a ClassCastException, which is not caught
                // here.
                Class<?> clazz = Class.forName(serviceClassName);
                ShawshankService service = (ShawshankService) clazz.newInstance();
                service.onCreate();
                services.put(serviceName, service);
                ShawshankLog.d(logTag, service + " created done");
            } catch (ClassNotFoundException e) {
                ShawshankLog.e(logTag, e);
                // Each failure returns before the name is recorded, so a failed eager registration
                // leaves the name free for a later try.
                return;
            } catch (InstantiationException e) {
                ShawshankLog.e(logTag, e);
                return;
            } catch (IllegalAccessException e) {
                ShawshankLog.e(logTag, e);
                return;
            }
        }
        ShawshankLog.d(logTag, "register " + serviceName);
        // For a lazy registration only the class name is kept; the instance is built on the first
        // getService call.
        registeredClasses.put(serviceName, serviceClassName);
        ShawshankLog.d(logTag, serviceName + " register done");
    }

    private void unregisterService(String serviceName) {
        ShawshankLog.d(logTag, "doUnregisterShawshankService:" + serviceName);
        // An instance is destroyed only when its name is registered, and onDestroy runs after it
        // has left the map.
        if (registeredClasses.containsKey(serviceName)) {
            registeredClasses.remove(serviceName);
            ShawshankLog.d(logTag, "doUnregisterAllShawshankService, remove " + serviceName);
            if (services.containsKey(serviceName)) {
                ShawshankService service = services.remove(serviceName);
                service.onDestroy();
                ShawshankLog.d(logTag, "doUnregisterAllShawshankService, destroy " + service);
            }
        }
    }

    private void unregisterAllServices() {
        ShawshankLog.d(logTag, "doUnregisterAllShawshankService");
        Iterator<Map.Entry<String, String>> iterator = registeredClasses.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Removing through the iterator lets the map shrink while it is walked without a
            // ConcurrentModificationException.
            iterator.remove();
            ShawshankLog.d(logTag, "doUnregisterAllShawshankService, remove " + entry.getKey());
            if (services.containsKey(entry.getKey())) {
                ShawshankService service = services.remove(entry.getKey());
                service.onDestroy();
                ShawshankLog.d(logTag, "doUnregisterAllShawshankService, destroy " + service);
            }
        }
    }

    private <T> T getService(String serviceName) {
        ShawshankLog.d(logTag, "getShawshankService:" + serviceName);
        ShawshankService service = services.get(serviceName);
        if (service == null) {
            ShawshankLog.d(logTag, serviceName + " not created");
            // Both an unregistered name and a failed reflective build give null rather than
            // throwing.
            if (registeredClasses.get(serviceName) == null) {
                ShawshankLog.d(logTag, serviceName + " not registered");
                return null;
            } else {
                try {
                    Class<?> clazz = Class.forName(registeredClasses.get(serviceName));
                    service = (ShawshankService) clazz.newInstance();
                    service.onCreate();
                    ShawshankLog.d(logTag, service + " created done");
                } catch (ClassNotFoundException e) {
                    ShawshankLog.e(logTag, e);
                    return null;
                } catch (InstantiationException e) {
                    ShawshankLog.e(logTag, e);
                    return null;
                } catch (IllegalAccessException e) {
                    ShawshankLog.e(logTag, e);
                    return null;
                }
            }
            // Caching here means later lookups return this same instance, and onCreate is not run
            // again for it.
            services.put(serviceName, service);
        }
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException at the caller's
        // assignment, not here.
        return (T)service;
    }
}
