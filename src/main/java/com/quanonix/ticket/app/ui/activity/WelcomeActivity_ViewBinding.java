/*
 * Connects WelcomeActivity's view fields to views found by id under a source view. It forwards the
 * pager's page selections and touches and the skip row's clicks to the activity's handler methods.
 * It keeps the target and the views that carry listeners so unbind can null the fields and detach
 * each listener. Unbind may run once; a second call throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;

public final class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private WelcomeActivity target;

    private View vpAdsView;
    /**
     * Kept so unbind can remove the same listener instance from the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View layoutSkipView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when an id is absent, so each of
        // these ids must exist in the layout.
        target.ivWelcomePage = Utils.findRequiredViewAsType(source, R.id.iv_welcome_page, "field 'ivWelcomePage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vp_ads, "field 'vpAds', method 'onPageSelected', and method 'onTouchAds'");
        target.vpAds = Utils.castView(view, R.id.vp_ads, "field 'vpAds'", ViewPager.class);
        vpAdsView = view;
        // Only page selection is forwarded; scroll state and offset callbacks are ignored.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        // The touch result comes from onTouchAds, whose false return lets the pager still handle
        // the gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchAds(v, event);
            }
        });
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'skipAds'");
        target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
        layoutSkipView = view;
        // DebouncingOnClickListener drops clicks that follow another before the next frame, so a
        // rapid double tap reaches skipAds once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipAds(v);
            }
        });
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields and listeners so a second unbind fails at the check above.
        this.target = null;

        target.ivWelcomePage = null;
        target.vpAds = null;
        target.tvSecond = null;
        target.layoutSkip = null;
        target.layoutDots = null;

        ((ViewPager) vpAdsView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        vpAdsView.setOnTouchListener(null);
        vpAdsView = null;
        layoutSkipView.setOnClickListener(null);
        layoutSkipView = null;
    }
}
