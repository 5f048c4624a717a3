/*
 * Fragment base that adds a title bar, an empty view and an initially hidden tips bar, tracks page
 * enter and leave through the UT service, and reports launch performance. When reporting is
 * enabled, onActivityCreated builds a WatlasPerformance from the host intent's launch time and
 * page name. onStart then marks it appeared and commits it at once, unless
 * performanceNeedRenderInfo asks to wait for performanceNotifyRenderFinished. Committing nulls the
 * field, so later performance calls do nothing until it is parsed again. Page tracking runs on
 * resume, pause and hidden changes, and only when getUTPageName is non-empty.
 */
package com.norrerel.watlas.commonui.framework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.StringUtils;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.R;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.IWatlasCustomUiCreator;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarListener;
import com.norrerel.watlas.base.featurebridge.tipsbar.TipsBarBean;
import com.norrerel.watlas.commonui.ext.performance.IPerformanceActivityInfo;
import com.norrerel.watlas.commonui.ext.performance.PerformanceConfig;
import com.norrerel.watlas.commonui.ext.performance.WatlasPerformance;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.IUTFeature;
import com.norrerel.watlas.commonui.titlebar.TipsBarView;
import com.norrerel.watlas.commonui.titlebar.WatlasTitleBarFactory;
import com.norrerel.watlas.service.biz.ut.IUtService;
import com.norrerel.watlas.util.DebugLog;
import com.norrerel.watlas.util.BundleUtils;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.widget.framework.BaseFragment;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;
import com.norrerel.watlas.widget.widget.emptyview.EmptyType;
import com.norrerel.watlas.widget.widget.emptyview.EmptyView;
import com.norrerel.watlas.widget.widget.emptyview.IEmptyViewClickListener;
import com.helen.injector.InjectionHelper;

/**
 * Watlas 基础类
 * 1. titlebar
 * 2. emptyView
 * 3. 基础的打点
 */
public abstract class WatlasFragment extends BaseFragment implements IKeyboardHookFeature, ITipsBarFeature, IUTFeature {
    protected EmptyView emptyView;
    protected IWatlasTitleBar baseTitleBar;
    protected IUtService utService;
    protected WatlasPerformance movieproPerformance;
    protected TipsBarView tipsBarView;

    public WatlasFragment() {
        // The UT service is fetched at construction and used later by enterPage and leavePage.
        utService = WatlasContext.getUtService();
    }

