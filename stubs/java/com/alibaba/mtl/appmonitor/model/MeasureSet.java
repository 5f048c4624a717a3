// Stand-in for the MTL app monitor's com.alibaba.mtl.appmonitor.model.MeasureSet (outside code).
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class MeasureSet {

    private final List<Measure> measures = new ArrayList<Measure>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public MeasureSet addMeasure(Measure measure) {
        measures.add(measure);
        return this;
    }

    public List<Measure> getMeasures() {
        return measures;
    }
}
