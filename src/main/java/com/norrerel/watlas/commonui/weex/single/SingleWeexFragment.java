/*
 * Renders one Weex page whose URL, page name and title bar come from a SingleWeexSchemeConfig.
 * onCreate reads that config and plain title settings from the fragment arguments, falling back to
 * the getCustomSchemeConfig hook that subclasses override. The stored fields then drive
 * getDefaultUrl, getUTPageName and initTitleBar. The title bar follows a fixed priority: a
 * title_config string first, then the config's hide flag, titlebar config or plain title, with a
 * back item that closes the activity. The fragment also acts as its own share feature, sharing a
 * screenshot of the Weex view, and turns scroll-to-top requests into Weex global events.
 */
package com.norrerel.watlas.commonui.weex.single;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ali.yulebao.utils.ClickUtils;
import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ToastUtil;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.IFeature;
import com.norrerel.watlas.base.featurebridge.share.IShareFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.R;
import com.norrerel.watlas.commonui.weex.WatlasWeexFragment;
import com.norrerel.watlas.commonui.weex.WeexCaptureUtil;
import com.norrerel.watlas.service.biz.share.DataParcel;
import com.norrerel.watlas.service.biz.share.IShareService;
import com.norrerel.watlas.weex.support.WeexFacade;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * provide fragment for weex render by url
 */
public class SingleWeexFragment extends WatlasWeexFragment implements IShareFeature, IGoTopAndRefresh {

    private String TAG = "SingleWeexFragment";
    /**
     * Set from the title argument, which may leave it null; a non-empty value replaces the title
     * taken from the config.
     */
    protected String mTitle = "";
    /**
     * The nav bar description from the title_config argument; when non-empty, it overrides all
     * title bar settings from the scheme config.
     */
    private String mTitleConfig;
    protected SingleWeexSchemeConfig mSingleWeexSchemeConfig;

    public final String ID_NATIVE_BTN_BACK = "native_btn_back";
    /**
     * True only when the hideTitleBar argument parses as true.
     */
    private boolean bHideTitleBarByDefault = false;

    /**
     * default page template
     */
    @Override
    protected String getDefaultTemplate() {
        // Reads the subclass hook rather than the parsed field, so with the base
        // getCustomSchemeConfig, which returns null, no template is preloaded.
        SingleWeexSchemeConfig schemeConfig = getCustomSchemeConfig();
        // In debug mode with local bundles enabled, nothing is preloaded.
        if (WatlasContext.getConfig().isDebugMode()
                && WatlasContext.getConfig().isUseLocalBundle()) {
            return null;
        } else if (schemeConfig != null && !TextUtils.isEmpty(schemeConfig.remoteUrl)) {
            return WeexFacade.getInstance().getBundleLoader().loadTemplate(schemeConfig.remoteUrl, true);
        }
        return null;
    }

    /**
     * default page url
     */
    @Override
    protected String getDefaultUrl() {
        // Null when there is no config or its remoteUrl is empty.
        if (mSingleWeexSchemeConfig != null
                && !TextUtils.isEmpty(mSingleWeexSchemeConfig.remoteUrl)) {
            return mSingleWeexSchemeConfig.remoteUrl;
        }
        return null;
    }

    /**
     * ut page name
     */
    @Override
    public String getUTPageName() {
        String pageName = this.mSingleWeexSchemeConfig != null ? this.mSingleWeexSchemeConfig.utPageName : null;

        // Falls back to the base class name when there is no config or its utPageName is empty.
        return TextUtils.isEmpty(pageName) ? super.getUTPageName() : pageName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are filled after the base onCreate; the title bar, URL and page name methods
        // read them.
        parseArgument(getArguments());
    }

