// Stand-in for the MTL app monitor's com.alibaba.mtl.appmonitor.model.DimensionSet (outside code).
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class DimensionSet {

    private final List<String> dimensions = new ArrayList<String>();

    public static DimensionSet create() {
        return new DimensionSet();
    }

    public DimensionSet addDimension(String name) {
        dimensions.add(name);
        return this;
    }

    public List<String> getDimensions() {
        return dimensions;
    }
}
