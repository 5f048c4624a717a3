/*
 * Activity base without a title bar or empty view that records timing for performance reporting
 * and drives page tracking. createdTime is taken from the configured server time in onCreate, and
 * appearTime on the first onResume. Both are exposed through IPerformanceActivityInfo so that tab
 * fragments can use them. A UtPageTracker built in onCreate receives the onResume and onPause
 * calls, so those calls rely on onCreate having run. Both setContentView overloads are final and
 * run view injection after the content is set.
 */
package com.norrerel.watlas.commonui.framework.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.performance.IPerformanceActivityInfo;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.IUTFeature;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UTServiceCallback;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UtPageTracker;
import com.norrerel.watlas.service.biz.navigator.INavigatorService;
import com.norrerel.watlas.util.ActivityUtils;
import com.norrerel.watlas.widget.framework.BaseNotTitleNoEmptyActivity;
import com.helen.injector.InjectionHelper;

/**
 * 区别于WatlasActivity
 * 1. 移除Titlebar。
 * 2. 移除emptyView
 */
public class WatlasNoTitleNoEmptyActivity extends BaseNotTitleNoEmptyActivity implements IPerformanceActivityInfo, IUTFeature {
    protected INavigatorService navigatorService;
    protected long createdTime;
    protected long appearTime;
    protected UTServiceCallback utCallback;

    public WatlasNoTitleNoEmptyActivity() {
        // The navigator service is fetched at construction, before onCreate, and kept for
        // subclasses.
        navigatorService = WatlasContext.getNavigatorService();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdTime = WatlasContext.getConfig().getServerTime();
        utCallback = new UtPageTracker(this, this);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Only the layout-id overload applies the window config; the View overload skips it.
        ActivityUtils.applyWindowConfig(this);
        InjectionHelper.inject(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        InjectionHelper.inject(this);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appearTime is only set while it is still zero or below, so it keeps the time of the
        // first resume and later resumes leave it unchanged.
        if (appearTime <= 0) {
            appearTime = WatlasContext.getConfig().getServerTime();
        }
        utCallback.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        utCallback.onPause();
    }

    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    @Override
    public long getAppearTime() {
        return appearTime;
    }

    @Override
    public String getUTPrePageSpm() {
        if (null != getIntent()) {
            // The previous page spm comes from the "spm" intent extra; an absent or empty value
            // gives null.
            String prespm = getIntent().getStringExtra("spm");
            if (!TextUtils.isEmpty(prespm)) {
                return prespm;
            }
        }
        return null;

    }

    @Override
    public String getUTPageName() {
        return null;
    }

    @Override
    public boolean shouldSkipPage() {
        return false;
    }

}
