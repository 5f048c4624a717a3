/*
 * Drives the first-launch guide pager. setup chooses between Lottie-animated pages and static
 * layout pages, attaches the matching adapter and the shared page-change listener to the
 * ViewPager, and then builds one indicator dot per page. Page selection, whether by swipe or by
 * tapping a dot, goes through updateIndicator. It keeps currentPosition, disables the dot for the
 * current page, and on the last page hides the dots and shows the start button. The ViewPager,
 * indicator layout and start button setters must be called before setup, or the adapter and dots
 * are skipped. forwardFromGuide then opens city selection and finishes the activity.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.config.ForwardTarget;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.ui.adapter.GuidePagerAdapter;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.FeatureUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导viewModel
 */
public class GuideViewModel extends BaseViewModel {
    /**
     * Read only by forwardFromGuide. An empty value makes that method do nothing.
     */
    private String sourceTag = "";

    public GuideViewModel(Activity activity, String sourceTag) {
        super(activity);
        this.sourceTag = sourceTag;
    }

    /**
     * Layout resource ids for the static pages, indexed from 0 for guide_page_1.
     */
    private int[] guidePageIds;
    /**
     * Set by whichever setup path ran. It bounds updateIndicator and sets how many dots are built.
     */
    private int pageCount;
    // 当前页的索引
    private int currentPosition;
    // 当前显示的动画集合
    private List<LottieAnimationView> animations = new ArrayList<>();
    // 引导页指示器
    private List<ImageView> indicators = new ArrayList<ImageView>();

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Button startButton;


    /**
     * The animated path is used only when the flavor config allows it and the guide_pages feature
     * is enabled. Indicators are built last because they depend on the pageCount just set.
     */
    public void setup(){
        if (AppGlobals.flavorConfig.useGuideAnimation() &&
                FeatureUtil.isFeatureEnabled("", "guide_pages")) {
            setupAnimatedPages();
        } else {
            setupStaticPages();
        }
        setupIndicators();
    }


