/*
 * Robolectric tests that drive the cinema screens against a local backend, which is started once
 * for the class and whose address reaches the app through a system property. Each test first sets
 * the static AppCache state it relies on: city, chosen cinema and user location. It then builds an
 * activity from an intent, either made by the screen's navigator or by hand. It calls until() so
 * the main looper runs while the backend's answer arrives. Finally it checks what shows, through
 * texts() and assertShown(), and which intent each tap starts. The static helpers are also called
 * by other screen tests in the package.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.quanonix.backend.Backend;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.NearbyStarsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectCinemaIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.StartMainIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.viewhelper.CinemaMapViewModel;
import com.quanonix.ticket.app.ui.activity.CinemaDetailActivity;
import com.quanonix.ticket.app.ui.activity.CinemaDetailNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaListNavigator;
import com.quanonix.ticket.app.ui.activity.CinemaMapActivity;
import com.quanonix.ticket.app.ui.activity.CommonSelectCinemaActivity;
import com.quanonix.ticket.app.ui.activity.NearbyActivity;
import com.quanonix.ticket.app.ui.activity.NearbyDetailActivity;
import com.quanonix.ticket.app.ui.activity.NearbyNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.app.ui.activity.SelectGoodsActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.factory.ObjectFactory;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The cinema screens, with the backend replacement answering their requests. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CinemaScreenTest {

    /**
     * One backend serves every test of the class; it is started in backendUp before the first test
     * and stopped in backendDown after the last.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // The URL is built from backend.port() rather than from the 0 passed in here.
        backend = Backend.start(0);
        // Set before any activity is built, so every screen of every test in the class sends its
        // requests to this backend.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    /** The content provider that the manifest declares for Picasso, created as Android creates it at start. */
    @Before
    public void picassoProvider() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Setup shared with the seat screen tests, repeated before each test.
        ScheduleSeatScreenTest.clicksEnabled();
    }

    /** Runs the main looper until the backend's answer has been shown, or about ten seconds. */
    static void until(BooleanSupplier shown) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, ending early once the condition holds.
        // In PAUSED looper mode, tasks posted to the main thread run only on idle(), and the sleep
        // gives the background request time to finish. A timeout does not fail here; the caller's
        // assertions do.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the loop, so work posted after the last check (for example, views
        // bound once the adapter is set) also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order: the text of each visible TextView, Buttons included, each
     * followed by a newline. A view that is not VISIBLE is skipped together with all its children.
     * For example, a container holding TextViews "IMAX" and "4K" gives "IMAX\n4K\n".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /**
     * Fails unless the view shows on the screen: visible with all its parents, of a non-zero size,
     * and (a scroll view above it scrolled to it) with some of its area inside the window.
     */
    static void assertShown(View view) {
        // Asks any scrolling parent to bring the whole view into the window at once (immediate
        // true) before its visible area is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Runs the scroll and layout work posted by the request, so the rectangle below reflects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Rect area = new Rect();
        // Used only for the failure message; a view without an id is named after
        // android.R.id.content, since no entry name exists for NO_ID.
        String what = view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.content : view.getId());
        assertTrue(what + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(area) && !area.isEmpty());
    }

    /** The first view under root whose text holds the given one, asserted shown. */
    static View assertShown(View root, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        // Finds views whose text contains the given text, without regard to case, in traversal
        // order; the first match is the one checked and returned.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, views.isEmpty());
        assertShown(views.get(0));
        return views.get(0);
    }

    /** A cinema of the backend's data as the cinema lists hand it on. */
    static CinemaVo shanghaiCinema() {
        // The ids and addresses match what the tests expect from the backend's data, for example
        // C1001 with its address, so screens that ask the backend about this cinema find it.
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = "C1001";
        mo.cinemaName = "星光影城(人民广场店)";
        mo.address = "人民大道100号";
        mo.latitude = "31.2304";
        mo.longitude = "121.4737";
        return new CinemaVo(mo);
    }

    /** The intent that a navigator started from the application. */
    static Intent started(ActivityLauncher<?> navigator) {
        // Under Robolectric, the start is only recorded. getNextStartedActivity takes that record
        // back, so the test gets the intent with the extras exactly as the navigator put them.
        navigator.start(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cinemaTabListsTheCityCinemasAndOneOpensItsShows() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // Cleared so that the last assertion proves that tapping the list row stored the cinema.
        AppCache.setCinemaVo(null);
        // The "page" extra set to "mall" makes the main screen open on the page that holds
        // listview_cinema.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mall");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        ListView list = main.findViewById(R.id.listview_cinema);
        // The adapter is set or filled only after the backend answers.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // Two cinemas are expected for city 310100. The third address must not appear in this
        // city's list.
        assertEquals(2, list.getAdapter().getCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("人民大道100号"));
        assertTrue(shown, shown.contains("漕溪北路8号"));
        assertFalse(shown, shown.contains("王府井大街50号"));
        // the header's search and filter show their words; the error view stays hidden under the list
        assertShown(main.findViewById(R.id.btn_cinema_search));
        assertShown(main.findViewById(R.id.btn_cinema_screen));
        // The refresh button of the error view must not be shown while the list has data.
        assertFalse(main.findViewById(R.id.ifr_refresh_bt).isShown());

        // Taps the first row's layout, which must start the show times for that row's cinema.
        list.getChildAt(0).findViewById(R.id.layout_cinema).performClick();
        Intent shows = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        // The cinema is compared by its link id, since the extra is a serialized copy.
        assertEquals(((CinemaVo) list.getAdapter().getItem(0)).getCinemaLinkId(),
                ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());
        // the pages after the show times (goods, order) read the cinema that the tab chose
        assertEquals(((CinemaVo) list.getAdapter().getItem(0)).getCinemaLinkId(), AppCache.getCinemaVo().getCinemaLinkId());
    }

    @Test
    public void cinemaTabShowsTheNoCinemaStateForACityTheBackendRefuses() throws Exception {
        AppCache.setSelectCityName("未知");
        // A city code for which the backend gives no cinema list.
        AppCache.setSelectCityCode("999999");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mall");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        View error = main.findViewById(R.id.ifr_refresh_layout);
        // The error view becomes visible only after the backend's refusal is handled.
        until(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The list container is GONE, not just empty, and the message is the no-cinema string.
        assertEquals(View.GONE, main.findViewById(R.id.layout_cinema_list).getVisibility());
        assertEquals(main.getString(R.string.no_found_cinema_list), ((TextView) main.findViewById(R.id.ifr_error_message)).getText().toString());
    }

    @Test
    public void cinemaDetailShowsTheCinemaAndItsAddressOpensItsMap() throws Exception {
        // The intent comes from the navigator, so its extra keys are the ones the detail screen
        // reads.
        Intent intent = started(new CinemaDetailNavigator().params(SelectCinemaIntentBuilder.create().setSelectCinema(shanghaiCinema())));
        Activity detail = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();
        ViewGroup halls = detail.findViewById(R.id.hall_type_view);
        // Hall types are added as child views once the backend's detail arrives.
        until(() -> halls.getChildCount() > 0);
        // An exact match: only these two texts, in this order, may show in the hall view.
        assertEquals("IMAX\n4K\n", texts(halls));
        View root = detail.getWindow().getDecorView();
        // A list of separate strings, so contains() here matches a whole text, unlike the
        // substring checks on texts().
        java.util.List<String> shown = SignedIn.texts(root);
        for (String part : new String[] {"星光影城(人民广场店)", "人民大道100号", "021-60000001", detail.getString(R.string.select_good)}) {
            assertTrue(shown.toString(), shown.contains(part));
            assertShown(root, part);
        }

        // The address view is clickable and starts the map screen for this cinema.
        assertShown(root, "人民大道100号").performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(CinemaMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("C1001", ((CinemaVo) map.getSerializableExtra("selectCinema")).getCinemaLinkId());

        // its goods, also for a user who has chosen no cinema yet
        AppCache.setCinemaVo(null);
        assertShown(root, detail.getString(R.string.select_good)).performClick();
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectGoodsActivity.class.getName(), goods.getComponent().getClassName());
        SelectGoodsActivity page = Robolectric.buildActivity(SelectGoodsActivity.class, goods).setup().get();
        until(() -> page.binding.goodsList.getAdapter() != null && page.binding.goodsList.getAdapter().getItemCount() > 0);
        // Opening the goods page stored the detail's cinema as the chosen one.
        assertEquals("C1001", AppCache.getCinemaVo().getCinemaLinkId());
    }

    @Test
    public void cinemaChoiceListsAndMarksTheCityCinemasAndKeepsTheTappedOne() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        // The user's position from which each row's distance is computed.
        AppCache.setLatitude("31.23");
        AppCache.setLongitude("121.47");
        Intent intent = started(new CinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false)));
        Activity choice = Robolectric.buildActivity(CommonSelectCinemaActivity.class, intent).setup().get();
        ListView list = choice.findViewById(R.id.cinema_list_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // Measuring with spec 0 (UNSPECIFIED) and laying out at 1080x1920 makes the ListView
        // create its row views. Without this, getChildAt returns null and texts() finds no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown, shown.contains("星光影城(人民广场店)"));
        assertTrue(shown, shown.contains("星光影城(徐家汇店)"));
        // each with its distance from the user, nearest first
        assertTrue(shown, shown.contains("354m\n") && shown.contains("5.0km\n"));
        // One map marker for each listed cinema.
        assertEquals(2, ((MapView) choice.findViewById(R.id.map_view)).getMap().getMapScreenMarkers().size());

        // Tapping the second row stores C1002, sets RESULT_OK and closes the screen.
        list.getChildAt(1).findViewById(R.id.layout_select_cinema).performClick();
        assertEquals("C1002", AppCache.getCinemaVo().getCinemaLinkId());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertTrue(choice.isFinishing());
    }

    @Test
    public void cinemaChoiceListsTheAdapterThatItsViewModelIsGivenOnceOpen() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        Intent intent = started(new CinemaListNavigator().params(StartMainIntent.of().setStartMainWhenBack(false)));
        CommonSelectCinemaActivity choice = Robolectric.buildActivity(CommonSelectCinemaActivity.class, intent).setup().get();
        ListView list = choice.findViewById(R.id.cinema_list_view);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // the view model's list filled with another adapter after the screen first bound
        ((CinemaMapViewModel) choice.getVm()).cinemaListAdapter.set(new AdapterModule<>(Collections.singletonList(shanghaiCinema()), BR.vm, BR.onCinemaItemPosition));
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void cinemaMapShowsTheCinemaAddress() throws Exception {
        // Built by hand with the "selectCinema" extra, which is the key the navigator intents
        // carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaMapActivity.class)
                .putExtra("selectCinema", shanghaiCinema());
        Activity map = Robolectric.buildActivity(CinemaMapActivity.class, intent).setup().get();
        String shown = texts(map.getWindow().getDecorView());
        // Because texts() joins views with newlines, this requires the label's view to come right
        // before the address's view.
        assertTrue(shown, shown.contains(map.getString(R.string.cinema_location) + "\n人民大道100号"));
        assertShown(map.findViewById(R.id.address_view));

        // The header's left button closes the map screen.
        map.findViewById(R.id.btn_header_left).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void nearbyShowsTheChosenCinemaAndOpensItsRestaurants() throws Exception {
        AppCache.setSelectCityCode("310100");
        // NearbyNavigator takes no parameters, so the cinema shown comes from AppCache.
        AppCache.setCinemaVo(shanghaiCinema());
        Intent intent = started(new NearbyNavigator());
        Activity nearby = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        ListView list = nearby.findViewById(R.id.nearby_list);
        // The header is adapter position 0. getView with a null convertView makes a new view that
        // is not attached to the window, so it is measured and laid out by hand below instead of
        // through assertShown().
        ViewGroup header = (ViewGroup) list.getAdapter().getView(0, null, list);
        String shown = texts(header);
        assertTrue(shown, shown.contains("星光影城(人民广场店)"));
        assertTrue(shown, shown.contains("人民大道100号"));
        // each category shows its word; a tap on the restaurants' entry searches them
        String[] words = {nearby.getString(R.string.nearby_restaurant), nearby.getString(R.string.nearby_shopping), nearby.getString(R.string.nearby_hotel)};
        for (String word : words) {
            assertTrue(shown, shown.contains(word + "\n"));
        }
        // Exactly 320 px wide and free in height, then laid out at its measured height, so that
        // widths and heights are no longer zero.
        header.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        header.layout(0, 0, 320, header.getMeasuredHeight());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        header.findViewsWithText(found, words[0], View.FIND_VIEWS_WITH_TEXT);
        // The label's parent is taken as the tappable entry.
        View entry = (View) found.get(0).getParent();
        // The label has a width and the entry is taller than the label, so the entry is more than
        // the bare text.
        assertTrue(found.get(0).getWidth() > 0 && entry.getHeight() > found.get(0).getHeight());
        entry.performClick();
        Intent restaurants = shadowOf(nearby).getNextStartedActivity();
        assertEquals(NearbyActivity.class.getName(), restaurants.getComponent().getClassName());
        // The restaurant entry reopens the nearby screen with this type value.
        assertEquals("050000", restaurants.getStringExtra("selectedType"));
    }

    @Test
    public void nearbyDetailShowsThePlaceAndDialsItsPhone() throws Exception {
        // As the nearby list opens it for a tapped place (NearbyPoiViewModel.onPoiClicked).
        Intent intent = started(ObjectFactory.newNearbyDetailNavigator().params(NearbyStarsIntentBuilder.create()
                .setPoiName("老正兴菜馆").setPoiAddr("福州路556号").setPoiDist("450m").setPoiTel("021-63222624")
                .setPoiDes("中餐厅").setTitle("详情")));
        Activity detail = Robolectric.buildActivity(NearbyDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        String shown = texts(root);
        // The trailing newline ties each part to the end of a view's text.
        for (String part : new String[] {"详情\n", "老正兴菜馆\n", "450m\n", "中餐厅\n", "福州路556号\n"}) {
            assertTrue(shown, shown.contains(part));
        }

        java.util.ArrayList<View> phone = new java.util.ArrayList<>();
        root.findViewsWithText(phone, "021-63222624", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the phone number must start ACTION_DIAL with a tel: URI built from the number.
        phone.get(0).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63222624", dial.getDataString());
    }
}
