/*
 * Shows a single Weex page full screen, routed by URL. In onCreate, before the base activity is
 * created, it reads a scheme config or a plain url extra, the slide direction, and whether content
 * should draw under the status bar, and stores the page name in the extras. With no URL it falls
 * back to the default Weex URL. It then hosts a SingleWeexFragment in the root layout, reapplies
 * the status bar style on every resume and forwards activity results to its added fragments.
 */
package com.norrerel.watlas.commonui.weex.single;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.immersion.ImmersionStatusBar;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.commonui.R;
import com.norrerel.watlas.commonui.framework.activity.WatlasNoTitleNoEmptyActivity;
import com.norrerel.watlas.commonui.weex.BaseWatlasWeexFragment;
import com.norrerel.watlas.commonui.weex.WatlasWeexFragment;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.weex.support.WeexDefaults;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerAnimationType;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerType;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;

import java.util.HashMap;
import java.util.List;

/**
 * provide single weex render activity by url
 */
@Route(path = "/watlas/weex")
public class SingleWeexActivity extends WatlasNoTitleNoEmptyActivity {

    private String tag = "SingleWeexActivity";
    private String utPageName = SchemeContainerType.SINGLE_WEEX.getContainerName();
    /**
     * Stays DEFAULT unless the config's uiConfig gives an animation type; it selects the enter and
     * exit slide animations.
     */
    private SchemeContainerAnimationType animationType = SchemeContainerAnimationType.DEFAULT;
    /**
     * Set in onCreate from showUnderStatusBarInAndroid and read on each resume; it stays false
     * when there is no config or uiConfig.
     */
    protected boolean underStatusBar = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String url = null;
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                SingleWeexSchemeConfig schemeConfig = null;
                try {
                    if (bundle.containsKey("schemeConfig")) {
                        schemeConfig = BundleUtils.getValue(bundle, "schemeConfig", SingleWeexSchemeConfig.class);
                    }
                    if (schemeConfig != null) {
                        url = schemeConfig.remoteUrl;
                        if (schemeConfig.uiConfig != null) {
                            animationType = SchemeContainerAnimationType.mapToValue(schemeConfig.uiConfig.animationType);
                        }
                        // 页面内容显示在状态栏下方
                        if (schemeConfig.uiConfig != null
                                && schemeConfig.uiConfig.showUnderStatusBarInAndroid) {
                            underStatusBar = true;
                        }
                    }

                    // The url extra is a fallback, used only when there is no config or it has no
                    // remoteUrl.
                    if (url == null) {
                        url = bundle.getString("url");
                    }

                    utPageName = resolvePageName(schemeConfig);
                    // Written into the extras, which are also passed to the fragment as its
                    // arguments, so both see the same page name.
                    bundle.putString(BaseWatlasWeexFragment.FRAGMENT_ARG_WATLAS_UT_PAGE_NAME, utPageName);

                } catch (Exception e) {
                    // A failure while reading the config is only logged; the default URL below
                    // still applies.
                    Logger.e(tag, "" + e);
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_weex);

        // Unlike the popup activity, a missing URL does not close this activity; the default Weex
        // URL is loaded instead.
        if (url == null) {
            url = WeexDefaults.getDefaultUrl();
        }
        WatlasWeexFragment.checkCreateInstanceWithUrl(this, SingleWeexFragment.class,
                url, bundleToMap(bundle), R.id.root_layout, bundle);
    }

    @NonNull
    private HashMap<String, Object> bundleToMap(Bundle bundle) {
        // Copies every extra by key into a new map; a null bundle gives an empty map.
        HashMap<String, Object> params = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the transparent status bar is set again each time the page
        // returns to the front.
        applyStatusBarStyle();

    }

    private void applyStatusBarStyle() {
        // The window changes only for pages whose config asked to draw under the status bar;
        // others keep their current status bar.
        if (underStatusBar) {
            ImmersionStatusBar.setTransparentStatusBar(getWindow());
        }

    }

    @Override
    public String getUTPageName() {
        return utPageName;
    }

    private String resolvePageName(SingleWeexSchemeConfig schemeConfig) {
        String defaultName = SchemeContainerType.SINGLE_WEEX.getContainerName();
        return schemeConfig != null ? schemeConfig.utPageName : defaultName;
    }


    @Override
    protected int getExitAnimation() {
        int animId = R.anim.slide_out_right;
        // DEFAULT and LEFT_RIGHT slide out to the right and UP_DOWN slides out downward; any other
        // type keeps the right-hand initial value. For example, a config mapped to UP_DOWN gives
        // slide_out_bottom here and slide_in_bottom on entry.
        switch (animationType) {
            case DEFAULT:
            case LEFT_RIGHT:
                animId = R.anim.slide_out_right;
                break;
            case UP_DOWN:
                animId = R.anim.slide_out_bottom;
                break;
        }
        return animId;
    }

    @Override
    protected int getEnterAnimation() {
        int animId = R.anim.slide_in_right;
        // Mirrors getExitAnimation, so a page enters and leaves along the same axis.
        switch (animationType) {
            case DEFAULT:
            case LEFT_RIGHT:
                animId = R.anim.slide_in_right;
                break;
            case UP_DOWN:
                animId = R.anim.slide_in_bottom;
                break;
        }
        return animId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results delivered to this activity are forwarded to each hosted fragment; fragments that
        // are not currently added are skipped.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean shouldSkipPage() {
        return true;
    }
}