    /**
     * 添加动画引导页元素
     */
    public void setupAnimatedPages() {
        animations.clear();
        // Builds exactly three pages, from guide_pages_1.json to guide_pages_3.json, so pageCount
        // ends up as 3.
        for (int i = 1; i <= 3; i++) {
            final LottieAnimationView animationView = new LottieAnimationView(TicketApplication.getInstance());
            // The composition loads asynchronously. Each view is added to the list immediately,
            // empty, and starts playing on its own once its JSON has loaded.
            LottieComposition.Factory.fromAssetFileName(TicketApplication.getInstance(), "guide_pages_" + i + ".json", new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    animationView.setComposition(composition);
                    animationView.setImageAssetsFolder("images");
                    animationView.playAnimation();
                }
            });
            animations.add(animationView);
        }
        // With no ViewPager set yet, the pages are built but never shown, and the listener is not
        // attached.
        if (viewPager != null){
            // 添加页卡适配器（引导页动画）
            viewPager.setAdapter(pagerAdapter);
            // 绑定滑动监听器
            viewPager.setOnPageChangeListener(pageChangeListener);
        }

        pageCount = animations.size();

    }

    /**
     * 添加静态引导页元素
     */
    public void setupStaticPages() {
        // The page count comes from EnvConfig. With a count of 0, no pages and no dots are
        // produced.
        int length = EnvConfig.getInstance(TicketApplication.getInstance()).guidePageCount;
        guidePageIds = new int[length];
        String packageName;
        // The package name is needed for the getIdentifier lookup below. If the package cannot be
        // found, a fixed name is used instead.
        try {
            PackageManager pm = TicketApplication.getInstance().getPackageManager();
            PackageInfo info =
                    pm.getPackageInfo(TicketApplication.getInstance().getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            packageName = "com.quanonix.ticket";
        }
        // Resolves layouts by name. getIdentifier returns 0 for a name that does not exist.
        for (int i = 0; i < length; ++i) {
            guidePageIds[i] =
                    TicketApplication.getRes().getIdentifier("guide_page_" + (i + 1), "layout", packageName);
        }
        // 静态引导页适配器
        PagerAdapter pagerAdapter = new GuidePagerAdapter(guidePageIds);


        if (viewPager != null) {
            // 添加页卡适配器（引导页图片）
            viewPager.setAdapter(pagerAdapter);
            // 绑定滑动监听器
            viewPager.setOnPageChangeListener(pageChangeListener);
        }


        pageCount = guidePageIds.length;
    }

    /**
     * 添加引导页指示器元素
     */
    public void setupIndicators() {
        // Resets to the first page even when there is no indicator layout, so later
        // updateIndicator calls compare against 0.
        currentPosition = 0;
        if (indicatorLayout == null)
            return;

        // Removes the dots from any earlier setup call before building new ones, so calling setup
        // twice does not double them.
        for (ImageView indicator : indicators) {
            indicatorLayout.removeView(indicator);
        }
        indicators.clear();

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(TicketApplication.getInstance());
            imageView.setImageResource(R.drawable.guide_round);
            imageView.setMaxHeight((int)
                    TicketApplication.getRes().getDimension(R.dimen.common_icon_height_width));
            imageView.setMaxWidth((int)
                    TicketApplication.getRes().getDimension(R.dimen.common_icon_height_width));
            imageView.setPadding(
                    (int) TicketApplication.getRes().getDimension(R.dimen.common_text_line_spacing), 0,
                    (int) TicketApplication.getRes().getDimension(R.dimen.common_text_line_spacing), 0);
            imageView.setOnClickListener(indicatorClickListener);
            imageView.setEnabled(true);
            // The tag stores the page index that indicatorClickListener reads back.
            imageView.setTag(i);
            indicatorLayout.addView(imageView);
            indicators.add(imageView);
        }
        // A disabled dot marks the current page, and the pager starts on page 0.
        if(indicators.size() > 0){
            // 设置当前页的小黄点样式
            indicators.get(0).setEnabled(false);
        }
    }

    /**
     * 更新当前页的小黄点
     */
    private void updateIndicator(int currentPosition) {
        // Ignores out-of-range positions and the page already shown. Because of this, the second
        // call made when a dot click also triggers onPageSelected does nothing.
        if (currentPosition < 0 || currentPosition > pageCount - 1 || this.currentPosition == currentPosition) {
            return;
        }
        // Example with pageCount 3: selecting position 2 hides all dots and shows the start
        // button, while positions 0 and 1 show the dots and hide the button.
        if (currentPosition == pageCount - 1) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setVisibility(View.GONE);
            }
            if (startButton != null) {
                startButton.setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).setVisibility(View.VISIBLE);
            }
            if (startButton != null) {
                startButton.setVisibility(View.GONE);
            }
        }
        // Re-enables the previous page's dot before disabling the new one. The size checks guard
        // against a position that has no dot.
        if (this.currentPosition < indicators.size()) {
            indicators.get(this.currentPosition).setEnabled(true);
        }
        if (currentPosition < indicators.size()) {
            indicators.get(currentPosition).setEnabled(false);
        }
        this.currentPosition = currentPosition;
    }


    /**
     * 用于首启动页的滑动控制
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        // 当前页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            // Replays the page's animation when it is selected. In static mode the animation list
            // is not filled by setupStaticPages, so the check skips this step.
            if(animations.size() > 0 && animations.size() > position){
                animations.get(position).playAnimation();
            }
            updateIndicator(position);
        }
    };

    /**
     * 首次启动时Guide页面的适配器
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        // This adapter serves the animated pages only. It adds and removes the prebuilt
        // LottieAnimationView for each position and uses the view itself as the page key.
        @Override
        public int getCount() {
            return animations.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(animations.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(animations.get(position));
            return animations.get(position);
        }
    };

    /**
     * 当某个点被点击时调用
     */
    private View.OnClickListener indicatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to an Integer in setupIndicators.
            int position = (Integer) v.getTag();

            if (viewPager != null) {
                viewPager.setCurrentItem(position);
                // Updates the dots directly as well, because setCurrentItem may fire
                // onPageSelected, and the equality guard in updateIndicator absorbs the duplicate
                // call.
                updateIndicator(position);
            }

        }
    };

    public void forwardFromGuide() {
        // Both an attached activity and a non-empty sourceTag are required. Otherwise nothing is
        // navigated and the activity stays open.
        if (activity == null || AppUtils.getInstance().isEmpty(sourceTag)) {
            return;
        }
        String forwardTarget;
        // A first selection level of 1 forwards to the main screen after the city is chosen. Any
        // other level forwards to cinema selection.
        if (AppGlobals.flavorConfig.getFirstSelectionLevel() == 1) {
            forwardTarget = ForwardTarget.MAIN.name();
        } else {
            forwardTarget = ForwardTarget.SELECT_CINEMA.name();
        }

        ObjectFactory.newSelectCityNavigator().params(CitySelectIntent.of().setJustFinish(false).setType(
                "firstUse").setForwardTarget(forwardTarget)).start(activity);

        // Finishes the guide only after the city-selection screen has been started.
        activity.finish();
    }


    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setIndicatorLayout(LinearLayout indicatorLayout) {
        this.indicatorLayout = indicatorLayout;
    }

    public void setStartButton(Button startButton) {
        this.startButton = startButton;
    }
}
