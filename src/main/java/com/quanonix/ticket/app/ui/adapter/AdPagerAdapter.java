/*
 * Feeds a ViewPager with full-screen image pages, one per AdVo, each image fetched through the
 * shared Picasso instance. instantiateItem takes an ImageView from recycledViews when one is there
 * and inflates a new one otherwise. destroyItem puts every removed page back into that pool, so
 * the two calls share the pool and views are reused across pages.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Advertisement PagerAdapter.
 */
public class AdPagerAdapter extends PagerAdapter {
    List<AdVo> ads;
    LayoutInflater inflater;

    /**
     * Pages taken off the pager that are waiting to be reused; the pool grows only through
     * destroyItem.
     */
    List<ImageView> recycledViews = new ArrayList<>();

    public AdPagerAdapter(List<AdVo> ads, LayoutInflater inflater) {
        this.ads = ads;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView adView;
        if (recycledViews.isEmpty()) {
            adView = (ImageView) inflater.inflate(R.layout.full_screen_image_view, null);
        } else {
            adView = recycledViews.remove(0);
        }
        ImageLoader.getInstance().getPicasso().load(ads.get(position).getImg()).into(adView);
        container.addView(adView);
        return adView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView adView = (ImageView) object;
        container.removeView(adView);
        recycledViews.add(adView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }
}
