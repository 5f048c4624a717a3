/*
 * Shows a swipeable series of guide pages with a row of indicator images under them, and a start
 * button that replaces the indicators on the last page. initViews resolves each page layout by
 * name, hands the ids to GuidePagerAdapter and wires up the indicators. From then on, selectPage
 * keeps currentPage, the indicator states and the button in step, whether the change comes from a
 * swipe through onPageSelected or from an indicator tap through onClick. Tapping the start button
 * finishes the guide, first opening city selection when the skipSource extra is non-empty.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.presenter.config.ForwardTarget;
import com.quanonix.ticket.app.presenter.intent.CitySelectIntent;
import com.quanonix.ticket.app.ui.adapter.GuidePagerAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

public class AppGuideActivity extends TicketBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private int[] guideLayoutIds;

    private GuidePagerAdapter pagerAdapter;

    private int pageCount;

    private ImageView[] indicators;

    /**
     * Index of the page whose indicator is drawn disabled; selectPage compares against it to skip
     * selecting the same page twice.
     */
    private int currentPage;

    private Button startButton;

    private String skipSource = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_guide);
        initViews();
    }

    private void initViews() {
        skipSource = getIntent().getStringExtra("skipSource");

        startButton = (Button) findViewById(R.id.startNow);
        startButton.setOnClickListener(this);
        startButton.setVisibility(View.GONE);
        viewPager = (ViewPager) this.findViewById(R.id.ScrollLayout);
        // Keeps one page on each side of the visible page built by the adapter.
        viewPager.setOffscreenPageLimit(1);
        EnvConfig config = EnvConfig.getInstance(this);


        // The page count comes from guidePageCount in EnvConfig, and the layouts must be named
        // guide_page_1 to guide_page_N to match.
        int numOfPages = config.guidePageCount;
        guideLayoutIds = new int[numOfPages];
        String packageName = "com.quanonix.ticket";
        // If the lookup fails, the package name literal above is used instead.
        try {
            packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        for (int i = 0; i < numOfPages; i += 1) {
            // getIdentifier returns 0 when no layout with that name exists; for example, page
            // index 2 looks up guide_page_3.
            int guidePageId = getResources().getIdentifier("guide_page_" + (i + 1), "layout", packageName);
            guideLayoutIds[i] = guidePageId;
        }
        pagerAdapter = new GuidePagerAdapter(guideLayoutIds);
        viewPager.setAdapter(pagerAdapter);

        /**
         * 加载底部页面指示图片
         */
        LinearLayout lLayout = (LinearLayout) findViewById(R.id.llayout);
        pageCount = guideLayoutIds.length;
        indicators = new ImageView[pageCount];
        // The indicator row must hold at least pageCount children, and there must be at least one
        // page, since indicator 0 is disabled below. Each tag stores the page index that onClick
        // reads back.
        for (int i = 0; i < pageCount; i++) {
            indicators[i] = (ImageView) lLayout.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setOnClickListener(this);
            indicators[i].setTag(i);
        }

        int count = lLayout.getChildCount();
        // Hides the surplus children from the end; with 5 children and 3 pages, indices 4 and 3
        // become GONE.
        for (int i = count; i > pageCount; i--) {
            lLayout.getChildAt(i - 1).setVisibility(View.GONE);
        }
        currentPage = 0;
        // 默认选中第1个指示图片，页面也在第1屏
        indicators[currentPage].setEnabled(false);
        // 设置ViewPager页面滚动监听器
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 切换分页滚动指示图标
     */
    private void selectPage(int page) {
        // Out-of-range pages and the page that is already current are ignored.
        if (page < 0 || page > pageCount - 1 || currentPage == page) {
            return;
        }
        // On the last page (for example page 3 of 4) the indicators give way to the start button;
        // any other page shows the indicators and hides the button.
        if (page == (pageCount - 1)) {
            for (int i = 0; i < pageCount; i++) {
                indicators[i].setVisibility(View.GONE);
            }
            startButton.setVisibility(View.VISIBLE);

        }

        else {
            for (int i = 0; i < pageCount; i++) {
                indicators[i].setVisibility(View.VISIBLE);
            }
            startButton.setVisibility(View.GONE);

        }
        // A disabled indicator marks the current page, so the old one is re-enabled before the new
        // one is disabled.
        indicators[currentPage].setEnabled(true);
        indicators[page].setEnabled(false);

        currentPage = page;
    }// end of selectPage

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            // City selection only opens when isEmpty reports skipSource as not empty. The guide
            // finishes either way.
            if (!AppUtils.getInstance().isEmpty(skipSource)) {
                // First selection level 1 passes MAIN as the forward target; any other level
                // passes SELECT_CINEMA.
                String forwardTarget = AppGlobals.flavorConfig.getFirstSelectionLevel() == 1 ? ForwardTarget.MAIN.name() : ForwardTarget.SELECT_CINEMA.name();
                ObjectFactory.newSelectCityNavigator().params(CitySelectIntent.of().setJustFinish(false).setType("firstUse").setForwardTarget(forwardTarget)).start(this);
            }
            finish();
        } else {
            int pos = (Integer) (v.getTag());
            selectPage(pos);
            // selectPage has already updated currentPage, so the pager's onPageSelected call for
            // the same index returns early.
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int selectedPageIndex) {
        selectPage(selectedPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
