/*
 * Hosts an AutoScrollViewPage that fills the frame and gives it a PagerAdapter built from a copy
 * of the image URLs. Each page is a center-cropped ImageView loaded through Picasso. onMeasure can
 * force the height from the width. setImageUrls installs the adapter, passes the intervals to the
 * pager and starts it, while start, stop and stopTostart call straight through to the pager.
 */
package com.quanonix.ticket.common.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quanonix.ticket.common.widget.AutoScrollViewPage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The advert banner: images that turn by themselves, each shown for its own time, as tall as the
 * set ratio of the width; a tap reports the image's position.
 */
public class BannerView extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final AutoScrollViewPage pager;
    private float ratio;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new AutoScrollViewPage(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Height over width; 0 keeps the layout's height. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Replaces the height spec with an exact one derived from the width. A width of 1080
            // and a ratio of 0.4 give 432 px, and the cast drops any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the images and starts turning them; intervals are the times (ms) each image stays.
     */
    public void setImageUrls(List<String> urls, List<Integer> intervals, final OnPageClickListener listener) {
        // The copy keeps the page count fixed even if the caller later changes its own list.
        final List<String> images = new ArrayList<>(urls);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page object, so an identity
                // check matches each page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A null or empty URL leaves the page blank but still clickable.
                if (images.get(position) != null && !images.get(position).isEmpty()) {
                    Picasso.get().load(images.get(position)).into(image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the adapter position captured when this page was created.
                            listener.onPageClick(position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so the container holds only live
                // pages.
                container.removeView((View) object);
            }
        });
        pager.setIntervals(intervals);
        start();
    }

    public void start() {
        pager.start();
    }

    public void stop() {
        pager.stop();
    }

    /** Starts the turning over, the current image getting its full time. */
    public void stopTostart() {
        stop();
        start();
    }
}
