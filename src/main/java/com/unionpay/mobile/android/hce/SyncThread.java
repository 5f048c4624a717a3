/*
 * Thread that syncs one package through its owner, then posts message 2006 with the package name
 * after the owner's syncInterval.
 */
package com.unionpay.mobile.android.hce;

import android.os.Message;


final class SyncThread extends Thread
{
  final HceManager owner;
  final String packageName;
  final String tag;

  SyncThread(HceManager owner, String packageName, String tag)
  {
    this.owner = owner;
    this.packageName = packageName;
    this.tag = tag;
  }

  @Override
  public final void run()
  {
    this.owner.syncPackage(this.packageName, this.tag);
    // schedule the next round for the same package
    Message message = this.owner.handler.obtainMessage(2006, this.packageName);
    // The interval is read at this point, so a changed value applies from the next round.
    this.owner.handler.sendMessageDelayed(message, this.owner.syncInterval);
  }
}
