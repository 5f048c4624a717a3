/*
 * Base for business services that keeps one Shawshank per caller key (an int hash code). request
 * goes through prepareShawshank, which reuses the key's Shawshank or creates one with this service
 * as its life callback. An entry is dropped either by cancel, which cancels its tasks first, or
 * when the Shawshank reports that all its tasks finished. In that case onAllTaskFinished finds the
 * key by reverse lookup on the value.
 */
package com.prisaro.movie.shawshank.service;

import android.util.SparseArray;

import com.prisaro.movie.shawshank.Shawshank;
import com.prisaro.movie.shawshank.ShawshankRequest;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

/**
 * <p>
 * 业务模块中Service实现继承
 * </p>
 */
public abstract class ShawshankService implements Shawshank.ShawshankLifeCallback {

    private static final String logTag = "ShawshankService";

    /**
     * 按hashCode缓存的Shawshank
     */
    private SparseArray<Shawshank> shawshanks = new SparseArray<>();

    /**
     * 业务模块中Service实现可复写
     */
    public void onCreate(){}

    /**
     * 业务模块中Service实现可复写
     */
    public void onDestroy(){}

    /**
     * 外部发起请求，对外开放方法。
     */
    public <T> void request(int hashCode, ShawshankRequest<T> request) {
        prepareShawshank(hashCode).asyncRequest(request);
    }

    /**
     * 外部cancel请求，对外开放方法。
     */
    public void cancel(int hashCode) {
        ShawshankLog.d(logTag, "cancel hashCode = " + hashCode);
        Shawshank shawshank = shawshanks.get(hashCode);
        if (shawshank != null) {
            ShawshankLog.d(logTag, "cancel shawshank = " + shawshank);
            // Tasks are cancelled before the entry is removed, so the key is freed only after its
            // work is stopped; an unknown key does nothing.
            shawshank.cancelAll();
            shawshanks.remove(hashCode);
        }
    }

    public Shawshank prepareShawshank(int hashCode) {
        ShawshankLog.d(logTag, "prepareShawshank hashCode = " + hashCode);
        Shawshank shawshank = shawshanks.get(hashCode);
        if (shawshank == null) {
            // Passing this as the callback lets the new Shawshank remove its own entry through
            // onAllTaskFinished.
            shawshank = new Shawshank(this);
            shawshanks.put(hashCode, shawshank);
        }
        ShawshankLog.d(logTag, "prepareShawshank shawshank = " + shawshank);
        return shawshank;
    }

    @Override
    public void onAllTaskFinished(Shawshank shawshank) {
        ShawshankLog.d(logTag, "onAllTaskFinished shawshank = " + shawshank);
        // SparseArray.indexOfValue compares by identity and gives -1 when this Shawshank is no
        // longer cached, so a second report deletes nothing.
        int index = shawshanks.indexOfValue(shawshank);
        if (index >= 0) {
            int key = shawshanks.keyAt(index);
            ShawshankLog.d(logTag, "onAllTaskFinished key = " + key);
            shawshanks.delete(key);
        }
    }
}
