/*
 * Forwards an activity's resume and pause to the UT service as page enter and leave events, using
 * the page name and previous SPM supplied by an IUTFeature. After entering on resume, the page is
 * also marked skipped when the feature asks for it.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.ut;

import android.app.Activity;

import com.ali.yulebao.utils.StringUtils;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.ut.IUtService;

/**
 * UT 页面的离开和进入
 */
public class UtPageTracker implements UTServiceCallback {
    IUtService utService;

    protected Activity activity;
    IUTFeature feature;

    public UtPageTracker(Activity activity, IUTFeature feature) {
        this.utService = WatlasContext.getUtService();
        this.activity = activity;
        this.feature = feature;
    }

    @Override
    public  void onResume() {
        trackPageEnter();
        if (feature.shouldSkipPage()) {
            utService.skipPage(activity);
        }
    }

    @Override
    public void onPause() {
        trackPageLeave();
    }

    @Override
    public void onH5ContainerResume(Activity activity) {
        utService.setPageStatusForH5Container(activity);
    }

    void trackPageEnter() {
        // An empty page name means the page is not tracked, so enter and leave are both skipped
        // and stay paired.
        if (!StringUtils.isEmpty(feature.getUTPageName())) {
            utService.enterPage(activity, feature.getUTPageName(), feature.getUTPrePageSpm());
        }
    }

    void trackPageLeave() {
        if (!StringUtils.isEmpty(feature.getUTPageName())) {
            utService.leavePage(activity);
        }
    }
}
