/*
 * Pages through a list of large images from the intent, starting at the given position. Under the
 * pager it keeps one dot view per image. On each page change, and once at start, updateDots
 * disables the dot of the current page and enables the rest.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * A film's large stills, one a page, opened at the still tapped ("photoLargeList", "position"), with
 * a dot a page; the dot of the page shown is disabled.
 */
public class PagerImageActivity extends TicketActivity<ViewDataBinding> {

    private LinearLayout dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pager_image);
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photoLargeList");
        // A missing list becomes empty, so the dot loop and the adapter both work with zero pages.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Without a "position" extra the pager starts at the first image.
        int position = getIntent().getIntExtra("position", 0);

        dots = binding.getRoot().findViewById(R.id.layout_banner_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        // One dot is inflated per image, so dot index i always matches page index i.
        for (int i = 0; i < photos.size(); i++) {
            dots.addView(inflater.inflate(R.layout.guide_round_image_view, dots, false));
        }
        ViewPager pager = binding.getRoot().findViewById(R.id.viewpager_film_still_list);
        pager.setAdapter(new ImagePagerAdapter(this, photos));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                updateDots(page);
            }
        });
        // A fresh pager is already at page 0. Moving to 0 fires no page-selected callback, so the
        // direct updateDots call below covers the start.
        pager.setCurrentItem(position);
        updateDots(position);
    }

    /**
     * Holds no state of its own; it recomputes every dot from the page index it is given.
     */
    private void updateDots(int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // With four dots and page 2, dots 0, 1 and 3 are enabled and dot 2 is disabled.
            dots.getChildAt(i).setEnabled(i != page);
        }
    }
}
