/*
 * Runs the biz layer's remote services against a backend replacement started for each test. Each
 * service is fetched from the Shawshank service manager by interface and implementation name,
 * called as screens call it, and answers into a Result that await() polls while idling the main
 * looper. setUp initialises the SDK over plain HTTP with stub callbacks and clears XState. signIn
 * posts a login straight to the backend and stores the session in XState, so later calls run as
 * that account. Tests that open pay dialogs run under App.
 */
package com.quanonix.ticket.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisaro.mcopsdk.xstate.XState;
import com.prisaro.movie.shawshank.ShawshankLoginListener;
import com.prisaro.movie.shawshank.convert.FastJsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKDebugCallback;
import com.prisaro.movie.shawshank.sdk.ShawshankSDKLoginCallback;
import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.backend.Backend;
import com.quanonix.backend.PaymentPlatform;
import com.quanonix.ticket.biz.api.AccountApi;
import com.quanonix.ticket.biz.api.AdvertisementServiceImpl;
import com.quanonix.ticket.biz.api.CinemaServiceImpl;
import com.quanonix.ticket.biz.api.CityRemote;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.api.FilmRemote;
import com.quanonix.ticket.biz.api.GoodsRemote;
import com.quanonix.ticket.biz.api.MallRemote;
import com.quanonix.ticket.biz.api.MemberCardServiceImpl;
import com.quanonix.ticket.biz.api.MerchandiseApi;
import com.quanonix.ticket.biz.api.RegisterApi;
import com.quanonix.ticket.biz.api.ScheduleApi;
import com.quanonix.ticket.biz.api.SeatApi;
import com.quanonix.ticket.biz.api.SkinApi;
import com.quanonix.ticket.biz.api.TicketOrderApi;
import com.quanonix.ticket.biz.api.VerifyCodeApi;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.common.BizCommonImpl;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.ArticlesMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.GiftOrderStatusMo;
import com.quanonix.ticket.biz.model.GoodListMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.model.MallInfoMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.MemberCardRechargeMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.model.SeatMapMo;
import com.quanonix.ticket.biz.model.SkinMo;
import com.quanonix.ticket.biz.model.VerifyCodeMo;
import com.quanonix.ticket.biz.request.GetAdvertisementsRequest;
import com.quanonix.ticket.biz.requestMo.AddCommentRequestMo;
import com.quanonix.ticket.biz.requestMo.CardOrderQueryRequest;
import com.quanonix.ticket.biz.requestMo.CinemaShowRequestMo;
import com.quanonix.ticket.biz.requestMo.CommentListRequestMo;
import com.quanonix.ticket.biz.requestMo.CouponListRequestMo;
import com.quanonix.ticket.biz.requestMo.FilmListRequest;
import com.quanonix.ticket.biz.requestMo.MemberCardQueryParams;
import com.quanonix.ticket.biz.requestMo.MemberCardRechargeRequest;
import com.quanonix.ticket.biz.requestMo.OrderRequest;
import com.quanonix.ticket.biz.requestMo.RegisterRequestMo;
import com.quanonix.ticket.biz.requestMo.ScheduleRequestMo;
import com.quanonix.ticket.biz.requestMo.SendSmsCodeMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.AdvertisementService;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.GiftOrderService;
import com.quanonix.ticket.biz.service.GoodsApi;
import com.quanonix.ticket.biz.service.MallApi;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.RegisterService;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.biz.service.SeatBizBase;
import com.quanonix.ticket.biz.service.SkinBizBase;
import com.quanonix.ticket.biz.service.VerifyCodeBizBase;
import com.quanonix.ticket.common.base.AppConfig;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopRequest;

