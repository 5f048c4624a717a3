/*
 * Non-instantiable holder class that declares no constants or other members.
 */
package com.taobao.phenix.compat.scheduler;

public final  class SchedulerConstants {
    private SchedulerConstants() {
        // Prevent instantiation
    }
}
