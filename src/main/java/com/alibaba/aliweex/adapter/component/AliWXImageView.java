/*
 * Extends the Weex image view so that a drawable of type g can be released when it is replaced or
 * when the view is destroyed. This happens only when the config switch reads exactly "true".
 * setImageDrawable first drops any held reference and then may keep the new drawable in reference.
 * destroy cancels a tag of type e and then releases that reference.
 */
package com.alibaba.aliweex.adapter.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.aliweex.AliWeexManager;
import com.taobao.phenix.cache.memory.g;
import com.taobao.phenix.intf.e;
import com.taobao.weex.common.Destroyable;
import com.taobao.weex.ui.view.WXImageView;

public class AliWXImageView extends WXImageView implements Destroyable {

    private g reference;

    public AliWXImageView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        try {
            if (getTag() instanceof e) {
                ((e) getTag()).cancel();
            }
        } catch (Throwable e) {
            // The release below still runs if cancelling throws.
            e.printStackTrace();
        }
        releaseDrawable();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The previous reference is released even when the new drawable will not be kept.
        releaseDrawable();
        super.setImageDrawable(drawable);
        if (drawable instanceof g) {
            String switchStr = AliWeexManager.getInstance().getConfigAdapter().
                    getConfig("android_aliweex_image_release", "allow_active_release", "");
            // A missing, empty or other value leaves reference null, so the drawable is never
            // released here.
            if (TextUtils.isEmpty(switchStr) || !TextUtils.equals("true", switchStr)) {
                return;
            }
            g dl = (g) drawable;
            reference = dl;
        }
    }

    private void releaseDrawable() {
        if (reference != null) {
            reference.if__3();
            reference = null;
        }
    }

}
