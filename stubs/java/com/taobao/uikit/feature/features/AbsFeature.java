// Stand-in for the UIKit library's com.taobao.uikit.feature.features.AbsFeature (outside code): a
// behaviour attached to a host view.
package com.taobao.uikit.feature.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsFeature<T extends View> {

    private T host;

    public abstract void constructor(Context context, AttributeSet attrs, int defStyle);

    @SuppressWarnings("unchecked")
    public void setHost(View host) {
        this.host = (T) host;
    }

    public View getHost() {
        return host;
    }
}
