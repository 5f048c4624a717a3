// Stand-in for the task coordinator com.taobao.android.task.Coordinator (outside code; the name do__7
// is the one its callers use): runs start-up work on a background thread at the given priority.
package com.taobao.android.task;

public class Coordinator {

    public static void do__7(Runnable task, int priority) {
        Thread thread = new Thread(task, "coordinator");
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        thread.start();
    }
}
