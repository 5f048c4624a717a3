/*
 * Carries an event name and timestamp, both fixed, plus an optional parameter map that can be
 * replaced later.
 */
package com.taobao.monitor.procedure.event;


import java.util.Map;

public class Event {

    private final String name;
    private final long timestamp;
    private Map<String, Object> params;

    /**
     * Uses the current wall-clock time in milliseconds; params is assigned after delegating to the
     * other constructor.
     */
    public Event(String name, Map<String, Object> params) {
        this(name, System.currentTimeMillis());
        this.params = params;
    }

    /**
     * Leaves params null until setParams is called.
     */
    public Event(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public Event setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Params are left out of the text.
     */
    @Override
    public String toString() {
        return "Event{" +
                "name='" + name + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
