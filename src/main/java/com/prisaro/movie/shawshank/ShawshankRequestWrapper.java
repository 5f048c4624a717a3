/*
 * Pairs one request with the Shawshank that runs it, and parks it while a login is pending.
 * needLogin adds the wrapper to the waiting queue and starts a login with the shared login
 * handler. The handler later calls retryRequest, onSessionExpired or onLoginCancal. Each of these
 * first takes the wrapper out of the queue and stops there if its Shawshank was cancelled.
 */
package com.prisaro.movie.shawshank;

import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.utils.ShawshankUtil;

import mtopsdk.mtop.domain.MtopResponse;

public class ShawshankRequestWrapper {

  public ShawshankRequest request;
  public ShawshankAsyncTask task;
  public Shawshank shawshank;
  
  /**
   * Starts at 1 and drops by one in retryRequest, so needLogin can start a login for this wrapper
   * only once; after a retry it returns false.
   */
  private int retryCount = 1;
  

  public ShawshankRequestWrapper(ShawshankRequest request, Shawshank shawshank) {
    super();
    this.request = request;
    this.shawshank = shawshank;
  }
  
  public void retryRequest() {
    ShawshankWaitingRequestQueue.removeFromQueue(this);
    if (shawshank.isCanceled()) {// 取消则不调用监听
      return;
    }
    retryCount--;
    // Copies the current session id from XState so the replayed request carries the session from
    // the login that just finished.
    if (request.request instanceof ShawshankBaseRequest) {
      ((ShawshankBaseRequest)request.request).larkSid = XState.getSessionId();
    }
    shawshank.asyncRequest(request);
  }
  
  public void onSessionExpired() {
    ShawshankWaitingRequestQueue.removeFromQueue(this);
    if (shawshank.isCanceled()) {// 取消则不调用监听
      return;
    }
    
    if (request.listener != null) {
      ShawshankResponse<?> response = new ShawshankResponse<Object>();
      response.response = new MtopResponse("FAIL_SYS_SESSION_EXPIRED", getMsg(R.string.login_expired));
      // Both failure paths use the same MtopResponse code; only the result code (3 here, 7 on
      // cancel) and the message text tell them apart.
      response.resultCode = 3;
      request.listener.onFail(response);// 直接返回session过期
    }
    if (task != null) {// Remove current task
      shawshank.getCancelTaskManager().onTaskFinish(task);
    }
  }

  public void onLoginCancal() {
    ShawshankWaitingRequestQueue.removeFromQueue(this);
    if (shawshank.isCanceled()) {// 取消则不调用监听
      return;
    }

    if (request.listener != null) {
      ShawshankResponse<?> response = new ShawshankResponse<Object>();
      response.response = new MtopResponse("FAIL_SYS_SESSION_EXPIRED", getMsg(R.string.login_cancal));
      response.resultCode = 7;
      request.listener.onFail(response);// 直接返回session过期
    }
    if (task != null) {// Remove current task
      shawshank.getCancelTaskManager().onTaskFinish(task);
    }
  }
  
  public boolean needLogin() {
    return needLogin(true);
  }
  
  /**
   * With checkSession false, a login starts even if the current session is valid. A true return
   * means the wrapper is now queued and will be resumed by the login handler.
   */
  public boolean needLogin(boolean checkSession) {
    if (ShawshankUtil.isNeedLogin(request) && retryCount > 0) {
      if (!checkSession || !ShawshankSDK.getLoginCallback().isSessionValid()) {
        ShawshankWaitingRequestQueue.addToQueue(this);
        ShawshankSDK.getLoginCallback().login(request.showLoginUI, ShawshankLoginHandler.instance());// 需要重新登录时，需要通知登录界面
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Falls back to an empty message when the SDK has no context set.
   */
  public String getMsg(int id) {
    return ShawshankSDK.getContext() != null ? ShawshankSDK.getContext().getString(id) : "";
  }
}
