// Stand-in for the MTL app monitor's com.alibaba.mtl.appmonitor.model.MeasureValueSet (outside code).
package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

public class MeasureValueSet {

    private final Map<String, Double> values = new HashMap<String, Double>();

    public static MeasureValueSet create() {
        return new MeasureValueSet();
    }

    public MeasureValueSet setValue(String name, double value) {
        values.put(name, value);
        return this;
    }

    public Double getValue(String name) {
        return values.get(name);
    }
}