    @Override
    protected void initTitleBar(IWatlasTitleBar titleBar) {
        super.initTitleBar(titleBar);

        // Hides the bar only when it is a View; the configuration below still runs.
        if (bHideTitleBarByDefault) {
            if (titleBar instanceof View) {
                ((View)titleBar).setVisibility(View.GONE);
            }
        }
        // A title_config argument wins, and the scheme config and back item setup below are
        // skipped entirely.
        if (!TextUtils.isEmpty(mTitleConfig)) {
            setNavBar(this.mTitleConfig);
        } else {
            boolean showBackItem = true;
            SingleWeexSchemeConfig schemeConfig = mSingleWeexSchemeConfig;
            if (schemeConfig != null) {
                // A missing uiConfig is treated as default settings.
                BaseSchemeConfig.UiConfig uiConfig = schemeConfig.uiConfig != null ?
                        schemeConfig.uiConfig : new BaseSchemeConfig.UiConfig();
                if (titleBar != null) {
                    // Hides the base class's baseTitleBar field rather than the titleBar
                    // parameter, and adds no back item.
                    if (uiConfig.hideTitlebar) {
                        if (baseTitleBar instanceof View) {
                            ((View)baseTitleBar).setVisibility(View.GONE);
                        }
                        showBackItem = false;
                    } else if (!TextUtils.isEmpty(uiConfig.titlebarConfig)) {
                        setNavBar(uiConfig.titlebarConfig);
                    } else {
                        // A null title becomes an empty string.
                        String title = uiConfig.title != null ? uiConfig.title : "";
                        titleBar.setNavBarTitle(NavBarItem.createTextItem(TextUtils.isEmpty(title) ? "" : title));
                        // The back item and divider line follow the config's hide flags.
                        showBackItem = !uiConfig.hideBackButton;
                        titleBar.setDividerLineVisible(!uiConfig.hideDividerLine);
                    }
                }

            } else {
                // With no config at all, the back item is still added below.
                Logger.w(TAG, "no scheme config");
            }

            if (titleBar != null) {
                if (showBackItem) {
                    titleBar.setNavBarLeftItem(getBackButtonItem(), new IWatlasTitleBarMenuClickListener() {
                        @Override
                        public void onMenuClicked(Map<String, Object> params) {
                            // If the page handles back itself, stop here; otherwise the activity
                            // closes with RESULT_CANCELED.
                            if (onBackPressed()) {
                                return;
                            }

                            if (getActivity()!= null) {
                                getActivity().setResult(AppCompatActivity.RESULT_CANCELED);
                            }
                            finishActivity();
                        }
                    });
                }

                // This runs after the config title, so a title argument takes precedence over
                // uiConfig.title.
                if (!TextUtils.isEmpty(mTitle) ) {
                    // 有标题再更新
                    titleBar.setNavBarTitle(NavBarItem.createTextItem(mTitle));
                }
            }
        }

        // In debug mode, the page URL is shown in the title whichever branch ran above.
        if (WatlasContext.getConfig().isDebugMode() && mSingleWeexSchemeConfig != null
            && !TextUtils.isEmpty(mSingleWeexSchemeConfig.remoteUrl)) {
            debugTryShowWeexUrlInTitle(mSingleWeexSchemeConfig.remoteUrl);
        }
    }

    protected void showDefaultTitleBar() {
        // A nav bar holding only the back item, with the same back behaviour as initTitleBar.
        NavBarModel navBarModel = new NavBarModel();
        navBarModel.left = new ArrayList<>();
        navBarModel.left.add(getBackButtonItem());
        if (baseTitleBar != null) {
            baseTitleBar.setNavBar(navBarModel, new IWatlasTitleBarMenuClickListener() {
                @Override
                public void onMenuClicked(Map<String, Object> params) {
                    if (onBackPressed()) {
                        return;
                    }
                    if (getActivity()!= null) {
                        getActivity().setResult(AppCompatActivity.RESULT_CANCELED);
                    }
                    finishActivity();
                }
            }, null);

            showTitleBar();
        }
    }

    protected void showTitleBar() {
        updateTitleBarVisibleStatus(true);
    }

    protected void hideTitleBar() {
        updateTitleBarVisibleStatus(false);
    }

