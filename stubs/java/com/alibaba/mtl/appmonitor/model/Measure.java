// Stand-in for the MTL app monitor's com.alibaba.mtl.appmonitor.model.Measure (outside code).
package com.alibaba.mtl.appmonitor.model;

public class Measure {

    private final String name;

    public Measure(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
