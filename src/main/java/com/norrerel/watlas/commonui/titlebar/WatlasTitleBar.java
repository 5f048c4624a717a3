/*
 * Builds a title bar from an inflated layout with a left menu slot, a center area that shows text,
 * an image or a segmented tab layout, and up to three right menu slots. The child views are looked
 * up in onFinishInflate, so the bar must be inflated, for example via createView, and most setters
 * use those views without null checks. setNavBar passes a NavBarModel through setNavBarTitle, the
 * left and right list setters and updateCenterView. Each menu slot reports a click to its listener
 * as a map holding the item and its slot index. The number of visible right menus sets the center
 * area's horizontal margins, which are remembered between calls, and show and hide slide the bar
 * vertically with one shared animator.
 */
package com.norrerel.watlas.commonui.titlebar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.yulebao.utils.StringUtils;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.commonui.AppResources;
import com.norrerel.watlas.util.HexCharUtils;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * watlas 基础的使用 TitleBar.
 */
public class WatlasTitleBar extends RelativeLayout implements IWatlasTitleBar {

    /**
     * Fallback text color for the menu slots, loaded in initViews; used when an item has no color
     * state list of its own and whenever a slot is cleared.
     */
    private ColorStateList defaultMenuColor;

    // views
    private View   vLeftHolder    = null;
    private TextView tvleft         = null;
    private TextView tvCenter       = null;
    private ImageView ivCenter       = null;
    private View   vDivideLine    = null;
    private View   vRightHolder   = null;
    private View   vCenterHolder  = null;
    private TextView tvRight1       = null;
    private TextView tvRight2       = null;
    private TextView tvRight3       = null;
    private TextView tvDebugInfo;

    // logic related
    private int latestCenterUiHorizontalMargin = 0;

    /**
     * Set through setCenterCommonClickListener; runs first when the center holder is tapped.
     */
    private View.OnClickListener centerCommonClickListener;
    private View.OnClickListener centerClickListener;
    /**
     * The one listener installed on the center holder; it forwards a tap to
     * centerCommonClickListener and then to centerClickListener, skipping whichever is null.
     */
    private View.OnClickListener innerCenterCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (centerCommonClickListener != null) {
                centerCommonClickListener.onClick(v);
            }

