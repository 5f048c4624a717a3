/*
 * Binder callback that turns a service's success or error reply into a Handler message tagged with
 * the request type given at construction. Only types 2003 and 2004 produce a message; each carries
 * a success flag plus either errCode or result and reserved, and 2003 also adds the package name
 * so the receiver can tell which package replied.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.unionpay.mobile.android.hce.service.HceResultCallback;

public final class HceCallback extends HceResultCallback.Stub
{
  private Handler handler;
  private String pkgName;
  private int requestType;

  public HceCallback(int requestType, String pkgName, Handler handler)
  {
    this.requestType = requestType;
    this.pkgName = pkgName;
    this.handler = handler;
  }

  @Override
  public final void onError(String errCode)
    throws RemoteException
  {
    Bundle bundle;
    switch (this.requestType)
    {
    // Any other request type drops the reply without sending anything.
    default:
      return;
    case 2003:
      bundle = new Bundle();
      bundle.putString("pkgName", this.pkgName);
      bundle.putBoolean("success", false);
      bundle.putString("errCode", errCode);
      this.handler.sendMessage(Message.obtain(this.handler, 2003, bundle));
      return;
    // Type 2004 falls out of the switch to the code below it, which omits the package name.
    case 2004:
    }
    bundle = new Bundle();
    bundle.putBoolean("success", false);
    bundle.putString("errCode", errCode);
    this.handler.sendMessage(Message.obtain(this.handler, 2004, bundle));
  }

  @Override
  public final void onSuccess(String result, String reserved)
    throws RemoteException
  {
    Bundle bundle;
    switch (this.requestType)
    {
    default:
      return;
    case 2003:
      bundle = new Bundle();
      bundle.putString("pkgName", this.pkgName);
      bundle.putBoolean("success", true);
      bundle.putString("result", result);
      bundle.putString("reserved", reserved);
      this.handler.sendMessage(Message.obtain(this.handler, 2003, bundle));
      return;
    case 2004:
    }
    bundle = new Bundle();
    bundle.putBoolean("success", true);
    bundle.putString("result", result);
    bundle.putString("reserved", reserved);
    this.handler.sendMessage(Message.obtain(this.handler, 2004, bundle));
  }
}
