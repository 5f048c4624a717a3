package com.prisaro.movie.shawshank;

import java.util.ArrayList;

/**
 * Requests waiting for a login to finish. getRequestQueue hands out a copy, so the wrappers it
 * lists may leave the queue while the caller walks it.
 */
public class ShawshankWaitingRequestQueue {
    private static final ArrayList<ShawshankRequestWrapper> queue = new ArrayList<ShawshankRequestWrapper>();

    public static synchronized void addToQueue(ShawshankRequestWrapper wrapper) {
        if (!queue.contains(wrapper)) {
            queue.add(wrapper);
        }
    }

    public static synchronized void removeFromQueue(ShawshankRequestWrapper wrapper) {
        queue.remove(wrapper);
    }

    public static synchronized ArrayList<ShawshankRequestWrapper> getRequestQueue() {
        return new ArrayList<ShawshankRequestWrapper>(queue);
    }
}
