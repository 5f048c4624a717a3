package com.quanonix.ticket.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;


import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintManager {

    static {
        // Android allows a system property to override the presence of the navigation bar.
        // Used by the emulator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reads the hidden android.os.SystemProperties through reflection; any failure leaves
            // the override unset, and checkHasNavBar then uses the framework setting.
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                hardwareKeysProperty = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                hardwareKeysProperty = null;
            }
        }
    }

    /**
     * The default system bar tint color value.
     */
    public static final int translucentColor = 0x99000000;

    /**
     * Must stay without an initializer: the static block above runs first, and an "= null" here
     * would run after it and wipe the value read there.
     */
    private static String hardwareKeysProperty;

    /**
     * Measured once for the current orientation, so a configuration change needs a new manager.
     */
    private final SystemBarConfig config;
    private boolean statusBarTranslucent;
    private boolean statusBarEnabled;
    private View statusBarTintView;
    private boolean navBarTranslucent;
    private boolean navBarEnabled;
    private View navBarTintView;

    Activity activity;

    /**
     * Constructor. Call this in the host activity onCreate method after its
     * content view has been set. You should always create new instances when
     * the host activity is recreated.
     *
     * @param activity The host activity.
     */
    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {
        // 可以使用
        // android:windowTranslucentStatus,
        // android:windowTranslucentNavigation,
        // android:fitsSystemWindows
        //
        this.activity = activity;
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // check theme attrs
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            // Theme attributes come first; the window flags checked next can only turn
            // translucency on, never off.
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                statusBarTranslucent = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }

        // Built before the nav flag may be reset below. Its translucentNav can stay true without a
        // nav bar, but its nav sizes are then 0, so the insets stay 0.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);

        // device might not have virtual navigation keys
        if (!config.hasNavBar())
            navBarTranslucent = false;

        // addStatusBarView reads navBarTranslucent for its right margin, so the nav-bar reset
        // above must come first.
        if (statusBarTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Makes the host window's system bars translucent and tints the status bar
     * with the given resource. Does nothing before KitKat.
     *
     * @param color The identifier of the background resource.
     */
    public void setupStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flags must be set before the new manager is built, because its constructor reads
            // them to decide which tint views to add. color is a resource id, not a colour value.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarResource(color);
            activity.getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    /**
     * Enable tinting of the system status bar.
     * <p>
     * If the platform is running Jelly Bean or earlier, or translucent system
     * UI modes have not been enabled in either the theme or via window flags,
     * then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarEnabled = enabled;
        // The tint view exists only when the bar is translucent, so without this guard it would be
        // null; the enabled flag is stored either way.
        if (statusBarTranslucent) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of the system navigation bar.
     * <p>
     * If the platform does not have soft navigation keys, is running Jelly Bean
     * or earlier, or translucent system UI modes have not been enabled in
     * either the theme or via window flags, then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setNavBarTintEnabled(boolean enabled) {
        navBarEnabled = enabled;
        if (navBarTranslucent) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint to all system UI bars.
     *
     * @param color The color of the background tint.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Apply the specified drawable or color resource to all system UI bars.
     *
     * @param res The identifier of the resource.
     */
    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    /**
     * Apply the specified drawable to all system UI bars.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     *
     * @param alpha The alpha to use
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the system status bar.
     *
     * @param color The color of the background tint.
     */
    public void setStatusBarColor(int color) {
        if (statusBarTranslucent) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system status bar.
     * The supplied resource will be used as the background of the status bar
     * tint view. The status bar background will only be visible if the status
     * bar tint is enabled.
     *
     * @param res The identifier of the resource.
     */
    public void setStatusBarResource(int res) {
        if (statusBarTranslucent) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system status bar. The supplied
     * drawable will be used as the background of the status bar tint view. The
     * status bar background will only be visible if the status bar tint is
     * enabled. Note that this call will override any background previously
     * provided via a call to setStatusBarColor or setStatusBarResoure.
     *
     * @param drawable The drawable to use as the background, or null to remove
     *                 it.
     */
    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarTranslucent) {
            statusBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system status bar tint view.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // View.setAlpha needs API 11.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the system navigation bar.
     *
     * @param color The color of the background tint.
     */
    public void setNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system navigation
     * bar. The supplied resource will be used as the background of the
     * navigation bar tint view. The navigation bar background will only be
     * visible if the navigation bar tint is enabled.
     *
     * @param res The identifier of the resource.
     */
    public void setNavBarResource(int res) {
        if (navBarTranslucent) {
            navBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system navigation bar. The supplied
     * drawable will be used as the background of the navigation bar tint view.
     * The navigation bar background will only be visible if the navigation bar
     * tint is enabled. Note that this call will override any background
     * previously provided via a call to setNavBarColor or setNavBarResoure.
     *
     * @param drawable The drawable to use as the background, or null to remove
     *                 it.
     */
    public void setNavBarDrawable(Drawable drawable) {
        if (navBarTranslucent) {
            navBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system navigation bar tint view.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Get the system bar configuration.
     *
     * @return The system bar configuration for the current device
     * configuration.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Is tinting enabled for the system status bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    /**
     * Is tinting enabled for the system navigation bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isNavBarEnabled() {
        return navBarEnabled;
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the nav bar sits on the right, the status tint stops short of it by the nav bar
        // width.
        if (navBarTranslucent && !config.isTablet()) {
            // width if not large screen
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setBackgroundColor(translucentColor);
        // Hidden until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarTintView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        // Bottom strip when isTablet() is true, otherwise a strip on the right edge.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(translucentColor);
        navBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarTintView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the
     * current device configuration.
     */
    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES =
                "status_bar_height";
        private static final String NAV_BAR_HEIGHT_RES =
                "navigation_bar_height";
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES =
                "navigation_bar_height_landscape";
        private static final String NAV_BAR_WIDTH_RES =
                "navigation_bar_width";
        private static final String CONFIG_SHOW_NAV_BAR_RES =
                "config_showNavigationBar";

        private final boolean translucentStatus;
        private final boolean translucentNav;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean hasNavBar;
        private final float smallestWidthDp;
        private final boolean portrait;

        private SystemBarConfig(Activity activity, boolean translucentStatus,
                boolean traslucentNav) {
            Resources res = activity.getResources();
            // portrait must be set before measureNavBarHeight, which picks the resource key by
            // orientation.
            portrait = res.getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            statusBarHeight = getDimenPixelSize(res, STATUS_BAR_HEIGHT_RES);
            actionBarHeight = measureActionBarHeight(activity);
            navBarHeight = measureNavBarHeight(activity);
            navBarWidth = measureNavBarWidth(activity);
            // A missing height resource makes the device count as having no nav bar, even when
            // checkHasNavBar is true.
            hasNavBar = (navBarHeight > 0);
            this.translucentStatus = translucentStatus;
            this.translucentNav = traslucentNav;
        }

        @TargetApi(14)
        private int measureActionBarHeight(Context ctx) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue value = new TypedValue ();
                // The return value of resolveAttribute is not checked; value.data is read as a
                // complex dimension.
                ctx.getTheme ().resolveAttribute (android.R.attr.actionBarSize, value, true);
                result = TypedValue.complexToDimensionPixelSize (value.data ,ctx.getResources().getDisplayMetrics());
            }
            return result;
        }

        @TargetApi(14)
        private int measureNavBarHeight(Context ctx) {
            Resources res = ctx.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && checkHasNavBar(ctx)) {
                String key;
                if (portrait)
                    key = NAV_BAR_HEIGHT_RES;
                else
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES;
                result = getDimenPixelSize(res, key);
            }
            return result;
        }

        @TargetApi(14)
        private int measureNavBarWidth(Context ctx) {
            Resources res = ctx.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && checkHasNavBar(ctx)) {
                result = getDimenPixelSize(res, NAV_BAR_WIDTH_RES);
            }
            return result;
        }

        @TargetApi(14)
        private boolean checkHasNavBar(Context ctx) {
            boolean hasNav;
            Resources res = ctx.getResources();
            int resourceId = res.getIdentifier(CONFIG_SHOW_NAV_BAR_RES,
                    "bool", "android");
            // getIdentifier returns 0 when the framework has no such resource.
            if (resourceId != 0) {
                boolean hasNav2 = res.getBoolean(resourceId);
                // check override flag (see static block)
                if ("1".equals(hardwareKeysProperty)) {
                    hasNav = false;
                } else if ("0".equals(hardwareKeysProperty)) {
                    hasNav = true;
                } else {
                    hasNav = hasNav2;
                }
            } else { // fallback
                hasNav = !ViewConfiguration.get(ctx).hasPermanentMenuKey();
            }
            return hasNav;
        }

        /**
         * 获取系统状态参数
         */
        private int getDimenPixelSize(Resources res, String key) {
            int result = 0;
            int resourceId = res.getIdentifier(key, "dimen", "android");
            // 0 means the resource is absent, and callers treat 0 as "no bar".
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @SuppressLint("NewApi")
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // dp = px / density; for example, 1080 px at density 3.0 is 360 dp. The smaller side
            // gives the same result in either orientation.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the
         * current device configuration? A navigation bar may appear on the
         * right side of the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen,
         *         False otherwise.
         */
        public boolean isTablet() {
            // True for any portrait screen or a smallest width of 600 dp or more. For example, a
            // 360 dp phone in landscape gives false, which puts the nav bar on the right.
            return smallestWidthDp  >= 600 || portrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device
         *         does not have soft navigation keys, this will always return
         *         0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically
         * on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does
         *         not have soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the
         * screen.
         *
         * @param withActionBar
         *            True to include the height of the action bar, False
         *            otherwise.
         * @return The layout inset (in pixels).
         */
        public int getTopInset(boolean withActionBar) {
            // The status bar height counts only when the status bar is translucent; the action bar
            // height is added on request.
            return (translucentStatus ? statusBarHeight : 0)
                    + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the
         * screen. If navigation appears on the right the layout inset will be 0.
         *
         * @return The layout inset (in pixels).
         */
        public int getBottomInset() {
            // At most one of the bottom and right insets is nonzero, as chosen by isTablet().
            return (translucentNav && isTablet()) ? navBarHeight : 0;
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the
         * screen. If navigation appears on the bottom the layout inset will be 0.
         *
         * @return The layout inset (in pixels).
         */
        public int getRightInset() {
            return (translucentNav && !isTablet()) ? navBarWidth : 0;
        }
    }

}
