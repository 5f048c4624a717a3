/*
 * Runs the app's start screens under Robolectric against a local backend replacement and checks
 * where each launch leads. Each test first sets the stored state it needs: the agreement, a city,
 * ads, a skin or a location. It then builds WelcomeActivity, mostly through next(), which idles
 * the paused main looper and returns the screen that was started. Backend answers arrive on worker
 * threads, so loops alternate idling the main looper with real sleeps, bounded so that a missing
 * answer fails an assert rather than hanging. Started services are only recorded, so runDownloader
 * runs the downloader by hand before its results are checked.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.config.ForwardTarget;
import com.quanonix.ticket.app.presenter.service.FutureResourceDownloadService;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.app.presenter.vModel.LocationCityItem;
import com.quanonix.ticket.app.presenter.vModel.SkinVO;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.WelcomeActivity;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.SkinMo;
import com.quanonix.ticket.biz.model.SkinThemeMo;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.util.PermissionHelper;
import com.squareup.picasso.PicassoProvider;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The launcher screen opens the city choice on a first start, else the main screen; the city
 * choice lists the backend's cities and goes on to its forward target with the picked one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeScreenTest {

    /**
     * Shared by every test of the class: started once before them and stopped once after them.
     */
    private static Backend backend;

    private Application app;

    @BeforeClass
    public static void backendUp() throws Exception {
        // Passing 0 and reading port() back means no fixed port is assumed, so the gateway address
        // below is built from whatever port the backend reports.
        backend = Backend.start(0);
        // Set before any activity is built, so every gateway call that the screens make reaches
        // the local backend.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        // Runs after all tests, so a test that still has calls in flight is not cut off by this.
        backend.stop();
    }

    @Before
    public void agreedAndAllowed() {
        app = RuntimeEnvironment.getApplication();
        // Marks the agreement as accepted so the welcome screen skips its agreement dialog; the
        // agreement test removes this key again to see that dialog.
        PrefsCache.putBoolean(app, "key_is_agreed_protocol", true);
        // With every required permission granted, the welcome screen goes on without a permission
        // request; the interrupted-request test denies them again.
        shadowOf(app).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        // The Picasso provider is created here, as Android would at start, before any screen loads
        // an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    private Intent next() {
        // setup() takes the activity through create, start and resume, but with the looper paused
        // nothing it posts runs yet.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // One second of looper time lets the welcome screen's delayed posts run, including the
        // start of its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric returns the started intents one at a time, oldest first, and removes each
        // one returned; a second call returns the next, or null.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the welcome screen opened nothing", next);
        return next;
    }

    @Test
    public void firstStartOpensCityChoiceWithItsForwardTarget() {
        Intent next = next();
        assertEquals(CommonSelectCityActivity.class.getName(), next.getComponent().getClassName());
        // A first start marks the city choice with the type "firstUse" and names the screen that
        // comes after it in "forwardTarget".
        assertEquals("firstUse", next.getStringExtra("type"));
        assertNotNull(next.getStringExtra("forwardTarget"));
    }

    @Test
    public void laterStartOpensMainScreen() {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // Once a city name and code are stored, the city choice is skipped.
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anInterruptedPermissionRequestDoesNotGoOn() {
        // Denied permissions make the welcome screen ask for them, which Robolectric records as an
        // activity start with the request-permissions action.
        shadowOf(app).denyPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        // the system ends the request unanswered: empty results
        welcome.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An empty result after a second more means the screen neither goes on nor opens anything
        // else, including a second request.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** The city choice that a first start opens, once the backend's cities are listed. */
    private CommonSelectCityActivity cityChoice(Intent choice) throws InterruptedException {
        CommonSelectCityActivity cities = Robolectric.buildActivity(CommonSelectCityActivity.class, choice).setup().get();
        ListView list = cities.findViewById(R.id.city_list);
        // Polls up to 200 times with 50 ms of real sleep each, about 10 s in all, until the
        // adapter holds at least two items, because the cities come from the backend on worker
        // threads and reach the list only when the main looper runs.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Returned even when the wait runs out; the callers' asserts then fail on the list's
        // content.
        return cities;
    }

    @Test
    public void cityChoiceStoresThePickedCityAndOpensTheForwardTarget() throws Exception {
        Intent choice = next();
        CommonSelectCityActivity cities = cityChoice(choice);
        ListView list = cities.findViewById(R.id.city_list);
        // Stays -1 when no row carries that name; with duplicates the last matching position wins.
        int beijing = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("北京".equals(((CityVo) list.getAdapter().getItem(i)).getCityName())) {
                beijing = i;
            }
        }
        assertNotEquals("the backend's cities are not listed", -1, beijing);

        // The click passes no row view, and the position doubles as the id.
        list.performItemClick(null, beijing, beijing);
        assertEquals("110100", AppCache.getSelectCityCode());
        assertEquals("北京", AppCache.getSelectCityName());
        Intent next = shadowOf(cities).getNextStartedActivity();
        // The forwardTarget extra holds an enum constant's name; valueOf turns it back into the
        // constant whose target class should open next.
        assertEquals(ForwardTarget.valueOf(choice.getStringExtra("forwardTarget")).getTarget().getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTheAgreementAndGoesOnOnlyOnceConfirmed() {
        // Removes the stored agreement straight from the preferences file, undoing the setup for
        // this test only.
        app.getSharedPreferences(PrefsCache.PREFS_NAME, 0).edit().remove("key_is_agreed_protocol").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement.findViewById(R.id.tv_protocol_name));
        // Nothing opens while the agreement is waiting for an answer.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Cancel brings up another dialog; its confirm is clicked, and the newest dialog is then
        // checked not to be the first agreement before its own confirm is clicked.
        agreement.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertNotSame(agreement, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(PrefsCache.contains(app, "key_is_agreed_protocol"));
        assertEquals(CommonSelectCityActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLocatedCityShowsOnceTheListIsThereAndCanBePicked() throws Exception {
        // Feeds the location client a fixed position; it is cleared in finally so that other tests
        // run with no location.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "31.23,121.47,上海,021,310101");
        try {
            Intent choice = next();
            CommonSelectCityActivity cities = cityChoice(choice);
            // the device keeps locating: its next fix finds the list
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ListView list = cities.findViewById(R.id.city_list);
            LocationCityItem located = (LocationCityItem) list.getAdapter().getItem(0);
            // The located row carries the code 310100, not the 310101 that the location property
            // ends with.
            assertEquals("310100", located.cityCode);
            View row = list.getChildAt(0);
            assertTrue(SignedIn.texts(row).toString(), SignedIn.texts(row).contains("上海"));
            // The row must be laid out and visible, not only present in the adapter.
            assertTrue(row.isShown() && row.getHeight() > 0);
            // the header's title shows; the error view's retry stays hidden while the cities show
            assertTrue(WebPagesScreenTest.shown(WebPagesScreenTest.find(cities.getWindow().getDecorView(), cities.getString(R.string.select_city))));
            assertFalse(cities.findViewById(R.id.ifr_refresh_bt).isShown());

            list.performItemClick(row, 0, 0);
            assertEquals("310100", AppCache.getSelectCityCode());
            assertEquals(ForwardTarget.valueOf(choice.getStringExtra("forwardTarget")).getTarget().getName(),
                    shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared even when an assert fails, so a failing test leaves no location behind.
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        }
    }

    /** Runs the started downloader as Android runs a started service that its intent resolves to; waits for its answers. */
    static void runDownloader(Application app, Intent started) throws InterruptedException {
        // Resolving through the manifest makes the test fail if the started intent no longer
        // reaches the downloader.
        ResolveInfo service = app.getPackageManager().resolveService(started, 0);
        assertNotNull("no service of the manifest takes " + started, service);
        assertEquals(FutureResourceDownloadService.class.getName(), service.serviceInfo.name);
        // Creates the service and delivers one start with flags 0 and start id 1.
        Robolectric.buildService(FutureResourceDownloadService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void aLaunchAdThatTheDownloaderFetchedCountsDownToTheMainScreen() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // No cached ad list, so this launch has no ad to show.
        AppCache.setAdvertisementImageUrls(null);
        // no ad yet: straight on to the main screen, the downloader started meanwhile
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
        // The downloader was only recorded as started, so its intent is taken here and run below.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("APP_LAUNCH_ADVERT", download.getStringExtra("extra"));
        runDownloader(app, download);
        // Waits until the ad list is cached and the preferences hold its first image URL as a key,
        // which is the same mark that the next test sets by hand to stand for a fetched image.
        for (int i = 0; i < 200 && (AppCache.getAdvertisementImageUrls() == null
                || !PrefsCache.contains(app, AppCache.getAdvertisementImageUrls().get(0).imgUrl)); i++) {
            // the image loader's batches wait on the app's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("the launch ad's image was not fetched", AppCache.getAdvertisementImageUrls() != null
                && PrefsCache.contains(app, AppCache.getAdvertisementImageUrls().get(0).imgUrl));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager ads = welcome.findViewById(R.id.vp_ads);
        // Up to 20 rounds of 10 ms of looper time plus 50 ms of real sleep, until the pager's
        // first page has an image.
        for (int i = 0; i < 20 && (ads.getChildCount() == 0 || ((ImageView) ads.getChildAt(0)).getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
        ImageView ad = (ImageView) ads.getChildAt(0);
        assertNotNull("the ad shows no image", ad.getDrawable());
        assertTrue(ad.isShown() && ad.getWidth() > 0 && ad.getHeight() > 0);
        // one ad counts down from 3 s: its first tick shows 3
        TextView second = welcome.findViewById(R.id.tv_second);
        assertEquals("3", second.getText().toString());
        assertTrue(second.isShown() && second.getWidth() > 0);

        // One second on, the countdown shows 2 and nothing has opened yet; 2.3 s more brings the
        // total to 3.3 s, past the 3 s countdown, so the main screen opens and the welcome screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", second.getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(NewMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // the next launch's ad: its skip button opens the main screen at once
        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A new launch still has the cached ad, so it shows the countdown with its skip button.
        shadowOf(Looper.getMainLooper()).idle();
        View skip = WebPagesScreenTest.find(skipped.getWindow().getDecorView(), skipped.getString(R.string.welcome_skip));
        assertTrue("the skip button does not show", skip != null && WebPagesScreenTest.shown(skip));
        skipped.findViewById(R.id.layout_skip).performClick();
        // ButterKnife takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewMainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoLeavesDuringTheLaunchAdAndComesBackGetsOneAdAndOneMainScreen() {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AdvertisementMo ad = new AdvertisementMo();
        ad.imgUrl = "http://127.0.0.1:" + backend.port() + "/img/ad.png";
        // A mutable list holding a single ad, pointing at the local backend's image.
        AppCache.setAdvertisementImageUrls(new ArrayList<>(Collections.singletonList(ad)));
        // Marks the image as fetched, so the welcome screen shows this ad without going through
        // the downloader.
        PrefsCache.putBoolean(app, ad.imgUrl, true);

        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Leaving and coming back while the ad is showing.
        controller.pause().stop().restart().resume();
        WelcomeActivity welcome = controller.get();
        // One dot for the single ad: coming back must not add a second one.
        assertEquals(1, ((LinearLayout) welcome.findViewById(R.id.layout_dots)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NewMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Exactly one start: after the main screen, no second one was recorded.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchMergesTheFetchedSkinWithTheCachedOne() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        // an earlier launch cached an older version of the backend's theme
        SkinMo cached = new SkinMo();
        cached.style = new SkinThemeMo();
        cached.style.themeCode = "DEFAULT";
        cached.style.subVersion = "0";
        // The cached skin's subVersion "0" is what the wait loop below watches for a change.
        AppCache.setSkinVo(new SkinVO(cached));

        next();
        // Started services come back in start order: the ad download first, then the skin.
        assertEquals("APP_LAUNCH_ADVERT", shadowOf(app).getNextStartedService().getStringExtra("extra"));
        Intent skin = shadowOf(app).getNextStartedService();
        assertEquals("DOWNLOAD_SKIN", skin.getStringExtra("extra"));
        runDownloader(app, skin);
        for (int i = 0; i < 200 && "0".equals(AppCache.getSkinVo().getSkinThemeVo().getSubVersion()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // After the download the cached skin carries the backend's subVersion 1.
        assertEquals("1", AppCache.getSkinVo().getSkinThemeVo().getSubVersion());
    }

    @Test
    public void citySearchKeepsTheMatchingCitiesOrSaysThereIsNone() throws Exception {
        CommonSelectCityActivity cities = cityChoice(next());
        EditText search = cities.findViewById(R.id.search_input);
        ListView matches = cities.findViewById(R.id.searchCityLv);

        // Setting the text triggers the search right away, without idling the looper.
        search.setText("北");
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals(1, matches.getAdapter().getCount());
        assertEquals("北京", ((CityVo) matches.getAdapter().getItem(0)).getCityName());

        search.setText("纽约");
        // With no match the results list is hidden and the error view shows the no-match message.
        assertEquals(View.GONE, matches.getVisibility());
        assertEquals(cities.getString(R.string.no_found_match_city),
                ((TextView) cities.findViewById(R.id.ifr_error_message)).getText().toString());
    }
}
