/*
 * Builds one TextView button per page of a ViewPager's adapter and keeps the selected button and
 * the pager's current item in step in both directions. setupWithViewPager registers a page
 * listener, then fills the row through populate and selects the pager's current item. Both clicks
 * and page changes go through select, which restyles every button through updateButtons, tells the
 * listener and moves the pager only when it is not already on that page. The colour and padding
 * setters store their value and restyle at once, so they may be called before or after setup.
 */
package com.norrerel.watlas.widget.SegmentView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of segment buttons, one per page of a ViewPager (titled by the adapter's page titles),
 * kept in step with the pager both ways.
 */
public class SegmentedTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private int buttonLayout;
    private ViewPager viewPager;
    private OnTabSelectedListener listener;
    /**
     * Index of the styled-as-checked button; -1 means none, which populate restores so that the
     * next select reports no unselect.
     */
    private int selected = -1;
    private int tintColor = 0xff333333;
    private int checkedTextColor = 0xffffffff;
    /**
     * 0 is a fully transparent ARGB colour, so unchecked buttons show only their stroke until a
     * fill is set.
     */
    private int uncheckedTintColor = 0;
    private int uncheckedTextColor = 0xff333333;
    private int strokeColor = 0xff333333;
    /**
     * Applied only when the row holds exactly two buttons; 0 or less leaves their padding alone.
     */
    private int twoTabExtraPadding;

    public SegmentedTabLayout(Context context) {
        super(context);
    }

    public SegmentedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only by populate, so it must be set before setupWithViewPager; the inflated layout's
     * root is cast to TextView.
     */
    public void setButtonLayout(int layoutRes) {
        this.buttonLayout = layoutRes;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTintColor(int tintColor, int checkedTextColor) {
        this.tintColor = tintColor;
        this.checkedTextColor = checkedTextColor;
        updateButtons();
    }

    public void setUnCheckedTintColor(int uncheckedTintColor, int uncheckedTextColor) {
        this.uncheckedTintColor = uncheckedTintColor;
        this.uncheckedTextColor = uncheckedTextColor;
        updateButtons();
    }

    public void setTintStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateButtons();
    }

    public void setPaddingMoreWhenHasTwoTab(int extraPadding) {
        this.twoTabExtraPadding = extraPadding;
        updateButtons();
    }

    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Pager swipes come in with fromClick false, so landing on the already selected page never
        // reports a reselect.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        });
        // populate runs before select so that the buttons exist; otherwise select's range check
        // would drop the pager's current item.
        populate();
        select(pager.getCurrentItem(), false);
    }

    private void populate() {
        // The row is rebuilt from scratch, and the adapter is read only here, so later adapter
        // changes are not picked up.
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView button = buttonLayout != 0
                    ? (TextView) LayoutInflater.from(getContext()).inflate(buttonLayout, this, false)
                    : new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            button.setText(title == null ? "" : title);
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    select(position, true);
                }
            });
            // Zero width with weight 1 shares the row's width evenly among the buttons.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // the bar wraps its tabs: each as wide as the widest label, so that every label reads on one line
        setMeasureWithLargestChildEnabled(true);
        selected = -1;
        updateButtons();
    }

    private void select(int position, boolean fromClick) {
        // Out-of-range positions are ignored; with an empty or missing adapter there are no
        // children, so every select returns here.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Tapping the checked button reports only onTabReselected; nothing is restyled and the
        // pager is not moved.
        if (position == selected) {
            if (fromClick && listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int old = selected;
        selected = position;
        // Buttons are restyled before the listener runs, so a listener that reads the views sees
        // the new state.
        updateButtons();
        if (listener != null) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(position);
        }
        // Prevents a loop: setCurrentItem fires onPageSelected, whose select call finds position
        // == selected and returns.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    private void updateButtons() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView button = (TextView) getChildAt(i);
            boolean checked = i == selected;
            // Each pass gives every button a fresh drawable, filled with the checked or unchecked
            // tint and stroked 1 pixel wide in strokeColor.
            GradientDrawable background = new GradientDrawable();
            background.setColor(checked ? tintColor : uncheckedTintColor);
            background.setStroke(1, strokeColor);
            button.setBackground(background);
            button.setTextColor(ColorStateList.valueOf(checked ? checkedTextColor : uncheckedTextColor));
            // With two buttons and an extra padding of 24, both get left and right padding of 24
            // while their top and bottom padding stays unchanged.
            if (count == 2 && twoTabExtraPadding > 0) {
                button.setPadding(twoTabExtraPadding, button.getPaddingTop(), twoTabExtraPadding,
                        button.getPaddingBottom());
            }
        }
    }
}
