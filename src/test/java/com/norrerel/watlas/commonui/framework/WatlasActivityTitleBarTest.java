/*
 * Launches a WatlasActivity subclass under Robolectric with a scheme config in its intent. It
 * checks that the title bar shows the config's title and the screen's own right-hand menu item. It
 * also checks that tapping that item reaches the screen's listener with the matching NavBarItem.
 */
package com.norrerel.watlas.commonui.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norrerel.watlas.R;
import com.norrerel.watlas.WatlasTesting;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.commonui.framework.activity.WatlasActivity;
import com.norrerel.watlas.weex.support.schemeconfig.BaseSchemeConfig;
import com.norrerel.watlas.weex.support.schemeconfig.SingleWeexSchemeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WatlasActivityTitleBarTest {

    /** A screen built on WatlasActivity: content of its own and a "Share" menu. */
    public static class FilmScreen extends WatlasActivity {
        /**
         * Collects the "item" value from each menu click, in click order, so the test can count
         * clicks and read back which item was clicked.
         */
        final List<Object> clicked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
            // Runs only after super.onCreate has returned, and the menu item's text is what the
            // test later finds in the right-hand title bar view.
            titleBar.setNavBarRightItem(NavBarItem.createTextItem("Share"), new IWatlasTitleBarMenuClickListener() {
                @Override
                public void onMenuClicked(Map<String, Object> params) {
                    // The test casts this value to NavBarItem, so the click params must carry the
                    // clicked item under the "item" key.
                    clicked.add(params.get("item"));
                }
            });
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every launch starts from WatlasTesting's setup on the
        // Robolectric application.
        WatlasTesting.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void titleBarShowsTheSchemeTitleAndTheScreensMenu() {
        SingleWeexSchemeConfig config = new SingleWeexSchemeConfig();
        config.uiConfig = new BaseSchemeConfig.UiConfig();
        config.uiConfig.title = "Now Showing";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmScreen.class);
        // The config travels under the "schemeConfig" extra; its uiConfig title "Now Showing" is
        // what the centre title view must show.
        intent.putExtra("schemeConfig", config);

        // setup() drives the activity through create, start and resume, so the menu added in
        // onCreate exists before any view is looked up.
        FilmScreen screen = Robolectric.buildActivity(FilmScreen.class, intent).setup().get();

        TextView title = screen.findViewById(R.id.tv_base_title_center);
        assertNotNull(title);
        assertEquals("Now Showing", title.getText().toString());
        TextView menu = screen.findViewById(R.id.tv_title_bar_right_1);
        assertEquals("Share", menu.getText().toString());
        // A single performClick must give exactly one entry in clicked, whose content is "Share".
        menu.performClick();
        assertEquals(1, screen.clicked.size());
        assertEquals("Share", ((NavBarItem) screen.clicked.get(0)).content);
    }
}
