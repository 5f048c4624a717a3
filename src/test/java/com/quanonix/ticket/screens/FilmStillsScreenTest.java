/*
 * Opens the film stills grid from an intent carrying a small and a large still list, checks that
 * it shows both stills under its header, and checks that the header's back finishes it. Tapping
 * the second cell must start the large still pager with the whole large list. The test then adds a
 * position extra to that intent and builds the pager from it, so the pager must open on page 1 and
 * place its dots over its lower edge.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.activity.NineGirdActivity;
import com.quanonix.ticket.app.ui.activity.PagerImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A film's stills as the film detail opens them ("photoList", "photoLargeList"): the grid shows
 * them all, and a tap opens the large still at that place.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmStillsScreenTest {

    @Test
    public void gridOpensTheTappedLargeStill() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGirdActivity.class)
                .putStringArrayListExtra("photoList", new ArrayList<>(Arrays.asList("http://127.0.0.1/s1.jpg", "http://127.0.0.1/s2.jpg")))
                .putStringArrayListExtra("photoLargeList", new ArrayList<>(Arrays.asList("http://127.0.0.1/l1.jpg", "http://127.0.0.1/l2.jpg")));
        NineGirdActivity grid = Robolectric.buildActivity(NineGirdActivity.class, intent).setup().get();
        GridView view = grid.findViewById(R.id.gridview_film_stills);
        // The two small stills in "photoList" must give exactly two cells.
        assertEquals(2, view.getAdapter().getCount());
        // the grid stands under the header, whose back closes it
        shadowOf(Looper.getMainLooper()).idle();
        View back = grid.findViewById(R.id.ihb_back);
        CinemaScreenTest.assertShown(view.getChildAt(0));
        assertTrue(view.getTop() >= back.getBottom());
        // Clicking back only marks the activity as finishing, and the test does not destroy it, so
        // the same grid still takes the item tap further down.
        back.performClick();
        assertTrue(grid.isFinishing());

        // Position 1 is the second cell, so the large still expected below is at index 1 of
        // "photoLargeList".
        view.performItemClick(null, 1, 1);
        Intent large = shadowOf(grid).getNextStartedActivity();
        assertEquals(PagerImageActivity.class.getName(), large.getComponent().getClassName());
        // The whole large list is passed on, not only the tapped still, and its index 1 must be
        // the tapped one.
        assertEquals("http://127.0.0.1/l2.jpg", large.getStringArrayListExtra("photoLargeList").get(1));

        // The test puts the position extra on the intent itself before building the pager, and the
        // pager must then select item 1.
        PagerImageActivity pager = Robolectric.buildActivity(PagerImageActivity.class, large.putExtra("position", 1)).setup().get();
        ViewPager pages = pager.findViewById(R.id.viewpager_film_still_list);
        assertEquals(1, pages.getCurrentItem());
        // the pager stands under the header, its dots at its bottom; the back closes it
        shadowOf(Looper.getMainLooper()).idle();
        View pagerBack = pager.findViewById(R.id.ihb_back);
        View dots = pager.findViewById(R.id.layout_banner_list);
        assertTrue(pages.getTop() >= pagerBack.getBottom() && pages.getHeight() > 0);
        // The dots must start below the pager's middle and end no lower than the pager's bottom,
        // which puts them over the pager's lower half.
        assertTrue(dots.getTop() > pages.getTop() + pages.getHeight() / 2 && dots.getBottom() <= pages.getBottom());
        pagerBack.performClick();
        assertTrue(pager.isFinishing());
    }
}
