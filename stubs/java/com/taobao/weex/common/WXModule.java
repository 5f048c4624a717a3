// Stand-in for the Weex engine's WXModule: base of the modules that WXSDKEngine registers and whose
// @JSMethod methods WXSDKInstance.callModuleMethod invokes.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The page's activity is going away. */
    public void onActivityDestroy() {
    }
}
