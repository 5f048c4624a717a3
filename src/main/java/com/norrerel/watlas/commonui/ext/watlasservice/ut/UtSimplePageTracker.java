/*
 * Variant of UtPageTracker that sends no enter event on resume, and on pause closes the current
 * page and opens it again at once.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.ut;

import android.app.Activity;

/**
 * UT 页面的离开和进入
 */
public final class UtSimplePageTracker extends UtPageTracker {

    public UtSimplePageTracker(Activity activity, IUTFeature feature) {
        super(activity, feature);
    }

    @Override
    public  void onResume() {
        if (feature.shouldSkipPage()) {
            utService.skipPage(activity);
        }
    }

    // 离开当前页面后立即重新进入
    @Override
    public void onPause() {
        trackPageLeave();
        trackPageEnter();
    }
}
