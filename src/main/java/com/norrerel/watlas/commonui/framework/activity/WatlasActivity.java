/*
 * Activity base that adds a title bar and an empty view on top of the no-title base, and passes
 * activity results on to its fragments. The title bar config is parsed from the "schemeConfig"
 * intent extra and then passed through customizeTitleBarConfig. It is handed to the app-wide
 * custom UI creator, with WatlasTitleBarFactory as the fallback, and initTitleBar runs on
 * whichever bar results. The empty view is built, given to initEmptyView and returned as the
 * content view.
 */
package com.norrerel.watlas.commonui.framework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.IWatlasCustomUiCreator;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;
import com.norrerel.watlas.commonui.titlebar.WatlasTitleBarFactory;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.widget.widget.emptyview.EmptyView;

import java.util.List;

/**
 * 基类Activity
 * 1. titlebar
 * 2. emptyView
 * 3. 基类打点
 */
public class WatlasActivity extends WatlasNoTitleNoEmptyActivity {
    protected EmptyView emptyView;

    protected IWatlasTitleBar titleBar;

    @Override
    protected View createContentView() {
        // The empty view itself becomes the content view, and buildEmptyView also keeps it in the
        // emptyView field.
        return buildEmptyView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createTitleBarView() {
        IWatlasCustomUiCreator creator = WatlasContext.getInstance().getCustomUiCreator();
        // With no intent the bundle is null, and that null is still passed to the config parser
        // and to both creators.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        WatlasTitleBarConfig config = BaseSchemeConfig.sParseTitleBarConfig(BundleUtils.getValue(bundle, "schemeConfig", BaseSchemeConfig.class));
        config = customizeTitleBarConfig(config);
        if (null != creator) {
            titleBar = creator.createTitleBar(this, null, config, bundle);
        }
        // The factory is used both when no custom creator is registered and when the creator
        // returns null.
        if (null == titleBar) {
            titleBar = WatlasTitleBarFactory.createTitleBar(this, null, config, bundle);
        }
        initTitleBar(titleBar);
        // The cast requires every title bar implementation to also be a View.
        return (View) titleBar;
    }

    /**
     * 用于业务定制
     * 可以做出是否显示titlebar，背景色，title是否显示箭头等配置。
     * 生成的时候已经根据 schemeconfig进行了初始化。如果想完成自定义。可以自己完成配置，然后返回config.
     */
    protected WatlasTitleBarConfig customizeTitleBarConfig(WatlasTitleBarConfig config) {
        return config;
    }

    /**
     * 初始化titlebar
     */
    protected void initTitleBar(IWatlasTitleBar titleBarInterface) {

    }

    @Override
    protected EmptyView buildEmptyView() {
        emptyView = new EmptyView(this);
        initEmptyView(emptyView);
        return emptyView;
    }

    /**
     * 初始化EmptyView
     */
    protected void initEmptyView(EmptyView emptyView) {
    }

    /**
     * Fragment 不会响应onActivityResult.需要在基类中增加响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only fragments that are currently added get the result, and only those held directly by
        // this activity's fragment manager, not child fragments nested inside them.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

}
