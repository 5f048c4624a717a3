// Stand-in for the Weex engine's IActivityNavBarSetter: the host's page push/pop for the navigator.
package com.taobao.weex.appfram.navigator;

public interface IActivityNavBarSetter {
    boolean push(String param);

    boolean pop(String param);
}
