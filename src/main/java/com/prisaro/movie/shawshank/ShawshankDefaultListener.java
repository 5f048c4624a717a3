/*
 * Implements every ShawshankListener callback as a debug log line, so it can stand in where a
 * listener is required but no reaction is wanted, or be extended to override only some callbacks.
 */
package com.prisaro.movie.shawshank;

import com.prisaro.movie.shawshank.utils.ShawshankLog;

public class ShawshankDefaultListener<T> implements ShawshankListener<T> {
    private static final String TAG = ShawshankDefaultListener.class.getSimpleName();

    public ShawshankDefaultListener() {}

    /** 网络请求前执行 */
    @Override
    public void onPreExecute() {
        ShawshankLog.d(TAG, "onPreExecute");
    }

    /** 有缓存执行前环节 */
    @Override
    public void hitCache(boolean isHitCache, ShawshankResponse<T> result) {
        // result is the cache response passed by notifyProgress.
        ShawshankLog.d(TAG, "hitCache:" + isHitCache + ",response" + result.resultCode);
    }

    /** 请求成功 */
    @Override
    public void onSuccess(ShawshankResponse<T> result) {
        ShawshankLog.d(TAG, "onSuccess:" + result.resultCode);
    }

    /** 请求失败 */
    @Override
    public void onFail(ShawshankResponse<T> result) {
        ShawshankLog.d(TAG, "onFail:" + result.resultCode);
    }
}
