// Stand-in for the MTL app monitor com.alibaba.mtl.appmonitor.AppMonitor (outside analytics
// code): keeps registrations in memory; nothing is uploaded.
package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppMonitor {

    private static final Map<String, Object[]> registrations = new ConcurrentHashMap<String, Object[]>();

    public static void register(String module, String monitorPoint, MeasureSet measures, DimensionSet dimensions) {
        registrations.put(module + "/" + monitorPoint, new Object[]{measures, dimensions});
    }

    public static boolean isRegistered(String module, String monitorPoint) {
        return registrations.containsKey(module + "/" + monitorPoint);
    }
}
