// Stand-in for the Weex engine's WXImageView.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ImageView;

public class WXImageView extends ImageView {
    public WXImageView(Context context) {
        super(context);
    }
}
