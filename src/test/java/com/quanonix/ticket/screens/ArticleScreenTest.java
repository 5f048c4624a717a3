/*
 * Drives the app's article and activity screens under Robolectric against a local backend that
 * answers their network requests. The backend is started once for the class, and the gateway
 * system property points the app at its loopback port, so every request from the screens reaches
 * it. Before each test a city and a cinema are stored in AppCache; the two tests about a missing
 * cinema clear it again. Each test builds an activity or attaches the article tab, waits with
 * until for the backend's answer to show, then checks what is displayed and which activity a click
 * starts.
 */
package com.quanonix.ticket.screens;

import static com.quanonix.ticket.screens.CinemaScreenTest.shanghaiCinema;
import static com.quanonix.ticket.screens.CinemaScreenTest.started;
import static com.quanonix.ticket.screens.CinemaScreenTest.texts;
import static com.quanonix.ticket.screens.CinemaScreenTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.ArticleCategoryParams;
import com.quanonix.ticket.app.presenter.intent.ArticleIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.builder.PrivilegeActivityIntent;
import com.quanonix.ticket.app.presenter.vModel.InfoChannel;
import com.quanonix.ticket.app.ui.activity.ActivityDetailActivity;
import com.quanonix.ticket.app.ui.activity.ActivityDetailNavigator;
import com.quanonix.ticket.app.ui.activity.ArticleDetailActivity;
import com.quanonix.ticket.app.ui.activity.ArticleDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NewArticleListActivity;
import com.quanonix.ticket.app.ui.activity.NewArticleListNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.app.ui.fragment.ArticleTabFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The article screens, with the backend replacement answering their requests. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ArticleScreenTest {

    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // The port is not fixed here; it is read back with port() both for the gateway property
        // and for the URL check in the activity-tab test.
        backend = Backend.start(0);
        // Set before any activity is built, so every screen in the class sends its requests to
        // this backend; setting it later would leave already-built clients on another gateway.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        // Stops the shared backend once after all tests, matching the single start in backendUp.
        backend.stop();
    }

    /** Picasso's provider as the manifest declares it; the user has chosen a city and a cinema. */
    @Before
    public void cinemaChosen() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The city name and its code 310100 are stored together, so screens that read either one
        // see the same city.
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // Tests that need no cinema overwrite this with null after this setup has run.
        AppCache.setCinemaVo(shanghaiCinema());
    }

    @Test
    public void articleTabListsTheCinemaArticlesAndOneOpensItsDetail() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // As the tab manager adds a tab and selects it.
        ArticleTabFragment tab = new ArticleTabFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before setSelected
        // and onTabChoosed are called on the next lines.
        main.getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_main, tab, "discovery").commitNow();
        tab.setSelected(true);
        tab.onTabChoosed();
        ListView list = tab.binding.listView;
        // With the looper paused, the list fills only after the backend answers, so the assertions
        // wait until the VIP article's title is listed.
        until(() -> texts(list).contains("会员日活动"));

        String shown = texts(list);
        assertTrue(shown, shown.contains("本周新片速递"));
        assertTrue(shown, shown.contains("会员日活动"));

        // Header views come first among the list's children, so the first article row is the child
        // at index getHeaderViewsCount(); with one header that is child 1.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.layout_left_article).performClick();
        // The click does not open a screen under Robolectric; it only records the intent, which
        // this reads back to check its target and article id.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AR1", detail.getStringExtra("articleId"));
    }

    @Test
    public void activityTabLoadsTheActivityPageOfTheChosenCinema() throws Exception {
        // The page extra "activity" makes the main activity open on its activity tab instead of
        // the default tab.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "activity");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        android.webkit.WebView page = main.findViewById(R.id.web_view);
        // The web view's URL is set only after the tab has gathered its data, so the check waits
        // for a non-null last loaded URL.
        until(() -> shadowOf(page).getLastLoadedUrl() != null);

        String url = shadowOf(page).getLastLoadedUrl();
        // The page's data is sent as a query parameter appended after the activity index URL.
        assertTrue(url, url.startsWith(H5UrlBuilder.getActivityIndexUrl() + "&data="));
        // one slash between the H5 base and the page's path
        assertTrue(url, url.startsWith("http://127.0.0.1:" + backend.port() + "/h5/app/"));
        // Robolectric's web view is not laid out itself: the tab's page that holds it is
        AccountScreenTest.laidOut((android.view.View) page.getParent());
        // Checks that the name of the cinema chosen in setup is shown on the laid-out page.
        assertTrue(SignedIn.shows(main.getWindow().getDecorView(), shanghaiCinema().getName()));
    }

    @Test
    public void privilegeActivityOpensItsDetailToDrawItsCoupon() throws Exception {
        // The coupon screen is checked as a signed-in user; the finally block signs out so later
        // tests start signed out.
        SignedIn.login("13800000001", "123456");
        try {
            // as the schedule page's privilege row opens it
            Intent intent = started(new ActivityDetailNavigator().params(PrivilegeActivityIntent.create()
                    .setActivityId("ACT1").setCinemaLinkId("C1001")));
            ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
            // The expected label comes from the app's own string resource, so the check follows
            // the displayed text whatever its wording.
            String draw = detail.getString(R.string.activity_draw_coupon_now);
            until(() -> SignedIn.shows(detail.getWindow().getDecorView(), draw));

            assertTrue(SignedIn.shows(detail.getWindow().getDecorView(), draw));
            AccountScreenTest.laidOut(detail.findViewById(R.id.iv_activity_detail_bg));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Passes when there is no dialog, when it is not showing, or when it lacks the
            // not-ready message, so only that message showing fails the test.
            assertTrue(dialog == null || !dialog.isShowing() || !texts(dialog.getWindow().getDecorView()).contains("活动还在准备中哦~"));
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void articleTabWithoutAChosenCinemaOpensTheCinemaChoice() {
        // No cinema is chosen, so choosing the tab is expected to start the cinema picker instead
        // of loading articles.
        AppCache.setCinemaVo(null);
        FragmentActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ArticleTabFragment tab = new ArticleTabFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_main, tab, "discovery").commitNow();
        tab.onTabChoosed();
        assertEquals(NewSelectCinemaActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleListShowsTheChannelArticlesAndOneOpensItsDetail() throws Exception {
        // Opens the list on the news channel only, which is why the VIP article must be absent
        // below.
        Intent intent = started(new NewArticleListNavigator().params(ArticleCategoryParams.create().setCode(InfoChannel.NEWS_CODE)));
        Activity articles = Robolectric.buildActivity(NewArticleListActivity.class, intent).setup().get();
        until(() -> texts(articles.getWindow().getDecorView()).contains("本周新片速递"));

        // the VIP channel's article is not in the news channel
        String shown = texts(articles.getWindow().getDecorView());
        assertFalse(shown, shown.contains("会员日活动"));
        // each article shows its picture
        android.widget.ImageView picture = articles.findViewById(R.id.iv_left_article_img);
        // The picture is drawn only once the image has loaded through Picasso, whose provider
        // setup installed, so this waits for a drawable.
        until(() -> picture.getDrawable() != null);
        assertTrue(picture.getDrawable() != null);
        AccountScreenTest.laidOut(picture);
        articles.findViewById(R.id.layout_left_article).performClick();
        Intent detail = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AR1", detail.getStringExtra("articleId"));
    }

    @Test
    public void articleListWithoutAChosenCinemaShowsTheChannelArticles() throws Exception {
        // Unlike the article tab, the channel list is expected to load its articles even without a
        // chosen cinema.
        AppCache.setCinemaVo(null);
        Intent intent = started(new NewArticleListNavigator().params(ArticleCategoryParams.create().setCode(InfoChannel.NEWS_CODE)));
        Activity articles = Robolectric.buildActivity(NewArticleListActivity.class, intent).setup().get();
        until(() -> texts(articles.getWindow().getDecorView()).contains("本周新片速递"));
        assertTrue(texts(articles.getWindow().getDecorView()).contains("本周新片速递"));
    }

    @Test
    public void articleDetailShowsTheArticle() throws Exception {
        // Opens the detail of article AR1, the same id the list tests expect a row click to pass.
        Intent intent = started(new ArticleDetailNavigator().params(ArticleIntentBuilder.create().setArticleId("AR1")));
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        until(() -> texts(detail.getWindow().getDecorView()).contains("本周新片速递"));

        android.view.View window = detail.getWindow().getDecorView();
        assertTrue(SignedIn.shows(window, "本周新片速递"));
        assertTrue(SignedIn.shows(window, "星河远航、山城往事、小熊历险本周与您见面。"));
        detail.findViewById(R.id.ihb_back).performClick();
        // The back button is expected to finish the activity rather than start another screen.
        assertTrue(detail.isFinishing());
    }
}
