/*
 * Implements the Watlas title bar as a RelativeLayout inflated from view_watlas_titlebar: once
 * inflated, it looks up its left menu, center text, icon and tab layout, three right menus,
 * divider and debug label. setNavBar sends a NavBarModel through the title, left and right
 * setters, which fill text, font size, colors and click listeners. The right-menu path then
 * recomputes the center holder's side margins from how many right menus are visible. Menu clicks
 * reach the caller as a map holding the item and its index. show and hide slide the whole bar with
 * a one-second translationY animation, cancelling any running one first.
 */
package com.quanonix.ticket.app.base.watlas;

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

import com.ali.yulebao.utils.StrUtil;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.util.HexCharUtils;
import com.norrerel.watlas.widget.SegmentView.SegmentedTabLayout;
import com.quanonix.ticket.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view fields are filled only in onFinishInflate, so build the bar through createView or a
 * layout that names this class; the setters dereference those fields.
 */
public class IWatlasTitleBarIpm extends RelativeLayout implements IWatlasTitleBar {

    private View vLeftHolder = null;
    private TextView tvleft = null;
    private TextView tvCenter = null;
    private TextView tvDebugInfo;
    private SegmentedTabLayout tabLayout;
    private ImageView ivCenter = null;
    private View vDivideLine = null;

    private View vRightHolder = null;
    private View vCenterHolder = null;
    private TextView tvRight1 = null;
    private TextView tvRight2 = null;
    private TextView tvRight3 = null;
    /**
     * Largest side margin applied to the center holder so far; updateCenterView only ever raises
     * it, so the margins stay put when menus are later removed.
     */
    private int latestCenterUiHorizontalMargin = 0;
    /**
     * Set through setCenterCommonClickListener and run first by innerCenterCommonClickListener.
     */
    private View.OnClickListener centerCommonClickListener;
    private View.OnClickListener centerClickListener;

    /**
     * Last show or hide animation started, kept so the next call can cancel it before starting its
     * own.
     */
    private ObjectAnimator mCurrentShowAnim;

    /**
     * default color set
     */
    private ColorStateList defaultMenuColor;

    /**
     * When true, setCenterUi shows only the tab layout, whatever title or icon it is given; the
     * flag takes effect at the next title update.
     */
    private boolean enableTabLayout;
    /**
     * Installed on the center holder; runs the common listener and then the specific one, each
     * only if it is set.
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
     * Holds the requested state, set when show or hide starts, not when the animation ends.
     */
    private boolean isShowing = false;

    public IWatlasTitleBarIpm(Context context) {
        super(context);
    }

    public IWatlasTitleBarIpm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWatlasTitleBarIpm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a null root, the inflater builds no layout params for the bar, so the caller supplies
     * them when adding it.
     */
    public static IWatlasTitleBarIpm createView(Context context) {
        return createView(context, null);
    }

