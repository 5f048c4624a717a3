/*
 * Pairs a name with a timestamp, both fixed at construction.
 */
package com.taobao.monitor.procedure.event;


public class NamedTimestamp {

    private final String name;
    private final long timestamp;

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Prints only the name, without the timestamp.
     */
    @Override
    public String toString() {
        return name;
    }
}
