/*
 * Gives Weex JavaScript a single logging call, loge, which forwards its tag, message and value
 * unchanged to LogService.error.
 */
package com.norrerel.watlas.weex.module.impl;

import com.norrerel.watlas.base.service.LogService;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.ITlogWXModule;
import com.taobao.weex.annotation.JSMethod;

public final class TlogWXModule extends WatlasWXModule implements ITlogWXModule {

  @Override
  public WatlasWeexVersionInfo getVersionInfo() {
    return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
  }

  @Override
  @JSMethod
  public void loge(String tag, String message, String value) {
    LogService.error(tag, message, value);
  }
}