    @Override
    public void onStart() {
        super.onStart();
        performanceNotifyAppeared();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The performance object is built before the base call and marked created after it, so the
        // created mark comes after the base class setup.
        parseForPerformance();
        super.onActivityCreated(savedInstanceState);
        performanceNotifyCreated();
        if (WatlasContext.getConfig().isDebugMode()) {
            DebugLog.log(getArguments(), this.toString());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (WatlasContext.getConfig().isDebugMode()) {
            DebugLog.log(outState, "save instance  " + this.toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View createTitleBar(LayoutInflater inflater) {
        IWatlasCustomUiCreator creator = WatlasContext.getInstance().getCustomUiCreator();
        Bundle bundle = getArguments();
        // The config comes from the "schemeConfig" argument, and getTitleConfig may alter it
        // before either creator sees it.
        WatlasTitleBarConfig config = BaseSchemeConfig.sParseTitleBarConfig(BundleUtils.getValue(bundle, "schemeConfig", BaseSchemeConfig.class));
        config = getTitleConfig(config);
        if (null != creator) {
            baseTitleBar = creator.createTitleBar(getContext(), null, config, bundle);
        }
        // The factory covers both a missing custom creator and a creator that returned null.
        if (null == baseTitleBar) {
            baseTitleBar = WatlasTitleBarFactory.createTitleBar(getContext(), null, config, bundle);
        }
        initTitleBar(baseTitleBar);

        // A tap on the title's center scrolls to the top only when this fragment also implements
        // IGoTopAndRefresh; otherwise the tap does nothing.
        baseTitleBar.setCenterCommonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击标题栏中部时滚动到顶部
                if (WatlasFragment.this instanceof IGoTopAndRefresh) {
                    ((IGoTopAndRefresh) WatlasFragment.this).scrollToTop();
                }
            }
        });
        return (View) baseTitleBar;
    }

    @Override
    protected EmptyView createEmptyView(LayoutInflater inflater) {
        emptyView = new EmptyView(inflater.getContext());
        initEmptyView(emptyView);
        // The shared listener sends text, image and button clicks alike to onEmptyViewClicked.
        emptyView.setEmptyViewListener(emptyViewClickListener);
        return emptyView;
    }

    /**
     * Empty Observer
     */
    private IEmptyViewClickListener emptyViewClickListener = new IEmptyViewClickListener() {
        @Override
        public void onTextClicked(EmptyType type) {
            onEmptyViewClicked(type);
        }

        @Override
        public void onImgClicked(EmptyType type) {
            onEmptyViewClicked(type);
        }

        @Override
        public void onButtonClicked(EmptyType type) {
            onEmptyViewClicked(type);
        }
    };

    /**
     * 点击空白点Emptyview时候的时间
     * <p>
     * 此方法会在：{@link IEmptyViewClickListener#onTextClicked(EmptyType)} ,
     * {@link IEmptyViewClickListener#onImgClicked(EmptyType)}, {@link IEmptyViewClickListener#onButtonClicked(EmptyType)}
     * 中调用
     * <p>
     * 默认的处理是隐藏emptyView，请调用Super
     */
    protected void onEmptyViewClicked(EmptyType type) {
        if (emptyView != null) {
            emptyView.setCurrType(EmptyType.HIDE);
        }
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar(IWatlasTitleBar titleBarInterface) {

    }

    /**
     * 标题栏定制接口，可以修改初始化的内容
     */
    protected WatlasTitleBarConfig getTitleConfig(WatlasTitleBarConfig config) {
        return config;
    }

    /**
     * 初始化空心界面
     */
    protected void initEmptyView(EmptyView emptyView) {

    }

    @Override
    protected View createInfoBannerView(LayoutInflater inflater) {
        tipsBarView = (TipsBarView) inflater.inflate(R.layout.view_tips_bar, null);
        // The tips bar is GONE, so it takes no space until showTipsBar makes it visible.
        tipsBarView.setVisibility(View.GONE);
        return tipsBarView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InjectionHelper.injectFragment(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding counts as leaving the page and showing counts as entering it, so switching
        // between fragments in one activity is tracked like navigation.
        if (hidden) {
            leavePage();
        } else {
            enterPage();
        }
    }

    protected boolean isWatlasHidden() {
        return isHidden();
    }

    protected void enterPage() {
        //这里要判断getUTPageName是否为null
        if (StringUtils.isEmpty(getUTPageName())) {
            // A fragment that returns no page name is never reported as entered.
            return;
        }
        //tabfragment是需要skipPage时调相反的接口
        if (performanceIsTabFragment()) {
            utService.enterPageDonotSkip(getActivity(), getUTPageName());
        } else {
            utService.enterPage(getActivity(), getUTPageName());
        }
    }

    protected void leavePage() {
        if (!StringUtils.isEmpty(getUTPageName())) {
            utService.leavePage(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isWatlasHidden()) {
            // Leaving first closes any page still open before entering again. Hidden fragments are
            // skipped here because onHiddenChanged tracks them.
            leavePage();
            enterPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment was already marked as left when it was hidden, so it is not left a
        // second time.
        if (!isWatlasHidden()) {
            leavePage();
        }

    }

    @Override
    public void hideTipsBar(int animType) {
        if (tipsBarView != null) {
            tipsBarView.hideInfoBanner(animType);
        }
    }

    @Override
    public int getTipsBarStatus() {
        if (tipsBarView != null) {
            // This returns a View visibility constant. With no tips bar the answer is INVISIBLE,
            // unlike the GONE that a created but unshown bar reports.
            return tipsBarView.getVisibility();
        }
        return View.INVISIBLE;
    }

    public void showTipsBar(int animType, String tips) {
        TipsBarBean tipsBarBean = new TipsBarBean();
        tipsBarBean.setTips(tips);
        // Wraps plain text in a TipsBarBean and shows it without a listener.
        showTipsBar(animType, tipsBarBean, null);
    }

    @Override
    public void showTipsBar(int animType, TipsBarBean tipsBarBean, ITipsBarListener listener) {
        // Does nothing before the tips bar exists or when the bean is null.
        if (tipsBarView != null && tipsBarBean != null) {
            tipsBarView.showTipsBar(animType, tipsBarBean, listener);
        }
    }

    ////////////////////////////////Performance相关////////////////////////////

    /**
     * 设置Fragment关联的Url，用于打点
     */
    protected void performanceSetCurrentUrl(String url) {
        if (null != movieproPerformance) {
            movieproPerformance.setUrl(url);
        } else {
            // This only warns when no performance object exists: reporting is disabled, the intent
            // has no extras, or the data was already committed.
            Logger.warn(PerformanceConfig.TAG, "performanceSetCurrentUrl, movieproPerformance == null.  url:" + url);
        }


    }

    /**
     * 通知performance，开始Render
     */

    protected void performanceNotifyRenderStart() {
        if (null != movieproPerformance) {
            movieproPerformance.notifyRenderStarted();
        }
    }

    /**
     * 通知结束
     */
    protected void performanceNotifyRenderFinished() {
        if (null != movieproPerformance) {
            movieproPerformance.notifyRenderFinished();
            // Finishing the render commits and clears the field, so a second call does nothing.
            performanceCommit();
        }
    }


    /**
     * 是否需要等待Render结束后再提交打点
     */

    protected boolean performanceNeedRenderInfo() {
        return false;
    }

    /**
     * 是否是多tab
     */
    protected boolean performanceIsTabFragment() {
        return false;
    }


    private void performanceNotifyCreated() {
        if (null != movieproPerformance) {
            movieproPerformance.notifyCreated();
        }
    }

    private void performanceNotifyAppeared() {
        // An appeared value of zero or below means not yet appeared, so later onStart calls do not
        // mark it again.
        if (null != movieproPerformance && movieproPerformance.getAppeared() <= 0) {
            // A tab fragment takes its created and appeared times from the host activity, so it is
            // measured from the activity's own timing rather than from when the tab was shown.
            if (performanceIsTabFragment() && getActivity() != null && getActivity() instanceof IPerformanceActivityInfo) {
                long appearTime = ((IPerformanceActivityInfo) getActivity()).getAppearTime();
                long createdTime = ((IPerformanceActivityInfo) getActivity()).getCreatedTime();
                movieproPerformance.setTabActualCreated(createdTime);
                movieproPerformance.setTabActualAppeared(appearTime);
            }
            movieproPerformance.notifyAppeared();
            if (!performanceNeedRenderInfo()) {
                //如果没有render，直接提交打点
                performanceCommit();
            }
        }
    }

    private void performanceCommit() {
        if (null != movieproPerformance) {
            movieproPerformance.commit();
            // The field is cleared after the commit, so every later performance call becomes a
            // no-op.
            movieproPerformance = null;
        }

    }

    private void parseForPerformance() {
        // This needs reporting enabled and a host activity whose intent has extras; otherwise the
        // field stays null and all performance calls are skipped.
        if (PerformanceConfig.isEnabled() && getActivity() != null && getActivity().getIntent() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                movieproPerformance = new WatlasPerformance();
                try {
                    // Missing keys give 0 and null. Any exception thrown while reading or setting
                    // them is logged, and the object is kept.
                    movieproPerformance.setStart(extras.getLong("performance_key_launch_time"));
                    movieproPerformance.setPageName(extras.getString("performance_key_page_name"));
                } catch (Exception e) {
                    Logger.error(PerformanceConfig.TAG, "" + e);
                }

            }
        }
    }

    /*
     *处理系统键
     */
    private boolean mEnableHookBackKey = false;

    @Override
    public void setHookBackKey(boolean enable) {
        // The flag is only stored here; isBackHooked reports it to whoever handles the back key.
        mEnableHookBackKey = enable;
    }

    @Override
    public boolean isBackHooked() {
        return mEnableHookBackKey;
    }


    @Override
    public boolean onBackPressed() {
        // Returning false means this fragment does not consume the back press.
        return false;
    }

    @Override
    public boolean shouldSkipPage() {
        return false;
    }

    @Override
    public String getUTPrePageSpm() {
        return null;
    }

    @Override
    public String getUTPageName() {
        return null;
    }
}