            if (centerClickListener != null) {
                centerClickListener.onClick(v);
            }
        }
    };

    /**
     * When true, setCenterUi shows the tab layout instead of any text or icon; it only takes
     * effect on the next setCenterUi call, so set it before setNavBar or setNavBarTitle.
     */
    private boolean enableTabLayout;

    /**
     * Keys of the map passed to onMenuClicked: the clicked NavBarItem and its slot index as an
     * Integer (0 for the left slot, 0 to 2 for the right slots).
     */
    public static final String KEY_MENU_ITEM = "item";
    public static final String KEY_MENU_INDEX = "index";

    private SegmentedTabLayout tabLayout;

    /**
     * Constructors only pass through to RelativeLayout; child views are bound in onFinishInflate,
     * which runs only when the view is inflated from a layout, so an instance built directly in
     * code keeps every view field null.
     */
    public WatlasTitleBar(Context context) {
        super(context);
    }

    public WatlasTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatlasTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static WatlasTitleBar createView(Context context) {
        return createView(context, null);
    }


    /**
     * attachToRoot is false, so parent only supplies layout params and the returned view is not
     * added to it; the cast requires the layout's root element to be a WatlasTitleBar.
     */
    public static WatlasTitleBar createView(Context context, ViewGroup parent) {
        return (WatlasTitleBar) LayoutInflater.from(context).inflate(AppResources.layout.view_watlas_titlebar, parent, false);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Lookups happen here because the children exist only once inflation has finished.
        initViews();
    }

    private void initViews() {
        defaultMenuColor = getContext().getResources().getColorStateList(AppResources.color.color_selector_titlebar);
        vLeftHolder = findViewById(AppResources.id.v_base_title_bar_left_holder);
        tvleft = (TextView) findViewById(AppResources.id.v_base_title_bar_left);

        tvCenter = (TextView) findViewById(AppResources.id.tv_base_title_center);
        vRightHolder = findViewById(AppResources.id.v_base_title_bar_right_holder);
        tvRight1 = (TextView) findViewById(AppResources.id.tv_title_bar_right_1);
        tvRight2 = (TextView) findViewById(AppResources.id.tv_title_bar_right_2);
        tvRight3 = (TextView) findViewById(AppResources.id.tv_title_bar_right_3);
        ivCenter = (ImageView) findViewById(AppResources.id.iv_base_title_center);

        vDivideLine = findViewById(AppResources.id.v_base_title_bar_divider);
        vCenterHolder = findViewById(AppResources.id.base_title_bar_center_holder);
        tvDebugInfo = (TextView) findViewById(AppResources.id.tv_debug);
        tabLayout = (SegmentedTabLayout) findViewById(AppResources.id.tab_layout);

        // In debug mode the label shows the app identity, or is hidden if that is empty; otherwise
        // it is hidden for good, since setDebugInfo does nothing outside debug mode.
        if (WatlasContext.getConfig().isDebugMode()) {
            setDebugInfo(WatlasContext.getConfig().getAppIdentity());
        } else {
            tvDebugInfo.setVisibility(GONE);
        }
    }

    @Override
    public SegmentedTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Shows at most one center element, in priority order: the tab layout if enabled, else the
     * text if non-empty, else the image if iconRes is positive, else nothing. For example
     * setNavBarTitle always passes iconRes -1, so with tabs disabled an empty title hides all
     * three.
     */
    private void setCenterUi(String centerUi, int iconRes) {
        if (this.enableTabLayout) {
            tvCenter.setVisibility(GONE);
            ivCenter.setVisibility(GONE);
            tabLayout.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(centerUi)) {
            tvCenter.setVisibility(VISIBLE);
            ivCenter.setVisibility(GONE);
            tabLayout.setVisibility(GONE);
            tvCenter.setText(centerUi);
        } else if (iconRes > 0) {
            tvCenter.setVisibility(GONE);
            ivCenter.setVisibility(VISIBLE);
            tabLayout.setVisibility(GONE);
            ivCenter.setImageResource(iconRes);
        } else {
            tvCenter.setVisibility(GONE);
            ivCenter.setVisibility(GONE);
            tabLayout.setVisibility(GONE);
        }
    }

    /**
     * An empty or null info hides the label, though the text is still set.
     */
    public void setDebugInfo(String info) {
        if (WatlasContext.getConfig().isDebugMode()) {
            tvDebugInfo.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
            tvDebugInfo.setText(info);
        }
    }

    public void hide() {
        doHide();
    }

    public void show() {
        doShow();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Shared by show and hide; each cancels the running animation first so the two never drive
     * translationY at the same time.
     */
    private ObjectAnimator mCurrentShowAnim;
    /**
     * Flipped as soon as show or hide is called, not when the slide ends.
     */
    private boolean isShowing = false;
    // 以动画的方式显示 titlebar
    private void doShow() {
        if(mCurrentShowAnim != null) {
            mCurrentShowAnim.cancel();
        }

        isShowing = true;
        // Starts from the current translationY, so a show that interrupts a half-finished hide
        // continues from where it stopped; each slide takes 1000 ms.
        mCurrentShowAnim = ObjectAnimator.ofFloat(this, "translationY", this.getTranslationY(), 0f).setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0);
    }

    private void doHide() {
        if(mCurrentShowAnim != null ) {
            mCurrentShowAnim.cancel();
        }

        isShowing = false;

        // Always starts from 0 whatever the current offset, and slides up by the current height;
        // before layout the height is 0, so the bar does not move.
        mCurrentShowAnim = ObjectAnimator.ofFloat(this, "translationY", 0f, -this.getHeight()).setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0);
    }

    @Override
    public void setDividerLineVisible(boolean visible) {
        if (vDivideLine != null) {
            // INVISIBLE rather than GONE, so the divider keeps its space in the layout.
            vDivideLine.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setEnableTabLayout(boolean enable) {
        this.enableTabLayout = enable;
    }

    /**
     * Touches only the text view: a null or empty title leaves the center unchanged, and the icon
     * and tab layout keep their visibility.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setText(title);
        }
    }

    /**
     * The shared forwarder is installed on the holder on each call; only the stored common
     * listener is replaced.
     */
    @Override
    public void setCenterCommonClickListener(View.OnClickListener center_common) {
        this.centerCommonClickListener = center_common;
        if (vCenterHolder != null) {
            vCenterHolder.setOnClickListener(innerCenterCommonClickListener);
        }
    }

    /**
     * A null model clears the title and both menu sides. updateCenterView runs again after the
     * right list setter already ran it; with the same menu count the second run changes nothing,
     * because the margin only grows.
     */
    @Override
    public void setNavBar(NavBarModel navBar,
                          IWatlasTitleBarMenuClickListener leftNavBarClick,
                          IWatlasTitleBarMenuClickListener rightNavBarClick) {
        if (navBar == null) {
            setNavBarTitle(null);
            setNavBarLeftItemList(null, leftNavBarClick);
            setNavBarRightItemList(null,rightNavBarClick);
        } else {
            setNavBarTitle(navBar.title);
            setNavBarLeftItemList(navBar.left, leftNavBarClick);
            setNavBarRightItemList(navBar.right, rightNavBarClick);
        }
        updateCenterView();
    }

    @Override
    public void setNavBarTitle(NavBarItem title) {
        // A null item and empty content both reach setCenterUi with an empty string, which still
        // shows the tab layout when tabs are enabled.
        if (title != null && !TextUtils.isEmpty(title.content)) {
            setCenterUi(title.content, -1);
        } else {
            setCenterUi("", -1);
        }
    }

    @Override
    public void setNavBarRightItem(NavBarItem rightItem, IWatlasTitleBarMenuClickListener rightNavBarClick) {
        // A null item becomes a one-element list holding null, which the list setter treats as an
        // absent first slot, so all three right views end up hidden.
        List<NavBarItem> menuList = new ArrayList<NavBarItem>();
        menuList.add(rightItem);
        setNavBarRightItemList(menuList, rightNavBarClick);
    }

    @Override
    public void setNavBarRightItemList(List<NavBarItem> rightItem, IWatlasTitleBarMenuClickListener rightNavBarClick) {
        // A null or empty list clears all three slots, including their listeners and colors, then
        // recomputes the center margins.
        if (rightItem == null || rightItem.size() == 0) {
            tvRight1.setText("");
            tvRight1.setOnClickListener(null);
            tvRight1.setVisibility(GONE);
            tvRight1.setTextColor(defaultMenuColor);

            tvRight2.setText("");
            tvRight2.setOnClickListener(null);
            tvRight2.setVisibility(GONE);
            tvRight2.setTextColor(defaultMenuColor);

            tvRight3.setText("");
            tvRight3.setOnClickListener(null);
            tvRight3.setVisibility(GONE);
            tvRight3.setTextColor(defaultMenuColor);
            updateCenterView();
            return;
        }

        final NavBarItem rightItem1;
        final NavBarItem rightItem2;
        final NavBarItem rightItem3;
        // Slots past the list size stay null and are cleared below, and items after the third are
        // ignored; for example a two-item list fills slots 0 and 1 and clears slot 2.
        if (rightItem.size() > 0) {
            rightItem1 = rightItem.get(0);
        } else {
            rightItem1 = null;
        }

        if (rightItem.size() > 1) {
            rightItem2 = rightItem.get(1);
        } else {
            rightItem2 = null;
        }

        if (rightItem.size() > 2) {
            rightItem3 = rightItem.get(2);
        } else {
            rightItem3 = null;
        }

        // 右边菜单的 menu1
        if (rightItem1 != null) {
            tvRight1.setVisibility(VISIBLE);
            setTextAndUpdateFontSize(tvRight1, translateNavItemContent(rightItem1.type, rightItem1.content));
            // The listener captures this item and its index; the next call to this method replaces
            // it with one holding the new item.
            tvRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, Object> ret = new HashMap<>();
                    ret.put(KEY_MENU_ITEM, rightItem1);
                    ret.put(KEY_MENU_INDEX, 0);
                    if (rightNavBarClick != null) {
                        rightNavBarClick.onMenuClicked(ret);
                    }
                }
            });

            // An item's own color state list takes precedence; otherwise the default selector is
            // restored so a previous item's color does not remain.
            final ColorStateList colorStateList = rightItem1.getColorStateList();
            tvRight1.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
        } else {
            tvRight1.setVisibility(GONE);
            tvRight1.setText("");
            tvRight1.setOnClickListener(null);
            tvRight1.setTextColor(defaultMenuColor);
        }

        // 右边菜单的 menu2
        if (rightItem2 != null) {
            tvRight2.setVisibility(VISIBLE);
            setTextAndUpdateFontSize(tvRight2, translateNavItemContent(rightItem2.type, rightItem2.content));
            tvRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, Object> ret = new HashMap<>();
                    ret.put(KEY_MENU_ITEM, rightItem2);
                    // Same steps as slot 0, but the map reports index 1.
                    ret.put(KEY_MENU_INDEX, 1);
                    if (rightNavBarClick != null) {
                        rightNavBarClick.onMenuClicked(ret);
                    }
                }
            });

            final ColorStateList colorStateList = rightItem2.getColorStateList();
            tvRight2.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
        } else {
            tvRight2.setVisibility(GONE);
            tvRight2.setText("");
            tvRight2.setOnClickListener(null);
            tvRight2.setTextColor(defaultMenuColor);
        }

        // 右边菜单的 menu3
        if (rightItem3 != null) {
            tvRight3.setVisibility(VISIBLE);
            setTextAndUpdateFontSize(tvRight3, translateNavItemContent(rightItem3.type, rightItem3.content));
            tvRight3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, Object> ret = new HashMap<>();
                    ret.put(KEY_MENU_ITEM, rightItem3);
                    ret.put(KEY_MENU_INDEX, 2);
                    if (rightNavBarClick != null) {
                        rightNavBarClick.onMenuClicked(ret);
                    }
                }
            });

            final ColorStateList colorStateList = rightItem3.getColorStateList();
            tvRight3.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
        } else {
            tvRight3.setVisibility(GONE);
            tvRight3.setText("");
            tvRight3.setOnClickListener(null);
            tvRight3.setTextColor(defaultMenuColor);
        }

        // Runs after visibility is settled because updateCenterView counts the right slots that
        // are VISIBLE.
        updateCenterView();
    }

    @Override
    public void setNavBarLeftItemList(List<NavBarItem> leftItem, IWatlasTitleBarMenuClickListener leftNavBarClick) {
        // The left slot is made INVISIBLE rather than GONE, so it keeps its layout space; only the
        // first list element is ever used.
        if (leftItem == null || leftItem.size() == 0) {
            tvleft.setText("");
            tvleft.setVisibility(INVISIBLE);
            tvleft.setOnClickListener(null);
            tvleft.setTextColor(defaultMenuColor);
            return;
        }

        final NavBarItem leftNavBarItem = leftItem.get(0);

        if (leftNavBarItem != null) {
            tvleft.setVisibility(VISIBLE);

            setTextAndUpdateFontSize(tvleft, translateNavItemContent(leftNavBarItem.type, leftNavBarItem.content));
            tvleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the right slots, the map is built only when a listener exists.
                    if (leftNavBarClick != null) {
                        final Map<String, Object> ret = new HashMap<>();
                        ret.put(KEY_MENU_ITEM, leftNavBarItem);
                        ret.put(KEY_MENU_INDEX, 0);
                        leftNavBarClick.onMenuClicked(ret);
                    }
                }
            });

            final ColorStateList colorStateList = leftNavBarItem.getColorStateList();
            tvleft.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
        } else {
            tvleft.setText("");
            tvleft.setVisibility(INVISIBLE);
            tvleft.setOnClickListener(null);
            tvleft.setTextColor(defaultMenuColor);
        }
    }

    @Override
    public void setNavBarLeftItem(NavBarItem leftItem, IWatlasTitleBarMenuClickListener leftNavBarClick) {
        // A null item becomes a one-element list holding null, which hides the left slot through
        // the null-item branch.
        List<NavBarItem> menuList = new ArrayList<NavBarItem>();
        menuList.add(leftItem);
        setNavBarLeftItemList(menuList, leftNavBarClick);
    }

    /**
     * Gives the center holder equal left and right margins sized to the visible right menus,
     * counting each as the menu font size plus two paddings. The margin is applied only when it
     * lies above minMargin and at most maxMargin, and is larger than any margin applied before, so
     * it can grow but never shrink. Example: with a 20px size and 10px padding, two visible menus
     * give 80px, applied if minMargin < 80 <= maxMargin and 80 exceeds the stored value.
     */
    private void updateCenterView() {
        if (vCenterHolder == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vCenterHolder.getLayoutParams();
        final int minMargin = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_center_title_min_horizontal_margin);
        final int maxMargin = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_center_title_max_horizontal_margin);
        final int perItemWidth = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_size) +
                getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_padding) * 2;
        int showMenuCount = 0;
        if (tvRight1.getVisibility() == View.VISIBLE) {
            showMenuCount++;
        }

        if (tvRight2.getVisibility() == View.VISIBLE) {
            showMenuCount++;
        }

        if (tvRight3.getVisibility() == View.VISIBLE) {
            showMenuCount++;
        }

        // 获取距离
        final int horizontalMargin = showMenuCount * perItemWidth;
        Logger.d("helen", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin + "   showMenuCount:" + showMenuCount + "   perItemWidth:" + perItemWidth);
        if (horizontalMargin > minMargin && horizontalMargin <= maxMargin) {
            if (horizontalMargin > latestCenterUiHorizontalMargin) {
                Logger.d("helen", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin);
                latestCenterUiHorizontalMargin = horizontalMargin;
                layoutParams.leftMargin = horizontalMargin;
                layoutParams.rightMargin = horizontalMargin;
                Logger.i("helen", "base title bar ,updateCenterView - update horizontalMargin:" + horizontalMargin);
            } else {
                // 忽略，不刷新 center 位置的布局
                Logger.d("helen", "base title bar ,updateCenterView - ignore horizontalMargin:" + horizontalMargin);
            }
        } else {
            Logger.d("helen", "base title bar ,updateCenterView - ignore horizontalMargin:" + horizontalMargin);
        }
    }

    private void setTextAndUpdateFontSize(TextView textView, String content) {
        if (textView == null) {
            return;
        }

        // Content longer than one character gets the text-type size; a single character, such as
        // one icon-font glyph, keeps the menu font size. Both are pixel dimensions, hence
        // COMPLEX_UNIT_PX.
        if (content != null && content.length() > 1) {
            // 多个字符时使用较小的字号
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_text_type_size));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_size));
        }
        textView.setText(content);
    }

    /**
     * Maps item content to display text by type: icon-font items go through
     * HexCharUtils.parseHexChar, text items pass through unchanged, and any other type or empty
     * content gives an empty string, so the caller's slot stays visible but blank.
     */
    private String translateNavItemContent(int navItemType,
                                           String navItemContent) {
        if (TextUtils.isEmpty(navItemContent)) {
            return "";
        }

        String realContent;
        if (navItemType == NavBarItem.NAV_BAR_TYPE_ICONFONT) {
            // icon 类型
            realContent = HexCharUtils.parseHexChar(navItemContent);
        } else if (navItemType == NavBarItem.NAV_BAR_TYPE_TEXT) {
            // text 类型
            realContent = navItemContent;
        } else {
            // 其他类型不显示内容
            realContent = "";
        }
        return realContent;
    }
}
