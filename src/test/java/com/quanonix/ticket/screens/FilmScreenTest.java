package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaro.mcopsdk.xstate.XState;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentViewModel;
import com.quanonix.ticket.app.ui.activity.AppGuideNewActivity;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentListActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyNavigator;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.FilmDetailNavigator;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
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
import org.robolectric.annotation.LooperMode;

/** The film screens: the films tab, a film's detail and comments, the cinemas showing a film, the guide. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FilmScreenTest {

    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScheduleSeatScreenTest.clicksEnabled();
    }

    /**
     * The session of a signed-in test is not left to the next one, nor the click debouncing of the view
     * bindings: its re-enabling is posted to the main looper, which the next test's looper would drop.
     */
    @After
    public void signOut() {
        XState.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A film of the backend's data as the film lists hand it on. */
    static FilmSimpleVo starVoyage() {
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F001";
        mo.filmName = "星河远航";
        return new FilmSimpleVo(mo);
    }

    /** The texts of the rows that a list adapter gives. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(CinemaScreenTest.texts(adapter.getView(i, null, list)));
        }
        return out.toString();
    }

    @Test
    public void filmsTabListsTheHotFilmsOfTheLinkedCinemaAndARowOpensItsDetail() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "film");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        ScheduleSeatScreenTest.until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 1920);

        assertEquals(3, hot.getAdapter().getItemCount());
        String shown = CinemaScreenTest.texts(hot);
        assertTrue(shown, shown.startsWith("星河远航\n8.6"));
        assertTrue(shown, shown.contains("山城往事\n"));
        assertTrue(shown, shown.contains("小熊历险\n"));
        assertFalse(shown, shown.contains("午夜列车"));

        hot.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F002", ((FilmSimpleVo) detail.getSerializableExtra("film")).getFilmId());
    }

    @Test
    public void filmDetailShowsTheFilmAndItsCommentsAndBuyingOpensTheCinemaShows() throws Exception {
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        Intent intent = CinemaScreenTest.started(new FilmDetailNavigator().params(FilmSelectIntent.of().setFilm(starVoyage())));
        FilmDetailActivity detail = Robolectric.buildActivity(FilmDetailActivity.class, intent).setup().get();
        ListView comments = detail.binding.lvCommentList;
        ScheduleSeatScreenTest.until(() -> comments.getAdapter() != null && detail.binding.tvPlot.getText().length() > 0);

        assertEquals("一艘飞船穿越星河的故事。", detail.binding.tvPlot.getText().toString());
        String shown = rows(comments);
        assertTrue(shown, shown.contains("画面震撼，值得IMAX。"));
        assertFalse(shown, shown.contains("很温暖的故事。"));

        detail.findViewById(R.id.tv_buy_ticket).performClick();
        Intent shows = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals("F001", shows.getStringExtra("filmId"));
        assertEquals("C1001", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    @Test
    public void commentListShowsTheFilmsComments() throws Exception {
        Intent intent = FilmCommentIntentBuilder.create().setFilm(starVoyage()).buildIntent()
                .setClass(RuntimeEnvironment.getApplication(), FilmCommentListActivity.class);
        FilmCommentListActivity list = Robolectric.buildActivity(FilmCommentListActivity.class, intent).setup().get();
        ListView comments = list.binding.commentListView;
        ScheduleSeatScreenTest.until(() -> rows(comments).contains("小李"));
        String shown = rows(comments);
        assertTrue(shown, shown.contains("画面震撼，值得IMAX。"));
        assertFalse(shown, shown.contains("很温暖的故事。"));
    }

    @Test
    public void replyPageShowsTheCommentAndASentReplyUnderIt() throws Exception {
        ScheduleSeatScreenTest.login(backend);
        FilmCommentMo mo = new FilmCommentMo();
        mo.commentId = "CM1";
        mo.filmId = "F001";
        mo.nickname = "小李";
        mo.content = "画面震撼，值得IMAX。";
        Intent intent = CinemaScreenTest.started(new FilmCommentReplyNavigator()
                .params(FilmCommentIntent.create().setFilmCommentVo(new FilmCommentVo(mo))));
        FilmCommentReplyActivity reply = Robolectric.buildActivity(FilmCommentReplyActivity.class, intent).setup().get();
        ListView comments = reply.binding.commentListView;
        ScheduleSeatScreenTest.until(() -> false);
        assertEquals(1, comments.getAdapter().getCount());
        assertTrue(rows(comments).contains("画面震撼，值得IMAX。"));

        FilmCommentViewModel vm = (FilmCommentViewModel) reply.getVm();
        vm.commentContent.set("同感，IMAX值得。");
        vm.submitComment();
        ScheduleSeatScreenTest.until(() -> comments.getAdapter().getCount() > 1);
        String shown = rows(comments);
        assertTrue(shown, shown.indexOf("画面震撼，值得IMAX。") < shown.indexOf("同感，IMAX值得。"));
    }

    @Test
    public void cinemaShowsOfAFilmListTheCinemasShowingItOnTheFirstDayAndAShowOpensItsSeats() throws Exception {
        AppCache.setSelectCityCode("310100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCinemaShowActivtiy.class).putExtra("film", starVoyage());
        SelectCinemaShowActivtiy page = Robolectric.buildActivity(SelectCinemaShowActivtiy.class, intent).setup().get();
        ListView cinemas = page.binding.cinemaListView;
        ScheduleSeatScreenTest.until(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 0);
        String shown = rows(cinemas);
        assertTrue(shown, shown.contains("星光影城(人民广场店)"));
        assertTrue(shown, shown.contains("14:00\n"));
        assertTrue(shown, shown.contains("19:30\n"));
        assertFalse(shown, shown.contains("星光影城(徐家汇店)"));

        View row = cinemas.getAdapter().getView(0, null, cinemas);
        ((ViewGroup) row.findViewById(R.id.layout_schedules)).getChildAt(0).performClick();
        Intent seats = shadowOf(page).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seats.getComponent().getClassName());
        assertEquals("S001", ((ScheduleVo) seats.getSerializableExtra("schudele")).getScheduleId());
        SeatActivity seatPage = Robolectric.buildActivity(SeatActivity.class, seats).setup().get();
        ScheduleSeatScreenTest.until(() -> seatPage.binding.hallNameText.getText().length() > 0);
        assertEquals("1号IMAX厅" + seatPage.getString(R.string.screen), seatPage.binding.hallNameText.getText().toString());
    }

    @Test
    public void guideShowsItsPagesAndStartOpensTheCityChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppGuideNewActivity.class)
                .putExtra("skipSource", "firstUse").putExtra("type", "firstUse").putExtra("forwardTarget", "MAIN");
        AppGuideNewActivity guide = Robolectric.buildActivity(AppGuideNewActivity.class, intent).setup().get();
        assertEquals(3, guide.binding.viewPager.getAdapter().getCount());
        assertEquals(3, guide.binding.indicatorLayout.getChildCount());
        assertEquals(View.GONE, guide.binding.startButton.getVisibility());

        guide.binding.viewPager.setCurrentItem(2);
        ScheduleSeatScreenTest.until(() -> guide.binding.startButton.getVisibility() == View.VISIBLE);
        guide.binding.startButton.performClick();
        Intent city = shadowOf(guide).getNextStartedActivity();
        assertEquals(CommonSelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("MAIN", city.getStringExtra("forwardTarget"));
    }
}
