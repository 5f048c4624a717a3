/*
 * Turns login outcomes into messages on the main looper and then replays them against the wrappers
 * parked in ShawshankWaitingRequestQueue. Success retries each waiting request, failure reports an
 * expired session, and cancel reports a cancelled login. One lazily created instance is handed to
 * the login callback as its listener, so all parked requests share this dispatch path.
 */
package com.prisaro.movie.shawshank;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public class ShawshankLoginHandler extends Handler implements ShawshankLoginListener {
  
  public static final String TAG = "ShawshankLoginHandler";
  private static final int retryMessage = 1;
  private static final int sessionExpiredMessage = 2;
  private static final int cancelMessage = 3;

  private static ShawshankLoginHandler sharedInstance;
  
  private ShawshankLoginHandler(Looper looper) {
    super(looper);
  }
  
  /**
   * Synchronized so that concurrent first calls build only one instance; binding it to the main
   * looper makes handleMessage run on the main thread.
   */
  public static synchronized ShawshankLoginHandler instance() {
    if (sharedInstance == null) {
      sharedInstance = new ShawshankLoginHandler(Looper.getMainLooper());
    }
    
    return sharedInstance;
  }
  
  @Override
  public void handleMessage(Message msg) {
    // The three codes come only from the listener methods below, and each one selects which
    // wrapper callback runs for the queued requests.
    switch (msg.what) {
      case retryMessage:
        ArrayList<ShawshankRequestWrapper> requestQueue = ShawshankWaitingRequestQueue.getRequestQueue();
        for (int i = 0; i < requestQueue.size(); i++) {
          requestQueue.get(i).retryRequest();
        }
        break;
      case cancelMessage:
        requestQueue = ShawshankWaitingRequestQueue.getRequestQueue();
        for (int i = 0; i < requestQueue.size(); i++) {
          requestQueue.get(i).onLoginCancal();
        }
        break;
      case sessionExpiredMessage:
        requestQueue = ShawshankWaitingRequestQueue.getRequestQueue();
        for (int i = 0; i < requestQueue.size(); i++) {
          requestQueue.get(i).onSessionExpired();
        }
        break;
      default:
        break;
    }
    
  }

  @Override
  public void onLoginSuccess() {
    // Posting a message instead of walking the queue here moves that work onto the main thread,
    // whatever thread reports the login result.
    sendEmptyMessage(retryMessage);
  }

  @Override
  public void onLoginFail() {
    sendEmptyMessage(sessionExpiredMessage);
  }

  @Override
  public void onLoginCancel() {
    sendEmptyMessage(cancelMessage);
  }

}