    /**
     * attachToRoot is false: root only supplies layout params and the caller must add the returned
     * view. The cast requires the layout's root element to be this class.
     */
    public static IWatlasTitleBarIpm createView(Context context, ViewGroup root) {
        return (IWatlasTitleBarIpm) LayoutInflater.from(context)
                .inflate(R.layout.view_watlas_titlebar, root, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so the lookups run here rather than in
        // the constructors.
        initViews();
    }

    /**
     * Caches child views by id. The debug label shows the app identity only in Watlas debug mode;
     * otherwise it is removed from the layout.
     */
    private void initViews() {
        // init title color default
        defaultMenuColor = getContext().getResources()
                .getColorStateList(R.color.color_selector_titlebar);
        vLeftHolder = findViewById(R.id.v_base_title_bar_left_holder);
        tvleft = (TextView) findViewById(R.id.v_base_title_bar_left);
        tvCenter = (TextView) findViewById(R.id.tv_base_title_center);
        vRightHolder = findViewById(R.id.v_base_title_bar_right_holder);
        tvRight1 = (TextView) findViewById(R.id.tv_title_bar_right_1);
        tvRight2 = (TextView) findViewById(R.id.tv_title_bar_right_2);
        tvRight3 = (TextView) findViewById(R.id.tv_title_bar_right_3);
        ivCenter = (ImageView) findViewById(R.id.iv_base_title_center);
        vDivideLine = findViewById(R.id.v_base_title_bar_divider);
        vCenterHolder = findViewById(R.id.base_title_bar_center_holder);
        tvDebugInfo = (TextView) findViewById(R.id.tv_debug);
        tabLayout = (SegmentedTabLayout) findViewById(R.id.tab_layout);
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
     * Shows one center element by priority: the tab layout if enabled, else the text when
     * centerTitle is non-empty, else the icon when iconRes is positive, else nothing. For example,
     * ("", -1) with tabs disabled hides all three.
     */
    private void setCenterUi(String centerTitle, int iconRes) {

        if (enableTabLayout) {
            tvCenter.setVisibility(View.GONE);
            ivCenter.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(centerTitle)) {
            tvCenter.setVisibility(View.VISIBLE);
            ivCenter.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            tvCenter.setText(centerTitle);

        } else if (iconRes > 0) {
            tvCenter.setVisibility(View.GONE);
            ivCenter.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            ivCenter.setImageResource(iconRes);

        } else {
            tvCenter.setVisibility(View.GONE);
            ivCenter.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Outside debug mode it does nothing, so the label stays gone as initViews left it. In debug
     * mode an empty info hides the label.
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
     * Animates from the current translationY back to 0, so a show that interrupts a hide continues
     * from wherever the bar is.
     */
    private void doShow() {
        if (mCurrentShowAnim != null) {
            mCurrentShowAnim.cancel();
        }
        isShowing = true;
        mCurrentShowAnim = ObjectAnimator
                .ofFloat(this, "translationY", new float[]{getTranslationY(), 0})
                .setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0);
    }

    /**
     * Starts from 0 rather than the current translation, so a hide during a show jumps to 0 and
     * then slides up by the bar's height; before layout getHeight() is 0 and the bar does not
     * move.
     */
    private void doHide() {
        if (mCurrentShowAnim != null) {
            mCurrentShowAnim.cancel();
        }
        isShowing = false;
        mCurrentShowAnim = ObjectAnimator
                .ofFloat(this, "translationY", new float[]{0, -getHeight()})
                .setDuration(1000);
        mCurrentShowAnim.start();
        offsetTopAndBottom(0);
    }

    @Override
    public void setDividerLineVisible(boolean visibility) {
        if (vDivideLine != null) {
            vDivideLine.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setEnableTabLayout(boolean enableTabLayout) {
        this.enableTabLayout = enableTabLayout;
    }

    /**
     * 显示标题
     */
    public void setTitle(String titleTxt) {
        // A blank title is ignored and the previous text stays. Unlike setCenterUi, this does not
        // hide the icon or the tab layout.
        if (!StrUtil.isBlank(titleTxt)) {
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(titleTxt);
        }
    }

    @Override
    public void setCenterCommonClickListener(View.OnClickListener centerClickListener) {
        // The holder's click always goes through innerCenterCommonClickListener, so passing null
        // keeps the holder clickable but a tap runs nothing.
        centerCommonClickListener = centerClickListener;
        if (vCenterHolder != null) {
            vCenterHolder.setOnClickListener(innerCenterCommonClickListener);
        }
    }

    @Override
    public void setNavBar(NavBarModel model, final IWatlasTitleBarMenuClickListener leftListener,
                          final IWatlasTitleBarMenuClickListener rightListener) {
        // A null model clears the title and both sides. The right-list setter already recalculates
        // the center margins, and the call at the end recalculates them again.
        if (model == null) {
            setNavBarTitle(null);
            setNavBarLeftItemList(null, leftListener);
            setNavBarRightItemList(null, rightListener);
        } else {
            setNavBarTitle(model.title);
            setNavBarLeftItemList(model.left, leftListener);
            setNavBarRightItemList(model.right, rightListener);
        }
        updateCenterView();
    }

    @Override
    public void setNavBarTitle(NavBarItem title) {
        // Only text is used here; the -1 icon means setCenterUi's icon branch is never taken from
        // this path.
        if (title != null && !TextUtils.isEmpty(title.content)) {
            setCenterUi(title.content, -1);
        } else {
            setCenterUi("", -1);
        }
    }

    @Override
    public void setNavBarRightItem(NavBarItem item,
                                   final IWatlasTitleBarMenuClickListener menuListener) {
        // A null item gives a one-element list whose slot is null, which hides the first menu and
        // the other two.
        ArrayList<NavBarItem> list = new ArrayList<NavBarItem>();
        list.add(item);
        setNavBarRightItemList(list, menuListener);
    }

    @Override
    public void setNavBarRightItemList(List<NavBarItem> items,
                                       final IWatlasTitleBarMenuClickListener menuListener) {
        // Null or empty hides all three menus, drops their listeners and restores the default
        // color selector.
        if (items == null || items.size() == 0) {
            // hide menu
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
            NavBarItem item1 = null;
            NavBarItem item2 = null;
            NavBarItem item3 = null;

            // Only the first three items are used; any further items are ignored. A null entry
            // hides its slot.
            if (items.size() > 0) {
                item1 = items.get(0);
            }
            if (items.size() > 1) {
                item2 = items.get(1);
            }

            if (items.size() > 2) {
                item3 = items.get(2);
            }

            // update right menu
            if (item1 != null) {
                tvRight1.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvRight1, translateNavItemContent(item1.type, item1.content));
                final NavBarItem clickedItem = item1;
                // Each click builds a fresh map whose index is the item's position in the list,
                // here 0; the listener is checked for null only at click time.
                tvRight1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put(KEY_MENU_ITEM, clickedItem);
                        hashMap.put(KEY_MENU_INDEX, 0);
                        if (menuListener != null) {
                            menuListener.onMenuClicked(hashMap);
                        }
                    }
                });
                // The item's own colors win; null falls back to the shared selector loaded in
                // initViews.
                ColorStateList itemColors = item1.getColorStateList();
                tvRight1.setTextColor(itemColors != null ? itemColors : defaultMenuColor);
            } else {
                tvRight1.setVisibility(View.GONE);
                tvRight1.setText("");
                tvRight1.setOnClickListener(null);
                tvRight1.setTextColor(defaultMenuColor);
            }

            if (item2 != null) {
                tvRight2.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvRight2, translateNavItemContent(item2.type, item2.content));
                final NavBarItem clickedItem = item2;
                tvRight2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put(KEY_MENU_ITEM, clickedItem);
                        hashMap.put(KEY_MENU_INDEX, 1);
                        if (menuListener != null) {
                            menuListener.onMenuClicked(hashMap);
                        }
                    }
                });
                ColorStateList itemColors = item2.getColorStateList();
                tvRight2.setTextColor(itemColors != null ? itemColors : defaultMenuColor);
            } else {
                tvRight2.setVisibility(View.GONE);
                tvRight2.setText("");
                tvRight2.setOnClickListener(null);
                tvRight2.setTextColor(defaultMenuColor);
            }
            if (item3 != null) {
                tvRight3.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvRight3, translateNavItemContent(item3.type, item3.content));
                final NavBarItem clickedItem = item3;
                tvRight3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put(KEY_MENU_ITEM, clickedItem);
                        hashMap.put(KEY_MENU_INDEX, 2);
                        if (menuListener != null) {
                            menuListener.onMenuClicked(hashMap);
                        }
                    }
                });
                ColorStateList itemColors = item3.getColorStateList();
                tvRight3.setTextColor(itemColors != null ? itemColors : defaultMenuColor);
            } else {
                tvRight3.setVisibility(View.GONE);
                tvRight3.setText("");
                tvRight3.setOnClickListener(null);
                tvRight3.setTextColor(defaultMenuColor);
            }

        }
        // The number of visible right menus may have changed, so the center margins are
        // recalculated.
        updateCenterView();
    }

    /**
     * Keys of the map passed to onMenuClicked by both the left and the right menus.
     */
    public static final String KEY_MENU_ITEM = "item";
    public static final String KEY_MENU_INDEX = "index";

    @Override
    public void setNavBarLeftItemList(List<NavBarItem> items,
                                      final IWatlasTitleBarMenuClickListener menuListener) {
        // The left side uses at most the first item. When it is empty it is hidden as INVISIBLE,
        // so it keeps its space, unlike the right menus, which go GONE. This setter does not call
        // updateCenterView.
        if (items == null || items.size() == 0) {
            tvleft.setText("");
            tvleft.setVisibility(View.INVISIBLE);
            tvleft.setOnClickListener(null);
            tvleft.setTextColor(defaultMenuColor);
        } else {
            final NavBarItem item = items.get(0);
            if (item != null) {
                tvleft.setVisibility(View.VISIBLE);
                setTextAndUpdateFontSize(tvleft, translateNavItemContent(item.type, item.content));
                tvleft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the right menus, the map is built only when a listener exists.
                        if (menuListener != null) {
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put(KEY_MENU_ITEM, item);
                            hashMap.put(KEY_MENU_INDEX, 0);
                            menuListener.onMenuClicked(hashMap);
                        }
                    }
                });
                ColorStateList itemColors = item.getColorStateList();
                tvleft.setTextColor(itemColors != null ? itemColors : defaultMenuColor);

            } else {
                tvleft.setText("");
                tvleft.setVisibility(View.INVISIBLE);
                tvleft.setOnClickListener(null);
                tvleft.setTextColor(defaultMenuColor);
            }
        }
    }

    @Override
    public void setNavBarLeftItem(NavBarItem item, final IWatlasTitleBarMenuClickListener leftListener) {
        ArrayList<NavBarItem> list = new ArrayList<NavBarItem>();
        list.add(item);
        setNavBarLeftItemList(list, leftListener);
    }

    /**
     * Gives the center holder equal left and right margins sized for the visible right menus. Each
     * menu counts as the menu font size plus twice the font padding.
     */
    private void updateCenterView() {

        if (vCenterHolder != null) {
            RelativeLayout.LayoutParams params = (LayoutParams) vCenterHolder
                    .getLayoutParams();

            int standradhorizontalMargin = getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.title_bar_center_title_min_horizontal_margin);
            int maxMargin = getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.title_bar_center_title_max_horizontal_margin);

            int paddingMargin = getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.title_bar_menu_font_padding);


            int fontMargin = getContext()
                    .getResources()
                    .getDimensionPixelSize(
                            R.dimen.title_bar_menu_font_size);

            int perItemWidth = fontMargin + paddingMargin * 2;
            int showMenuCount = 0;
            if (tvRight1.getVisibility() == View.VISIBLE) {
                showMenuCount += 1;
            }
            if (tvRight2.getVisibility() == View.VISIBLE) {
                showMenuCount += 1;
            }
            if (tvRight3.getVisibility() == View.VISIBLE) {
                showMenuCount += 1;
            }
            // Example: a font size of 16px and padding of 8px give 32px per item; two visible
            // menus give 64px.
            int horizontalMargin = showMenuCount * perItemWidth;
            Logger.d("casey", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin + "   showMenuCount:" + showMenuCount + "   perItemWidth:" + perItemWidth);
            // The margin is applied only if it is above the minimum, no more than the maximum, and
            // larger than the last applied value. With a 48px minimum, 64px is applied once and
            // then ignored by later calls until a wider value arrives.
            if (horizontalMargin > standradhorizontalMargin
                    && horizontalMargin <= maxMargin
                    && horizontalMargin > latestCenterUiHorizontalMargin) {
                Logger.d("casey", "base title bar ,updateCenterView-horizontalMargin:" + horizontalMargin);
                latestCenterUiHorizontalMargin = horizontalMargin;
                // The params object is changed in place; the new margins show once the holder is
                // next laid out.
                params.leftMargin = horizontalMargin;
                params.rightMargin = horizontalMargin;
                Logger.i("casey", "base title bar ,updateCenterView - update horizontalMargin:" + horizontalMargin);
            } else {

                Logger.d("casey", "base title bar ,updateCenterView - ignore horizontalMargin:" + horizontalMargin);
            }
        }
    }

    /**
     * Text longer than one character gets the text-type size; single-character, empty and null
     * text get the font size. Both sizes are read as raw pixels from dimens.
     */
    private void setTextAndUpdateFontSize(TextView v, String text) {
        if (v != null) {
            if (text != null && text.length() > 1) {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getContext()
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.title_bar_menu_text_type_size));
            } else {
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getContext()
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.title_bar_menu_font_size));
            }
            v.setText(text);
        }
    }

    /**
     * Type 3 passes the content through unchanged; type 1 converts it with
     * HexCharUtils.parseHexChar. Any other type, or empty content, yields an empty string, so that
     * menu stays visible with no text.
     */
    private String translateNavItemContent(int type, String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (type == 3) {
            return content;
        } else if (type == 1) {
            return HexCharUtils.parseHexChar(content);
        } else {
            return "";
        }
    }

}
