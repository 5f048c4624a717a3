/*
 * Part of the stand-in for the app's gateway backend: seat locks, pay info, coupons and orders
 * with their totals, cancel, refund and payment.
 */
package com.quanonix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class OrderApis {
    private final Store store;
    private final CatalogApis catalog;

    OrderApis(Store store) {
        this.store = store;
        this.catalog = new CatalogApis(store);
    }

    void register(Map<String, Backend.Api> apis) {
        apis.put("ykse.seat.lockSeats", this::lockSeats);
        apis.put("ykse.seat.unlockSeats", this::unlockSeats);
        apis.put("ykse.order.getPayInfo", this::payInfo);
        apis.put("ykse.order.checkPrivilege", c -> payInfo(c).getAsJsonObject().get("privileges"));
        apis.put("ykse.order.getPayMethod", c -> payTools(c, false));
        apis.put("ykse.order.createTicketOrder", this::createTicketOrder);
        apis.put("ykse.order.createGoodsOrder", this::createGoodsOrder);
        apis.put("ykse.order.payOrder", this::payOrder);
        apis.put("ykse.order.getOrderDetail", c -> payable(c, orderMo(ownOrder(c))));
        apis.put("ykse.order.getOrders", c -> orders(c, null));
        apis.put("ykse.order.getPaidOrders", c -> orderList(orders(c, "PAY_SUCCESS")));
        apis.put("ykse.order.getUnpaidOrders", c -> orderList(orders(c, "PAY_WAIT")));
        apis.put("ykse.order.cancelOrder", this::cancelOrder);
        apis.put("ykse.order.refundOrder", this::refundOrder);
        apis.put("ykse.order.getOrderAboutBegin", this::orderAboutBegin);
        apis.put("ykse.coupon.getCoupons", this::coupons);
        apis.put("ykse.coupon.getGoodsCoupons", this::coupons);
        apis.put("ykse.coupon.getCoupon", this::coupon);
        apis.put("ykse.coupon.getMyOnlineCoupons", this::myOnlineCoupons);
        apis.put("ykse.coupon.getMyOnlineCouponsCount", this::onlineCouponsCount);
        apis.put("ykse.coupon.getAvailableOnlineCoupons", this::availableOnlineCoupons);
        apis.put("ykse.coupon.bindOnlineCoupon", this::bindOnlineCoupon);
        apis.put("ykse.coupon.getPreferCoupon", this::preferCoupon);
    }

    static List<String> seatIds(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split("[,|]")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new Backend.BizException(Backend.ERR_PARAM, "未选择座位");
        }
        return ids;
    }

    private JsonElement lockSeats(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject schedule = catalog.show(c);
        String scheduleId = Call.text(schedule, "scheduleId");
        JsonObject hall = store.need("halls", "hallId", Call.text(schedule, "hallId"));
        List<String> ids = seatIds(c.req("seatIds"));
        if (ids.size() > 4) {
            throw new Backend.BizException(Backend.ERR_PARAM, "每次最多选择4个座位");
        }
        // A new lock of the same show replaces the account's earlier one.
        store.locks.values().removeIf(l -> l.scheduleId.equals(scheduleId) && me.equals(l.accountId));
        for (String id : ids) {
            CatalogApis.seatRow(hall, id);
            if (store.seatTaken(scheduleId, id)) {
                throw new Backend.BizException(Backend.ERR_SEAT_TAKEN, "座位 " + id + " 已被占用");
            }
        }
        Store.SeatLock lock = new Store.SeatLock();
        lock.lockOrderId = store.newId("L");
        lock.scheduleId = scheduleId;
        lock.seatIds = ids;
        lock.accountId = me;
        long millis = store.setting().get("lockMinutes").getAsLong() * 60 * 1000;
        lock.expireAt = store.now() + millis;
        store.locks.put(lock.lockOrderId, lock);
        JsonObject mo = new JsonObject();
        mo.addProperty("lockOrderId", lock.lockOrderId);
        mo.addProperty("expireIn", Long.toString(millis / 1000));
        return mo;
    }

    private Store.SeatLock ownLock(Call c, String lockOrderId) {
        String me = c.account().get("accountId").getAsString();
        store.expireLocks();
        Store.SeatLock lock = store.locks.get(lockOrderId);
        if (lock == null || !me.equals(lock.accountId)) {
            throw new Backend.BizException(Backend.ERR_STATE, "锁座已失效");
        }
        return lock;
    }

    private JsonElement unlockSeats(Call c) {
        Store.SeatLock lock = ownLock(c, c.req("lockOrderId"));
        store.locks.remove(lock.lockOrderId);
        return new JsonObject();
    }

    /** The goods of a goods param JSON [{"goodsId","count"}], checked against the cinema. */
    private JsonArray goodsLines(String cinemaLinkId, String json) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : CatalogApis.parseArray(json)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = store.need("goods", "goodsId", Call.text(p, "goodsId"));
            if (!cinemaLinkId.equals(Call.text(g, "cinemaLinkId"))) {
                throw new Backend.BizException(Backend.ERR_PARAM, "卖品不属于该影院");
            }
            String countText = Call.text(p, "count") != null ? Call.text(p, "count") : Call.text(p, "goodsCount");
            int count = countText == null ? 1 : (int) Double.parseDouble(countText);
            if (count < 1) {
                throw new Backend.BizException(Backend.ERR_PARAM, "卖品数量错误");
            }
            JsonObject mo = catalog.goodMo(g);
            mo.addProperty("goodsCount", count);
            // the unit price after privileges: the app multiplies it by goodsCount
            mo.addProperty("goodsPrivilegePrice", Long.toString(g.get("price").getAsLong()));
            lines.add(mo);
        }
        return lines;
    }

    private static long goodsTotal(JsonArray lines) {
        long total = 0;
        for (JsonElement e : lines) {
            total += Long.parseLong(Call.text(e.getAsJsonObject(), "goodsPrivilegePrice"))
                    * e.getAsJsonObject().get("goodsCount").getAsLong();
        }
        return total;
    }

    /** Ticket lines and their cost for seats of a show: price of each seat plus its service fee. */
    private JsonObject ticketInfo(JsonObject schedule, List<String> seats) {
        JsonObject film = store.need("films", "filmId", Call.text(schedule, "filmId"));
        JsonObject hall = store.need("halls", "hallId", Call.text(schedule, "hallId"));
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", Call.text(schedule, "cinemaLinkId"));
        long tickets = 0;
        List<String> names = new ArrayList<>();
        for (String id : seats) {
            CatalogApis.seatRow(hall, id);
            tickets += catalog.seatPrice(schedule, id);
            String[] rc = id.split("-");
            names.add(rc[0] + "排" + rc[1] + "座");
        }
        long fee = schedule.get("serviceFee").getAsLong() * seats.size();
        JsonObject t = new JsonObject();
        t.add("filmName", film.get("filmName"));
        t.add("duration", film.get("duration"));
        t.add("cinemaName", cinema.get("cinemaName"));
        t.add("hallName", hall.get("hallName"));
        t.add("filmVersion", schedule.get("filmVersion"));
        t.add("filmLanguage", schedule.get("filmLang"));
        t.addProperty("showDate", store.showTime(schedule));
        t.addProperty("endTime", store.showTime(schedule) + Long.parseLong(Call.text(film, "duration")) * 60000);
        t.addProperty("seatNames", String.join(",", names));
        t.addProperty("ticketCount", seats.size());
        t.addProperty("ticketPrice", Store.cents(tickets / seats.size()));
        t.addProperty("ticketCost", Store.cents(tickets));
        t.addProperty("serviceFee", Store.cents(fee));
        t.addProperty("totalTicketAmount", Store.cents(tickets + fee));
        t.addProperty("ticketPrivilegePrice", Store.cents(tickets / seats.size()));
        return t;
    }

    /** One ticket line per seat, each priced with its service fee, counting all the order's tickets. */
    private JsonArray ticketLines(JsonObject schedule, List<String> seats) {
        JsonArray lines = new JsonArray();
        for (String seat : seats) {
            JsonObject t = ticketInfo(schedule, Arrays.asList(seat));
            t.addProperty("ticketCount", seats.size());
            t.addProperty("privilegeTag", "ORIGINAL_PRICE");
            t.add("ticketPrivilegePrice", t.get("totalTicketAmount"));
            lines.add(t);
        }
        return lines;
    }

    private JsonElement payInfo(Call c) {
        String me = c.account().get("accountId").getAsString();
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        JsonObject privilege = new JsonObject();
        privilege.addProperty("privilegeId", "NONE");
        privilege.addProperty("privilegeType", "ORIGINAL_PRICE");
        long ticketTotal = 0;
        JsonObject schedule = c.opt("scheduleId") != null ? catalog.show(c) : null;
        if (schedule != null) {
            List<String> seats = seatIds(c.req("seatIds"));
            JsonObject t = ticketInfo(schedule, seats);
            privilege.add("ticketInfos", ticketLines(schedule, seats));
            // the part of the tickets' cost that coupons leave alone: the service fee
            privilege.add("ticketCost", t.get("serviceFee"));
            privilege.add("totalTicketServiceFee", t.get("serviceFee"));
            ticketTotal = Long.parseLong(Call.text(t, "totalTicketAmount"));
        }
        JsonArray goods = goodsLines(cinemaLinkId, c.opt("goodsParamsJson"));
        long goodsTotal = goodsTotal(goods);
        privilege.add("goodsInfos", goods);
        privilege.addProperty("goodsCost", Store.cents(goodsTotal));
        privilege.addProperty("originalTicketTotalPrice", Store.cents(ticketTotal));
        privilege.addProperty("originalGoodsTotalPrice", Store.cents(goodsTotal));
        privilege.addProperty("privilegeTotalPrice", Store.cents(ticketTotal + goodsTotal));
        JsonArray privileges = new JsonArray();
        privileges.add(privilege);
        JsonObject mo = payTools(c, true).getAsJsonObject();
        mo.add("privileges", privileges);
        // the online coupons of the account whose terms suit this order, before any is chosen
        JsonObject prefer = new JsonObject();
        prefer.addProperty("canUseCoupon", true);
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : store.where("onlineCoupons", "accountId", me)) {
            if (suits(coupon, cinemaLinkId, schedule, goods.size() > 0)) {
                coupons.add(onlineCouponMo(coupon));
            }
        }
        prefer.add("preferCoupons", coupons);
        prefer.addProperty("privilegeTotalPrice", Store.cents(ticketTotal + goodsTotal));
        prefer.addProperty("totalTicketPrivilegePrice", Store.cents(ticketTotal));
        prefer.addProperty("totalGoodsPrivilegePrice", Store.cents(goodsTotal));
        mo.add("preferCouponInfo", prefer);
        mo.add("refundFlag", store.need("cinemas", "cinemaLinkId", cinemaLinkId).get("refundFlag"));
        return mo;
    }

    private static JsonObject payTool(String id, String name, String method) {
        JsonObject t = new JsonObject();
        t.addProperty("payToolId", id);
        t.addProperty("payToolName", name);
        t.addProperty("paymentMethodCode", method);
        t.addProperty("payToolPlatformType", method);
        t.addProperty("paymentConfigId", "CFG-" + method);
        t.addProperty("payFlag", true);
        return t;
    }

    /** An unpaid order is paid from its detail: it carries the pay tools and the account's cards at the cinema. */
    private JsonObject payable(Call c, JsonObject mo) {
        if ("PAY_WAIT".equals(Call.text(mo, "orderStatus"))) {
            JsonObject tools = payTools(c, true).getAsJsonObject();
            mo.add("payTools", tools.get("payTools"));
            mo.add("cards", tools.get("cards"));
        }
        return mo;
    }

    /** The pay tools; cards of the account at the cinema join them when withCards is set. */
    private JsonElement payTools(Call c, boolean withCards) {
        JsonArray tools = new JsonArray();
        tools.add(payTool("PT1", "支付宝", "ALIPAY"));
        tools.add(payTool("PT2", "微信支付", "WEIXIN"));
        tools.add(payTool("PT3", "银联支付", "UNIONPAY"));
        tools.add(payTool("PT4", "中国信托", "CTBC"));
        JsonObject mo = new JsonObject();
        if (withCards) {
            JsonArray cards = new JsonArray();
            for (JsonObject card : store.where("cards", "accountId", c.accountId)) {
                if (Call.text(card, "cinemaLinkId").equals(c.opt("cinemaLinkId"))) {
                    cards.add(CardApis.cardMo(store, card));
                }
            }
            mo.add("cards", cards);
        }
        mo.add("payTools", tools);
        return mo;
    }

    /** Coupon codes out of the payment params that the pay tool screen builds. */
    private static List<String[]> couponsOf(String paymentParams) {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : CatalogApis.parseArray(paymentParams)) {
            JsonObject p = e.getAsJsonObject();
            String params = Call.text(p, "couponCodeParams");
            if (params == null) {
                continue;
            }
            String[] parts = params.split("-");
            if ("COUPON_VOUCHER".equals(Call.text(p, "payMethod")) && parts.length > 1) {
                out.add(new String[]{"coupons", parts[1]});
            } else if ("COUPON".equals(Call.text(p, "payMethod"))) {
                out.add(new String[]{"onlineCoupons", parts[0]});
            }
        }
        return out;
    }

    /**
     * Whether an online coupon's own terms let it go on an order at the cinema: a ticket coupon only
     * on a show of its film versions (suitFilmVersions, any where it names none), a goods coupon only
     * on goods.
     */
    private static boolean suits(JsonObject coupon, String cinemaLinkId, JsonObject schedule, boolean goods) {
        if (!Arrays.asList(Call.text(coupon, "suitCinemaLinkIds").split(",")).contains(cinemaLinkId)) {
            return false;
        }
        if ("GOODS".equals(Call.text(coupon, "useType"))) {
            return goods;
        }
        String versions = Call.text(coupon, "suitFilmVersions");
        return schedule != null && (versions == null || Arrays.asList(versions.split(",")).contains(Call.text(schedule, "filmVersion")));
    }

    /** Takes the account's usable coupons of an order (of a show, or null); returns the discount in cents. */
    private long useCoupons(String me, String cinemaLinkId, JsonObject schedule, JsonArray goods, List<String[]> codes, JsonArray used) {
        long discount = 0;
        for (String[] code : codes) {
            JsonObject coupon = store.need(code[0], "couponCode", code[1]);
            boolean online = "onlineCoupons".equals(code[0]);
            String state = Call.text(coupon, online ? "state" : "status");
            // an online coupon by its own terms (its cinemas among them), a card's coupon by its cinema
            boolean fits = online ? suits(coupon, cinemaLinkId, schedule, goods.size() > 0) : Arrays.asList(Call.text(coupon, "cinemaLinkId").split(",")).contains(cinemaLinkId);
            if (!me.equals(Call.text(coupon, "accountId")) || !(online ? "USEFUL" : "NORMAL").equals(state) || !fits) {
                throw new Backend.BizException(Backend.ERR_STATE, "优惠券 " + code[1] + " 不可用");
            }
            coupon.addProperty(online ? "state" : "status", online ? "USEED" : "REDEEMED");
            discount += coupon.get(online ? "discountValue" : "value").getAsLong();
            used.add(code[0] + ":" + code[1]);
        }
        return discount;
    }

    private JsonObject newOrder(Call c, String type, String cinemaLinkId, long total, String payMethod) {
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.newId("O"));
        order.addProperty("orderType", type);
        order.addProperty("orderStatus", total == 0 ? "PAY_SUCCESS" : "PAY_WAIT");
        order.addProperty("cinemaLinkId", cinemaLinkId);
        order.add("cinemaName", cinema.get("cinemaName"));
        order.add("cinemaAddress", cinema.get("address"));
        order.add("cinemaPhoneNumber", cinema.get("phone"));
        order.addProperty("createTime", store.now());
        order.addProperty("totalAmount", Store.cents(total));
        order.addProperty("refundFlag", Call.text(cinema, "refundFlag"));
        order.addProperty("_accountId", c.account().get("accountId").getAsString());
        order.addProperty("_payMethod", payMethod);
        order.addProperty("_expireAt", store.now() + store.setting().get("lockMinutes").getAsLong() * 60000);
        store.orders.put(Call.text(order, "orderId"), order);
        return order;
    }

    /** The invoice that the order's invoice editor filled in (a JSON object), or null. */
    private static JsonObject invoice(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement e = com.google.gson.JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            throw new Backend.BizException(Backend.ERR_PARAM, "发票信息格式错误");
        }
    }

    /** What the app gets back for a new or to-be-paid order: how to pay it. */
    JsonObject payResult(JsonObject order, String payMethod) {
        JsonObject mo = new JsonObject();
        mo.add("orderId", order.get("orderId"));
        mo.add("orderType", order.get("orderType"));
        mo.addProperty("payMethod", payMethod);
        mo.add("totalPrice", order.get("totalAmount"));
        boolean unpaid = "PAY_WAIT".equals(Call.text(order, "orderStatus"));
        if (("ALIPAY".equals(payMethod) || "WEIXIN".equals(payMethod)) && unpaid) {
            JsonObject pay = new JsonObject();
            pay.add("orderId", order.get("orderId"));
            pay.add("amount", order.get("totalAmount"));
            pay.addProperty("channel", payMethod);
            mo.addProperty("result", pay.toString());
        } else if ("UNIONPAY".equals(payMethod) && unpaid) {
            // the transaction number that the UnionPay plugin pays
            mo.addProperty("result", "TN" + Call.text(order, "orderId").substring(1) + Call.text(order, "totalAmount"));
        } else if ("CTBC".equals(payMethod) && unpaid) {
            // the bank's pay page for the order
            mo.addProperty("result", Call.text(store.setting(), "ctbcPayPage") + "?orderId=" + Call.text(order, "orderId") + "&amount=" + Call.text(order, "totalAmount"));
        } else {
            mo.addProperty("result", "");
        }
        return mo;
    }

    private JsonElement createTicketOrder(Call c) {
        JsonObject schedule = catalog.show(c);
        Store.SeatLock lock = ownLock(c, c.req("lockOrderId"));
        if (!lock.scheduleId.equals(Call.text(schedule, "scheduleId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "锁座与场次不符");
        }
        if (c.opt("seatIds") != null && !seatIds(c.opt("seatIds")).containsAll(lock.seatIds)) {
            throw new Backend.BizException(Backend.ERR_PARAM, "锁座与座位不符");
        }
        for (JsonObject other : store.orders.values()) {
            if (lock.lockOrderId.equals(Call.text(other, "_lockOrderId")) && "PAY_WAIT".equals(Call.text(other, "orderStatus"))) {
                throw new Backend.BizException(Backend.ERR_STATE, "该锁座已有待支付订单 " + Call.text(other, "orderId"));
            }
        }
        String cinemaLinkId = Call.text(schedule, "cinemaLinkId");
        JsonObject ticket = ticketInfo(schedule, lock.seatIds);
        JsonArray goods = goodsLines(cinemaLinkId, c.opt("goodsParamsJson"));
        long gross = Long.parseLong(Call.text(ticket, "totalTicketAmount")) + goodsTotal(goods);
        JsonArray used = new JsonArray();
        long discount = useCoupons(c.account().get("accountId").getAsString(), cinemaLinkId, schedule, goods, couponsOf(c.opt("paymentParams")), used);
        long total = Math.max(0, gross - discount);
        String payMethod = total == 0 ? "COUPON" : c.req("payMethod");
        JsonObject order = newOrder(c, "TICKET", cinemaLinkId, total, payMethod);
        ticket.add("orderStatus", order.get("orderStatus"));
        ticket.addProperty("payAmount", Store.cents(total));
        order.add("ticketInfo", ticket);
        order.add("goodsInfos", goods);
        order.addProperty("goodsPrice", Store.cents(goodsTotal(goods)));
        order.addProperty("mobile", c.opt("mobile"));
        order.add("invoiceInfo", invoice(c.opt("invoiceInfo")));
        order.addProperty("_filmId", Call.text(schedule, "filmId"));
        order.addProperty("_scheduleId", Call.text(schedule, "scheduleId"));
        order.addProperty("_lockOrderId", lock.lockOrderId);
        order.add("_coupons", used);
        // The seats stay locked for the order until it is paid, cancelled or runs out of time.
        lock.expireAt = order.get("_expireAt").getAsLong();
        if (total == 0) {
            paid(order);
        }
        return payResult(order, payMethod);
    }

    private JsonElement createGoodsOrder(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        JsonArray goods = goodsLines(cinemaLinkId, c.req("goodsParamsJson"));
        if (goods.size() == 0) {
            throw new Backend.BizException(Backend.ERR_PARAM, "未选择卖品");
        }
        JsonArray used = new JsonArray();
        long discount = useCoupons(c.account().get("accountId").getAsString(), cinemaLinkId, null, goods, couponsOf(c.opt("paymentParams")), used);
        long total = Math.max(0, goodsTotal(goods) - discount);
        String payMethod = total == 0 ? "COUPON" : c.req("payMethod");
        JsonObject order = newOrder(c, "GOODS", cinemaLinkId, total, payMethod);
        order.add("goodsInfos", goods);
        order.addProperty("goodsPrice", Store.cents(goodsTotal(goods)));
        order.addProperty("mobile", c.opt("mobile"));
        order.add("invoiceInfo", invoice(c.opt("invoiceInfo")));
        order.add("_coupons", used);
        if (total == 0) {
            paid(order);
        }
        return payResult(order, payMethod);
    }

    private JsonObject ownOrder(Call c) {
        String me = c.account().get("accountId").getAsString();
        expireOrders();
        JsonObject order = store.orders.get(c.req("orderId"));
        if (order == null || !me.equals(Call.text(order, "_accountId"))) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /** Unpaid orders whose time is up are cancelled, which frees their seats. */
    private void expireOrders() {
        for (JsonObject order : store.orders.values()) {
            if ("PAY_WAIT".equals(Call.text(order, "orderStatus")) && order.get("_expireAt").getAsLong() <= store.now()) {
                cancel(order);
            }
        }
    }

    /** Marks an order paid: its seats are sold and the account earns points. */
    void paid(JsonObject order) {
        setStatus(order, "PAY_SUCCESS");
        if (order.has("ticketInfo")) {
            order.getAsJsonObject("ticketInfo").addProperty("confirmationId", "T" + Call.text(order, "orderId").substring(1));
        }
        String lockId = Call.text(order, "_lockOrderId");
        Store.SeatLock lock = lockId == null ? null : store.locks.remove(lockId);
        if (lock != null) {
            store.sold.computeIfAbsent(lock.scheduleId, k -> new ArrayList<>()).addAll(lock.seatIds);
            order.add("_seats", new com.google.gson.Gson().toJsonTree(lock.seatIds));
        }
        if (order.has("goodsInfos") && order.getAsJsonArray("goodsInfos").size() > 0) {
            order.addProperty("pickUpCode", "P" + Call.text(order, "orderId").substring(1));
        }
        JsonObject account = store.find("accounts", "accountId", Call.text(order, "_accountId"));
        long yuan = Long.parseLong(Call.text(order, "totalAmount")) / 100;
        account.addProperty("points", account.get("points").getAsLong() + yuan * store.setting().get("pointsPerYuan").getAsLong());
        account.addProperty("growth", account.get("growth").getAsLong() + yuan);
    }

    /** An order's status, and its ticket block's where it has one (the order detail shows both). */
    private static void setStatus(JsonObject order, String status) {
        order.addProperty("orderStatus", status);
        if (order.has("ticketInfo")) {
            order.getAsJsonObject("ticketInfo").addProperty("orderStatus", status);
        }
    }

    private void cancel(JsonObject order) {
        setStatus(order, "CANCEL");
        String lockId = Call.text(order, "_lockOrderId");
        if (lockId != null) {
            store.locks.remove(lockId);
        }
        for (JsonElement e : order.getAsJsonArray("_coupons")) {
            String[] code = e.getAsString().split(":");
            boolean online = "onlineCoupons".equals(code[0]);
            store.need(code[0], "couponCode", code[1]).addProperty(online ? "state" : "status", online ? "USEFUL" : "NORMAL");
        }
    }

    private JsonElement cancelOrder(Call c) {
        JsonObject order = ownOrder(c);
        if (!"PAY_WAIT".equals(Call.text(order, "orderStatus"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "订单不能取消");
        }
        cancel(order);
        return new JsonObject();
    }

    /** A paid ticket order of a cinema that takes refunds, before its show starts. */
    private boolean refundable(JsonObject order) {
        return "PAY_SUCCESS".equals(Call.text(order, "orderStatus")) && "Y".equals(Call.text(order, "refundFlag"))
                && "TICKET".equals(Call.text(order, "orderType"))
                && store.showTime(store.need("schedules", "scheduleId", Call.text(order, "_scheduleId"))) > store.now();
    }

    private JsonElement refundOrder(Call c) {
        JsonObject order = ownOrder(c);
        if (!refundable(order)) {
            throw new Backend.BizException(Backend.ERR_STATE, "订单不能退票");
        }
        List<String> bought = store.sold.get(Call.text(order, "_scheduleId"));
        if (bought != null && order.has("_seats")) {
            for (JsonElement s : order.getAsJsonArray("_seats")) {
                bought.remove(s.getAsString());
            }
        }
        String cardNumber = Call.text(order, "_cardNumber");
        if (cardNumber != null) {
            JsonObject card = store.need("cards", "cardNumber", cardNumber);
            card.addProperty("balance", card.get("balance").getAsLong() + order.get("_cardPaid").getAsLong());
        }
        setStatus(order, "PAY_REFUND_SUCCESS");
        order.addProperty("refundSuccessTime", store.now());
        return new JsonObject();
    }

    private JsonElement payOrder(Call c) {
        JsonObject order = ownOrder(c);
        if (!"PAY_WAIT".equals(Call.text(order, "orderStatus"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "订单不是待支付状态");
        }
        String method = null;
        for (JsonElement e : CatalogApis.parseArray(c.opt("targetPayments"))) {
            method = Call.text(e.getAsJsonObject(), "payMethod");
        }
        if (method == null) {
            throw new Backend.BizException(Backend.ERR_PARAM, "缺少支付方式");
        }
        order.addProperty("_payMethod", method);
        return payResult(order, method);
    }

    JsonObject orderMo(JsonObject order) {
        JsonObject mo = new JsonObject();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                mo.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        // the time left to pay it; -1 where there is nothing to pay, which starts no countdown
        if ("PAY_WAIT".equals(Call.text(order, "orderStatus"))) {
            mo.addProperty("expireIn", Math.max(0, order.get("_expireAt").getAsLong() - store.now()));
        } else {
            mo.addProperty("expireIn", -1);
        }
        // whether this order can be refunded now (goods orders never are)
        mo.addProperty("refundFlag", refundable(order) ? "Y" : "N");
        // how it is paid: the method and the total as the detail shows it, in yuan
        JsonObject pay = new JsonObject();
        pay.add("payMethod", order.get("_payMethod"));
        pay.addProperty("totalPrice", new java.math.BigDecimal(Call.text(order, "totalAmount")).movePointLeft(2).stripTrailingZeros().toPlainString());
        mo.add("payInfo", pay);
        return mo;
    }

    private JsonArray orders(Call c, String status) {
        String me = c.account().get("accountId").getAsString();
        expireOrders();
        JsonArray out = new JsonArray();
        for (JsonObject order : store.orders.values()) {
            if (me.equals(Call.text(order, "_accountId")) && (status == null || status.equals(Call.text(order, "orderStatus")))) {
                out.add(orderMo(order));
            }
        }
        return out;
    }

    private static JsonObject orderList(JsonArray orders) {
        JsonObject mo = new JsonObject();
        mo.add("orders", orders);
        return mo;
    }

    /** The account's paid ticket order whose show starts next. */
    private JsonElement orderAboutBegin(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject next = null;
        for (JsonObject order : store.orders.values()) {
            if (me.equals(Call.text(order, "_accountId")) && "PAY_SUCCESS".equals(Call.text(order, "orderStatus")) && order.has("ticketInfo")) {
                long show = order.getAsJsonObject("ticketInfo").get("showDate").getAsLong();
                if (show > store.now() && (next == null || show < next.getAsJsonObject("ticketInfo").get("showDate").getAsLong())) {
                    next = order;
                }
            }
        }
        JsonObject mo = new JsonObject();
        if (next != null) {
            mo.add("ticketInfo", next.getAsJsonObject("ticketInfo").deepCopy());
        }
        return mo;
    }

    private JsonObject couponMo(JsonObject coupon) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("couponCode", "type", "name", "status", "usePolicyDesc")) {
            mo.add(key, coupon.get(key));
        }
        mo.addProperty("remainPrice", Call.text(coupon, "value"));
        mo.addProperty("expireTime", Long.toString(store.day(coupon.get("expireDay").getAsInt())));
        return mo;
    }

    /** The account's vouchers at a cinema (or of a card when a card number is given). */
    private JsonElement coupons(Call c) {
        String me = c.account().get("accountId").getAsString();
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        String cardNumber = c.opt("cardNumber");
        if (cardNumber != null && !me.equals(Call.text(store.need("cards", "cardNumber", cardNumber), "accountId"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "不是您的会员卡");
        }
        JsonArray out = new JsonArray();
        for (JsonObject coupon : store.where("coupons", "accountId", me)) {
            if (cinemaLinkId.equals(Call.text(coupon, "cinemaLinkId"))) {
                JsonObject mo = couponMo(coupon);
                if (cardNumber != null) {
                    mo.addProperty("bindCardNumber", cardNumber);
                }
                out.add(mo);
            }
        }
        return out;
    }

    private JsonElement coupon(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject coupon = store.need("coupons", "couponCode", c.req("couponCode"));
        if (!me.equals(Call.text(coupon, "accountId"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "不是您的优惠券");
        }
        return couponMo(coupon);
    }

    private JsonObject onlineCouponMo(JsonObject coupon) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("couponCode", "couponType", "useType", "name", "state", "suitCinemaLinkIds", "suitFilmVersions", "policyDesc")) {
            mo.add(key, coupon.get(key));
        }
        mo.addProperty("discountValue", Call.text(coupon, "discountValue"));
        // valid from its startDay (today where the data gives none) to its expireDay
        mo.addProperty("startTime", Long.toString(store.day(coupon.has("startDay") ? coupon.get("startDay").getAsInt() : 0)));
        mo.addProperty("expireTime", Long.toString(store.day(coupon.get("expireDay").getAsInt())));
        return mo;
    }

    private JsonElement myOnlineCoupons(Call c) {
        String me = c.account().get("accountId").getAsString();
        String state = c.opt("state");
        int pageNo = c.num("pageNo", 1);
        int pageSize = c.num("pageSize", 20);
        if (pageNo < 1 || pageSize < 1) {
            throw new Backend.BizException(Backend.ERR_PARAM, "分页参数错误");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject coupon : store.where("onlineCoupons", "accountId", me)) {
            if (state == null || state.equals(Call.text(coupon, "state"))) {
                mine.add(coupon);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < mine.size() && i < pageNo * pageSize; i++) {
            out.add(onlineCouponMo(mine.get(i)));
        }
        return out;
    }

    private JsonElement onlineCouponsCount(Call c) {
        int useful = 0;
        int used = 0;
        int expired = 0;
        for (JsonObject coupon : store.where("onlineCoupons", "accountId", c.account().get("accountId").getAsString())) {
            String state = Call.text(coupon, "state");
            useful += "USEFUL".equals(state) ? 1 : 0;
            used += "USEED".equals(state) ? 1 : 0;
            expired += "EXPIRED".equals(state) ? 1 : 0;
        }
        JsonObject mo = new JsonObject();
        mo.addProperty("usefulCount", Integer.toString(useful));
        mo.addProperty("usedCount", Integer.toString(used));
        mo.addProperty("expiredCount", Integer.toString(expired));
        return mo;
    }

    /**
     * The account's usable online coupons at a cinema as the privilege choice reads them: type (1
     * voucher, 2 exchange) and use (1 ticket, 2 goods) as numbers, and for the seats of a show the
     * tickets' price left after the coupon.
     */
    private JsonElement availableOnlineCoupons(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        long tickets = -1;
        JsonObject schedule = c.opt("scheduleId") != null ? catalog.show(c) : null;
        if (schedule != null) {
            int seats = c.num("seatCount", 1);
            long price = Long.parseLong(c.req("ticketPrice")) - schedule.get("serviceFee").getAsLong();
            tickets = price * seats;
        }
        boolean goods = CatalogApis.parseArray(c.opt("goodsParams")).size() > 0;
        JsonArray out = new JsonArray();
        for (JsonObject coupon : store.where("onlineCoupons", "accountId", c.account().get("accountId").getAsString())) {
            if ("USEFUL".equals(Call.text(coupon, "state")) && suits(coupon, cinemaLinkId, schedule, goods)) {
                JsonObject mo = onlineCouponMo(coupon);
                mo.addProperty("couponType", "EXCHANGE_VOUCHER".equals(Call.text(coupon, "couponType")) ? "2" : "1");
                mo.addProperty("useType", "GOODS".equals(Call.text(coupon, "useType")) ? "2" : "1");
                if (tickets >= 0 && !"GOODS".equals(Call.text(coupon, "useType"))) {
                    mo.addProperty("remainPrice", Store.cents(Math.max(0, tickets - coupon.get("discountValue").getAsLong())));
                }
                out.add(mo);
            }
        }
        return out;
    }

    private JsonElement bindOnlineCoupon(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject coupon = store.need("onlineCoupons", "couponCode", c.req("couponCode"));
        if (!"UNBOUND".equals(Call.text(coupon, "state"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "该券已被绑定");
        }
        coupon.addProperty("accountId", me);
        coupon.addProperty("state", "USEFUL");
        String cinemaLinkId = c.opt("cinemaLinkId");
        JsonObject mo = new JsonObject();
        mo.addProperty("bindSuccess", true);
        mo.addProperty("canUse", cinemaLinkId == null || Arrays.asList(Call.text(coupon, "suitCinemaLinkIds").split(",")).contains(cinemaLinkId));
        return mo;
    }

    /**
     * The price of the seats of a show and the goods (allowDiscount, the goods params) with the chosen
     * online coupons ("|" between their codes) taken off the tickets.
     */
    private JsonElement preferCoupon(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject schedule = catalog.show(c);
        String cinemaLinkId = Call.text(schedule, "cinemaLinkId");
        JsonObject ticket = ticketInfo(schedule, seatIds(c.req("seatIds")));
        long tickets = Long.parseLong(Call.text(ticket, "totalTicketAmount"));
        long goods = goodsTotal(goodsLines(cinemaLinkId, c.opt("allowDiscount")));
        long discount = 0;
        JsonArray prefer = new JsonArray();
        String codes = c.opt("couponCodes");
        if (codes != null) {
            for (String code : codes.split("[|,]")) {
                JsonObject coupon = store.need("onlineCoupons", "couponCode", code.trim());
                if (!me.equals(Call.text(coupon, "accountId")) || !"USEFUL".equals(Call.text(coupon, "state"))
                        || !suits(coupon, cinemaLinkId, schedule, goods > 0)) {
                    throw new Backend.BizException(Backend.ERR_STATE, "优惠券 " + code + " 不可用");
                }
                discount += coupon.get("discountValue").getAsLong();
                prefer.add(onlineCouponMo(coupon));
            }
        }
        discount = Math.min(discount, tickets);
        JsonObject mo = new JsonObject();
        mo.addProperty("canUseCoupon", true);
        mo.add("preferCoupons", prefer);
        mo.addProperty("privilegeTotalPrice", Store.cents(tickets - discount + goods));
        mo.addProperty("totalTicketPrivilegePrice", Store.cents(tickets - discount));
        mo.addProperty("totalGoodsPrivilegePrice", Store.cents(goods));
        return mo;
    }
}
