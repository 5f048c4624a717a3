/*
 * Builds a title bar with a left menu slot, a center area and up to three right menu slots. The
 * center area shows either a title with an optional logo or a segmented tab layout.
 * onFinishInflate binds the child views and then applies a theme; setCustomTheme applies it again.
 * setNavBar fills the title and both menus from a NavBarModel, and each shown menu item reports
 * clicks to the caller's callback as a map holding the item and its slot index. Changes to the
 * right menus call updateCenterView, which widens the center area's side margins as more menus
 * appear. show and hide slide the bar along translationY over 1000 ms.
 */
package com.norrerel.watlas.commonui.titlebar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.ali.yulebao.utils.immersion.ImmersionStatusBar;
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
 *
 * 标题栏：左侧菜单、中间标题或 tab、右侧最多三个菜单，支持自定义主题。
 */
public class WatlasColorfulTitleBar extends RelativeLayout implements IWatlasTitleBar {
    private View vLeftHolder = null;
    private TextView tvleft = null;
    private TextView tvCenter = null; //标题
    private View vDivideLine = null;
    private View vRightHolder = null;
    private View vCenterHolder = null;
    private TextView tvRight1 = null;
    private TextView tvRight2 = null;
    private TextView tvRight3 = null;
    /**
     * Keys of the map passed to onMenuClicked: KEY_MENU_ITEM holds the clicked NavBarItem,
     * KEY_MENU_INDEX its slot (0 to 2 on the right, always 0 on the left).
     */
    public static final String KEY_MENU_ITEM = "item";
    public static final String KEY_MENU_INDEX = "index";
    /**
     * Largest center margin applied so far; updateCenterView only applies a larger one, so margins
     * do not shrink. Example: after three right menus, switching to one keeps the three-menu
     * margin.
     */
    private int latestCenterUiHorizontalMargin = 0;


    private View vStatusEmptyView;

    private TextView tvDebugInfo;
    /**
     * Running show or hide animator, kept so the next call can cancel it before starting its own.
     */
    private ObjectAnimator mCurrentShowAnim;

    private SegmentedTabLayout tabLayout;
    private ImageView ivTabIcon;
    private ImageView ivCenterIcon;


    private View vCenterTextHolder;
    private View vTabContainer;

    /**
     * Text colors for cleared slots and for items without their own colors; built in updateTheme,
     * so it is null until the theme has been applied.
     */
    private ColorStateList defaultMenuColor;
    //tab 数量
    private int tabCount = 0;
    //标题栏自定义主题
    private WatlasTitleBarTheme mCustomTheme = null;

    /**
     * Caller's center listener, invoked through innerCenterCommonClickListener.
     */
    private View.OnClickListener centerCommonClickListener;

    private View.OnClickListener centerClickListener;

    /**
     * Read only inside setCenterUi, so setEnableTabLayout must come before setNavBar or
     * setNavBarTitle to take effect.
     */
    private boolean enableTabLayout;



    public WatlasColorfulTitleBar(Context context) {
        super(context);
    }

