/*
 * Keeps a bounded, thread-safe queue of idle Consumer objects for reuse, exposed directly and
 * through the generic Pool interface. acquire() returns an idle consumer, or null when the queue
 * is empty. addToPool() resets a consumer and keeps it only while fewer than capacity are queued.
 */
package com.taobao.rxm.consume;

import com.taobao.rxm.common.Releasable;
import com.taobao.rxm.request.RequestContext;
import com.taobao.tcommon.core.Pool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ConsumerPool<OUT, NEXT_OUT extends Releasable, CONTEXT extends RequestContext> implements Pool{

    private static final int DEFAULT_CAPACITY = 15;

    private final Queue<Consumer<OUT, NEXT_OUT, CONTEXT>> idleQueue;

    private final int capacity;


    @Override
    public Object offer() {
        return acquire();
    }

    @Override
    public boolean recycle(Object elem) {
        // An element that is not a Consumer causes a ClassCastException here.
        return addToPool((Consumer<OUT, NEXT_OUT, CONTEXT>) elem);
    }

    public ConsumerPool() {
        this(DEFAULT_CAPACITY);
    }

    public ConsumerPool(int capacity) {
        this.capacity = capacity;
        idleQueue = new ConcurrentLinkedQueue<>();
    }

    public Consumer<OUT, NEXT_OUT, CONTEXT> acquire() {
        return idleQueue.poll();
    }

    public boolean addToPool(Consumer<OUT, NEXT_OUT, CONTEXT> consumer) {
        if (consumer != null) {
            // Reset runs even when the pool is full and the consumer is then dropped.
            consumer.reset();
        }
        // If a null consumer reaches offer() while there is room, ConcurrentLinkedQueue throws
        // NullPointerException.
        return (idleQueue.size() < capacity) && idleQueue.offer(consumer);
    }
}
