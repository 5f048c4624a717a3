// Stand-in for the MTL app monitor's com.alibaba.mtl.appmonitor.model.DimensionValueSet (outside code).
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

public class DimensionValueSet {

    private final Map<String, String> values = new HashMap<String, String>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    public DimensionValueSet setValue(String name, String value) {
        values.put(name, value);
        return this;
    }

    public String getValue(String name) {
        return values.get(name);
    }
}
