/*
 * Runnable that builds a result bundle from the manager's stored init source, config and extra,
 * calls finishInit, then posts the bundle to the manager's handler as message 2001.
 */
package com.unionpay.mobile.android.hce;

import android.os.Bundle;


final class BundleFetchTask
  implements Runnable
{
  final HceManager service;

  BundleFetchTask(HceManager service)
  {
    this.service = service;
  }

  @Override
  public final void run()
  {
    Bundle bundle = this.service.buildResultBundle(this.service.initSource, this.service.initConfig, this.service.initExtra);
    this.service.finishInit();
    this.service.handler.sendMessage(this.service.handler.obtainMessage(2001, bundle));
  }
}