    public WatlasColorfulTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatlasColorfulTitleBar(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static WatlasColorfulTitleBar createView(Context context){
        return createView(context,null);
    }

    /**
     * 创建view
     * @param context
     * @param parent
     * @return
     */
    public static WatlasColorfulTitleBar createView(Context context, ViewGroup parent){
        // attachToRoot is false, so the caller adds the view; the cast needs the layout root to be
        // this class.
        return (WatlasColorfulTitleBar) LayoutInflater.from(context).inflate(AppResources.layout.view_watlas_colorful_titlebar,parent,false);
    }

    public void setTabCount(int tabCount){
        this.tabCount = tabCount;
        // The tab icon shows only for exactly two tabs: a count of 2 gives VISIBLE, while 1 or 3
        // gives GONE.
        boolean enable = (tabCount == 2) && ivTabIcon != null;
        ivTabIcon.setVisibility(enable ? View.VISIBLE : View.GONE);
    }




    /**
     * 初始化View
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    /**
     * Installed on the center holder; it calls the common listener first and then
     * centerClickListener, skipping whichever is null.
     */
    private View.OnClickListener innerCenterCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(centerCommonClickListener != null){
                centerCommonClickListener.onClick(v);
            }
            if(centerClickListener != null){
                centerClickListener.onClick(v);
            }
        }
    };

    private void initViews(){
        //左 view
        vLeftHolder = (View) this.findViewById(AppResources.id.v_base_title_bar_left_holder);
        tvleft = (TextView) this.findViewById(AppResources.id.v_base_title_bar_left);


        //中间 view
        tvCenter = (TextView) this.findViewById(AppResources.id.tv_base_title_center);

        //右 view
        vRightHolder = this.findViewById(AppResources.id.v_base_title_bar_right_holder);
        tvRight1 = (TextView) this.findViewById(AppResources.id.tv_title_bar_right_1);
        tvRight2 = (TextView) this.findViewById(AppResources.id.tv_title_bar_right_2);
        tvRight3 = (TextView) this.findViewById(AppResources.id.tv_title_bar_right_3);

        //分割线
        vDivideLine = this.findViewById(AppResources.id.v_base_title_bar_divider);

        vCenterHolder = this.findViewById(AppResources.id.base_title_bar_center_holder);

        tvDebugInfo =  (TextView) this.findViewById(AppResources.id.tv_debug);

        tabLayout = (SegmentedTabLayout) this.findViewById(AppResources.id.tab_layout);

        vStatusEmptyView = this.findViewById(AppResources.id.fl_status_bar);

        ivCenterIcon = (ImageView) this.findViewById(AppResources.id.iv_base_title_center_icon);
        ivTabIcon = (ImageView) this.findViewById(AppResources.id.iv_base_title_tab_icon);


        vCenterTextHolder = this.findViewById(AppResources.id.rl_center_text_holder);
        vTabContainer = this.findViewById(AppResources.id.fl_base_title_tab_center);

        // The debug label shows the app identity only in debug mode; otherwise it is hidden here,
        // and setDebugInfo later changes nothing.
        if(WatlasContext.getConfig().isDebugMode()){
            setDebugInfo(WatlasContext.getConfig().getAppIdentity());
        }else{
            tvDebugInfo.setVisibility(View.GONE);
        }
        // Runs last so that every view the theme touches is already bound.
        updateTheme();

    }

    private void updateTheme(){
        // A null tabLayout means the views are not bound yet, so the theme is stored but not
        // applied; a theme set before inflation finishes is applied later from initViews.
        if (tabLayout == null) {
            return;
        }
        if (mCustomTheme == null) {
            // The default theme is created only when none was set, and it is then kept in
            // mCustomTheme.
            mCustomTheme = WatlasTitleBarFactory.createDefaultTheme(getContext());
        }

        defaultMenuColor = WatlasTitleBarFactory.createColorStateList(mCustomTheme.menuColorNormal, mCustomTheme.menuColorPressed);
        if(defaultMenuColor == null){
            // Used when the theme's normal and pressed colors yield no ColorStateList.
            defaultMenuColor = getContext().getResources().getColorStateList(AppResources.color.color_selector_titlebar);
        }

        // Sizes the spacer to the status bar height by editing its existing layout params in
        // place.
        vStatusEmptyView.getLayoutParams().height = ImmersionStatusBar.getStatusBarHeight(getContext().getResources());

        //设置view隐藏或显示
        vStatusEmptyView.setVisibility(mCustomTheme.showUnderStatusBar ? View.VISIBLE : View.GONE);

        // A background drawable takes precedence over a color; a missing color defaults to white
        // and is written back into the theme.
        if (mCustomTheme.backgroundDrawable != null) {
            setBackgroundDrawable(mCustomTheme.backgroundDrawable);
        } else {
            if (mCustomTheme.backgroundColor == null) {
                mCustomTheme.backgroundColor = Color.WHITE;
            }
            setBackgroundColor(mCustomTheme.backgroundColor);
        }

        tabLayout.setTintColor(mCustomTheme.tabTintColor, mCustomTheme.tabCheckedTextColor);
        tabLayout.setUnCheckedTintColor(mCustomTheme.tabUncheckedTintColor, mCustomTheme.tabUncheckedTextColor);
        tabLayout.setTintStrokeColor(mCustomTheme.tabTintStrokeColor);
        if (mCustomTheme.icTabLog != null) {
            ivTabIcon.setImageDrawable(mCustomTheme.icTabLog);
            // The extra tab padding is applied only when the theme supplies a tab icon.
            tabLayout.setPaddingMoreWhenHasTwoTab(getContext().getResources().getDimensionPixelOffset(AppResources.dimen.title_bar_two_tab_extra_padding));
        }

        if (mCustomTheme.icLogo != null) {
            ivCenterIcon.setImageDrawable(mCustomTheme.icLogo);
            ivCenterIcon.setVisibility(View.VISIBLE);
        } else {
            ivCenterIcon.setVisibility(View.GONE);
        }
        tvCenter.setTextColor(mCustomTheme.centerTextColor);
    }


	public void setCustomTheme(WatlasTitleBarTheme theme) {
	    this.mCustomTheme = theme;
        updateTheme();
	}

    @Override
    public SegmentedTabLayout getTabLayout() {
        return this.tabLayout;
    }

    private void setCenterUi(String title){
        // In tab mode the title text is hidden regardless of the title; without tab mode, an empty
        // title hides both the text and the tab container.
        if(enableTabLayout){
            vCenterTextHolder.setVisibility(View.GONE);
            vTabContainer.setVisibility(View.VISIBLE);
        }else{
            if(!TextUtils.isEmpty(title)){
                vCenterTextHolder.setVisibility(View.VISIBLE);
                vTabContainer.setVisibility(View.GONE);
                tvCenter.setText(title);
            }else{
                vCenterTextHolder.setVisibility(View.GONE);
                vTabContainer.setVisibility(View.GONE);
            }
        }

    }

    public void setDebugInfo(String debugInfo) {
        // Outside debug mode nothing changes, so the label stays hidden as set in initViews.
        if(WatlasContext.getConfig().isDebugMode()){
            tvDebugInfo.setVisibility(TextUtils.isEmpty(debugInfo) ? View.GONE : View.VISIBLE);
            tvDebugInfo.setText(debugInfo);

        }
    }

    public void hide() {
        doHide();
    }

    /**
     * Set as soon as an animation starts, not when it ends.
     */
    private boolean isShowing;

    public void show() {
        doShow();
    }

    public boolean isShowing() {
        return isShowing;
    }

    private void doShow() {
        if (mCurrentShowAnim != null) {
            mCurrentShowAnim.cancel();
        }
        isShowing = true;
        // Animates from the current translationY back to 0, so a show during an unfinished hide
        // reverses from where the bar is.
        mCurrentShowAnim =
                ObjectAnimator.ofFloat(WatlasColorfulTitleBar.this,
                        "translationY", getTranslationY(), 0).setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0); //刷新,显示
    }


    private void doHide() {
        if (mCurrentShowAnim != null) {
            mCurrentShowAnim.cancel();
        }
        isShowing = false;
        // Always starts from 0 and slides up by the full height; before layout getHeight() is 0,
        // so the bar does not move.
        mCurrentShowAnim = ObjectAnimator.ofFloat(this, "translationY",
                0, -getHeight()).setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0); // 隐藏
    }

	@Override
	public void setDividerLineVisible(boolean visible) {
        // Null-checked in case the layout has no divider.
        if(vDivideLine !=null){
            vDivideLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
	}

    @Override
    public void setEnableTabLayout(boolean enableTabLayout) {
        this.enableTabLayout = enableTabLayout;
	}

    public void setTitle(String title) {
        // Unlike setNavBarTitle, an empty title leaves the current text and visibility untouched,
        // and the tab container is not touched in either case.
        if(!StringUtils.isEmpty(title)){
            vCenterTextHolder.setVisibility(View.VISIBLE);
            tvCenter.setText(title);
        }

	}


	@Override
	public void setCenterCommonClickListener(View.OnClickListener listener) {
		this.centerCommonClickListener = listener;
		if(vCenterHolder != null) {
			// The wrapper is installed even when listener is null; it then calls only
			// centerClickListener, if set.
			vCenterHolder.setOnClickListener(innerCenterCommonClickListener);
		}
	}

    /**
     * 设置navbar model
     * @param leftCallback 左侧点击事件CallBack
     * @param rightCallback 右侧点击事件CallBack
     */
    @Override
    public void setNavBar(NavBarModel model,IWatlasTitleBarMenuClickListener leftCallback, IWatlasTitleBarMenuClickListener rightCallback) {

        // A null model clears the title and both menus, using the same paths as an empty model.
        if(model == null){
            setNavBarTitle(null);
            setNavBarLeftItemList(null,leftCallback);
            setNavBarRightItemList(null,rightCallback);
        }else{
            setNavBarTitle(model.title);
            setNavBarLeftItemList(model.left,leftCallback);
            setNavBarRightItemList(model.right,rightCallback);
        }
        // setNavBarRightItemList has already run updateCenterView; this second pass sees the same
        // menu count, so the margin guard leaves the margins as they are.
        updateCenterView();
    }

    /**
     * 设置中间View展示的样式
     * @param navBarItem
     */
    @Override
    public void setNavBarTitle(NavBarItem navBarItem){
        // Null or empty content becomes "", which hides the title text unless tab mode is on.
        if(navBarItem == null || TextUtils.isEmpty(navBarItem.content)){
            setCenterUi("");
        }else{
            setCenterUi(navBarItem.content);
        }
    }

    /**
     * 设置右边menu
     * @param item
     * @param callback
     */
    @Override
    public void setNavBarRightItem(NavBarItem item, IWatlasTitleBarMenuClickListener callback){
        // Wraps one item in a list; a null item gives a one-element list whose first slot is
        // hidden and cleared.
        List<NavBarItem> list = new ArrayList<NavBarItem>();
        list.add(item);
        setNavBarRightItemList(list,callback);
    }

    @Override
    public void setNavBarRightItemList(List<NavBarItem> navBarItemList, IWatlasTitleBarMenuClickListener menuListener) {
        // Resets all three slots (empty text, no listener, GONE, default color), so
        // updateCenterView counts zero menus.
        if (navBarItemList == null || navBarItemList.size() == 0) {
            tvRight1.setText("");
            tvRight1.setOnClickListener(null);
            tvRight1.setVisibility(View.GONE);
            tvRight1.setTextColor(defaultMenuColor);

            tvRight2.setText("");
            tvRight2.setOnClickListener(null);
            tvRight2.setVisibility(View.GONE);
            tvRight2.setTextColor(defaultMenuColor);

            tvRight3.setText("");
            tvRight3.setOnClickListener(null);
            tvRight3.setVisibility(View.GONE);
            tvRight3.setTextColor(defaultMenuColor);

        } else {
            // Items after index 2 are ignored, and a null entry hides only its own slot. Example:
            // [a, null, c] shows a in slot 1, hides slot 2 and shows c in slot 3.
            NavBarItem menuItem1 = null;
            NavBarItem menuItem2 = null;
            NavBarItem menuItem3 = null;

            if (navBarItemList.size() > 0) {
                menuItem1 = navBarItemList.get(0);
            }

            if (navBarItemList.size() > 1) {
                menuItem2 = navBarItemList.get(1);
            }

            if (navBarItemList.size() > 2) {
                menuItem3 = navBarItemList.get(2);
            }

            if (menuItem1 != null) {
                tvRight1.setVisibility(View.VISIBLE);
                // The font size is chosen from the translated text, not from the raw content.
                setTextAndUpdateFontSize(tvRight1, translateNavItemContent(menuItem1.type, menuItem1.content));
                // A final copy is captured by the listener; the index put below matches this slot.
                final NavBarItem menuItem = menuItem1;
                tvRight1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a new map on each click; the callback is skipped when
                        // menuListener is null.
                        Map<String, Object> talentsMap = new HashMap<>();
                        talentsMap.put(KEY_MENU_ITEM, menuItem);
                        talentsMap.put(KEY_MENU_INDEX, 0);

                        if (menuListener != null) {
                            menuListener.onMenuClicked(talentsMap);
                        }

                    }
                });

                // The item's own colors win; otherwise the theme's default menu colors apply.
                ColorStateList colorStateList = menuItem1.getColorStateList();
                tvRight1.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
            } else {
                tvRight1.setVisibility(View.GONE);
                tvRight1.setText("");
                tvRight1.setOnClickListener(null);
                tvRight1.setTextColor(defaultMenuColor);
            }

            if (menuItem2 != null) {
                tvRight2.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvRight2, translateNavItemContent(menuItem2.type, menuItem2.content));
                final NavBarItem menuItem = menuItem2;
                tvRight2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> talentsMap = new HashMap<>();
                        talentsMap.put(KEY_MENU_ITEM, menuItem);
                        talentsMap.put(KEY_MENU_INDEX, 1);

                        if (menuListener != null) {
                            menuListener.onMenuClicked(talentsMap);
                        }
                    }
                });

                ColorStateList colorStateList = menuItem2.getColorStateList();
                tvRight2.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
            } else {
                tvRight2.setVisibility(View.GONE);
                tvRight2.setText("");
                tvRight2.setOnClickListener(null);
                tvRight2.setTextColor(defaultMenuColor);
            }

            if (menuItem3 != null) {
                tvRight3.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvRight3, translateNavItemContent(menuItem3.type, menuItem3.content));
                final NavBarItem menuItem = menuItem3;
                tvRight3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> talentsMap = new HashMap<>();
                        talentsMap.put(KEY_MENU_ITEM, menuItem);
                        talentsMap.put(KEY_MENU_INDEX, 2);

                        if (menuListener != null) {
                            menuListener.onMenuClicked(talentsMap);
                        }
                    }
                });

                ColorStateList colorStateList = menuItem3.getColorStateList();
                tvRight3.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
            } else {
                tvRight3.setVisibility(View.GONE);
                tvRight3.setText("");
                tvRight3.setOnClickListener(null);
                tvRight3.setTextColor(defaultMenuColor);
            }
        }
        updateCenterView();
    }

    /**
     * 设置左边menu列表
     * @param navBarItemList
     * @param menuListener
     */
    @Override
    public void setNavBarLeftItemList(List<NavBarItem> navBarItemList, IWatlasTitleBarMenuClickListener
            menuListener) {
        if (navBarItemList == null || navBarItemList.size() == 0) {
            // An empty list keeps the slot in the layout as INVISIBLE rather than GONE and removes
            // its listener.
            tvleft.setText("");
            tvleft.setVisibility(View.INVISIBLE); // 占位
            tvleft.setOnClickListener(null);
            tvleft.setTextColor(defaultMenuColor);
        } else {
            // Only the first item is used; any later items are ignored.
            final NavBarItem navBarItem = navBarItemList.get(0);
            if(navBarItem != null){
                tvleft.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvleft, translateNavItemContent(navBarItem.type, navBarItem.content));
                tvleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuListener != null) {
                            Map<String,Object> talentsMap = new HashMap<>();
                            talentsMap.put(KEY_MENU_ITEM,navBarItem);
                            talentsMap.put(KEY_MENU_INDEX,0);

                            menuListener.onMenuClicked(talentsMap);
                        }
                    }
                });
                // The item's own colors win; otherwise the theme's default menu colors apply.
                ColorStateList colorStateList = navBarItem.getColorStateList();
                tvleft.setTextColor(colorStateList == null ? defaultMenuColor : colorStateList);
            }else{
                tvleft.setText("");
                tvleft.setVisibility(View.INVISIBLE);
                tvleft.setOnClickListener(null);
                tvleft.setTextColor(defaultMenuColor);
            }

        }
    }

    /**
     * 设置左边View展示的样式
     * @param navBarItem
     * @param listener
     */
    @Override
    public void setNavBarLeftItem(NavBarItem navBarItem,IWatlasTitleBarMenuClickListener listener){
        // Wraps one item in a list; unlike the right side, this path does not call
        // updateCenterView.
        List<NavBarItem> list = new ArrayList<NavBarItem>();
        list.add(navBarItem);
        setNavBarLeftItemList(list,listener);
    }


    /***
     * 右侧菜单设置完成后，根据显示的菜单数量调整中间view的左右边距
     */
    private void updateCenterView(){
        // Without a center holder there are no margins to adjust.
        if(vCenterHolder == null){
            return ;
        }

        // 优化：右边按钮过多时，导致标题过窄，这里进行调节。
        final LayoutParams param = (LayoutParams) vCenterHolder.getLayoutParams();
        int centerTitleMinHorizontalMargin = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_center_title_min_horizontal_margin);
        int centerTitleMaxHorizontalMargin = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_center_title_max_horizontal_margin);

        int menuItem_fontSize = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_size);
        int menuItem_padding = getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_padding);
        // Estimated width of one menu: font size plus padding on both sides. Example: a 20px font
        // with 10px padding gives 40px, so three shown menus give a 120px margin.
        int perMenuItemWidth = menuItem_fontSize + 2 * menuItem_padding;

        int showMenuCount = 0;
        if (tvRight1.getVisibility() ==View.VISIBLE) {
            showMenuCount++;
        }

        if (tvRight2.getVisibility() ==View.VISIBLE) {
            showMenuCount++;
        }

        if (tvRight3.getVisibility() ==View.VISIBLE) {
            showMenuCount++;
        }

        int horizontalMargin = showMenuCount * perMenuItemWidth;
        Logger.d("helen", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin + "   showMenuCount:" +showMenuCount + "   perItemWidth:" +perMenuItemWidth);
        // Applied only when strictly above the minimum, at most the maximum, and larger than the
        // last applied value. Example with min 50 and max 150: two menus (80) apply, then one menu
        // (40) is ignored, then three menus (120) apply.
        if (horizontalMargin > centerTitleMinHorizontalMargin && horizontalMargin <= centerTitleMaxHorizontalMargin && horizontalMargin > latestCenterUiHorizontalMargin){
            Logger.d("helen", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin);
            latestCenterUiHorizontalMargin = horizontalMargin;
            // The same value on both sides keeps the title centered; the holder's existing params
            // are edited in place.
            param.leftMargin = horizontalMargin;
            param.rightMargin = horizontalMargin;
            Logger.i("helen", "base title bar ,updateCenterView - update horizontalMargin:" + horizontalMargin);
        } else {
            Logger.d("helen", "base title bar ,updateCenterView - ignore horizontalMargin:" + horizontalMargin);
        }
	}

    private void setTextAndUpdateFontSize(TextView textView, String text) {
        if (textView != null) {
            // Text longer than one character uses the text-type size, while a single character or
            // empty text uses the menu font size. Example: a four-letter word gets the text size,
            // a single glyph gets the font size.
            if ((text != null) && (text.length() > 1)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_text_type_size));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(AppResources.dimen.title_bar_menu_font_size));
            }

            textView.setText(text);
        }

    }

    private String translateNavItemContent(int type, String content) {
        // Empty content gives "" for every type.
        if(TextUtils.isEmpty(content)){
            return "";
        }

        // 其他类型返回空串
        String realContent = "";
        // Text passes through unchanged and icon-font content is converted by
        // HexCharUtils.parseHexChar. A slot with any other type still shows, but with empty text,
        // and updateCenterView still counts it.
        switch(type)
        {
            case NavBarItem.NAV_BAR_TYPE_TEXT:
            {
                realContent = content;
                break;
            }

            case NavBarItem.NAV_BAR_TYPE_ICONFONT:
            {
                realContent = HexCharUtils.parseHexChar(content);
                break;
            }
        }
        return realContent;
    }

}
