/*
 * Loads an image from a URL into a Weex drawable target. setDrawable passes a Runnable, with a
 * delay argument of 0, to WXSDKManager. That Runnable does nothing for a null target, clears a
 * StaticTarget for an empty URL, or else starts a request chain carrying the URL, the strategy's
 * width and height, and a PhenixDrawableListener. The listener later receives the result event and
 * puts a usable drawable on the target. Only a StaticTarget ever receives a drawable.
 */
package com.alibaba.aliweex.adapter.loader;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.taobao.phenix.intf.c;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.f;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.DrawableStrategy;
import com.taobao.weex.adapter.IDrawableLoader;

/**
 * Implementation for {@link IDrawableLoader} based on Phenix.
 */

public class PhenixDrawableLoader implements IDrawableLoader {
    @Override
    public void setDrawable(final String url, final DrawableTarget drawableTarget, final DrawableStrategy strategy) {
        // Any Throwable raised while scheduling is caught and printed, so failures here never
        // reach the caller.
        try {
            WXSDKManager.int_().do__9(new Runnable() {
                @Override
                public void run() {
                    // The target is checked inside the Runnable, not before scheduling, so a null
                    // target still schedules work that then does nothing.
                    if(drawableTarget == null){
                        return;
                    }
                    // An empty url clears a static target instead of loading
                    if(TextUtils.isEmpty(url) && drawableTarget instanceof StaticTarget){
                        ((StaticTarget) drawableTarget).setDrawable(null,false);
                        return;
                    }
                    c.do__2()
                            .do__13(url)
                            .do__18(null,strategy.width,strategy.height)
                            .int__5(true)
                            .if__7(new PhenixDrawableLoader.PhenixDrawableListener(drawableTarget))
                            .if__4();
                }
            }, 0);
        }catch (Throwable t){
            t.printStackTrace();
        }

    }

    /**
     * This class is the listener callback class when loading a picture with Phenix.
     */
    private static class PhenixDrawableListener implements IPhenixListener<f> {
        private DrawableTarget target;

        PhenixDrawableListener(DrawableTarget target) {
            this.target = target;
        }

        @Override
        public boolean onHappen(f successEvent) {
            BitmapDrawable drawable = successEvent.do__3();
            // A drawable is applied only when the event supplies one and its case_() flag is
            // false; otherwise the target keeps what it had.
            if (drawable != null && !successEvent.case_()) {
                // With FILL set, the bitmap is stretched to the drawable's bounds rather than
                // drawn at its own size.
                drawable.setGravity(Gravity.CENTER | Gravity.FILL);
                if (target instanceof StaticTarget) {
                    ((StaticTarget) target).setDrawable(drawable,true);
                }
            }
            // Returns true in every case, even when nothing was set on the target.
            return true;
        }

    }
}
