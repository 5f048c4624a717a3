/*
 * Each test starts a GatewayServer, then initialises ShawshankSDK with a debug callback that turns
 * mocks and HTTPS off. Its login callback counts logins and cancels at once. send() asks the
 * service manager for a FilmService, issues the call, and pumps the main looper until the Recorder
 * reports a callback or ten seconds pass. The tests set the gateway's answer or status first, and
 * then check which listener method fired and with what values.
 */
package com.prisaro.movie.shawshank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisaro.movie.shawshank.convert.FastJsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKDebugCallback;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.prisaro.movie.shawshank.service.ShawshankService;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mtopsdk.mtop.domain.MtopRequest;

/**
 * A biz-style request goes service manager -> service -> Shawshank -> gateway SDK -> HTTP (a
 * server started here) -> parsed answer -> the MtopResultListener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShawshankGatewayTest {
    private static final String API = "test.film.get";
    private GatewayServer gateway;
    private int logins;

    public static class FilmRequest extends BaseRequest {
        /**
         * Public fields form the request; the test shows that filmId reaches the body and API_NAME
         * does not.
         */
        public String API_NAME = API;
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String filmId = "f1";
    }

    public static class FilmMo {
        public String name;
    }

    /**
     * Binds FilmMo as the type that the answer's bizValue is parsed into.
     */
    public static class FilmResponse extends BaseResponseEx<FilmMo> {
    }

    /** Joined the way the app's services are: registered by class name, then asked for. */
    public static class FilmService extends ShawshankService {
        /**
         * The cache property may be null, which the tests use for uncached calls.
         */
        public void getFilm(int category, FilmRequest request, MtopResultListener<FilmMo> listener,
                            ShawshankCacheProperty cache) {
            ShawshankCallTask<FilmResponse, FilmMo> task =
                    new ShawshankCallTask<>(request, FilmResponse.class, true, 1, listener);
            task.setShawshankCacheProperty(cache);
            request(category, task);
        }
    }

    /**
     * Each callback sets done last, and done is volatile, so the polling loop in send sees the
     * fields written before it.
     */
    static class Recorder extends DefaultMtopResultListener<FilmMo> {
        FilmMo value;
        boolean cacheHit;
        /**
         * Starts at -1, so an onFail with code 0 can be told apart from no failure at all.
         */
        int resultCode = -1;
        int bizCode;
        String message;
        volatile boolean done;

        @Override
        public void onSuccess(FilmMo result) {
            value = result;
            done = true;
        }

        @Override
        public void hitCache(boolean used, FilmMo cacheResult) {
            cacheHit = used;
            value = cacheResult;
            done = true;
        }

        @Override
        public void onFail(int resultCode, int errorCode, String message) {
            this.resultCode = resultCode;
            this.bizCode = errorCode;
            this.message = message;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayServer();
        // The null arguments are passed as they stand; the converter is FastJsonConverter.
        ShawshankSDK.init(RuntimeEnvironment.getApplication(), "ttid", null, new NoDebug(),
                new ShawshankSDKLoginCallback() {
                    @Override
                    public void login(boolean showLoginUI, ShawshankLoginListener listener) {
                        // Counts each login request and cancels it at once, so a call that needs
                        // login fails instead of waiting.
                        logins++;
                        listener.onLoginCancel();
                    }

                    @Override
                    public boolean isSessionValid() {
                        return true;
                    }
                }, FastJsonConverter.getInstance(), null);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private Recorder send(FilmRequest request, ShawshankCacheProperty cache) throws InterruptedException {
        Recorder recorder = new Recorder();
        // Asks for the service by the key "film" and FilmService's class name, the same way app
        // services are looked up.
        FilmService service = ShawshankServiceManager.getSafeShawshankService("film", FilmService.class.getName());
        service.getFilm(7, request, recorder, cache);
        // Polls for up to 10 seconds, idling the main looper each pass so callbacks posted to the
        // main thread can run.
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no callback", recorder.done);
        return recorder;
    }

    @Test
    public void roundTripDeliversBizValue() throws Exception {
        // A SUCCESS ret with bizCode 0 must reach onSuccess with the bizValue parsed into FilmMo.
        gateway.answers.put(API, "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"bizCode\":0,\"bizValue\":{\"name\":\"Titanic\"}}}");

        Recorder r = send(new FilmRequest(), null);

        assertNotNull(r.value);
        assertEquals("Titanic", r.value.name);
        assertTrue(gateway.bodies.get(API).contains("\"filmId\":\"f1\""));
        assertFalse(gateway.bodies.get(API).contains("API_NAME"));
    }

    @Test
    public void bizErrorReachesOnFail() throws Exception {
        // A SUCCESS ret carrying bizCode 2260 must reach onFail with result code 1, error code
        // 2260 and the bizAlertMsg text.
        gateway.answers.put(API, "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"bizCode\":2260,\"bizAlertMsg\":\"sold out\"}}");

        Recorder r = send(new FilmRequest(), null);

        assertEquals(1, r.resultCode);
        assertEquals(2260, r.bizCode);
        assertEquals("sold out", r.message);
    }

    @Test
    public void httpFailureReachesOnFail() throws Exception {
        // Status 500 with a non-JSON body must reach onFail with result code 1 and no value.
        gateway.statuses.put(API, 500);
        gateway.answers.put(API, "oops");

        Recorder r = send(new FilmRequest(), null);

        assertEquals(1, r.resultCode);
        assertEquals(null, r.value);
    }

    @Test
    public void cachedRequestIsAnsweredFromCache() throws Exception {
        gateway.answers.put(API, "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"bizCode\":0,\"bizValue\":{\"name\":\"Cached\"}}}");
        // The first call fills the cache under "film:f1" for 60000 ms; the answer is then changed
        // so a server hit would return "Fresh".
        send(new FilmRequest(), new ShawshankCacheProperty("film:f1", 60000, true, false));
        gateway.answers.put(API, "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"bizCode\":0,\"bizValue\":{\"name\":\"Fresh\"}}}");

        Recorder r = send(new FilmRequest(), new ShawshankCacheProperty("film:f1", 60000, true, false));

        assertTrue(r.cacheHit);
        assertEquals("Cached", r.value.name);
        // One gateway call in total shows that the second request never left the cache.
        assertEquals(1, gateway.calls(API));
    }

    @Test
    public void expiredSessionRunsLoginAndCancelFails() throws Exception {
        // A session-expired ret on a request that needs login triggers exactly one login; the
        // cancel then ends in result code 7.
        gateway.answers.put(API, "{\"ret\":[\"FAIL_SYS_SESSION_EXPIRED::session expired\"],\"data\":{}}");
        FilmRequest request = new FilmRequest();
        request.NEED_LOGIN = true;

        Recorder r = send(request, null);

        assertEquals(1, logins);
        assertEquals(7, r.resultCode);
    }

    /**
     * Turns debug features off: no HTTPS, no mock answers, and nothing stored or sent for
     * debugging.
     */
    static class NoDebug implements ShawshankSDKDebugCallback {
        @Override
        public void setApiVersion(Object mtopReqOutDO) {
        }

        @Override
        public boolean isUseHttps() {
            return false;
        }

        @Override
        public void sendExceptionToDebug(Object response) {
        }

        @Override
        public boolean queryMtopMockByKey(MtopRequest request, Object response) {
            return false;
        }

        @Override
        public void saveOrUpdateMtopMockItem(MtopRequest request, Object response) {
        }
    }
}
