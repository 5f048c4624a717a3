/*
 * Fixed-capacity FIFO buffer that overwrites its oldest entry once full. head is the next write
 * slot and count is the number of live entries, so the oldest entry sits at (head - count +
 * capacity) % capacity, which is the index pop and peek read.
 */
package com.alibaba.motu.tbrest.cache;

public class RingBuffer<T> {
    private int head = 0;


    private int count = 0;

    private final int capacity;

    private final Object[] buffer;

    public RingBuffer(int capacity) {
        this.buffer = new Object[capacity];
        this.capacity = capacity;
    }

    public T push(T data) {
        // 保存被覆盖的旧数据
        Object result = buffer[head];
        // 在 head 位置保存数据
        buffer[head] = data;
        head = ((head + 1) % capacity);
        // When full, count stays put and the oldest index advances with head. With capacity 3
        // holding a, b, c, a push of d returns a and leaves b as the oldest.
        if (count < capacity) {
            count++;
        }
        return (T) result;
    }

    public T pop() {
        if (isEmpty()) {
            return null;
        }
        int tail = ((head - count) + capacity) % capacity;
        Object element = buffer[tail];
        buffer[tail] = null;
        count--;
        return (T) element;
    }

    public T peek() {
        if (isEmpty()) {
            return null;
        }
        return (T) buffer[(head - count + capacity) % capacity];
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        if (count == 0) {
            return true;
        }
        return false;
    }

    public boolean isFull() {
        if (count == capacity) {
            return true;
        } else {
            return false;
        }
    }
}
