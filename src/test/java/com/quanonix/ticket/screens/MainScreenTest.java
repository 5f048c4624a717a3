package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.NewMainNavigator;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.login.LoginManager;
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

import java.util.function.BooleanSupplier;

/** The main screen as the start screens open it, with the backend replacement answering its tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {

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
    public void picassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    /** The sign-in is the app's process-wide state: later tests start signed out. */
    @After
    public void signOut() {
        LoginManager.getInstance().clearLoginInfo();
    }

    static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filmTabShowsTheFilmsOfTheLinkedCinema() throws Exception {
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
        until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);

        // The backend has shows of two films at this cinema; the third film only plays elsewhere.
        assertNotNull("the film list has no adapter", hot.getAdapter());
        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hot.getVisibility());
        RecyclerView.ViewHolder row = hot.getAdapter().createViewHolder(hot, hot.getAdapter().getItemViewType(0));
        hot.getAdapter().bindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星河远航", ((TextView) row.itemView.findViewById(R.id.tv_film_name)).getText().toString());
        assertEquals("王二,张三", ((TextView) row.itemView.findViewById(R.id.tv_film_actors)).getText().toString());
    }

    @Test
    public void activityTabWithoutACinemaOpensTheCinemaChoice() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "activity");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the activity tab opened nothing", next);
        assertEquals(NewSelectCinemaActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userTabFetchesTheSignedInAccountsFigures() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        AccountScreenTest.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("page", "mine");
        Activity main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        until(() -> AppCache.getAccountExtend() != null);
        TextView nickname = main.findViewById(R.id.tv_user_nickname);
        until(() -> "影迷小王".contentEquals(nickname.getText()));
        assertEquals("影迷小王", nickname.getText().toString());

        assertNotNull(AppCache.getAccountExtend());
        assertEquals("320", AppCache.getAccountExtend().growth);
        assertEquals(1, AppCache.getLevelNumber());
    }

    @Test
    public void anAppLinkOpensItsActivityPageAndAnUnknownOneAsksForANewerVersion() throws Exception {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        Uri link = Uri.parse("app.ticketing.example://open?type=openActivityPage&data="
                + Uri.encode("{\"url\":\"http://127.0.0.1/activity/ACT1\"}"));
        Robolectric.buildActivity(NewMainActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quanonix.ticket.webview", page.getAction());
        assertEquals("http://127.0.0.1/activity/ACT1", page.getStringExtra("webviewLinkUrl"));

        Robolectric.buildActivity(NewMainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app.ticketing.example://open?type=somethingNew&data=%7B%7D"))).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.version_too_low_tips), AccountScreenTest.toast());
    }
}
