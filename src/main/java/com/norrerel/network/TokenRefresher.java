/*
 * Coordinates a single background access-token refresh and the requests that wait on it. Callers
 * queue HttpEngine requests with addPendingRequest and call checkRefreshToken. The refreshing flag
 * lets only the first of several overlapping calls post a refresh message to a lazily started
 * HandlerThread. On that thread doRefreshToken asks NetworkManager's login handler for a new token
 * synchronously, clears the flag and then drains the queue: with a non-empty token each request
 * gets the new token and is resent, and otherwise each is resent with token checking removed.
 * Queuing and the check-and-set of the flag share the lock on this.
 */
package com.norrerel.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.service.LogService;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 尝试主动刷新token
 *
 */
public class TokenRefresher {
    /**
     * The message code used with refreshHandler, and the only one that handleMessage acts on.
     */
    private final int MSG_REFRESH_TOKEN = 1;
    private Handler refreshHandler;

    /**
     * Requests waiting for the outcome of a refresh. It is a concurrent queue so the worker thread
     * can poll while callers add.
     */
    private ConcurrentLinkedQueue<HttpEngine> pendingRequests = new ConcurrentLinkedQueue<>();
    /**
     * True from checkRefreshToken until doRefreshToken has a result. The drain loops read it to
     * stop once a new refresh begins.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    private String logTag = "TokenRefresh";
    private HandlerThread workThread = null;

    /**
     * Called under the lock in checkRefreshToken. A work thread that is missing or no longer alive
     * is replaced together with its handler, so the next message goes to a running looper.
     */
    private void initWorkThread() {
        Logger.debug(logTag, "check init work thread");
        LogService.log("network", logTag, "check init work thread");
        if (workThread == null || !workThread.isAlive()) {
            Logger.info(logTag, "new work thread");
            LogService.log("network", logTag, "new work thread");
            workThread = new HandlerThread("work-thread");
            workThread.start();
            refreshHandler = new Handler(workThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_REFRESH_TOKEN:
                            Logger.debug(logTag, "MSG_REFRESH_TOKEN");
                            doRefreshToken();
                            break;
                    }
                }
            };
        }
    }

    /**
     * 加入一到队列
     *
     * @param engine
     */
    public void addPendingRequest(HttpEngine engine) {
        // Uses the same lock as checkRefreshToken, so adding a request and starting a refresh do
        // not interleave.
        synchronized (this) {
            pendingRequests.add(engine);
            Logger.debug(logTag, "add pending request. new size:" + pendingRequests.size() + "   request:" + engine);
            LogService.log("network", logTag, "add pending request. new size:" + pendingRequests.size() + "   request:" + engine);
        }
    }

    /**
     * 尝试主动刷新token.
     * <p>
     * 当多次并行检查调用时，只会正常刷新一次
     */
    public void checkRefreshToken() {
        synchronized (this) {
            if (refreshing.get()) {
                Logger.debug(logTag, "checkRefreshToken now is refreshing");
                LogService.log("network", logTag, "checkRefreshToken now is refreshing");

                return;
            }

            // Set before posting, so any call that arrives while the message is queued or running
            // returns early.
            refreshing.set(true);
            Logger.info(logTag, "checkRefreshToken check refresh token");
            LogService.log("network", logTag, "checkRefreshToken check refresh token");

            initWorkThread();
            if (refreshHandler != null) {
                // Dropping an already queued message keeps at most one refresh pending on the
                // worker thread.
                refreshHandler.removeMessages(MSG_REFRESH_TOKEN);
                refreshHandler.sendEmptyMessage(MSG_REFRESH_TOKEN);
            } else {
                // Without a handler no refresh can run, so the flag is reset to keep later calls
                // from being blocked.
                refreshing.set(false);
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing.get();
    }

    /**
     * 真正的刷新动作放在这里
     */
    private void doRefreshToken() {
        Logger.info(logTag, "inner refresh token");
        LogService.log("network", logTag, "inner refresh token");

        String newToken = null;
        // With no login handler set, newToken stays null and the failure path below runs.
        if (NetworkManager.getInstance().getLoginHandler() != null) {
            newToken = NetworkManager.getInstance().getLoginHandler().syncRefreshAccessToken();
        }

        // Cleared before notifying. The drain loops run only while no refresh is in progress, so a
        // refresh started during draining takes over the rest of the queue.
        refreshing.set(false);

        // An empty string counts as failure, the same as null.
        if (!TextUtils.isEmpty(newToken)) {
            notifyRefreshSuccess(newToken);
        } else {
            notifyRefreshFailed();
        }
    }

    /**
     * token刷新失败，通知pengding中所有的请求
     */
    private void notifyRefreshFailed() {
        Logger.info(logTag, "notify refresh failed. pengdingSize:" + pendingRequests.size());
        LogService.log("network", logTag, "notify refresh failed. pengdingSize:" + pendingRequests.size());

        // Stops early if checkRefreshToken starts another refresh; any requests still queued then
        // wait for that refresh.
        while (!pendingRequests.isEmpty() && !isRefreshing()) {
            sendWithoutTokenCheck(pendingRequests.poll());
        }
    }

    private void notifyRefreshSuccess(String newToken) {
        Logger.info(logTag, "notify refresh success. pengdingSize:" + pendingRequests.size());
        LogService.log("network", logTag, "notify refresh success. pengdingSize:" + pendingRequests.size());

        while (!pendingRequests.isEmpty() && !isRefreshing()) {
            HttpEngine httpEngine = pendingRequests.poll();
            // poll can return null if another thread empties the queue between the isEmpty check
            // and this call.
            if (httpEngine != null) {
                sendWithNewToken(httpEngine, newToken);
            }
        }
    }

    /**
     * 刷新token完毕后，不会再check token了，不然会无限循环下去
     *
     * @param httpEngine
     */
    private void sendWithoutTokenCheck(HttpEngine httpEngine) {
        Logger.debug(logTag, "send request without check token." + httpEngine);
        LogService.log("network", logTag, "send request without check token." + httpEngine);
        httpEngine.asyncRequestAndRemoveTokenCheck();
    }

    /**
     * 替换token并重新发送request
     *
     * @param httpEngine
     * @param newToken
     */
    private void sendWithNewToken(HttpEngine httpEngine, String newToken) {
        Logger.debug(logTag, "send request with new token: " + httpEngine);
        LogService.log("network", logTag, "send request with new token: " + httpEngine);
        httpEngine.replaceToken(newToken);
        httpEngine.asyncRequest();
    }


    private void notifyFailedNoLogin(HttpEngine httpEngine) {
        Logger.debug(logTag, "notify failed with no login" + httpEngine);
    }
}
