package com.quanonix.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

/**
 * The rules the backend replacement keeps: filters, seat locks, balances, points and its error answers.
 */
public class BackendRulesTest {
    private Backend backend;
    private String sid;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject call(String api, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/gw/" + api + "/1.0").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (sid != null) {
            c.setRequestProperty("x-sid", sid);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(in.next()).getAsJsonObject();
        }
    }

    private static String ret(JsonObject answer) {
        return answer.getAsJsonArray("ret").get(0).getAsString();
    }

    private static int bizCode(JsonObject answer) {
        return answer.getAsJsonObject("data").get("bizCode").getAsInt();
    }

    private static JsonObject value(JsonObject answer) {
        return answer.getAsJsonObject("data").getAsJsonObject("bizValue");
    }

    private void signIn(String mobile, String password) throws Exception {
        sid = null;
        JsonObject answer = call("ykse.account.login", "{\"account\":\"" + mobile + "\",\"password\":\"" + AccountApis.md5Upper(password) + "\"}");
        sid = value(answer).get("sid").getAsString();
    }

    @Test
    public void cinemasAreThoseOfTheCityNearestFirst() throws Exception {
        JsonObject answer = call("ykse.cinema.getCinemas", "{\"cityCode\":\"310100\",\"latitude\":\"31.19\",\"longitude\":\"121.43\"}");
        com.google.gson.JsonArray cinemas = answer.getAsJsonObject("data").getAsJsonArray("bizValue");
        assertEquals(2, cinemas.size());
        assertEquals("C1002", cinemas.get(0).getAsJsonObject().get("cinemaLinkId").getAsString());
    }

    @Test
    public void unlockedSeatsCanBeLockedAgain() throws Exception {
        signIn("13800000001", "123456");
        String lock = "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"S003\",\"seatIds\":\"3-3\",\"NEED_LOGIN\":true}";
        String lockOrderId = value(call("ykse.seat.lockSeats", lock)).get("lockOrderId").getAsString();
        call("ykse.seat.unlockSeats", "{\"lockOrderId\":\"" + lockOrderId + "\"}");

        signIn("13800000002", "abcdef");
        assertEquals(0, bizCode(call("ykse.seat.lockSeats", lock)));
    }

    @Test
    public void seatsFreeWhenTheLockRunsOut() throws Exception {
        backend.stop();
        File data = File.createTempFile("backend", ".json");
        String text = new String(Files.readAllBytes(new File(Backend.DEFAULT_DATA).toPath()), StandardCharsets.UTF_8);
        Files.write(data.toPath(), text.replace("\"lockMinutes\": 15", "\"lockMinutes\": 0").getBytes(StandardCharsets.UTF_8));
        backend = Backend.start(0, data);
        signIn("13800000001", "123456");
        String lock = "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"S003\",\"seatIds\":\"3-3\"}";
        call("ykse.seat.lockSeats", lock);

        signIn("13800000002", "abcdef");
        assertEquals(0, bizCode(call("ykse.seat.lockSeats", lock)));
    }

    @Test
    public void cardPaymentTakesTheConfirmedTotalFromTheBalance() throws Exception {
        signIn("13800000001", "123456");
        String lockOrderId = value(call("ykse.seat.lockSeats", "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"S003\",\"seatIds\":\"2-2\"}"))
                .get("lockOrderId").getAsString();
        String orderId = value(call("ykse.order.createTicketOrder", "{\"cinemaLinkId\":\"C1001\",\"scheduleId\":\"S003\",\"lockOrderId\":\""
                + lockOrderId + "\",\"payMethod\":\"CARD\"}")).get("orderId").getAsString();
        String pay = "{\"orderId\":\"" + orderId + "\",\"cardNumber\":\"8800001\",\"cardPassword\":\"111111\"}";
        call("ykse.card.payOrderWithCard", pay);

        JsonObject card = value(call("ykse.card.getCard", "{\"cardNumber\":\"8800001\"}"));
        // the order's total, as the app confirmed it: 45.00 + 2.00 service fee off 200.00
        assertEquals("15300", card.get("balance").getAsString());
        assertEquals(Backend.ERR_STATE, bizCode(call("ykse.card.payOrderWithCard", pay)));
    }

    @Test
    public void aPaidGoodsOrderOfARefundingCinemaDoesNotOfferARefund() throws Exception {
        signIn("13800000001", "123456");
        String orderId = value(call("ykse.order.createGoodsOrder", "{\"cinemaLinkId\":\"C1001\",\"payMethod\":\"CARD\","
                + "\"goodsParamsJson\":\"[{\\\"goodsId\\\":\\\"G01\\\",\\\"count\\\":1}]\"}")).get("orderId").getAsString();
        call("ykse.card.payOrderWithCard", "{\"orderId\":\"" + orderId + "\",\"cardNumber\":\"8800001\",\"cardPassword\":\"111111\"}");
        JsonObject order = value(call("ykse.order.getOrderDetail", "{\"orderId\":\"" + orderId + "\"}"));
        assertEquals("PAY_SUCCESS", order.get("orderStatus").getAsString());
        // the detail shows a refund button where the flag says Y; the backend refunds ticket orders only
        assertEquals("N", order.get("refundFlag").getAsString());
        assertEquals(Backend.ERR_STATE, bizCode(call("ykse.order.refundOrder", "{\"orderId\":\"" + orderId + "\"}")));
    }

    @Test
    public void pointsGoDownOnExchangeAndMustSuffice() throws Exception {
        signIn("13800000001", "123456");
        String gift = "{\"cinemaLinkId\":\"C1001\",\"orderParams\":\"[{\\\"merchandiseId\\\":\\\"M02\\\",\\\"count\\\":1}]\"}";
        call("ykse.point.exchangeGift", gift);
        assertEquals("400", call("ykse.account.getAvailablePoint", "{}").getAsJsonObject("data").get("bizValue").getAsString());
        assertEquals(Backend.ERR_POINTS, bizCode(call("ykse.point.exchangeGift", gift)));
    }

    @Test
    public void wrongRequestsGetTheGatewaysErrorAnswers() throws Exception {
        assertEquals(Backend.ERR_PARAM, bizCode(call("ykse.film.getHotFilms", "{}")));
        assertTrue(ret(call("ykse.seat.lockSeats", "{\"NEED_LOGIN\":true,\"scheduleId\":\"S001\"}")).startsWith("FAIL_SYS_SESSION_EXPIRED"));
        assertTrue(ret(call("ykse.no.such", "{}")).startsWith("FAIL_SYS_SERVICE_NOT_EXIST"));
    }
}
