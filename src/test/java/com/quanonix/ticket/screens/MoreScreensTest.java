/*
 * Opens several screens under Robolectric by building each activity from an intent, either one a
 * navigator produced through CinemaScreenTest.started or one built by hand with the extras the
 * screen reads, and then checks what the screen shows or hands back. The backend starts once for
 * the class. Only the comment test signs in, and it signs out in a finally block so the other
 * tests run signed out. The main looper is paused, so asynchronous results are awaited with
 * SignedIn.waitFor.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.activity.FilmCommentActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentNavigator;
import com.quanonix.ticket.app.ui.activity.FilmTrailerActivity;
import com.quanonix.ticket.app.ui.activity.GoodsDetailListActivity;
import com.quanonix.ticket.app.ui.activity.InvoiceEditActivity;
import com.quanonix.ticket.app.ui.activity.RefundTicketRuleActivity;
import com.quanonix.ticket.app.ui.activity.RefundTicketRuleNavigator;
import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.InvoiceInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * Screens opened from others: writing a film comment, a film's trailer, the invoice editor of the
 * order pages, a cinema's refund rule and the goods of an order.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreScreensTest {

    /**
     * Used by the comment test to read the user's comments back from the backend.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Test
    public void writtenFilmCommentReachesTheBackendAndClosesThePage() throws Exception {
        SignedIn.login("13800000001", "123456");
        try {
            // The navigator's intent carries the film, whose title the page must show.
            Intent intent = CinemaScreenTest.started(new FilmCommentNavigator()
                    .params(FilmCommentIntent.create().setFilm(FilmScreenTest.starVoyage())));
            FilmCommentActivity page = Robolectric.buildActivity(FilmCommentActivity.class, intent).setup().get();
            assertTrue(SignedIn.texts(page.binding.getRoot()).contains("星河远航"));

            // A four-star rating and some text, then the publish button, the way a user fills the
            // form.
            page.binding.ratingBar.setRating(4);
            page.binding.commentContent.setText("故事好看，画面震撼");
            SignedIn.tap(page.binding.getRoot(), page.getString(R.string.publish));
            SignedIn.waitFor(page::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // Reads the comments straight from the backend, so the check does not rely on any app
            // screen.
            String mine = SignedIn.call(backend.port(), "ykse.comment.getMyComments").toString();
            assertTrue(mine, mine.contains("故事好看，画面震撼"));
        } finally {
            // Signs out even when an assertion fails, so the sign-in cannot carry into other
            // tests.
            SignedIn.signOut();
        }
    }

    @Test
    public void invoiceEditorShowsTheGivenInvoiceAndReturnsTheEditedOne() {
        InvoiceInfo info = new InvoiceInfo();
        info.setHandleMethod("GIFT_INVOICE");
        info.setLoveCode("1234");
        // The invoice goes in under the extra key InvoiceInfo, while the result comes back under
        // invoiceInfo, which differs in case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceEditActivity.class).putExtra("InvoiceInfo", info);
        InvoiceEditActivity page = Robolectric.buildActivity(InvoiceEditActivity.class, intent).setup().get();
        EditText loveCode = page.findViewById(R.id.et_invoice_love_code);
        assertEquals("1234", loveCode.getText().toString());

        loveCode.setText("56789");
        // Submitting finishes the page synchronously, so isFinishing is checked without a wait.
        page.findViewById(R.id.btn_invoice_submit).performClick();
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("56789", ((InvoiceInfo) result.getSerializableExtra("invoiceInfo")).getLoveCode());
        // The tips text ends with a dash and the new love code, e.g. a text ending in -56789.
        assertTrue(result.getStringExtra("invoiceTips").endsWith("-56789"));
    }

    @Test
    public void refundRuleShowsTheCinemasRuleOrThatRefundsAreNotSupported() {
        Intent intent = CinemaScreenTest.started(new RefundTicketRuleNavigator());
        // The rule text is added to the navigator's intent under refundTicketRule.
        intent.putExtra("refundTicketRule", "开场前2小时可退");
        RefundTicketRuleActivity page = Robolectric.buildActivity(RefundTicketRuleActivity.class, intent).setup().get();
        assertEquals("开场前2小时可退", page.binding.tvContent.getText().toString());

        // Without that extra the page falls back to the not-supported string.
        RefundTicketRuleActivity none = Robolectric.buildActivity(RefundTicketRuleActivity.class,
                CinemaScreenTest.started(new RefundTicketRuleNavigator())).setup().get();
        assertEquals(none.getString(R.string.not_support_refund), none.binding.tvContent.getText().toString());
    }

    @Test
    public void goodsListShowsEachGoodWithItsCount() {
        GoodMo mo = new GoodMo();
        mo.goodsName = "爆米花套餐";
        mo.goodsCount = 2;
        ArrayList<GoodVo> goods = new ArrayList<>();
        goods.add(new GoodVo(mo));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailListActivity.class).putExtra("goodsList", goods);
        GoodsDetailListActivity page = Robolectric.buildActivity(GoodsDetailListActivity.class, intent).setup().get();
        ListView list = page.binding.listView;
        assertEquals(1, list.getAdapter().getCount());
        // The row shows the name, three spaces, x and the count, so a count of 2 gives the text
        // checked here.
        assertTrue(SignedIn.texts(list.getAdapter().getView(0, null, list)).contains("爆米花套餐   x2"));
    }

    @Test
    public void trailerPlaysTheFilmsTrailerAndHidesTheProgressOncePrepared() {
        String url = "http://127.0.0.1/trailer/F001.mp4";
        // Registers media of 60000 ms for the URL, so the shadow media player can prepare this
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), FilmTrailerActivity.class.getName())
                .putExtra("skipClassName", FilmTrailerActivity.class.getName()).putExtra("filmTrailerSource", url);
        FilmTrailerActivity page = Robolectric.buildActivity(FilmTrailerActivity.class, intent).setup().get();
        SurfaceView surface = page.findViewById(R.id.aft_suface);
        SurfaceHolder holder = surface.getHolder();
        // The fake surface never creates itself, so each registered callback is called by hand to
        // let the page go on with playback setup.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        View progress = page.findViewById(R.id.aft_progressbar);
        // The progress bar shows at first, and the wait then sees it hidden once the player is
        // prepared.
        assertEquals(View.VISIBLE, progress.getVisibility());
        SignedIn.waitFor(() -> progress.getVisibility() != View.VISIBLE);
    }
}