/**
 * Each remote of the biz layer, as the screens call it, through the gateway client to the backend
 * replacement and back into the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class BizRemoteTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to a backend it started itself.
     */
    private Backend backend;

    /**
     * The pay flow's dialogs read the screen size from the app's application; this one only
     * registers itself, as the app's Application does first thing in onCreate.
     */
    public static class App extends TicketBaseApplication<Object> {
        @Override
        public void onCreate() {
            // Registers only the instance, with a fresh AppConfig; the body runs nothing else at
            // startup.
            setInstance(this, new AppConfig());
        }

        @Override
        public void changeDebugConfig(AppConfig config) {
        }
    }

    /**
     * Collects one answer. A success leaves errorCode at 0 and message null, and a failure leaves
     * value null, which is how the tests tell the outcomes apart.
     */
    static class Result<T> extends DefaultMtopResultListener<T> {
        T value;
        int errorCode;
        String message;
        /**
         * Volatile because await() reads it in a loop; the fields are written before done, so once
         * done reads true they are visible to the waiting thread.
         */
        volatile boolean done;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFail(int resultCode, int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Started before the SDK is set up. The port is given as 0, and signIn asks backend.port()
        // for the port in use.
        backend = Backend.start(0);
        // Drops any session left in XState so each test starts signed out.
        XState.clear();
        ShawshankSDK.init(RuntimeEnvironment.getApplication(), "ttid", null, new ShawshankSDKDebugCallback() {
            @Override
            public void setApiVersion(Object mtopReqOutDO) {
            }

            @Override
            public boolean isUseHttps() {
                // Plain HTTP, the same scheme signIn uses for the same backend.
                return false;
            }

            @Override
            public void sendExceptionToDebug(Object response) {
            }

            @Override
            public boolean queryMtopMockByKey(MtopRequest request, Object response) {
                // Every mock lookup reports no stored answer.
                return false;
            }

            @Override
            public void saveOrUpdateMtopMockItem(MtopRequest request, Object response) {
            }
        }, new ShawshankSDKLoginCallback() {
            @Override
            public void login(boolean showLoginUI, ShawshankLoginListener listener) {
                // Any login the SDK asks for is cancelled at once, so no login screen opens; tests
                // that need an account call signIn first.
                listener.onLoginCancel();
            }

            @Override
            public boolean isSessionValid() {
                return true;
            }
        }, FastJsonConverter.getInstance(), null);
        // The api name config is installed after the SDK and before any test fetches a service.
        ApiNameConfig.init(new BizCommonImpl());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared again so a session signed in here does not carry into the next test.
        XState.clear();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 5 ms so answers delivered on the
     * main thread reach the listener.
     */
    private static void await(Result<?> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout fails here with "no answer" rather than later with a null value.
        assertTrue("no answer", result.done);
    }

    private static <T> T service(Class<T> service, Class<?> impl) {
        // Looks the service up by the fully qualified names of the interface and the
        // implementation.
        return ShawshankServiceManager.getSafeShawshankService(service.getName(), impl.getName());
    }

    /**
     * Signs in as the login screen does (mobile and upper-case MD5 of the password) and keeps the
     * session where the gateway client reads it.
     */
    private void signIn(String mobile, String password) throws Exception {
        // Posts straight to the backend's login path, bypassing the gateway client, so signing in
        // needs no login UI.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/gw/ykse.account.login/1.0").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // BigInteger(1, …) reads the digest as a positive number, and %032x pads it with leading
        // zeros, so the hash is always 32 hex digits before it is upper-cased; without the
        // padding, a digest starting with a zero byte would come out shorter.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)))).toUpperCase();
        try (OutputStream out = c.getOutputStream()) {
            // The mobile and the hash go into the JSON as they are, and the callers pass only
            // digits and hex.
            out.write(("{\"type\":\"MOBILE\",\"account\":\"" + mobile + "\",\"password\":\"" + md5 + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body at once.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // The session is read from data.bizValue as sid and tid, and a later signIn overwrites
            // it, which is how a test switches accounts.
            JsonObject login = JsonParser.parseString(in.next()).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("bizValue");
            XState.setSessionInfo(login.get("sid").getAsString(), login.get("tid").getAsString());
        }
    }

    private static String today() {
        // Today's date as yyyy-MM-dd in the default time zone, compared with the first date of the
        // show list.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Test
    public void filmListOfACityHoldsTheFilmsShownThere() throws Exception {
        FilmService films = service(FilmService.class, FilmRemote.class);
        Result<List<FilmSimpleMo>> shanghai = new Result<>();
        // The two cities are asked one after the other, and each answer is awaited before the next
        // call.
        films.getPublicFilmSimpleList(1, new FilmListRequest("310100", "LARGE", null), shanghai);
        await(shanghai);
        Result<List<FilmSimpleMo>> beijing = new Result<>();
        films.getPublicFilmSimpleList(2, new FilmListRequest("110100", "LARGE", null), beijing);
        await(beijing);

        // Three films in one city and one in the other show that the list is filtered by city
        // code.
        assertEquals(3, shanghai.value.size());
        assertEquals(1, beijing.value.size());
        assertEquals("F001", beijing.value.get(0).filmId);
    }

    @Test
    public void cinemasAndShowTimesOfAFilmByDateWithTheirDistance() throws Exception {
        CinemaService cinemas = service(CinemaService.class, CinemaServiceImpl.class);
        Result<List<DateCinemasMo>> result = new Result<>();
        cinemas.getCinemaShowList(1, new CinemaShowRequestMo("310100", "F001", "121.47", "31.23"), result);
        await(result);

        // Only the first date is checked: it must be today and hold one cinema, with its distance
        // given in metres and two nearest schedules.
        assertEquals(today(), result.value.get(0).date);
        List<CinemaMo> shown = result.value.get(0).cinemas;
        assertEquals(1, shown.size());
        assertEquals("C1001", shown.get(0).cinemaLinkId);
        assertEquals("354m", shown.get(0).distance);
        assertEquals(2, shown.get(0).nearestSchedules.size());
        assertEquals("S001", shown.get(0).nearestSchedules.get(0).scheduleId);
    }

    @Test
    public void aLockedSeatCannotBeLockedByAnotherAccount() throws Exception {
        SeatBizBase seats = service(SeatBizBase.class, SeatApi.class);
        Result<SeatMapMo> map = new Result<>();
        // The seat map is read before anyone signs in, and a null message means no failure
        // arrived.
        seats.getSeatMap(1, "C1001", "H1", "S002", "S002-H1", map);
        await(map);
        assertNull(map.message);

        signIn("13800000001", "123456");
        Result<LockSeatsMo> first = new Result<>();
        // Seats are passed as comma-separated seat names here, while queryPayInfo below takes them
        // joined with '|'.
        seats.lockSeats(2, "C1001", "S002", "2-3,2-4", "S002-H1", first);
        await(first);
        assertNotNull(first.value.lockOrderId);

        // Signing in again replaces the session, so the next lock is sent as the second account.
        signIn("13800000002", "abcdef");
        Result<LockSeatsMo> second = new Result<>();
        // Only seat 2-4 overlaps the first lock, and that overlap is enough to reject the whole
        // request with ERR_SEAT_TAKEN and no value.
        seats.lockSeats(3, "C1001", "S002", "2-4", "S002-H1", second);
        await(second);
        assertNull(second.value);
        assertEquals(Backend.ERR_SEAT_TAKEN, second.errorCode);
    }

    @Test
    @Config(application = App.class)
    public void orderOfSeatsAndGoodsHasTheirTotal() throws Exception {
        signIn("13800000001", "123456");
        Result<LockSeatsMo> lock = new Result<>();
        // The lock supplies the lockOrderId that the order request must carry.
        service(SeatBizBase.class, SeatApi.class).lockSeats(1, "C1001", "S001", "4-1,1-2", "S001-H1", lock);
        await(lock);

        OrderService orders = service(OrderService.class, TicketOrderApi.class);
        // createTicketOrder needs a live, set-up Activity for the pay flow's dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Carries the lock id, the same seats in lock order, one goods line of two G01 and the
        // signed-in mobile; most optional fields stay null or empty.
        OrderRequest request = new OrderRequest("NONE", "C1001", "S001", "S001-H1", lock.value.lockOrderId,
                new String[]{"4-1", "1-2"}, "PT1", "ALIPAY", null, null, null, null, null, null, null,
                "13800000001", "[{\"goodsId\":\"G01\",\"count\":2}]", null, new ArrayList<>(), new ArrayList<>(),
                null, "TICKET", false, null);
        final Result<OrderResultMo> created = new Result<>();
        // The amount passed here equals the totalAmount that the order detail must report later.
        orders.createTicketOrder(2, activity, request, "19600", new ResultCallback<OrderResultMo, List<MemberCardMo>>() {
            @Override
            public void onSuccess(OrderResultMo result) {
                // Keeps only the first success in case onSuccess is called again.
                if (!created.done) {
                    created.onSuccess(result);
                }
            }

            @Override
            public void onFail(int resultCode, int errorCode, String message) {
                created.onFail(resultCode, errorCode, message);
            }
        });
        await(created);
        // The failure message, if any, becomes the assertion message, so a rejected order shows
        // the backend's reason.
        assertNotNull(created.message, created.value);

        Result<OrderMo> detail = new Result<>();
        orders.getOrderDetail(3, new CardOrderQueryRequest(created.value.orderId, "TICKET"), detail);
        await(detail);
        // gold seat 80.00 + seat 60.00 + service fee 2 x 3.00 + popcorn 2 x 25.00
        assertEquals("19600", detail.value.totalAmount);
        // The seat names keep the order in which the seats were locked, 4-1 before 1-2.
        assertEquals("4排1座,1排2座", detail.value.ticketInfo.seatNames);
    }

    @Test
    @Config(application = App.class)
    public void paidRechargeRaisesTheCardBalance() throws Exception {
        signIn("13800000001", "123456");
        MemberCardService cards = service(MemberCardService.class, MemberCardServiceImpl.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result<MemberCardRechargeMo> recharge = new Result<>();
        // Recharges card 8800001 of cinema C1001 with 10000, paid by ALIPAY.
        cards.rechargeCard(activity, 1, new MemberCardRechargeRequest("PT1", "C1001", "8800001", "10000", 0, null,
                "10000", "ALIPAY", "CFG-ALIPAY", null, null, "C1001", "Y"), recharge);
        await(recharge);
        assertNotNull(recharge.message, recharge.value);

        // The payment platform tells the backend that the order has been paid.
        assertTrue(PaymentPlatform.confirm(backend, recharge.value.orderId));

        // The card is read again only after the payment is confirmed; the test expects the paid
        // 10000 to bring the balance to 30000.
        Result<MemberCardMo> card = new Result<>();
        cards.getCard(2, new MemberCardQueryParams("C1001", "8800001", null, "A100", "C1001"), card);
        await(card);
        assertEquals("30000", card.value.balance);
    }

    @Test
    public void couponListHoldsTheAccountsUsableCoupons() throws Exception {
        signIn("13800000001", "123456");
        Result<List<OnlineCouponMo>> coupons = new Result<>();
        // Asks for USEFUL coupons, page 1 at ten per page; this account is expected to hold
        // exactly one, E1001.
        service(AccountService.class, AccountApi.class).getMyOnlineCoupons(1, "USEFUL", 1, 10, coupons);
        await(coupons);

        assertEquals(1, coupons.value.size());
        assertEquals("E1001", coupons.value.get(0).couponCode);
    }

    @Test
    public void payInfoOfTheCouponChoiceCountsTheOrdersGoods() throws Exception {
        signIn("13800000001", "123456");
        Result<PayInfoMo> payInfo = new Result<>();
        service(OrderService.class, TicketOrderApi.class).queryPayInfo(1,
                new CouponListRequestMo("C1001", "S001", "S001-H1", "4-1|1-2", "[{\"goodsId\":\"G01\",\"count\":2}]"), payInfo);
        await(payInfo);

        // popcorn 2 x 25.00 beside the two tickets
        assertEquals("5000", payInfo.value.privileges.get(0).goodsCost);
    }

    @Test
    public void citiesComeWithTheHotOnes() throws Exception {
        Result<CitiesMo> cities = new Result<>();
        service(CityService.class, CityRemote.class).getCities(1, cities);
        await(cities);

        // Three cities in all, two of which are also listed as hot.
        assertEquals(3, cities.value.cities.size());
        assertEquals(2, cities.value.hotCities.size());
    }

    @Test
    public void scheduleOfACinemaGroupsItsShowsByFilmAndDate() throws Exception {
        Result<ScheduleListMo> schedule = new Result<>();
        // The schedule request names only the cinema.
        service(ScheduleService.class, ScheduleApi.class).getScheduleList(1, new ScheduleRequestMo("C1001"), schedule);
        await(schedule);

        assertEquals(3, schedule.value.films.size());
        assertEquals("F001", schedule.value.films.get(0).filmId);
        // Three films, the first being F001, which has two shows on its first date.
        assertEquals(2, schedule.value.films.get(0).dates.get(0).schedules.size());
    }

    @Test
    public void goodsOfACinemaByCategory() throws Exception {
        Result<GoodListMo> goods = new Result<>();
        service(GoodsApi.class, GoodsRemote.class).getGoodsListNew(1, "C1001", null, null, goods);
        await(goods);
        Result<GoodListMo> none = new Result<>();
        // A cinema with no goods answers with ERR_STATE rather than an empty list.
        service(GoodsApi.class, GoodsRemote.class).getGoodsListNew(2, "C2001", null, null, none);
        await(none);

        assertEquals(2, goods.value.categoryGoodsList.size());
        assertEquals(2, goods.value.categoryGoodsList.get(0).goodsList.size());
        assertEquals(Backend.ERR_STATE, none.errorCode);
    }

    @Test
    public void mallCountsTheCinemasGoods() throws Exception {
        Result<MallInfoMo> mall = new Result<>();
        // The mall is asked for mall M1 together with cinema C1001.
        service(MallApi.class, MallRemote.class).getMallInfo(1, "M1", "C1001", mall);
        await(mall);

        assertEquals(3, mall.value.goodsInfoCount);
    }

    @Test
    public void registrationTakesTheSmsCodeSentToThePhone() throws Exception {
        Result<VerifyCodeMo> code = new Result<>();
        // The test never reads the sent code from the answer; the right code used below is the one
        // the backend accepts.
        service(VerifyCodeBizBase.class, VerifyCodeApi.class).getMsgCodeByU(1, new SendSmsCodeMo("13900000009", "ACCOUNT_REGISTER", "0086"), code);
        await(code);
        RegisterService register = service(RegisterService.class, RegisterApi.class);
        Result<BaseMo> wrong = new Result<>();
        // A wrong code must be rejected with ERR_PASSWORD before the right one is tried.
        register.register(2, new RegisterRequestMo("13900000009", "000000", "E10ADC3949BA59ABBE56E057F20F883E", "0086", null), wrong);
        await(wrong);
        Result<BaseMo> right = new Result<>();
        register.register(3, new RegisterRequestMo("13900000009", "246810", "E10ADC3949BA59ABBE56E057F20F883E", "0086", null), right);
        await(right);

        assertEquals(Backend.ERR_PASSWORD, wrong.errorCode);
        assertNull(right.message);
        // Signing in with the new number shows that the registered account can be used.
        signIn("13900000009", "123456");
    }

    @Test
    public void articlesAreThoseForAllCinemasAndTheCinemasOwn() throws Exception {
        ArticleService articles = service(ArticleService.class, DiscoveryRemote.class);
        Result<ArticlesMo> own = new Result<>();
        // Asks for page 1 of ten for two cinemas in the same city; by the test's name, the
        // expected four and three are the articles for all cinemas plus each cinema's own.
        articles.getArticles(1, articles.buildArticlesRequest("C1001", "310100", "0", 1, 10), own);
        await(own);
        Result<ArticlesMo> other = new Result<>();
        articles.getArticles(2, articles.buildArticlesRequest("C1002", "310100", "0", 1, 10), other);
        await(other);

        assertEquals(4, own.value.articleDetails.size());
        assertEquals(3, other.value.articleDetails.size());
    }

    @Test
    public void addedCommentIsListedWithTheFilm() throws Exception {
        signIn("13800000001", "123456");
        CommentService comments = service(CommentService.class, FilmCommentRemote.class);
        Result<BaseMo> added = new Result<>();
        // Adds a comment to F003 as the signed-in account, then lists page 1 of that film's
        // comments.
        comments.addFilmComment(1, new AddCommentRequestMo("F003", 8, "很可爱"), added);
        await(added);
        Result<FilmCommentListMo> list = new Result<>();
        comments.getFilmComments(2, new CommentListRequestMo("F003", 1), list);
        await(list);

        // The list must hold only the comment just added, with its text unchanged.
        assertEquals(1, list.value.comments.size());
        assertEquals("很可爱", list.value.comments.get(0).content);
    }

    @Test
    public void giftExchangeSpendsThePoints() throws Exception {
        signIn("13800000001", "123456");
        GiftOrderService gifts = service(GiftOrderService.class, MerchandiseApi.class);
        Result<GiftOrderStatusMo> order = new Result<>();
        // Exchanges two of merchandise M01; the answer carries the order status and the points
        // left.
        gifts.createGiftOrder(1, gifts.buildExchangeRequest("1", "C1001", "[{\"merchandiseId\":\"M01\",\"count\":2}]", "13800000001", "R1"), order);
        await(order);

        assertEquals("GIFT_SUCCESS", order.value.orderStatus);
        assertEquals("200", order.value.myPoint);
    }

    @Test
    public void skinOfACinema() throws Exception {
        Result<SkinMo> skin = new Result<>();
        SkinBizBase skins = service(SkinBizBase.class, SkinApi.class);
        skins.getSkin(1, skins.createSkinRequest("C1001"), skin);
        await(skin);

        // The skin request is built by the service itself for cinema C1001.
        assertEquals("DEFAULT", skin.value.style.themeCode);
    }

    @Test
    public void bannersOfTheCityAndCinema() throws Exception {
        AdvertisementService adverts = service(AdvertisementService.class, AdvertisementServiceImpl.class);
        Result<List<AdvertisementMo>> shanghai = new Result<>();
        GetAdvertisementsRequest request = new GetAdvertisementsRequest();
        request.advertType = "APP_BANNER";
        request.cityCode = "310100";
        request.cinemaLinkId = "C1001";
        adverts.getAdvertisements(1, request, shanghai);
        await(shanghai);
        Result<List<AdvertisementMo>> beijing = new Result<>();
        // The second call uses the overload that takes city code and advert type instead of a
        // request object.
        adverts.getAdvertisements(2, "110100", "APP_BANNER", beijing);
        await(beijing);

        assertEquals(2, shanghai.value.size());
        assertEquals(1, beijing.value.size());
    }

    @Test
    public void wrongRequestReachesTheFailureListener() throws Exception {
        Result<List<FilmSimpleMo>> films = new Result<>();
        // City code 999999 is one the backend does not know, so only the failure listener is
        // called, with ERR_NOT_FOUND.
        service(FilmService.class, FilmRemote.class).getPublicFilmSimpleList(1, new FilmListRequest("999999", "LARGE", null), films);
        await(films);

        assertNull(films.value);
        assertEquals(Backend.ERR_NOT_FOUND, films.errorCode);
    }
}
