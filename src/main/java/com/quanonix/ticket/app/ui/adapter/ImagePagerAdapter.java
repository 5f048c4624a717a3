/*
 * Pages through a list of image URLs in a ViewPager, one SmartImageView per URL. The views are
 * built up front by createImageViews, from the constructor or setImageUrls, and kept in
 * imageViews. instantiateItem attaches the view for a position and starts a Picasso load into it.
 * destroyItem only detaches the view, so the same view object comes back when the page is shown
 * again.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imageUrls = null;
    private List<View> imageViews = new ArrayList<>();

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        // The list must be non-null here, since createImageViews calls size() on it right away.
        this.imageUrls = imageUrls;

        DisplayMetrics dm = new DisplayMetrics();

        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        createImageViews();
    }

    private void createImageViews() {
        // The old views are dropped first, so the view count always equals the current URL count.
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            SmartImageView smartImageView = new SmartImageView(activity);
            smartImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                      ViewGroup.LayoutParams.WRAP_CONTENT));
            smartImageView.setRatio(1f);
            imageViews.add(smartImageView);
        }
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        createImageViews();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        // The Picasso load starts on every instantiation, including for a view that was attached
        // before.
        ImageLoader.getInstance().getPicasso().load(imageUrls.get(position)).into((ImageView) imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
