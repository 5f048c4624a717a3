/*
 * Shows a fixed series of guide pages in a ViewPager, inflating the layout whose resource id sits
 * at each position and removing it when the pager drops it. The View-typed callbacks cast their
 * container to ViewPager, so the adapter must be attached to one. Nothing is pooled, so each visit
 * to a page inflates it again.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.app.base.TicketApplication;

public class GuidePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private int[] imageResIds;

    public GuidePagerAdapter(int[] resIds) {
        this.imageResIds = resIds;
        inflater = LayoutInflater.from(TicketApplication.getInstance());
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = inflater.inflate(imageResIds[position], null);
        // Inflating with a null parent leaves the root without layout params, so the page is set
        // to fill the pager in both directions.
        ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(flp);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
