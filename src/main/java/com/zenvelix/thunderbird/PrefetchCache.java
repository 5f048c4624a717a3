/*
 * Process-wide store behind ThunderBird's prefetching, shared through a lazily created singleton.
 * It keeps parsed responses keyed by the prefetch key, together with a lifetime. It also tracks
 * the keys whose request is currently running, and per-key lists of callbacks waiting for that
 * request. Callers mark a key in flight before fetching and park callbacks with addWaiting while
 * it is marked. They then call notifySuccess or notifyError to drain that key's list, and finally
 * unmark the key.
 */
package com.zenvelix.thunderbird;

import com.alibaba.fastjson.JSONObject;
import com.zenvelix.thunderbird.api.ThunderBirdCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.MtopResponse;

class PrefetchCache
{

    /**
     * Expired entries are not removed; they stay here until putCache overwrites the same key.
     */
    private final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>(5);
    /**
     * Guarded by synchronizing on the map itself, since it is a plain HashMap.
     */
    private final HashMap<String, List<ThunderBirdCallback>> 
    		waitingCallbacks = new HashMap<>(5);
    private final Set<String> inFlight = Collections.synchronizedSet(new HashSet<String>(3));

    private static class InstanceHolder
    {
        static PrefetchCache INSTANCE = new PrefetchCache();
    }

    static PrefetchCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PrefetchCache() {
    }

    JSONObject getCachedResponse(String url) {
        CacheEntry entry = cache.get(url);
        if (entry == null) {
            return null;
        }

        boolean expired = isExpired(entry);
        if (expired) {
            return null;
        }

        return entry.data;
    }

    private boolean isExpired(CacheEntry entry) {
        final long currentTime = System.currentTimeMillis();

        // Lifetime check in milliseconds: an entry created at 1000 with expires 5000 is still
        // served at 6000 and expired from 6001.
        return (entry.getCreatedAt() + entry.getExpires() < currentTime);
    }

    void putCache(String url, long expires, JSONObject data) {
        Logger.log("write to cache " + url);

        CacheEntry entry = new CacheEntry(data, expires);
        cache.put(url, entry);
    }

    boolean isInFlight(String url) {
        return inFlight.contains(url);
    }

    void markInFlight(String url) {
        inFlight.add(url);
    }

    void unmarkInFlight(String url) {
        inFlight.remove(url);
    }


    void addWaiting(String url, ThunderBirdCallback callback) {
        Logger.log("add to waitingList " + url);
        synchronized (waitingCallbacks) {
            List<ThunderBirdCallback> callbacks = waitingCallbacks.get(url);
            if (callbacks == null) {
                callbacks = new ArrayList<ThunderBirdCallback>(3);
                waitingCallbacks.put(url, callbacks);
            }
            callbacks.add(callback);
        }
    }

    void notifySuccess(String url, JSONObject data) {
        // Marks the passed object itself, so any other holder of this instance, including a cache
        // entry, also sees isPrefetch.
        data.put("isPrefetch", true);
        synchronized (waitingCallbacks) {
            List<ThunderBirdCallback> callbacks = waitingCallbacks.get(url);
            if (callbacks != null) {
                Logger.log("cache hit on the fly " + url);
                for (ThunderBirdCallback callback : callbacks) {
                    callback.onResponse(data);
                }

                // Callbacks run while the lock is held; the list is emptied afterwards but its key
                // stays in the map, so a later addWaiting reuses it.
                callbacks.clear();
            }
        }
    }

    void notifyError(String url, MtopResponse response) {
        synchronized (waitingCallbacks) {
            List<ThunderBirdCallback> callbacks = waitingCallbacks.get(url);
            if (callbacks != null) {
                Logger.log("request error " + url);
                for (ThunderBirdCallback callback : callbacks) {
                    callback.onError(response);
                }

                callbacks.clear();
            }
        }
    }

    private static class CacheEntry
    {
        private JSONObject data;
        private long createdAt;
        private long expires;

        CacheEntry(JSONObject data, long expires) {
            this.data = data;
            this.createdAt = System.currentTimeMillis();
            this.expires = expires;
        }

        public Object getData() {
            return data;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getExpires() {
            return expires;
        }

    }

}
