/*
 * Robolectric tests cover the main screen's film, cinema, activity and mine tabs, together with
 * banners, film wants and reminders, the city and cinema choice, and app links. The backend
 * listens on a port the system picks, and the gateway system property points at it; one test
 * points the property at a closed port for a while and sets it back. Each test sets the city and
 * cinema in AppCache itself, because AppCache is process-wide and nothing here restores it.
 * until() polls a condition while idling the paused main looper, for up to about ten seconds.
 * Several helpers come from the other screen test classes, for example AccountScreenTest.signIn,
 * WebPagesScreenTest.shown and find, CinemaScreenTest.assertShown, FilmScreenTest.filmDetail and
 * WelcomeScreenTest.runDownloader.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrerel.watlas.commonui.webview.single.WindvaneActivity;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.receiver.AlarmReceiver;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CityVo;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.CommonSelectCinemaActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.NewMainNavigator;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SettingActivity;
import com.quanonix.ticket.app.ui.activity.SettingNavigator;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.google.gson.JsonObject;
import com.quanonix.ticket.common.widget.banner.BannerView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The main screen as the start screens open it, with the backend replacement answering its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {

    /**
     * Shared by every test; its port() decides both the gateway property and the URLs the tests
     * expect.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // Port 0 lets the system pick a free port, and port() reports the port that was picked.
        backend = Backend.start(0);
        // The app's gateway property must name this backend before any screen is built.
        // theFilmTabSaysSoWhenTheFilmsCannotBeHad points it elsewhere and sets it back to this
        // value.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() {
        // Registers Picasso's content provider under the app's package plus
        // ".com.squareup.picasso", so Picasso has a context for loading posters and banners in the
        // tests.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    /** The sign-in and the loading dialog are the app's process-wide state: later tests start signed out, with none shown. */
    @After
    public void signOut() {
        // Every test runs after this sign-out, so a test that needs an account signs in itself.
        SignedIn.signOut();
    }

    static void until(BooleanSupplier shown) throws InterruptedException {
        // Up to 200 rounds, each idling the main looper and then sleeping 50 ms: about 10 s at
        // most. A condition that never holds only ends the loop, and the assertion after the call
        // reports the failure.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle, so work posted during the last round, after the condition turned true,
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filmTabShowsTheFilmsOfTheLinkedCinema() throws Exception {
        // The city and the cinema C1002 are put in the cache before the main screen starts,
        // because its film tab reads them when it loads.
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = "C1002";
        mo.cinemaName = "星光影城(徐家汇店)";
        AppCache.setCinemaVo(new CinemaVo(mo));

        new NewMainNavigator().start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        // The film list fills asynchronously; counts and rows are read only after it has at least
        // one item.
        until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);

        // The backend has shows of two films at this cinema; the third film only plays elsewhere.
        assertNotNull("the film list has no adapter", hot.getAdapter());
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hot.getVisibility());
        // Creates and binds a holder for item 0 apart from the list's own children, so the texts
        // of the first film can be read without depending on layout.
        RecyclerView.ViewHolder row = hot.getAdapter().createViewHolder(hot, hot.getAdapter().getItemViewType(0));
        hot.getAdapter().bindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星河远航", ((TextView) row.itemView.findViewById(R.id.tv_film_name)).getText().toString());
        assertEquals("王二,张三", ((TextView) row.itemView.findViewById(R.id.tv_film_actors)).getText().toString());

        // the shown row: the film's poster (the backend's 90x120 image), its texts beside it
        ImageView poster = hot.getChildAt(0).findViewById(R.id.iv_film_poster);
        // Waits for the poster's bitmap, 120 pixels high, to have been loaded into the row that is
        // actually shown.
        SignedIn.waitFor(() -> poster.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) poster.getDrawable()).getBitmap().getHeight() == 120);
        assertTrue("the poster is not shown", WebPagesScreenTest.shown(poster));
        int[] posterAt = new int[2];
        int[] nameAt = new int[2];
        poster.getLocationInWindow(posterAt);
        hot.getChildAt(0).findViewById(R.id.tv_film_name).getLocationInWindow(nameAt);
        // The name must start at or to the right of the poster's right edge, and its top must fall
        // within the poster's height. With the poster at x 16 and 90 wide, the name must start at
        // x 106 or more.
        assertTrue("the film's texts do not stand beside its poster", nameAt[0] >= posterAt[0] + poster.getWidth()
                && nameAt[1] >= posterAt[1] && nameAt[1] < posterAt[1] + poster.getHeight());
    }

    /** The main screen as its navigator opens it, the city 上海 chosen and no cinema yet. */
    private static AppCompatActivity mainInShanghaiWithoutACinema() {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // With no cinema cached, the tabs open in their no-cinema state.
        AppCache.setCinemaVo(null);
        new NewMainNavigator().start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
    }

    @Test
    public void theCinemaTabClosesItsLoadingWhenItsListArrivesBehindTheFilmTab() throws Exception {
        AppCompatActivity main = mainInShanghaiWithoutACinema();
        // the cinema tab shows its loading before the film tab is chosen and hides it
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        // The cinema tab is the fragment tagged "mall"; its list is reached through the fragment's
        // view.
        ListView cinemas = main.getSupportFragmentManager().findFragmentByTag("mall").getView().findViewById(R.id.listview_cinema);
        until(() -> cinemas.getAdapter() != null && !cinemas.getAdapter().isEmpty());

        assertFalse(cinemas.getAdapter().isEmpty());
        // The latest dialog is the cinema tab's loading; it must have closed even though the film
        // tab was chosen while it loaded.
        assertFalse("the loading stays over the main screen", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void activityTabWithoutACinemaOpensTheCinemaChoice() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // The "page" extra picks the tab the main screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "activity");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The activity tab starts the cinema choice from the main activity, so the intent is taken
        // from its shadow.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the activity tab opened nothing", next);
        assertEquals(NewSelectCinemaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userTabFetchesTheSignedInAccountsFigures() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // Signs in before the screen starts, so the mine tab fetches this account's figures.
        AccountScreenTest.signIn("13800000001", "123456");
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = "C1002";
        AppCache.setCinemaVo(new CinemaVo(mo));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mine");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // The account's extra figures arrive asynchronously and are cached in AppCache; the
        // nickname is bound only after that.
        until(() -> AppCache.getAccountExtend() != null);
        TextView nickname = main.findViewById(R.id.tv_user_nickname);
        until(() -> "影迷小王".contentEquals(nickname.getText()));
        assertEquals("影迷小王", nickname.getText().toString());

        assertNotNull(AppCache.getAccountExtend());
        // The growth value and the level number are read from the cache that the fetch filled.
        assertEquals("320", AppCache.getAccountExtend().growth);
        TextView growth = main.findViewById(R.id.tv_user_growth);
        assertTrue(growth.getText().toString(), growth.getText().toString().startsWith("成长值"));
        assertTrue(WebPagesScreenTest.shown(growth));
        assertEquals(1, AppCache.getLevelNumber());
        // the film tab loaded behind this one: its loading does not stay over it
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        // Idles one second of looper time, so delayed dismisses have run before the dialogs are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue("a loading stays over the my tab", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    /**
     * Opens the main screen on its film tab with the given cinema cached in the city of Shanghai,
     * as the navigator would.
     */
    private static Activity filmTabOf(String cinemaLinkId) {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = cinemaLinkId;
        mo.cinemaName = "星光影城";
        AppCache.setCinemaVo(new CinemaVo(mo));
        new NewMainNavigator().start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
    }

    @Test
    public void aBannerWithALinkOpensItsWebPage() throws Exception {
        Activity main = filmTabOf("C1002");
        BannerView banner = main.findViewById(R.id.banner_view);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner's pager is its first child; the cinema's two banners are loaded
        // asynchronously.
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(WebPagesScreenTest.shown(banner));
        // the cinema's second banner links to its activity page
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's children are not ordered by page, so the child laid out furthest right, the
        // second page, is the one tapped.
        View second = pages.getChildAt(0);
        for (int i = 1; i < pages.getChildCount(); i++) {
            second = pages.getChildAt(i).getLeft() > second.getLeft() ? pages.getChildAt(i) : second;
        }
        second.performClick();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The banner's link points at the local backend's own activity page.
        String url = "http://127.0.0.1:" + backend.port() + "/h5/activity/ACT1.html";
        assertEquals(url, page.getStringExtra("url"));
        // Checks that the web page opened by the banner loads this URL under the activity-detail
        // title.
        WebPagesScreenTest.webPage(page, url, main.getString(R.string.activity_detail));
    }

    @Test
    public void theFilmTabSaysSoWhenTheFilmsCannotBeHad() throws Exception {
        int closed;
        // Opens a server socket on a free port and closes it straight away, which leaves a port
        // where connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // From here the app's requests go to the closed port and fail, so the film tab cannot get
        // its list.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + closed);
        try {
            Activity main = filmTabOf("C1002");
            String tip = main.getString(R.string.no_found_film_list);
            // The tip has to be both present in the view tree and shown before the check passes.
            until(() -> WebPagesScreenTest.find(main.getWindow().getDecorView(), tip) != null
                    && WebPagesScreenTest.find(main.getWindow().getDecorView(), tip).isShown());
            assertTrue("the empty view does not show", WebPagesScreenTest.shown(WebPagesScreenTest.find(main.getWindow().getDecorView(), tip)));
        } finally {
            // Sets the gateway back even when the test fails, so the later tests reach the
            // backend.
            System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
        }
    }

    @Test
    public void theCinemaTabsCityButtonOpensTheCityChoice() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // Opens the main screen on the cinema tab, the fragment tagged "mall".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mall");
        AppCompatActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("mall").getView();
        TextView city = tab.findViewById(R.id.btn_location);
        assertEquals("上海", city.getText().toString());
        assertTrue(WebPagesScreenTest.shown(city));
        View button = tab.findViewById(R.id.layout_location);
        // The city text sits inside the location layout, so tapping the layout is what a tap on
        // the city does.
        assertSame(button, city.getParent());

        button.performClick();
        // The city choice is started from the main activity.
        assertEquals(CommonSelectCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMyTabsOrderRowLoadsItsH5PageFromThisMachine() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AccountScreenTest.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mine");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The orders row is tapped once the mine tab has been idled into place.
        main.findViewById(R.id.tv_user_orders).performClick();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = page.getStringExtra("url");
        // The row's URL must point at this machine's backend, so the page is served locally.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + backend.port() + "/h5/order/"));
        WebPagesScreenTest.webPage(page, url, main.getString(R.string.my_orders));
        // Fetches the same URL outside the app: the backend answers 200 with a page that mentions
        // order/list.html.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("order/list.html"));
        }
    }

    @Test
    public void aComingFilmCanBeWanted() throws Exception {
        AccountScreenTest.signIn("13800000001", "123456");
        // With reminders on, wanting a film asks no question first.
        AppCache.setWantToRemind(true);
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F004";
        mo.filmName = "午夜列车";
        FilmDetailActivity detail = FilmScreenTest.filmDetail(new FilmSimpleVo(mo));
        detail.findViewById(R.id.afd_ll_want_see).performClick();
        // Wanting finishes the detail or sets its result to OK; both outcomes end the wait.
        until(() -> detail.isFinishing() || shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject film = SignedIn.call(backend.port(), "ykse.film.getFilmDetail", "filmId", "F004");
        // The backend's count after this want; the film is now marked as wanted for this account.
        assertEquals(5401, film.get("wantToSeeCount").getAsInt());
        assertTrue(film.get("wantToSee").getAsBoolean());
    }

    @Test
    public void withRemindersOffAFilmIsWantedOnceTheReminderQuestionIsAnswered() throws Exception {
        AccountScreenTest.signIn("13800000002", "abcdef");
        // With reminders off, tapping want first asks whether to switch reminders on.
        AppCache.setWantToRemind(false);
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F003";
        mo.filmName = "小熊历险";
        FilmDetailActivity detail = FilmScreenTest.filmDetail(new FilmSimpleVo(mo));
        detail.findViewById(R.id.afd_ll_want_see).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // assertShown returns the view with that text, and the click answers the question with
        // "open".
        CinemaScreenTest.assertShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.remind_open)).performClick();
        until(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);

        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(SignedIn.call(backend.port(), "ykse.film.getFilmDetail", "filmId", "F003").get("wantToSee").getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void theFilmTabsHeaderWithoutACinemaAsksForOneAndReadsBothSwitchWords() throws Exception {
        AppCompatActivity main = mainInShanghaiWithoutACinema();
        shadowOf(Looper.getMainLooper()).idle();

        View tab = main.getSupportFragmentManager().findFragmentByTag("film").getView();
        TextView location = tab.findViewById(R.id.btn_location);
        // Without a cinema, the header's text is empty and its hint asks for one.
        assertEquals(main.getString(R.string.pls_select_cinema), location.getHint().toString());
        assertTrue("the header's text is not shown", WebPagesScreenTest.shown(location)
                && location.getHeight() >= location.getLineHeight());
        assertSame(tab.findViewById(R.id.layout_location), location.getParent());
        // the hint and both switch words read whole in the 320 dp bar
        assertTrue(location.getPaint().measureText(location.getHint().toString())
                <= location.getWidth() - location.getTotalPaddingLeft() - location.getTotalPaddingRight());
        // The same fit test applies to both switch words, and each must take a single line.
        for (int word : new int[] {R.string.film_showing, R.string.film_coming}) {
            TextView button = (TextView) WebPagesScreenTest.find(tab, main.getString(word));
            assertTrue(button.getText() + " is cut", WebPagesScreenTest.shown(button) && button.getLineCount() == 1
                    && button.getPaint().measureText(button.getText().toString())
                    <= button.getWidth() - button.getTotalPaddingLeft() - button.getTotalPaddingRight());
        }
    }

    @Test
    public void theFilmTabSwitchesToTheComingFilmsAndWantingOneSetsItsReminder() throws Exception {
        // the other account: aComingFilmCanBeWanted wants the same film as the first one
        AccountScreenTest.signIn("13800000002", "abcdef");
        // a new install's settings: the push switch shows on, and the want follows it
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, AccountScreenTest.started(new SettingNavigator())).setup().get();
        // The settings screen is opened only to check that the push switch starts checked and
        // shown.
        CheckBox push = settings.findViewById(R.id.cb_setting_push);
        assertTrue("the push switch does not show on", push.isChecked() && WebPagesScreenTest.shown(push));
        Activity main = filmTabOf("C1002");
        TextView showing = (TextView) WebPagesScreenTest.find(main.getWindow().getDecorView(), main.getString(R.string.film_showing));
        TextView comingSwitch = (TextView) WebPagesScreenTest.find(main.getWindow().getDecorView(), main.getString(R.string.film_coming));
        assertTrue("the coming switch is not shown", WebPagesScreenTest.shown(comingSwitch));
        // The showing switch starts selected, before the coming films are chosen.
        assertTrue(showing.isSelected());
        comingSwitch.performClick();
        RecyclerView coming = main.findViewById(R.id.coming_film_recycler);
        // The coming list fills asynchronously; its first row is read only once a row has been
        // laid out.
        until(() -> coming.getChildCount() > 0);

        assertTrue(comingSwitch.isSelected() && !showing.isSelected());
        View row = coming.getChildAt(0);
        TextView name = row.findViewById(R.id.tv_film_name);
        TextView want = row.findViewById(R.id.tv_buy_ticket);
        assertEquals("午夜列车", name.getText().toString());
        assertEquals(main.getString(R.string.want_see), want.getText().toString());
        assertTrue("the coming film is not shown", WebPagesScreenTest.shown(name) && WebPagesScreenTest.shown(want));
        // Choosing the coming films hides the hot film list.
        assertEquals(View.GONE, main.findViewById(R.id.hot_film_recycler).getVisibility());

        Thread.sleep(800); // the list drops a tap that follows another within 800 ms
        want.performClick();
        // The want is expected to schedule a reminder through the AlarmManager, which
        // Robolectric's shadow records.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        until(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no film reminder alarm", alarm);
        // The alarm's PendingIntent holds the intent it will send; its target and extra are
        // checked.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), reminder.getComponent().getClassName());
        // The reminder's film_string starts with the film's name and a '|'.
        assertTrue(reminder.getStringExtra("film_string"), reminder.getStringExtra("film_string").startsWith("午夜列车|"));
        // The button's text changes to wanted once the want has gone through.
        assertEquals(main.getString(R.string.wanted_see), want.getText().toString());
        assertTrue(SignedIn.call(backend.port(), "ykse.film.getFilmDetail", "filmId", "F004").get("wantToSee").getAsBoolean());
    }

    /** The cinema choice that an intent opens, with the row of that cinema tapped. */
    private static Activity choose(Intent intent, String cinemaLinkId) throws InterruptedException {
        // Checks that the intent targets the cinema choice before building that screen from it.
        assertEquals(CommonSelectCinemaActivity.class.getName(), intent.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(CommonSelectCinemaActivity.class, intent).setup().get();
        assertTrue(SignedIn.shows(choice.getWindow().getDecorView(), "Cinemas"));
        ListView list = choice.findViewById(R.id.cinema_list_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Measures and lays the list out at 320 by 1920, so its rows exist as children;
        // getChildAt(i) works only while all rows fit from position 0.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1920);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (cinemaLinkId.equals(((CinemaVo) list.getAdapter().getItem(i)).getCinemaLinkId())) {
                // Taps the row's select layout, as a user picking that cinema would.
                list.getChildAt(i).findViewById(R.id.layout_select_cinema).performClick();
            }
        }
        // Choosing a cinema finishes the choice screen. If no row matched, the screen is not
        // finishing and the message names the missing cinema.
        assertTrue("no " + cinemaLinkId + " to choose", choice.isFinishing());
        return choice;
    }

    @Test
    public void aCityChangeListsTheFilmsOfTheNewCitysCinema() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AppCache.setCinemaVo(null);
        Application app = RuntimeEnvironment.getApplication();
        new NewMainNavigator().start(app);
        // The controller is kept so the main screen can be paused and resumed around the results
        // it gets.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        NewMainActivity main = controller.get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("film").getView();
        // the header's cinema choice: 星光影城(徐家汇店), whose two films the tab lists
        tab.findViewById(R.id.layout_location).performClick();
        // The cinema choice is started for a result, and that intent is used both to build the
        // choice and to hand back its result.
        Intent choice = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity cinemas = choose(choice, "C1002");
        // Pauses the main screen, delivers the choice's result code and intent, then resumes it,
        // as returning from the choice would.
        controller.pause();
        shadowOf(main).receiveResult(choice, shadowOf(cinemas).getResultCode(), shadowOf(cinemas).getResultIntent());
        controller.resume();
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 2);
        assertEquals(2, hot.getAdapter().getItemCount());

        // the city choice that the cinema choice's header opens: 北京, whose one cinema the downloader that it starts lists
        tab.findViewById(R.id.layout_location).performClick();
        Activity again = Robolectric.buildActivity(CommonSelectCinemaActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The choice's right header button opens the city choice, started for a result.
        again.findViewById(R.id.header_common_right).performClick();
        // The main screen is paused while the city choice is in front.
        controller.pause();
        Intent city = shadowOf(again).getNextStartedActivityForResult().intent;
        CommonSelectCityActivity cities = Robolectric.buildActivity(CommonSelectCityActivity.class, city).setup().get();
        ListView list = cities.findViewById(R.id.city_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Not every row of the city list is a CityVo, so rows are type-checked before their
            // names are compared.
            if (list.getAdapter().getItem(i) instanceof CityVo && "北京".equals(((CityVo) list.getAdapter().getItem(i)).getCityName())) {
                // performItemClick with a null view runs the list's item click listener for that
                // position.
                list.performItemClick(null, i, i);
                break;
            }
        }
        // Drains every service the city change started, and runs the one whose extra is
        // DOWNLOAD_CINEMAS through the welcome test's downloader.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if ("DOWNLOAD_CINEMAS".equals(started.getStringExtra("extra"))) {
                WelcomeScreenTest.runDownloader(app, started);
            }
        }
        // The download ends by recording the new city's code as that of the cached cinema list.
        until(() -> "110100".equals(AppCache.getCurrentCinemaListCityCode()));
        controller.resume();
        // The film tab reloads once it is resumed, and the new city's cinema plays one film.
        until(() -> hot.getAdapter().getItemCount() == 1);

        // The new city has one cinema, C2001, and it has become the cached cinema without being
        // chosen.
        assertEquals("C2001", AppCache.getCinemaVo().getCinemaLinkId());
        assertEquals(1, hot.getAdapter().getItemCount());
        assertEquals("北京", ((TextView) tab.findViewById(R.id.btn_location)).getText().toString());
    }

    @Test
    public void aFilmsBuyTicketGoesOnFromTheCinemaChoiceToThatFilmsScheduleThere() throws Exception {
        Activity main = filmTabOf("C1002");
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        until(() -> hot.getChildCount() > 0);
        // Buy ticket on the first film row while no cinema choice has been made for the film.
        hot.getChildAt(0).findViewById(R.id.tv_buy_ticket).performClick();

        // 上海 has two cinemas: the choice opens for the film
        Activity cinemas = choose(shadowOf(main).getNextStartedActivityForResult().intent, "C1001");
        // After a cinema is chosen, the choice screen itself starts the film's schedule.
        Intent schedule = shadowOf(cinemas).getNextStartedActivity();
        assertNotNull("the cinema choice opened nothing", schedule);
        assertEquals(SelectFilmShowActivity.class.getName(), schedule.getComponent().getClassName());
        // The schedule gets the film and the chosen cinema as serializable extras.
        assertEquals("星河远航", ((FilmSimpleVo) schedule.getSerializableExtra("film")).getFilmName());
        assertEquals("C1001", ((CinemaVo) schedule.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    @Test
    public void anAppLinkOpensItsActivityPageAndAnUnknownOneAsksForANewerVersion() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // An openActivityPage link carries its target as URL-encoded JSON in the data parameter.
        Uri link = Uri.parse("app.ticketing.example://open?type=openActivityPage&data="
                + Uri.encode("{\"url\":\"http://127.0.0.1/activity/ACT1\"}"));
        // Only setup() is needed; the link is handled while the screen is created.
        Robolectric.buildActivity(NewMainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WindvaneActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity/ACT1", page.getStringExtra("url"));

        // a page outside the app's own site does not open from a link
        Robolectric.buildActivity(NewMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app.ticketing.example://open?type=openActivityPage&data="
                + Uri.encode("{\"url\":\"https://example.com/activity/ACT1\"}")))).setup();
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(other == null || !WindvaneActivity.class.getName().equals(other.getComponent().getClassName()));

        // An unknown link type shows the version-too-low toast instead of opening anything.
        Robolectric.buildActivity(NewMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app.ticketing.example://open?type=somethingNew&data=%7B%7D"))).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.version_too_low_tips), AccountScreenTest.toast());
    }
}
