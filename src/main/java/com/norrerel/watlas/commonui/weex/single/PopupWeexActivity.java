/*
 * Opens a Weex page as a popup. Before the base activity is created, it reads the target URL and
 * page name from the intent extras, using a popup scheme config when one is present and a plain
 * url extra otherwise. It then gives the status bar a half-transparent black colour and closes
 * when no URL was found. Otherwise it hosts a SingleWeexFragment in the root layout, passing the
 * extras both as fragment arguments and as a map. Entry and exit use fades.
 */
package com.norrerel.watlas.commonui.weex.single;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrerel.watlas.commonui.R;
import com.norrerel.watlas.commonui.framework.activity.WatlasNoTitleNoEmptyActivity;
import com.norrerel.watlas.commonui.weex.BaseWatlasWeexFragment;
import com.norrerel.watlas.commonui.weex.WatlasWeexFragment;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.PopupWeexSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerAnimationType;
import com.norrerel.watlas.weex.support.schemeconfig.SchemeContainerType;

import java.util.HashMap;

@Route(path = "/watlas/popupWeex")
public class PopupWeexActivity extends WatlasNoTitleNoEmptyActivity {
    private String tag = "PopupWeexActivity";
    private String utPageName = SchemeContainerType.POPUP_WEEX.getContainerName();
    private SchemeContainerAnimationType animationType = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String url = null;
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                PopupWeexSchemeConfig schemeConfig = null;
                try {
                    if (bundle.containsKey("schemeConfig")) {
                        schemeConfig = BundleUtils.getValue(bundle, "schemeConfig", PopupWeexSchemeConfig.class);
                    }
                    if (schemeConfig != null) {
                        url = schemeConfig.remoteUrl;
                        if (schemeConfig.uiConfig != null) {
                            // This must be read before the next line, which replaces uiConfig and
                            // discards its settings.
                            animationType = SchemeContainerAnimationType.mapToValue(schemeConfig.uiConfig.animationType);
                        }
                        // The fresh default uiConfig has only hideTitlebar set, so any other UI
                        // options from the config are dropped and the popup has no title bar.
                        schemeConfig.uiConfig = new BaseSchemeConfig.UiConfig();
                        schemeConfig.uiConfig.hideTitlebar = true;
                    }

                    // The url extra is a fallback, used only when there is no config or it has no
                    // remoteUrl.
                    if (url == null) {
                        url = bundle.getString("url");
                    }

                    utPageName = resolvePageName(schemeConfig);
                    // The page name is written back into the extras, which also become the
                    // fragment's arguments, so the fragment can read it.
                    bundle.putString(BaseWatlasWeexFragment.FRAGMENT_ARG_WATLAS_UT_PAGE_NAME, utPageName);

                } catch (Exception e) {
                    // A failure while reading the config is only logged; if url is still null by
                    // then, the activity finishes below.
                    Logger.e(tag, "" + e);
                }
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_weex);

        // setStatusBarColor needs API 21; older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.alpha_50_black));
        }

        // Checked after setContentView, so with no URL the popup closes without loading anything.
        if (url == null) {
            finish();
            return;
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
    public String getUTPageName() {
        return utPageName;
    }

    private String resolvePageName(PopupWeexSchemeConfig schemeConfig) {
        String defaultName = SchemeContainerType.POPUP_WEEX.getContainerName();
        // With a config, its utPageName is used as given, even when empty; the container name is
        // used only when no config was parsed.
        return schemeConfig != null ? schemeConfig.utPageName : defaultName;
    }

    @Override
    protected int getExitAnimation() {
        return R.anim.fade_out;
    }

    @Override
    protected int getEnterAnimation() {
        return R.anim.fade_in;
    }

    @Override
    public boolean shouldSkipPage() {
        return true;
    }
}
