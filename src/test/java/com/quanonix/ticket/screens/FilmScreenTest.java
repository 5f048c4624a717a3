/*
 * Robolectric tests that drive the film screens against one local backend for the whole class,
 * whose port is written into the gateway system property before any screen is built. Each test
 * builds an activity from an intent, usually one a navigator made or one the previous screen
 * started. It then waits with the shared until helper for the backend's answers and asserts on the
 * shown texts and the next started intent. The static helpers filmDetail, starVoyage, first and
 * rows are package-private, and the other screen tests' helpers are used here as well. Before each
 * test the Picasso provider is set up and clicks are re-enabled; after each, the session and
 * XState are cleared and the main looper is drained.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.quanonix.ticket.app.ui.activity.AppGuideActivity;
import com.quanonix.ticket.app.ui.activity.AppGuideNewActivity;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentListActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyNavigator;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.FilmDetailNavigator;
import com.quanonix.ticket.app.ui.activity.FilmTrailerActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.app.ui.fragment.NewFilmFragment;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.common.util.DateUtil;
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

    /**
     * One backend for every test of the class, started in backendUp; tests reach it through
     * backend.port() when they call it directly.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // The backend is started with 0, and the port it ends up on is read back with port(), so
        // the gateway address can only be built after start returns.
        backend = Backend.start(0);
        // Points the gateway property at the loopback address and the backend's port; it is set
        // here, before any activity is built in this class.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        // Stopped once, after the last test of the class.
        backend.stop();
    }

    @Before
    public void picassoProvider() throws Exception {
        // Registers Picasso's content provider, which is how Picasso gets its context, before any
        // screen that loads posters or stills is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Clicks are re-enabled before each test, so a debounced click left from an earlier test
        // cannot swallow this test's first tap.
        ScheduleSeatScreenTest.clicksEnabled();
    }

    /**
     * The session of a signed-in test is not left to the next one, nor the click debouncing of the view
     * bindings: its re-enabling is posted to the main looper, which the next test's looper would drop.
     */
    @After
    public void signOut() {
        SignedIn.signOut();
        // The XState store is emptied as well, so nothing one test put in it is read by the next.
        XState.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The film detail of a film of the backend's data, opened by its navigator, once the detail has come. */
    static FilmDetailActivity filmDetail(FilmSimpleVo film) throws Exception {
        // The navigator turns the film params into the start intent; CinemaScreenTest.started
        // hands back that intent, which buildActivity then uses.
        Intent intent = CinemaScreenTest.started(new FilmDetailNavigator().params(FilmSelectIntent.of().setFilm(film)));
        FilmDetailActivity detail = Robolectric.buildActivity(FilmDetailActivity.class, intent).setup().get();
        ListView comments = detail.binding.lvCommentList;
        // Both the comment list's adapter and the plot text come from backend answers, so the
        // helper returns only once both have come and callers can assert without waiting again.
        ScheduleSeatScreenTest.until(() -> comments.getAdapter() != null && detail.binding.tvPlot.getText().length() > 0);
        return detail;
    }

    /** A film of the backend's data as the film lists hand it on. */
    static FilmSimpleVo starVoyage() {
        // Only the id and name are set: F001 is the key the backend's data is looked up by, and
        // the name is what the detail's title is checked against.
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F001";
        mo.filmName = "星河远航";
        return new FilmSimpleVo(mo);
    }

    /** The first view of a type under a view, in layout order. */
    static <T extends View> T first(View view, Class<T> type) {
        // Pre-order, depth-first: the view itself is checked before its children, so a matching
        // root is returned at once.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup never
        // enters the loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // Null when no view of the type is in the subtree.
        return null;
    }

    /** The texts of the rows that a list adapter gives. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // Each row is made with getView and no recycled view, so rows off the screen are read too;
        // a null adapter yields an empty string.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(CinemaScreenTest.texts(adapter.getView(i, null, list)));
        }
        return out.toString();
    }

    @Test
    public void filmsTabListsTheHotFilmsOfTheLinkedCinemaAndARowOpensItsDetail() throws Exception {
        // The city and the linked cinema go into AppCache before the main screen is built, as the
        // hot films are shown for them.
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        // The "page" extra with "film" opens the main screen on its films tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "film");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        RecyclerView hot = main.findViewById(R.id.hot_film_recycler);
        ScheduleSeatScreenTest.until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        // The RecyclerView creates no child rows until it is measured and laid out; an exact 1080
        // by 1920 size lets all three rows be made, so their texts can be read and getChildAt(1)
        // exists.
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 1920);

        // Three hot films; the fourth film of the data must not be among them.
        assertEquals(3, hot.getAdapter().getItemCount());
        String shown = CinemaScreenTest.texts(hot);
        assertTrue(shown, shown.startsWith("星河远航\n8.6"));
        assertTrue(shown, shown.contains("山城往事\n"));
        assertTrue(shown, shown.contains("小熊历险\n"));
        assertFalse(shown, shown.contains("午夜列车"));

        // A click on the second row opens the detail of F002, the film at position 1.
        hot.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F002", ((FilmSimpleVo) detail.getSerializableExtra("film")).getFilmId());
    }

    @Test
    public void filmsTabsRemindTipsKeepTheChoiceNeverToAskAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "film");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        ((NewFilmFragment) main.getSupportFragmentManager().findFragmentByTag("film")).showRemindTipsDialog();
        View tips = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebPagesScreenTest.find(tips, main.getString(R.string.remind_never)).performClick();
        // The "never" choice is kept in AppCache, where later checks read it.
        assertTrue(AppCache.isNeverShowWantToRemind());
    }

    @Test
    public void filmDetailShowsTheFilmItsStillsActorsAndCommentsAndBuyingOpensTheCinemaShows() throws Exception {
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        FilmDetailActivity detail = filmDetail(starVoyage());
        ListView comments = detail.binding.lvCommentList;

        TextView name = detail.findViewById(R.id.tv_film_name);
        assertEquals("星河远航", name.getText().toString());
        CinemaScreenTest.assertShown(name);
        CinemaScreenTest.assertShown(detail.findViewById(R.id.iv_film));
        TextView date = detail.findViewById(R.id.tv_show_date);
        // The expected release date is the day 20 days back: 20 × 24 × 3600 × 1000 = 1,728,000,000
        // ms, computed in long from the 20L, formatted as yyyy-MM-dd in the US locale.
        String showDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(System.currentTimeMillis() - 20L * 24 * 3600 * 1000);
        assertTrue(date.getText().toString(), date.getText().toString().contains(showDate));
        CinemaScreenTest.assertShown(date);
        assertEquals("一艘飞船穿越星河的故事。", detail.binding.tvPlot.getText().toString());
        CinemaScreenTest.assertShown(detail.binding.tvPlot);

        // the actors' photos and the stills, the first still with the trailer's play mark
        assertEquals(3, detail.binding.rvActorPosters.getAdapter().getItemCount());
        // Three actor photos; the first must be laid out and visible, not only bound.
        CinemaScreenTest.assertShown(detail.binding.rvActorPosters.getChildAt(0));
        ViewGroup stills = detail.findViewById(R.id.layout_film_stills);
        // Three stills are added as children, and the count label agrees with them.
        assertEquals(3, stills.getChildCount());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_stgimgs_number)).getText().toString());
        CinemaScreenTest.assertShown(stills.getChildAt(0).findViewById(R.id.iv_film_still));
        CinemaScreenTest.assertShown(stills.getChildAt(0).findViewById(R.id.iv_film_play));

        String shown = rows(comments);
        assertTrue(shown, shown.contains("画面震撼，值得IMAX。"));
        // A comment of F002 must not appear on the detail of F001.
        assertFalse(shown, shown.contains("很温暖的故事。"));
        CinemaScreenTest.assertShown(comments.getChildAt(0));

        TextView buy = detail.findViewById(R.id.tv_buy_ticket);
        assertEquals(detail.getString(R.string.buy_ticket), buy.getText().toString());
        CinemaScreenTest.assertShown(buy);
        // Buy opens the shows of this film at the cinema set above: the intent carries filmId F001
        // and the cinema whose link id is C1001.
        buy.performClick();
        Intent shows = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectFilmShowActivity.class.getName(), shows.getComponent().getClassName());
        assertEquals("F001", shows.getStringExtra("filmId"));
        assertEquals("C1001", ((CinemaVo) shows.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    @Test
    public void filmDetailsBackClosesIt() throws Exception {
        FilmDetailActivity detail = filmDetail(starVoyage());
        View back = detail.findViewById(R.id.btn_header_left);
        CinemaScreenTest.assertShown(back);
        back.performClick();
        // finish() marks the activity as finishing, which is what the back click is checked by.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void filmDetailPlaysTheTrailerAndOpensTheRepliesOfACommentAndAllComments() throws Exception {
        FilmDetailActivity detail = filmDetail(starVoyage());

        ((ViewGroup) detail.findViewById(R.id.layout_film_stills)).getChildAt(0).findViewById(R.id.iv_film_play).performClick();
        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        // The trailer source handed to the player ends with the film's id.
        assertTrue(trailer.getStringExtra("filmTrailerSource"), trailer.getStringExtra("filmTrailerSource").endsWith("/trailer/F001.mp4"));
        // The player is built from the very intent the detail started, and its video surface must
        // be shown.
        FilmTrailerActivity player = Robolectric.buildActivity(FilmTrailerActivity.class, trailer).setup().get();
        CinemaScreenTest.assertShown(player.findViewById(R.id.aft_suface));

        ListView comments = detail.binding.lvCommentList;
        // A click on row 0 opens the replies of that row's comment, CM1.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmCommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("CM1", FilmCommentIntent.paramsFromIntent(reply).filmCommentVo.getCommentId());
        // the reply page shows the comment's likes, as the list does, beside its heart
        FilmCommentReplyActivity replies = Robolectric.buildActivity(FilmCommentReplyActivity.class, reply).setup().get();
        // Posted work on the reply page is run first, so its list rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View heart = CinemaScreenTest.assertShown(replies.binding.commentListView.getChildAt(0), detail.getString(R.string.iconf_zanhd));
        // The heart's parent shows the heart glyph and the like count 4, each text followed by a
        // newline.
        assertEquals(detail.getString(R.string.iconf_zanhd) + "\n4\n", CinemaScreenTest.texts((View) heart.getParent()));

        // the detail carries three of the film's four comments; the footer opens them all
        shadowOf(Looper.getMainLooper()).idle();
        TextView more = detail.findViewById(R.id.tv_more_comment);
        // The footer holds the total of 4 while the list carries three rows.
        assertTrue(more.getText().toString(), more.getText().toString().contains("4"));
        CinemaScreenTest.assertShown(more);
        more.performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmCommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("F001", FilmCommentIntentBuilder.paramsFromIntent(all).film.getFilmId());
    }

    @Test
    public void aBuyerWritesACommentFromTheFilmDetailAndTheDetailShowsIt() throws Exception {
        // A signed-in user with a paid order for show S009 (a show of F001 elsewhere in this
        // class) counts as a buyer of the film.
        SignedIn.login("13800000001", "123456");
        SignedIn.paidTicketOrder(backend.port(), "S009", "5-5", "8800001", "111111");
        FilmDetailActivity detail = filmDetail(starVoyage());
        detail.findViewById(R.id.tv_write_comment).performClick();
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(FilmCommentActivity.class.getName(), write.getComponent().getClassName());

        FilmCommentActivity editor = Robolectric.buildActivity(FilmCommentActivity.class, write).setup().get();
        CinemaScreenTest.assertShown(editor.binding.ratingBar);
        TextView publish = editor.findViewById(R.id.film_comment_publish);
        assertEquals(editor.getString(R.string.publish), publish.getText().toString());
        CinemaScreenTest.assertShown(publish);
        editor.binding.ratingBar.setRating(4);
        editor.binding.commentContent.setText("飞船的镜头很好看。");
        // Captured just before publishing in the list's own format, so the comment's shown time
        // can be checked to lie between this and a reading taken after it appears.
        String before = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        publish.performClick();
        // The editor finishes only after publishing; the backend is then asked directly whether it
        // holds the text.
        ScheduleSeatScreenTest.until(editor::isFinishing);
        assertTrue(SignedIn.call(backend.port(), "ykse.comment.getFilmComments", "filmId", "F001").toString().contains("飞船的镜头很好看。"));

        // back on the detail, which reloads on the editor's result
        shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
        ScheduleSeatScreenTest.until(() -> rows(detail.binding.lvCommentList).contains("飞船的镜头很好看。"));
        String shown = rows(detail.binding.lvCommentList);
        assertTrue(shown.contains("飞船的镜头很好看。"));
        // it is dated the time at which it was written (the data's comments are of earlier days)
        int at = shown.indexOf(before.substring(0, 11));
        String time = shown.substring(at, at + 19);
        assertTrue(shown, time.compareTo(before) >= 0 && time.compareTo(DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")) <= 0);

        // writing again edits the comment: the film's list holds the changed one alone
        detail.findViewById(R.id.tv_write_comment).performClick();
        // A second write opens the editor from the detail's next started intent, this time on the
        // existing comment.
        FilmCommentActivity edit = Robolectric.buildActivity(FilmCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // it opens with the comment's stars and their word
        assertEquals(4f, edit.binding.ratingBar.getRating(), 0f);
        // Four stars open with the henhao word beside them.
        assertEquals(edit.getString(R.string.henhao), edit.binding.evaluateText.getText().toString());
        edit.binding.commentContent.setText("飞船的镜头和配乐都好。");
        edit.findViewById(R.id.film_comment_publish).performClick();
        ScheduleSeatScreenTest.until(edit::isFinishing);
        String list = SignedIn.call(backend.port(), "ykse.comment.getFilmComments", "filmId", "F001").toString();
        // The backend's list holds the edited text and not the first one, so writing again
        // replaced the comment rather than adding one.
        assertTrue(list, list.contains("飞船的镜头和配乐都好。") && !list.contains("飞船的镜头很好看。"));
    }

    @Test
    public void theSignedInUsersOwnCommentIsListedOnce() throws Exception {
        SignedIn.login("13800000001", "123456");
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F002";
        mo.filmName = "山城往事";
        String shown = rows(filmDetail(new FilmSimpleVo(mo)).binding.lvCommentList);
        assertTrue(shown, shown.contains("很温暖的故事。"));
        assertEquals(shown, shown.indexOf("很温暖的故事。"), shown.lastIndexOf("很温暖的故事。"));
    }

    @Test
    public void aUserWithoutATicketIsAskedToBuyOneBeforeWriting() throws Exception {
        // This second user has no paid order for the film, so writing is refused with the tip
        // below.
        SignedIn.login("13800000002", "abcdef");
        AppCache.setCinemaVo(CinemaScreenTest.shanghaiCinema());
        FilmDetailActivity detail = filmDetail(starVoyage());
        detail.findViewById(R.id.tv_write_comment).performClick();

        // the tip, and under it its two buttons side by side
        View tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View text = CinemaScreenTest.assertShown(tip, detail.getString(R.string.comment_tip_after_buy_ticket));
        View cancel = WebPagesScreenTest.find(tip, detail.getString(R.string.cancel));
        View buy = WebPagesScreenTest.find(tip, detail.getString(R.string.buy_ticket));
        CinemaScreenTest.assertShown(cancel);
        CinemaScreenTest.assertShown(buy);
        int[] tipAt = new int[2];
        int[] cancelAt = new int[2];
        int[] buyAt = new int[2];
        text.getLocationInWindow(tipAt);
        cancel.getLocationInWindow(cancelAt);
        buy.getLocationInWindow(buyAt);
        // Window positions: the tip's y is above the buttons', the buttons share one y, and
        // cancel's x is left of buy's.
        assertTrue(tipAt[1] < cancelAt[1] && cancelAt[1] == buyAt[1] && cancelAt[0] < buyAt[0]);
        buy.performClick();
        assertEquals(SelectFilmShowActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentListShowsTheFilmsCommentsUnderItsNameAndABuyerCanWrite() throws Exception {
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F001";
        mo.filmName = "星河远航";
        // The film is marked purchased on the object handed in; this test signs no one in.
        mo.purchased = true;
        Intent intent = FilmCommentIntentBuilder.create().setFilm(new FilmSimpleVo(mo)).buildIntent()
                .setClass(RuntimeEnvironment.getApplication(), FilmCommentListActivity.class);
        FilmCommentListActivity list = Robolectric.buildActivity(FilmCommentListActivity.class, intent).setup().get();
        ListView comments = list.binding.commentListView;
        // Waits for the backend's rows by a commenter's nickname from the data.
        ScheduleSeatScreenTest.until(() -> rows(comments).contains("小李"));
        String shown = rows(comments);
        assertTrue(shown, shown.contains("画面震撼，值得IMAX。"));
        assertFalse(shown, shown.contains("很温暖的故事。"));
        CinemaScreenTest.assertShown(comments.getChildAt(0));

        CinemaScreenTest.assertShown(list.getWindow().getDecorView(), "星河远航");
        CinemaScreenTest.assertShown(list.getWindow().getDecorView(), list.getString(R.string.write_comment));
        // its back closes it
        View back = list.findViewById(R.id.ihb_back);
        CinemaScreenTest.assertShown(back);
        back.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aCommentWrittenFromTheCommentListShowsInItOnReturn() throws Exception {
        SignedIn.login("13800000001", "123456");
        FilmSimpleMo mo = new FilmSimpleMo();
        mo.filmId = "F003";
        mo.filmName = "小熊历险";
        // F003 is marked purchased, so the write entry is offered on its list.
        mo.purchased = true;
        Intent intent = FilmCommentIntentBuilder.create().setFilm(new FilmSimpleVo(mo)).buildIntent()
                .setClass(RuntimeEnvironment.getApplication(), FilmCommentListActivity.class);
        FilmCommentListActivity list = Robolectric.buildActivity(FilmCommentListActivity.class, intent).setup().get();
        // The write entry is tapped only once the refresh layout is shown, after the list has
        // loaded.
        ScheduleSeatScreenTest.until(() -> list.findViewById(R.id.ifr_refresh_layout).isShown());
        WebPagesScreenTest.find(list.getWindow().getDecorView(), list.getString(R.string.write_comment)).performClick();
        Intent write = shadowOf(list).getNextStartedActivity();
        FilmCommentActivity editor = Robolectric.buildActivity(FilmCommentActivity.class, write).setup().get();
        editor.binding.ratingBar.setRating(5);
        editor.binding.commentContent.setText("小熊很可爱。");
        editor.findViewById(R.id.film_comment_publish).performClick();
        ScheduleSeatScreenTest.until(editor::isFinishing);

        // back on the list, which reloads on the editor's result
        shadowOf(list).receiveResult(write, Activity.RESULT_OK, null);
        ScheduleSeatScreenTest.until(() -> rows(list.binding.commentListView).contains("小熊很可爱。"));
        assertTrue(rows(list.binding.commentListView).contains("小熊很可爱。"));
    }

    @Test
    public void replyPageShowsTheCommentAndASentReplyUnderIt() throws Exception {
        // Signs in through the seat tests' helper, which is given the backend.
        ScheduleSeatScreenTest.login(backend);
        // Only the id, film, nickname and content are set; the page is expected to show this
        // comment as its one row before any reply.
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
        CinemaScreenTest.assertShown(comments.getChildAt(0));

        // the reply is typed into the page's input and sent with its button
        View root = reply.getWindow().getDecorView();
        // The reply input is the first EditText in layout order under the window.
        EditText input = first(root, EditText.class);
        CinemaScreenTest.assertShown(input);
        input.setText("同感，IMAX值得。");
        CinemaScreenTest.assertShown(root, reply.getString(R.string.publish)).performClick();
        // A second row means the sent reply has been added under the comment.
        ScheduleSeatScreenTest.until(() -> comments.getAdapter().getCount() > 1);
        String shown = rows(comments);
        assertTrue(shown, shown.indexOf("画面震撼，值得IMAX。") < shown.indexOf("同感，IMAX值得。"));
        // The input is emptied once the reply has been sent.
        assertEquals("", input.getText().toString());
        // the user's own reply: its like area holds the heart
        shadowOf(Looper.getMainLooper()).idle();
        View row = CinemaScreenTest.assertShown(comments, "同感，IMAX值得。");
        // Climbs from the matched text up to the list's direct child, the whole row, so the heart
        // is looked for in that row alone.
        while (row.getParent() != comments) {
            row = (View) row.getParent();
        }
        View heart = CinemaScreenTest.assertShown(row, reply.getString(R.string.iconf_zanhd));
        // The like area around the heart must carry the click listener.
        assertTrue("the heart stands outside its like area", ((View) heart.getParent()).hasOnClickListeners());
    }

    @Test
    public void cinemaShowsOfAFilmListTheCinemasShowingItOnTheFirstDayAndAShowOpensItsSeats() throws Exception {
        // City code and coordinates go into AppCache before the page is built.
        AppCache.setSelectCityCode("310100");
        AppCache.setLatitude("31.23");
        AppCache.setLongitude("121.47");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCinemaShowActivtiy.class).putExtra("film", starVoyage());
        SelectCinemaShowActivtiy page = Robolectric.buildActivity(SelectCinemaShowActivtiy.class, intent).setup().get();
        ListView cinemas = page.binding.cinemaListView;
        ScheduleSeatScreenTest.until(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 0);
        String shown = rows(cinemas);
        assertTrue(shown, shown.contains("星光影城(人民广场店)"));
        // the screen's location goes out as the request's longitude and latitude, and comes back as the distance
        assertTrue(shown, shown.contains("354m"));
        // The first day lists the 14:00 and 19:30 shows of the first cinema, and not the other
        // cinema, which shows the film only later.
        assertTrue(shown, shown.contains("14:00\n"));
        assertTrue(shown, shown.contains("19:30\n"));
        assertFalse(shown, shown.contains("星光影城(徐家汇店)"));

        // tomorrow's shows are ahead at any time of the day, as a show that opens its seats must be
        page.binding.scheduleDateLayout.getChildAt(1).performClick();
        ScheduleSeatScreenTest.until(() -> rows(cinemas).contains("星光影城(徐家汇店)"));
        // A fresh row 0 is made from the adapter, and its first show is clicked.
        View row = cinemas.getAdapter().getView(0, null, cinemas);
        ((ViewGroup) row.findViewById(R.id.layout_schedules)).getChildAt(0).performClick();
        Intent seats = shadowOf(page).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seats.getComponent().getClassName());
        // The schedule travels under the extra key "schudele", spelled as the app reads it.
        assertEquals("S009", ((ScheduleVo) seats.getSerializableExtra("schudele")).getScheduleId());
        SeatActivity seatPage = Robolectric.buildActivity(SeatActivity.class, seats).setup().get();
        // The hall name comes from the backend, so the test waits until it is filled.
        ScheduleSeatScreenTest.until(() -> seatPage.binding.hallNameText.getText().length() > 0);
        // The hall's name is shown followed by the screen word.
        assertEquals("1号IMAX厅" + seatPage.getString(R.string.screen), seatPage.binding.hallNameText.getText().toString());
    }

    @Test
    public void firstRunGuideShowsItsPagesAndStartOnTheLast() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppGuideActivity.class);
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class, intent).setup().get();
        ViewPager pages = guide.findViewById(R.id.ScrollLayout);
        // Three guide pages; moving to the last must show the start button with its text.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        ScheduleSeatScreenTest.until(() -> guide.findViewById(R.id.startNow).isShown());
        CinemaScreenTest.assertShown(guide.getWindow().getDecorView(), guide.getString(R.string.guide_start));
    }

    /** The colour that a guide dot shows in its state. */
    private static int dotColour(AppGuideNewActivity guide, int page) {
        // Each indicator child is an ImageView; getCurrent gives the drawable for its current
        // state, whose colour list's default is that state's colour.
        ImageView dot = (ImageView) guide.binding.indicatorLayout.getChildAt(page);
        return ((GradientDrawable) dot.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void guideShowsItsPagesAndStartOpensTheCityChoice() throws Exception {
        // The extras say where the guide was opened from and where it forwards to; forwardTarget
        // must reach the city choice unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppGuideNewActivity.class)
                .putExtra("skipSource", "firstUse").putExtra("type", "firstUse").putExtra("forwardTarget", "MAIN");
        AppGuideNewActivity guide = Robolectric.buildActivity(AppGuideNewActivity.class, intent).setup().get();
        assertEquals(3, guide.binding.viewPager.getAdapter().getCount());
        assertEquals(3, guide.binding.indicatorLayout.getChildCount());
        // The start button is gone on the first page.
        assertEquals(View.GONE, guide.binding.startButton.getVisibility());
        // the current page's dot shows in another colour than the others, and follows the page
        int current = dotColour(guide, 0);
        int other = dotColour(guide, 1);
        assertTrue(current != other && dotColour(guide, 2) == other);
        guide.binding.viewPager.setCurrentItem(1);
        // The dots change after the page does, so the test waits for page 1's dot to take the
        // current colour.
        ScheduleSeatScreenTest.until(() -> dotColour(guide, 1) == current);
        assertTrue(dotColour(guide, 1) == current && dotColour(guide, 0) == other);

        guide.binding.viewPager.setCurrentItem(2);
        // The start button shows only on the last page.
        ScheduleSeatScreenTest.until(() -> guide.binding.startButton.getVisibility() == View.VISIBLE);
        guide.binding.startButton.performClick();
        Intent city = shadowOf(guide).getNextStartedActivity();
        assertEquals(CommonSelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("MAIN", city.getStringExtra("forwardTarget"));
    }
}
