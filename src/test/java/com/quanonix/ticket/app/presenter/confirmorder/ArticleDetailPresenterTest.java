/*
 * Drives the article detail presenter end to end. A real presenter is attached to a fake screen
 * that records what it receives, and it is given an intent that carries only an article id. Its
 * request goes through the gateway SDK to a backend replacement started anew for each test. open()
 * polls the main looper until the screen holds an article or a failure, so the assertions read a
 * settled screen.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.presenter.contract.AArticleDetailContract;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.biz.model.ArticleMo;
import com.quanonix.ticket.common.shawshank.ShawshankSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article detail presenter asks the gateway for the article its intent names and hands it to
 * the screen; an unknown article is reported as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailPresenterTest {
    private Backend backend;

    /** The screen as the presenter sees it. */
    private static class Screen implements AArticleDetailContract.View {
        /**
         * Set by showArticle and by failed(); open() stops waiting as soon as article is non-null
         * or failed is true.
         */
        ArticleVo article;
        String failure;
        boolean failed;
        /**
         * Follows the loading dialog: it is true between showLoadingDialog and hideLoadingDialog,
         * so false after a success means the presenter closed the dialog it opened.
         */
        boolean loading;

        @Override public void loadData(boolean refresh) { }
        @Override public void setData(Object data) { }
        @Override public void showLoading(boolean state) { }
        @Override public void showContent() { }
        @Override public void showError(Throwable e, boolean showLoadingView) { }
        @Override public void showArticle(ArticleVo article) { this.article = article; }
        @Override public void showLoadingDialog() { loading = true; }
        @Override public void hideLoadingDialog() { loading = false; }
        @Override public void failed(String msg) { failed = true; failure = msg; }
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets a backend it started itself, and tearDown stops it, so one test's
        // requests do not meet another test's server.
        backend = Backend.start(0);
        ShawshankSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), "appkey", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Screen open(String articleId) throws InterruptedException {
        Screen screen = new Screen();
        ArticleDetailPresenter presenter = new ArticleDetailPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(screen);
        ArticleMo mo = new ArticleMo();
        mo.articleId = articleId;
        // Only the article id is filled in, so the title asserted later can only have come from
        // the gateway's answer, not from the intent.
        presenter.loadArticle(new Intent().putExtra("com.quanonix.data.ARTICLE_VO", new ArticleVo(mo)));
        // Waits at most 10 seconds, idling the main looper every 5 ms so callbacks posted to the
        // main thread run. On timeout the screen is returned as it stands, and the assertions
        // report what is missing.
        long end = System.currentTimeMillis() + 10000;
        while (screen.article == null && !screen.failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return screen;
    }

    @Test
    public void articleFromTheGatewayReachesTheScreen() throws Exception {
        Screen screen = open("AR1");

        assertNotNull(screen.article);
        assertEquals("AR1", screen.article.getArticleId());
        assertEquals("本周新片速递", screen.article.getTitle());
        assertFalse(screen.loading);
    }

    @Test
    public void unknownArticleIsAFailure() throws Exception {
        Screen screen = open("NOPE");

        assertNull(screen.article);
        // An unknown id must end in failed() and never reach showArticle.
        assertEquals(true, screen.failed);
    }
}
