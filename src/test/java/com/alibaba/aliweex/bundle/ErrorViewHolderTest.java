/*
 * Builds a WeexErrorView on an activity showing the wx_fragment layout, shows it with a message,
 * and checks that the text is visible with a real size. A click on the text's parent must call the
 * presenter's reload once and leave that parent GONE.
 */
package com.alibaba.aliweex.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliweex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorViewHolderTest {

    @Test
    public void errorViewShowsItsTextAndRetriesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.wx_fragment);
        // The content frame is the root given to createErrorView and later searched for the error
        // text.
        View root = activity.findViewById(android.R.id.content);
        final int[] reloads = {0};
        WeexRenderViews.WeexErrorView errorView = new WeexRenderViews.WeexErrorView(new WeexPageContract.IRenderPresenter() {
            @Override
            public void reload() {
                reloads[0]++;
            }
        });

        errorView.createErrorView(activity, root);
        errorView.showErrorView(true, "加载失败");
        // Idling the main looper runs the pending layout, so width and height are non-zero before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = (TextView) root.findViewById(R.id.wa_common_error_text);
        assertEquals("加载失败", text.getText().toString());
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);

        ((View) text.getParent()).performClick();
        assertEquals(1, reloads[0]);
        // After the retry click the container must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, ((View) text.getParent()).getVisibility());
    }
}