    public void updateTitleBarVisibleStatus(boolean isShow) {
        // Does nothing while the base mTitleBar view is absent.
        if (mTitleBar == null) {
            return;
        }
        // Visibility changes only when it differs from the target: showing turns GONE or INVISIBLE
        // into VISIBLE, and hiding turns VISIBLE or INVISIBLE into GONE.
        if (mTitleBar.getVisibility() != View.VISIBLE && isShow) {
            mTitleBar.setVisibility(View.VISIBLE);
        } else if (mTitleBar.getVisibility() != View.GONE && !isShow) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    protected NavBarItem getBackButtonItem() {
        NavBarItem backRes = new NavBarItem();
        // The fixed id marks this item as the native back button; its text content comes from the
        // icon-font back string resource.
        backRes.id = ID_NATIVE_BTN_BACK;
        backRes.type = NavBarItem.NAV_BAR_TYPE_TEXT;
        backRes.content = getString(R.string.icon_font_watlas_back);

        return backRes;
    }

    private void parseArgument(Bundle bundle) {
        if (bundle != null) {
            try {
                // A schemeConfig of another type throws ClassCastException, which is logged,
                // leaving the field null for the fallback below.
                this.mSingleWeexSchemeConfig = (SingleWeexSchemeConfig) bundle.get("schemeConfig");
            } catch (Exception e) {
                Logger.e(TAG, "" + e);
            }
            this.mTitle = bundle.getString("title");
            this.mTitleConfig = bundle.getString("title_config");

            // Parsed with Boolean.parseBoolean, so only "true" in any letter case hides the bar; a
            // missing key gives "false".
            String strHideTitlebar = bundle.getString("hideTitleBar", "false");
            this.bHideTitleBarByDefault = Boolean.parseBoolean(strHideTitlebar);
        } else {
            Logger.e(TAG, "bundle == null");
        }

        // Runs even when the arguments are null, so a subclass hook can still supply the config.
        if (mSingleWeexSchemeConfig == null) {
            mSingleWeexSchemeConfig = getCustomSchemeConfig();
        }
    }

    @Override
    public <T extends IFeature> T getFeature(String featureName) {
        T feature = super.getFeature(featureName);
        if (feature != null) {
            return feature;
        }

        // Reached only when the base class offers no feature of that name; the name is matched
        // ignoring case.
        if ("provider_share".equalsIgnoreCase(featureName) && this instanceof IShareFeature) {
            return (T)this;
        }

        return null;

    }

    @Override
    public void share(Map<String, String> paramsMap) {
        // Repeated calls within 1000 ms, as judged by ClickUtils, are ignored.
        if (ClickUtils.isFastClick(1000L)) {
            return;
        }
        WeexCaptureUtil.ICaptureCallback callback = new WeexCaptureUtil.ICaptureCallback() {
            @Override
            public void onViewCaptured(Bitmap bitmap) {
                // A failed capture only shows a toast, and nothing is shared.
                if (bitmap == null) {
                    Logger.d("Milo", "截图为空");
                    ToastUtil.showToast(getActivity(), "分享截图失败，请重试");
                } else {
                    DataParcel dataParcel = new DataParcel();
                    // A null params map still shares the screenshot, with an empty parcel.
                    if (paramsMap != null) {
                        dataParcel.setTitle(paramsMap.get("title"));
                        dataParcel.setUrl(paramsMap.get("url"));
                        dataParcel.setImgUrl(paramsMap.get("imgUrl"));
                    }
                    IShareService shareService = (IShareService)WatlasContext.getServiceRegistry().getService("watlas_share");
                    // If no service is registered under watlas_share, nothing is shared.
                    if (shareService != null) {
                        shareService.startShare(getActivity(), dataParcel, bitmap);
                    }
                }
            }
        };

        WeexCaptureUtil.capture(getWXSDKInstance(), callback);
    }

    protected SingleWeexSchemeConfig loadSchemeConfig(String containerName, String path) {
        // Looks up the config by container name and path. A missing result, or one of another
        // type, is replaced by an error config, and every returned config passes through
        // ensureConfigValid.
        BaseSchemeConfig schemeConfig = WeexFacade.getInstance().getBundleManager().findSchemeConfig(containerName, path);
        SingleWeexSchemeConfig singleUrlConfig = (schemeConfig != null && schemeConfig instanceof SingleWeexSchemeConfig)
                ? (SingleWeexSchemeConfig) schemeConfig : null;
        if (singleUrlConfig == null) {
            singleUrlConfig = SingleWeexSchemeConfig.createErrorConfig();
        }
        SingleWeexSchemeConfig.ensureConfigValid(singleUrlConfig);

        return singleUrlConfig;
    }

    protected SingleWeexSchemeConfig getCustomSchemeConfig() {
        // Hook for subclasses. Returning null leaves the fragment relying on its arguments, and
        // also stops getDefaultTemplate from preloading a template.
        return null;
    }

    @Override
    public void scrollToTop() {
        // Same event as scrollToTopAndRefresh, but with no properties.
        fireGlobalEvent("navbar::reqeust-to-scroll-top", null);
    }

    @Override
    public void scrollToTopAndRefresh() {
        Map<String, Object> properties = new HashMap<>();
        // The only difference from scrollToTop is that the refresh property is true.
        properties.put("refresh", true);
        fireGlobalEvent("navbar::reqeust-to-scroll-top", properties);
    }
}
