/*
 * Static helpers that extend an Activity's content under the status bar, color the bar, and switch
 * its icons between dark and light. applyImmersive combines setTransparentStatusBar with dark
 * icons. setStatusBarDark picks a route by ROM, MIUI first, then Flyme, then the Android 6.0 flag;
 * on 5.x, where icon color cannot change, it sets the translucent dark color 0x33000000 instead.
 * The padding and height helpers read the system status_bar_height dimension so views can make
 * room for the bar that the fullscreen layout overlaps.
 */
package com.ali.yulebao.utils.immersion;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.ali.yulebao.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImmersionStatusBar {

    public final static String STATUS_BAR_HEIGHT = "status_bar_height";

    /**
     * @param activity 须在setContentView之前调用
     */
    public static void applyImmersive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setTransparentStatusBar(activity.getWindow());
        setStatusBarDark(activity, true);
    }

    /**
     * @param window {@link Window}
     */
    public static void setTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flag is cleared first so that on 5.0 and later its scrim does not
            // cover the transparent color set below; 4.4 adds it back because setStatusBarColor is
            // not available there.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // UI 会扩展到状态栏和导航栏，但状态栏和导航栏不会被隐藏（不会全屏）
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置布局延伸到状态栏和导航栏，但状态栏和导航栏不会隐藏（不会全屏）
     */
    public static void setFullscreenLayout(View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /*
             UI 会扩展到状态栏和导航栏，但状态栏和导航栏不会被隐藏（不会全屏）
            */
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * @param window    窗口，即状态栏在这个窗口上，可以通过这个来set flag 和设置状态栏颜色
     * @param colorFrom 状态栏初始颜色
     * @param colorTo   状态栏最终颜色，当 alpha 的值为 1 时就认颜色为这个值
     * @param alpha     范围（0~1），colorFrom 与 colorTo 的混合比例
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarBlendColor(Window window, int colorFrom, int colorTo, @FloatRange(from = 0f, to = 1.0f) float alpha) {
        // Only the upper end is clamped. blendARGB interpolates each ARGB channel: from
        // transparent to 0x33000000 at alpha 0.5, the alpha channel goes from 0 toward 51 and
        // truncates to 25, giving 0x19000000.
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        int blendColor = ColorUtils.blendARGB(colorFrom, colorTo, alpha);
        window.setStatusBarColor(blendColor);
    }

    /**
     * @param alpha 范围 0 到 1
     */
    @RequiresApi(api = 21)
    public static void setStatusBarAlpha(Window window, @FloatRange(from = 0f, to = 1.0f) float alpha) {
        // Alpha 0 leaves the bar transparent and alpha 1 makes it the translucent dark 0x33000000.
        setStatusBarBlendColor(window, Color.TRANSPARENT, 0x33000000, alpha);
    }

    @RequiresApi(api = 21)
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static void setFragmentStatusBarDark(Fragment fragment, boolean isDark) {
        // Hidden fragments are skipped. A detached fragment gives a null activity, which
        // setStatusBarDark ignores.
        if (fragment == null || fragment.isHidden()) {
            return;
        }
        Logger.debug("ImmersionStatusBar", fragment.toString() + fragment.getClass().getSimpleName() + ",isDark:" + isDark);
        setStatusBarDark(fragment.getActivity(), isDark);
    }

    public static void setStatusBarDark(Activity activity, boolean isDark) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logger.debug("ImmersionStatusBar", activity.toString() + activity.getClass().getSimpleName() + ",isDark:" + isDark);
        final Window window = activity.getWindow();

        /*
         * 如果当前系统支持修改状态栏深色浅色
         */
        if (isStatusBarDarkModeSupported()) {
            // MIUI and Flyme are checked before the version test, so those ROMs take their own
            // routes even on 6.0 and later.
            if (RomChecker.isMiui()) {
                setMiuiStatusBarDark(window, isDark);
            } else if (RomChecker.isFlyme()) {
                FlymeStatusBar.setStatusBarDark(activity, isDark);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int oldSystemUiFlags = window.getDecorView().getSystemUiVisibility();
                int systemUiFlags;
                // Dark icons mean setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Other visibility flags,
                // such as the fullscreen layout ones, survive because the old value is OR-ed or
                // masked rather than replaced.
                if (isDark) {
                    systemUiFlags = oldSystemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiFlags = oldSystemUiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(systemUiFlags);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*
             * 如果当前系统不支持修改状态栏深色浅色，就设置为半透明深色状态栏颜色
             * 这样无论状态栏原来是什么颜色，都可以保证状态栏图标可见
             */
            setStatusBarColor(window, 0x33000000);
        }
    }

    public static void fitViewToStatusBarHeight(Activity activity, View contentView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (contentView != null) {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                // The view must already have layout params, since their height is replaced in
                // place; the height becomes 0 if the dimension is not found.
                layoutParams.height = getStatusBarHeight(activity.getResources());
                contentView.setLayoutParams(layoutParams);
            }
        }
    }

    public static void addStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view != null) {
                // Adds to the existing top padding, so calling this twice on one view adds the
                // status bar height twice.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getResources()), view.getPaddingRight(),
                        view.getPaddingBottom());
            }
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        return getDimenHeight(resources, STATUS_BAR_HEIGHT);
    }

    public static int getDimenHeight(Resources resources, String dimenName) {
        // getIdentifier returns 0 when the system has no dimension of that name, which this method
        // turns into a height of 0.
        int resourceId = resources.getIdentifier(dimenName, "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设置MIUI状态栏字体颜色可以变化
     *
     * @param window 要修改状态栏字体颜色的窗口
     * @param isDark 深色模式下，状态栏字体颜色为黑色；否则为白色
     */
    private static void setMiuiStatusBarDark(Window window, boolean isDark) {
        if (window != null) {
            // On 6.0 and later the standard flag is set first, and the MIUI extra flag below is
            // still applied, so both routes get the same setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //FLAG_LIGHT_STATUS_BAR 从API 23 才有，为 8192
                int oldSystemUiFlags = window.getDecorView().getSystemUiVisibility();
                int systemUiFlags;
                if (isDark) {
                    systemUiFlags = oldSystemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiFlags = oldSystemUiFlags &~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(systemUiFlags);

            }
            //通过反射调用 MIUI 的 setExtraFlags 设置状态栏深色模式
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The first argument to setExtraFlags is the bit value and the second the mask it
                // applies to, so passing 0 with the flag as mask clears the dark mode bit.
                if (isDark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                // Any reflection failure ends here, such as a ROM without the MIUI class, field or
                // method.
                Logger.error(e.getMessage());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    /*
                      如果这部手机无法修改状态栏深色/浅色，就只能设置为半透明深色状态栏颜色
                      这样无论状态栏原来是什么颜色，都可以保证状态栏图标可见
                    */
                    setStatusBarColor(window, 0x33000000);
                }
            }
        }
    }

    /**
     * 当前系统能否修改状态栏字体颜色
     */
    public static boolean isStatusBarDarkModeSupported() {
        // MIUI and Flyme count as supported on any version because they have their own routes;
        // other systems need 6.0 for SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        return RomChecker.isMiui() || RomChecker.isFlyme() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
