// Stand-in for the aliweex SDK's com.alibaba.aliweex.plugin.ClickActionPlugin (outside code): the
// click of a link element. The stand-in Weex engine keeps no element attributes, so there is no
// link target to open and a click is only logged.
package com.alibaba.aliweex.plugin;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.ui.component.WXComponent;

public class ClickActionPlugin {

    private final Context context;

    public ClickActionPlugin(Context context) {
        this.context = context;
    }

    public void handleClick(WXComponent component) {
        Log.d("ClickActionPlugin", "click on " + component);
    }
}
