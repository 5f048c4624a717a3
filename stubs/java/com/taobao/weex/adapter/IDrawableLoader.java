// Stand-in for the Weex engine's IDrawableLoader: loads a drawable URL for a target.
package com.taobao.weex.adapter;

import android.graphics.drawable.Drawable;

public interface IDrawableLoader {
    void setDrawable(String url, DrawableTarget drawableTarget, DrawableStrategy strategy);

    interface DrawableTarget {
    }

    interface StaticTarget extends DrawableTarget {
        void setDrawable(Drawable drawable, boolean resetBounds);
    }
}
