package com.norrerel.watlas.util.thread;

/**
 * A task for ThreadManager; its work goes in execute.
 */
public abstract class NewRunnable implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
