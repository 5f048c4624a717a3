/*
 * Robolectric tests for a cinema's schedule page and the seat page that one of its shows opens,
 * against a backend started on a free port whose address the app's gateway is pointed to. Static
 * helpers open the schedule page through its navigator, pick a day, open a show's seat page, and
 * lay the seat map out at a fixed 1080 by 1200. At that size a row and column convert to touch
 * points for synthetic taps. With the looper paused, until advances the main looper in steps while
 * the backend answers on its own thread. Tests that lock seats sign in with login first. Before
 * each test the image provider is registered and click debouncing is re-enabled; after each, the
 * session is cleared and the looper drained.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisaro.mcopsdk.xstate.XState;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaro.movie.seat.YunSeatTable;
import com.prisaro.movie.shawshank.time.ServerTime;
import com.quanonix.backend.Backend;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.viewhelper.SeatSelectViewModel;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.app.ui.activity.SelectGoodsActivity;
import com.quanonix.ticket.app.ui.activity.ShowListNavigator;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The schedule page of a cinema, and the seat page that one of its shows opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScheduleSeatScreenTest {

    /**
     * Static so that one backend serves every test; it is started in backendUp and stopped in
     * backendDown.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // Port 0 lets the backend pick a free port. The gateway property is set right after,
        // before any screen is built, so every app call goes to this backend.
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() throws Exception {
        // Registers Picasso's content provider, which Robolectric does not set up on its own, so
        // Picasso has a context when screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        clicksEnabled();
    }

    /**
     * The session of a signed-in test is not left to the next one, nor the click debouncing of the view
     * bindings: its re-enabling is posted to the main looper, which the next test's looper would drop.
     */
    @After
    public void signOut() {
        XState.clear();
        // Running the looper here carries out the posted click re-enabling while this test still
        // owns the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * View bindings drop a click while an earlier one's re-enabling is still queued on the main looper; a test
     * that ended before its looper ran it would leave clicks off for the next test, so they are turned on here.
     */
    static void clicksEnabled() throws Exception {
        // The field is static, so setBoolean receives null as its target; setAccessible is needed
        // because the field is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, its clock going on, until the backend's answer has been shown, or about ten seconds. */
    static void until(BooleanSupplier shown) throws InterruptedException {
        // Up to 100 rounds, each of 100 ms of looper time plus 50 ms of real sleep: at most ten
        // seconds on the looper's clock, while the sleep gives the backend's thread real time to
        // answer. It does not fail when time runs out; callers assert afterwards.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The final idle runs whatever the answer posted in the same round that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls an api of the backend as the gateway client does; returns its bizValue. */
    static JsonObject call(Backend backend, String api, String body, String sid) throws Exception {
        // Each api is posted to /gw/<api>/1.0 on localhost at the backend's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/gw/" + api + "/1.0").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The session header is sent only when a sid is given; login calls with null.
        if (sid != null) {
            c.setRequestProperty("x-sid", sid);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes next() return the whole response body, and bizValue is read
        // from under its data object.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("bizValue");
        }
    }

    /** Signs in the backend's first account and keeps its session, as the login screen does; returns the sid. */
    static String login(Backend backend) throws Exception {
        // The password is sent as its MD5 in upper-case hex; %032X pads with leading zeros, which
        // BigInteger drops, so the result is always 32 characters.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        JsonObject mo = call(backend, "ykse.account.login", "{\"type\":\"MOBILE\",\"account\":\"13800000001\",\"password\":\"" + md5 + "\"}", null);
        // Storing sid and tid in XState gives the app's own gateway calls this session.
        XState.setSessionInfo(mo.get("sid").getAsString(), mo.get("tid").getAsString());
        return mo.get("sid").getAsString();
    }

    /** Opens the schedule page of the cinema as the cinema tab opens it, once its shows are listed. */
    static SelectFilmShowActivity schedulePage() throws Exception {
        // CinemaScreenTest.started returns the intent that the navigator starts.
        Intent intent = CinemaScreenTest.started(new ShowListNavigator()
                .params(FilmSelectIntent.of().setSelectCinema(CinemaScreenTest.shanghaiCinema())));
        SelectFilmShowActivity page = Robolectric.buildActivity(SelectFilmShowActivity.class, intent).setup().get();
        ListView shows = page.binding.scheduleListView;
        until(() -> shows.getAdapter() != null && shows.getAdapter().getCount() > 0);
        return page;
    }

    /**
     * Taps a day of the schedule page's date tabs and waits for its shows. Tomorrow's shows (day 1)
     * are ahead at any time of the day, which the app asks of a show that opens its seats.
     */
    static void chooseDay(SelectFilmShowActivity page, int day) throws Exception {
        RecyclerView dates = page.binding.horizontalList;
        // The date strip gets no layout in a test, so it is measured and laid out 1080 wide;
        // otherwise getChildAt(day) would find no tab views.
        dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        dates.layout(0, 0, 1080, dates.getMeasuredHeight());
        ((ViewGroup) dates.getChildAt(day)).getChildAt(0).performClick();
        ListView shows = page.binding.scheduleListView;
        // For day 1 the first row must show 14:00. For any other day contains("") is always true,
        // so until returns at once after its final idle.
        until(() -> CinemaScreenTest.texts(shows.getAdapter().getView(0, null, shows)).contains(day == 1 ? "14:00" : ""));
    }

    /** Opens the seat page of one of tomorrow's shows (S009, S010) as a tap on its row does, its seat map laid out 1080 by 1200. */
    static SeatActivity seatPage(int show) throws Exception {
        return seatPage(schedulePage(), show);
    }

    static SeatActivity seatPage(SelectFilmShowActivity page, int show) throws Exception {
        chooseDay(page, 1);
        ListView shows = page.binding.scheduleListView;
        // Clicking the row view for position show starts the seat page, which is built from that
        // intent.
        shows.getAdapter().getView(show, null, shows).performClick();
        SeatActivity seats = Robolectric.buildActivity(SeatActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        YunSeatTable table = seats.binding.seatTable;
        // An exact 1080 by 1200 layout keeps the seat positions that tapSeat computes in step with
        // where seats are drawn.
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 1200);
        // Any seat found at (210, 90) means the seat map has been loaded and laid out.
        until(() -> table.findSeat(210, 90) != null);
        return seats;
    }

    /** Taps a seat of the seat map laid out 1080 by 1200 (seat r, c drawn 40 px apart from 40, 40). */
    static void tapSeat(YunSeatTable table, int row, int column) {
        long now = SystemClock.uptimeMillis();
        // Each point lies 10 px into a 40 px cell; for example, row 3, column 2 is tapped at (90,
        // 130).
        float x = column * 40 + 10, y = row * 40 + 10;
        // Down and up at the same point, 50 ms apart, reach the table as one tap.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has shown yet; otherwise the text of the toast view's message field.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void schedulePageListsTheFirstFilmsShowsOfTheDayAndAShowOpensItsSeats() throws Exception {
        SelectFilmShowActivity page = schedulePage();
        ListView shows = page.binding.scheduleListView;
        // The cinema's film gallery holds three films, and the first film has two shows on the
        // opening day.
        assertEquals(3, page.binding.filmGallery.getAdapter().getCount());
        assertEquals(2, shows.getAdapter().getCount());
        // measure(0, 0) measures unbounded; the layout at 1080 by 1920 creates the row views whose
        // texts are read.
        shows.measure(0, 0);
        shows.layout(0, 0, 1080, 1920);
        String shown = CinemaScreenTest.texts(shows);
        assertTrue(shown, shown.contains("14:00\n"));
        assertTrue(shown, shown.contains("19:30\n"));
        assertTrue(shown, shown.contains("1号IMAX厅"));
        CinemaScreenTest.assertShown(shows.getChildAt(0));
        // the cinema's activity of the backend, with its tags
        CinemaScreenTest.assertShown(page.getWindow().getDecorView(), "周二会员日");
        CinemaScreenTest.assertShown(page.getWindow().getDecorView(), "惠 | 会员购票半价");

        chooseDay(page, 1);
        // Position 1 of tomorrow's list is show S010, which the seat page's intent must carry.
        shows.getAdapter().getView(1, null, shows).performClick();
        Intent seats = shadowOf(page).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seats.getComponent().getClassName());
        // The schedule is read back under the extra key the seat page uses, spelled as it is.
        assertEquals("S010", ((ScheduleVo) seats.getSerializableExtra("schudele")).getScheduleId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void eachTimeOfAShowReadsOnOneLineAtTheScreensWidth() throws Exception {
        SelectFilmShowActivity page = schedulePage();
        ListView shows = page.binding.scheduleListView;
        // The list is laid out at the device's real width, and native graphics measure the text as
        // drawn, so getLineCount reports real wrapping.
        int width = page.getResources().getDisplayMetrics().widthPixels;
        shows.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        shows.layout(0, 0, width, shows.getMeasuredHeight());
        View row = shows.getChildAt(0);
        TextView start = row.findViewById(R.id.schedule_show_time), end = row.findViewById(R.id.schedule_end_time);
        // The start reads as a four-digit year, month and day, then 14:00.
        assertTrue(start.getText().toString(), start.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d 14:00"));
        assertEquals(1, start.getLineCount());
        assertEquals(1, end.getLineCount());
    }

    @Test
    public void aShowThatHasBegunSaysSoWhenTapped() throws Exception {
        SelectFilmShowActivity page = schedulePage();
        // late today by the gateway's clock: today's shows have begun
        java.util.Calendar late = java.util.Calendar.getInstance();
        late.set(java.util.Calendar.HOUR_OF_DAY, 23);
        // The offset makes the app's server clock read 23:00 of today plus the current minutes;
        // for example, at 10:00 the offset is about +13 hours. It is static, so finally resets it
        // to 0.
        ServerTime.setTimeDiff(late.getTimeInMillis() - System.currentTimeMillis());
        try {
            ListView shows = page.binding.scheduleListView;
            shows.getAdapter().getView(0, null, shows).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A begun show gets the stop-sell dialog and starts no seat page.
            assertTrue(dialogTexts(), dialogTexts().contains(page.getString(R.string.schedule_stop_sell_tips)));
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            ServerTime.setTimeDiff(0);
        }
    }

    @Test
    public void schedulePageKeepsTheFilmTheUserChoseAndListsItsShows() throws Exception {
        SelectFilmShowActivity page = schedulePage();
        // Choosing the second film reloads the list with its one show, at 16:10 in hall 2.
        page.binding.filmGallery.setSelection(1);
        ListView shows = page.binding.scheduleListView;
        until(() -> CinemaScreenTest.texts(shows.getAdapter().getView(0, null, shows)).contains("16:10"));
        // One more second of looper time lets any later selection change run before the test
        // checks that the choice was kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, page.binding.filmGallery.getSelectedItemPosition());
        assertEquals(1, shows.getAdapter().getCount());
        String shown = CinemaScreenTest.texts(shows.getAdapter().getView(0, null, shows));
        assertTrue(shown, shown.contains("16:10\n") && shown.contains("2号厅"));
        CinemaScreenTest.assertShown(page.getWindow().getDecorView(), "山城往事");
    }

    @Test
    public void schedulePageOpenedForAFilmKeepsItWhenItsViewModelIsBoundAgain() throws Exception {
        Intent intent = CinemaScreenTest.started(new ShowListNavigator()
                .params(FilmSelectIntent.of().setSelectCinema(CinemaScreenTest.shanghaiCinema()).setFilmId("F002")));
        SelectFilmShowActivity page = Robolectric.buildActivity(SelectFilmShowActivity.class, intent).setup().get();
        until(() -> page.binding.filmGallery.getSelectedItemPosition() == 1);
        // Binding the same view model again must not move the gallery back to another film.
        page.binding.setVm(page.binding.getVm());
        page.binding.executePendingBindings();
        assertEquals(1, page.binding.filmGallery.getSelectedItemPosition());
    }

    @Test
    public void seatPageShowsTheSeatMapAndWarnsThatAShowOfAnotherDayIsNotToday() throws Exception {
        SeatActivity seats = seatPage(1);
        TextView ensureButton = seats.findViewById(R.id.ss_seat_select_ensure);
        assertEquals(seats.getString(R.string.ensure), ensureButton.getText().toString());
        CinemaScreenTest.assertShown(ensureButton);
        CinemaScreenTest.assertShown(seats.binding.hallNameText);
        CinemaScreenTest.assertShown(seats.binding.seatTable);
        // Locale.US keeps the month and day as Latin digits in the MM月dd日 form that replaces {0}
        // in the warning.
        String tomorrow = new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.US).format(System.currentTimeMillis() + 24L * 3600 * 1000);
        String expected = seats.getString(R.string.is_not_today).replace("{0}", tomorrow);
        until(() -> dialogTexts().contains(expected));
        assertTrue(dialogTexts(), dialogTexts().contains(expected));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // seats drawn as shown
    public void seatPageTellsItsAreasAndStatesApartInItsLegendAndItsMap() throws Exception {
        SeatActivity seats = seatPage(0);
        // the legend: each area and state named once, beside its seat in a colour of its own
        RecyclerView.Adapter legend = seats.binding.areaRecycler.getAdapter();
        // Expected legend texts in order: the two areas with their prices, the sold state, and the
        // best-select state.
        String[] names = {"普通区\n¥60\n", "黄金区\n¥80\n", seats.getString(R.string.sold_seat) + "\n", seats.getString(R.string.best_select_area) + "\n"};
        int[] colours = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each entry is created and bound as the recycler would do it, and its seat icon is
            // drawn into a 40 by 40 bitmap.
            RecyclerView.ViewHolder entry = legend.createViewHolder(seats.binding.areaRecycler, legend.getItemViewType(i));
            legend.bindViewHolder(entry, i);
            assertEquals(names[i], CinemaScreenTest.texts(entry.itemView));
            android.graphics.drawable.Drawable seat = ((android.widget.ImageView) ((ViewGroup) entry.itemView).getChildAt(0)).getDrawable();
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
            seat.setBounds(0, 0, 40, 40);
            seat.draw(new android.graphics.Canvas(drawn));
            // The first three icons are sampled at their centre (20, 20), the fourth at its left
            // edge (0, 20).
            colours[i] = drawn.getPixel(i < 3 ? 20 : 0, 20);
            // Each new colour is compared with every earlier one, so all four end up pairwise
            // different.
            for (int j = 0; j < i; j++) {
                assertNotEquals(names[i] + names[j], colours[j], colours[i]);
            }
        }
        // all of it on the screen
        RecyclerView shown = seats.binding.areaRecycler;
        // After setup all four entries are laid out, and the last one ends within the recycler's
        // width.
        assertEquals(names.length, shown.getChildCount());
        assertTrue(shown.getChildAt(names.length - 1).getRight() <= shown.getWidth());
        // the map draws each seat in its legend's colour: row 2 plain, row 5 gold, seat 1-1 not sold
        android.graphics.Bitmap map = android.graphics.Bitmap.createBitmap(1080, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        seats.binding.seatTable.draw(new android.graphics.Canvas(map));
        // With 40 px cells starting at 40, pixel (100, 100) lies in row 2, column 2, and (100,
        // 220) lies in row 5; (60, 60) is the middle of seat 1-1.
        assertEquals(colours[0], map.getPixel(100, 100));
        assertEquals(colours[1], map.getPixel(100, 220));
        assertEquals(colours[2], map.getPixel(60, 60));
    }

    @Test
    public void seatPageListsTheAreasThatItsViewModelIsGivenOnceOpen() throws Exception {
        SeatActivity seats = seatPage(0);
        SeatSelectViewModel vm = seats.binding.getSeatViewModel();
        // Two areas and two states make four legend entries.
        assertEquals(4, seats.binding.areaRecycler.getAdapter().getItemCount());
        // the view model's areas given in another adapter after the page first bound
        vm.areaAdapter.set(new AdapterModule<>(vm.areaAdapter.get().items.subList(0, 1), BR.areaVo, BR.areaPosition));
        until(() -> seats.binding.areaRecycler.getAdapter().getItemCount() == 1);
        assertEquals(1, seats.binding.areaRecycler.getAdapter().getItemCount());
    }

    /** The texts of the dialogs that show. */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        // getShownDialogs also returns dialogs that were dismissed, so only those still showing
        // are read.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(SignedIn.texts(dialog.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    @Test
    public void seatPageRefusesALoneSeatLeftAndLocksTheChosenSeatsForTheOrder() throws Exception {
        // A lock request needs a session, so the test signs in first.
        login(backend);
        SeatActivity seats = seatPage(0);
        // The hall's name is followed by the screen label.
        assertEquals("1号IMAX厅" + seats.getString(R.string.screen), seats.binding.hallNameText.getText().toString());
        YunSeatTable table = seats.binding.seatTable;

        // Seat 3-2 alone is refused with the cant_select_seat toast, and no page opens.
        tapSeat(table, 3, 2);
        seats.findViewById(R.id.ss_seat_select_ensure).performClick();
        assertEquals(seats.getString(R.string.cant_select_seat), toast());
        assertNull(shadowOf(seats).getNextStartedActivity());
        // One second of looper time separates the next taps from this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Tapping 3-2 again unselects it; then 3-5 and 3-6 at 60 each make the 120 total.
        tapSeat(table, 3, 2);
        tapSeat(table, 3, 5);
        tapSeat(table, 3, 6);
        assertEquals(seats.getString(R.string.money) + "120", seats.binding.totalPriceText.getText().toString());
        seats.findViewById(R.id.ss_seat_select_ensure).performClick();
        until(() -> shadowOf(seats).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(seats).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        LockSeatsVo locked = (LockSeatsVo) confirm.getSerializableExtra("seats");
        // Seat ids are joined with "|", and the lock id comes from the backend's lock answer.
        assertEquals("3-5|3-6", locked.selectedSeatIds);
        assertEquals("L1001", locked.getLockOrderId());
    }

    @Test
    public void afterFiveSeatsAreRefusedSelectingAgainEmptiesTheBar() throws Exception {
        login(backend);
        SeatActivity seats = seatPage(0);
        // Five seats of row 6 are tapped, one second apart, so that none is taken as a double tap.
        for (int column = 1; column <= 5; column++) {
            tapSeat(seats.binding.seatTable, 6, column);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        seats.findViewById(R.id.ss_seat_select_ensure).performClick();
        String again = seats.getString(R.string.select_seat_again);
        until(() -> dialogTexts().contains(again));
        // The select-again entry of the refusal dialog clears the selection, so the count reads 0
        // and the total reads money plus 0.
        WebPagesScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again).performClick();
        TextView count = seats.binding.selectedCountText;
        // The count text still contains the 5 until the reset is shown.
        until(() -> !count.getText().toString().contains("5"));
        assertEquals(seats.getString(R.string.has_select_seat_count).replace("{0}", "0"), count.getText().toString());
        assertEquals(seats.getString(R.string.money) + "0", seats.binding.totalPriceText.getText().toString());
    }

    @Test
    public void aCinemaChosenOnTheCinemaTabGoesFromItsLockedSeatsToItsGoodsAndTheOrder() throws Exception {
        login(backend);
        // A city with no chosen cinema lets the main screen's cinema tab list that city's cinemas;
        // the page extra opens the mall tab.
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AppCache.setCinemaVo(null);
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mall");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, tab).setup().get();
        ListView cinemas = main.findViewById(R.id.listview_cinema);
        until(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 0);
        // C1001 is taken from row 0 if it is listed first, and from row 1 otherwise.
        int row = "C1001".equals(((CinemaVo) cinemas.getAdapter().getItem(0)).getCinemaLinkId()) ? 0 : 1;
        cinemas.getChildAt(row).findViewById(R.id.layout_cinema).performClick();
        SelectFilmShowActivity page = Robolectric.buildActivity(SelectFilmShowActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView shows = page.binding.scheduleListView;
        until(() -> shows.getAdapter() != null && shows.getAdapter().getCount() > 0);

        // The seat page is opened from this page, so the cinema chosen on the tab is kept.
        SeatActivity seats = seatPage(page, 0);
        // Seats 4-4 and 4-5 are tapped one second apart.
        tapSeat(seats.binding.seatTable, 4, 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapSeat(seats.binding.seatTable, 4, 5);
        seats.findViewById(R.id.ss_seat_select_ensure).performClick();
        until(() -> shadowOf(seats).peekNextStartedActivity() != null);
        Intent next = shadowOf(seats).getNextStartedActivity();
        // On this path the seat page goes to goods selection first, and goods' next button then
        // starts the order confirmation with the same seats.
        assertEquals(SelectGoodsActivity.class.getName(), next.getComponent().getClassName());

        SelectGoodsActivity goods = Robolectric.buildActivity(SelectGoodsActivity.class, next).setup().get();
        until(() -> goods.binding.goodsList.getAdapter() != null && goods.binding.goodsList.getAdapter().getItemCount() > 0);
        goods.binding.nextButton.performClick();
        Intent confirm = shadowOf(goods).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("4-4|4-5", ((LockSeatsVo) confirm.getSerializableExtra("seats")).selectedSeatIds);
    }

    @Test
    public void seatPageKeepsTheLockOfUnchangedSeatsAndLocksAgainWhenTheyChange() throws Exception {
        login(backend);
        SeatActivity seats = seatPage(1);
        YunSeatTable table = seats.binding.seatTable;
        View ensure = seats.findViewById(R.id.ss_seat_select_ensure);

        // Seat 2-5 is locked and its lock id kept.
        tapSeat(table, 2, 5);
        ensure.performClick();
        until(() -> shadowOf(seats).peekNextStartedActivity() != null);
        String first = ((LockSeatsVo) shadowOf(seats).getNextStartedActivity().getSerializableExtra("seats")).getLockOrderId();

        // Confirming again with the seats unchanged must bring back the same lock id.
        ensure.performClick();
        until(() -> shadowOf(seats).peekNextStartedActivity() != null);
        assertEquals(first, ((LockSeatsVo) shadowOf(seats).getNextStartedActivity().getSerializableExtra("seats")).getLockOrderId());

        // A second tap within the double-tap time would be taken as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Adding 2-6 changes the selection, so the next lock holds both seats under a new id.
        tapSeat(table, 2, 6);
        ensure.performClick();
        until(() -> shadowOf(seats).peekNextStartedActivity() != null);
        LockSeatsVo again = (LockSeatsVo) shadowOf(seats).getNextStartedActivity().getSerializableExtra("seats");
        assertEquals("2-5|2-6", again.selectedSeatIds);
        assertNotEquals(first, again.getLockOrderId());
    }
}
