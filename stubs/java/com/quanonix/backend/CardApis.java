/*
 * Part of the stand-in for the app's gateway backend: member card kinds, cards with their balances,
 * apply, bind, unbind, recharge and renew, card records and paying an order with a card.
 */
package com.quanonix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CardApis {
    /** The code with which the app's card list asks for the password again (MemberCardVo.PASS_WRONG). */
    static final int ERR_CARD_PASSWORD = 2206;
    /** The grade type of a rights card (MemberCardVo.RIGHTSCARD): renewed, not recharged. */
    static final String RIGHTS_CARD = "A";
    private final Store store;
    private final OrderApis orders;

    CardApis(Store store) {
        this.store = store;
        this.orders = new OrderApis(store);
    }

    void register(Map<String, Backend.Api> apis) {
        apis.put("ykse.card.getCardGrades", this::grades);
        apis.put("ykse.card.getPreFabricatedDetail", this::preFabricatedDetail);
        apis.put("ykse.card.getCinemaCards", c -> cards(c, false));
        apis.put("ykse.card.getMyCards", c -> cards(c, true));
        apis.put("ykse.card.getCard", this::getCard);
        apis.put("ykse.card.getCardInfo", this::cardInfo);
        apis.put("ykse.card.bindCard", this::bind);
        apis.put("ykse.card.unbindCard", this::unbind);
        apis.put("ykse.card.applyCard", this::apply);
        apis.put("ykse.card.recharge", this::recharge);
        apis.put("ykse.card.getCardRecords", this::records);
        apis.put("ykse.card.getCardOrder", c -> ownCardOrder(c, c.req("cardOrderId")).getAsJsonObject("cardOrder").deepCopy());
        apis.put("ykse.card.payOrderWithCard", this::payWithCard);
        apis.put("ykse.card.modifyPassword", this::modifyPassword);
        apis.put("ykse.card.initPassword", this::initPassword);
        apis.put("ykse.card.validateMobile", this::validateMobile);
        apis.put("ykse.card.sendLoginSmsCode", this::sendSms);
        apis.put("ykse.card.sendOperSmsCode", this::sendSms);
        apis.put("ykse.card.sendOrderSmsCode", this::sendSms);
    }

    static JsonObject cardMo(Store store, JsonObject card) {
        JsonObject grade = store.need("cardGrades", "gradeId", Call.text(card, "gradeId"));
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", Call.text(card, "cinemaLinkId"));
        JsonObject mo = new JsonObject();
        mo.add("cardNumber", card.get("cardNumber"));
        mo.add("cardCinemaLinkId", card.get("cinemaLinkId"));
        mo.add("cinemaLinkId", card.get("cinemaLinkId"));
        mo.add("cinemaName", cinema.get("cinemaName"));
        mo.add("gradeId", grade.get("gradeId"));
        mo.add("usePolicyId", grade.get("gradeId"));
        mo.add("gradeDesc", grade.get("gradeDesc"));
        mo.add("gradeType", grade.get("gradeType"));
        mo.add("cardType", grade.get("gradeType"));
        mo.addProperty("cardName", Call.text(grade, "gradeDesc"));
        mo.addProperty("cardDiscount", Call.text(grade, "discount"));
        mo.addProperty("balance", Call.text(card, "balance"));
        mo.addProperty("showBalance", Call.text(card, "balance"));
        mo.addProperty("accumulationPoints", Call.text(card, "points"));
        mo.add("cardMobile", card.get("cardMobile"));
        mo.add("cardUserName", card.get("cardUserName"));
        mo.add("cardStatus", card.get("status"));
        mo.add("expireDate", card.get("expireDate"));
        mo.add("validDate", card.get("expireDate"));
        JsonArray cinemas = new JsonArray();
        cinemas.add(cinema.deepCopy());
        mo.add("cinemaList", cinemas);
        mo.addProperty("rechargeMin", Call.text(grade, "minInAmt"));
        mo.addProperty("canChargeFlg", "Y");
        mo.addProperty("displayRecharge", true);
        mo.addProperty("canMemberCardPay", card.get("balance").getAsLong() > 0);
        return mo;
    }

    private static JsonObject gradeMo(JsonObject grade) {
        JsonObject mo = grade.deepCopy();
        for (String key : new String[]{"cardCost", "membershipFee", "minInAmt", "discount"}) {
            mo.addProperty(key, Call.text(grade, key));
        }
        return mo;
    }

    /** A card kind as it is sold: its terms, its first charge (the kind's minimum) and where it is used. */
    static JsonObject kindMo(Store store, JsonObject grade) {
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", Call.text(grade, "cinemaLinkId"));
        JsonObject mo = gradeMo(grade);
        mo.addProperty("usePolicyId", Call.text(grade, "gradeId"));
        mo.addProperty("cardName", Call.text(grade, "gradeDesc"));
        mo.add("cardType", grade.get("gradeType"));
        mo.add("cinemaName", cinema.get("cinemaName"));
        mo.addProperty("createAmt", Call.text(grade, "minInAmt"));
        mo.addProperty("cardDiscount", Call.text(grade, "discount"));
        mo.addProperty("validDate", store.date(store.day(365)));
        JsonArray cinemas = new JsonArray();
        cinemas.add(cinema.deepCopy());
        mo.add("cinemaList", cinemas);
        return mo;
    }

    private JsonElement grades(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        JsonArray out = new JsonArray();
        for (JsonObject g : store.where("cardGrades", "cinemaLinkId", cinemaLinkId)) {
            out.add(gradeMo(g));
        }
        return out;
    }

    private JsonObject grade(Call c) {
        JsonObject grade = store.need("cardGrades", "gradeId", c.req("gradeId"));
        if (!Call.text(grade, "cinemaLinkId").equals(c.req("cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "卡种不属于该影院");
        }
        return grade;
    }

    private JsonElement preFabricatedDetail(Call c) {
        JsonObject grade = grade(c);
        JsonObject mo = gradeMo(grade);
        mo.addProperty("usePolicyId", Call.text(grade, "gradeId"));
        mo.addProperty("chargeFlg", "Y");
        mo.addProperty("validDate", store.date(store.day(365)));
        return mo;
    }

    /** The account's cards (all of them, or of a cinema), or the card kinds of a cinema for guests. */
    private JsonElement cards(Call c, boolean mine) {
        String cinemaLinkId = c.opt("cinemaLinkId");
        JsonArray out = new JsonArray();
        if (mine || c.accountId != null) {
            String me = c.account().get("accountId").getAsString();
            for (JsonObject card : store.where("cards", "accountId", me)) {
                if (cinemaLinkId == null || cinemaLinkId.equals(Call.text(card, "cinemaLinkId"))) {
                    out.add(cardMo(store, card));
                }
            }
            return out;
        }
        for (JsonObject grade : store.where("cardGrades", "cinemaLinkId", c.req("cinemaLinkId"))) {
            out.add(kindMo(store, grade));
        }
        return out;
    }

    private JsonObject ownCard(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject card = store.need("cards", "cardNumber", c.req("cardNumber"));
        if (!me.equals(Call.text(card, "accountId"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "不是您的会员卡");
        }
        return card;
    }

    /** One of the account's cards; a password sent with the query must be the card's (2206, the app's wrong card password). */
    private JsonElement getCard(Call c) {
        JsonObject card = ownCard(c);
        if (c.opt("cardPassword") != null) {
            try {
                checkPassword(card, c.opt("cardPassword"));
            } catch (Backend.BizException e) {
                throw new Backend.BizException(ERR_CARD_PASSWORD, e.getMessage());
            }
        }
        return cardMo(store, card);
    }

    /** The terms of a card kind of a cinema (its usePolicyId), for applying for it. */
    private JsonElement cardInfo(Call c) {
        JsonObject grade = store.need("cardGrades", "gradeId", c.req("usePolicyId"));
        if (!Call.text(grade, "cinemaLinkId").equals(c.req("cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "卡种不属于该影院");
        }
        return kindMo(store, grade);
    }

    /** Card passwords come plain or as the app's DES cipher text under one of the shared keys. */
    private void checkPassword(JsonObject card, String password) {
        String stored = Call.text(card, "password");
        boolean ok = password != null && password.equals(stored);
        for (JsonElement key : store.setting().getAsJsonArray("cardPasswordKeys")) {
            ok |= password != null && stored.equals(decrypt(password, key.getAsString()));
        }
        if (!ok) {
            throw new Backend.BizException(Backend.ERR_PASSWORD, "会员卡密码错误");
        }
    }

    /** DES/CBC/PKCS5Padding of upper-case hex, key and IV the first 8 bytes of the key text; null if it is not that. */
    static String decrypt(String hex, String keyText) {
        try {
            byte[] key = java.util.Arrays.copyOf(keyText.getBytes(java.nio.charset.StandardCharsets.UTF_8), 8);
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "DES"),
                    new javax.crypto.spec.IvParameterSpec(key));
            return new String(cipher.doFinal(data), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonElement bind(Call c) {
        String me = c.account().get("accountId").getAsString();
        JsonObject card = store.need("cards", "cardNumber", c.req("cardNumber"));
        if (!Call.text(card, "cinemaLinkId").equals(c.req("cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "会员卡不属于该影院");
        }
        String owner = Call.text(card, "accountId");
        if (owner != null && !owner.isEmpty()) {
            throw new Backend.BizException(Backend.ERR_STATE, me.equals(owner) ? "会员卡已绑定" : "会员卡已被他人绑定");
        }
        String password = c.opt("cardPassword");
        String smsCode = c.opt("smsCode");
        if (password != null) {
            checkPassword(card, password);
        } else if (smsCode == null || !smsCode.equals(store.smsCodes.get(Call.text(card, "cardMobile")))) {
            throw new Backend.BizException(Backend.ERR_PASSWORD, "验证码错误");
        }
        card.addProperty("accountId", me);
        return new com.google.gson.JsonPrimitive(Call.text(card, "cardNumber"));
    }

    private JsonElement unbind(Call c) {
        JsonObject card = ownCard(c);
        checkPassword(card, c.opt("cardPassword"));
        card.addProperty("accountId", "");
        return new JsonObject();
    }

    private JsonObject cardOrder(Call c, String kind, String cinemaLinkId, long amount, String payMethod) {
        JsonObject cinema = store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        if (!"Y".equals(Call.text(cinema, "cardFlag"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "该影院不支持会员卡");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.newId("K"));
        order.addProperty("orderType", "CARD");
        order.addProperty("orderStatus", "PAY_WAIT");
        order.addProperty("cinemaLinkId", cinemaLinkId);
        order.add("cinemaName", cinema.get("cinemaName"));
        order.addProperty("createTime", store.now());
        order.addProperty("totalAmount", Store.cents(amount));
        order.addProperty("_accountId", c.account().get("accountId").getAsString());
        order.addProperty("_kind", kind);
        order.addProperty("_payMethod", payMethod);
        order.addProperty("_expireAt", store.now() + store.setting().get("lockMinutes").getAsLong() * 60000);
        order.add("_coupons", new JsonArray());
        JsonObject cardOrder = new JsonObject();
        cardOrder.addProperty("orderStatus", "WAIT_PAY");
        cardOrder.add("cardList", new JsonArray());
        order.add("cardOrder", cardOrder);
        store.orders.put(Call.text(order, "orderId"), order);
        return order;
    }

    /** Applying for a card: the membership fee and first charge make the order's total, as the app sums them. */
    private JsonElement apply(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        JsonObject grade = store.need("cardGrades", "gradeId", c.req("usePolicyId"));
        if (!cinemaLinkId.equals(Call.text(grade, "cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_PARAM, "卡种不属于该影院");
        }
        long charge = c.amount(c.opt("createAmt") != null ? "createAmt" : "payAmt");
        if (charge < grade.get("minInAmt").getAsLong()) {
            throw new Backend.BizException(Backend.ERR_PARAM, "首充金额不能低于" + Call.text(grade, "minInAmt"));
        }
        long total = charge + grade.get("membershipFee").getAsLong();
        JsonObject order = cardOrder(c, "APPLY", cinemaLinkId, total, c.req("payMethod"));
        order.addProperty("_gradeId", Call.text(grade, "gradeId"));
        order.addProperty("_charge", charge);
        order.addProperty("_mobile", c.opt("mobile"));
        return orders.payResult(order, Call.text(order, "_payMethod"));
    }

    /** Recharge (or renewal) of one of the account's cards; it takes effect once it is paid (cardOrderPaid). */
    private JsonElement recharge(Call c) {
        JsonObject card = ownCard(c);
        JsonObject grade = store.need("cardGrades", "gradeId", Call.text(card, "gradeId"));
        long amount = c.amount("amount");
        if (amount < grade.get("minInAmt").getAsLong() / 10) {
            throw new Backend.BizException(Backend.ERR_PARAM, "充值金额过低");
        }
        JsonObject order = cardOrder(c, "RECHARGE", Call.text(card, "cinemaLinkId"), amount, c.req("payMethod"));
        order.addProperty("_cardNumber", Call.text(card, "cardNumber"));
        order.getAsJsonObject("cardOrder").getAsJsonArray("cardList").add(cardMo(store, card));
        return orders.payResult(order, Call.text(order, "_payMethod"));
    }

    private JsonObject ownCardOrder(Call c, String orderId) {
        JsonObject order = store.orders.get(orderId);
        if (order == null || !c.account().get("accountId").getAsString().equals(Call.text(order, "_accountId"))
                || !"CARD".equals(Call.text(order, "orderType"))) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /**
     * Applies a paid card order: a recharge adds to the balance, a renewal (an order for a rights card,
     * which the app renews and never tops up) moves its expiry on, an application makes the card.
     */
    void cardOrderPaid(JsonObject order) {
        order.addProperty("orderStatus", "PAY_SUCCESS");
        JsonObject cardOrder = order.getAsJsonObject("cardOrder");
        JsonObject card;
        if ("RECHARGE".equals(Call.text(order, "_kind"))) {
            card = store.need("cards", "cardNumber", Call.text(order, "_cardNumber"));
            if (RIGHTS_CARD.equals(Call.text(store.need("cardGrades", "gradeId", Call.text(card, "gradeId")), "gradeType"))) {
                card.addProperty("expireDate", renewedExpiry(card));
            } else {
                card.addProperty("balance", card.get("balance").getAsLong() + Long.parseLong(Call.text(order, "totalAmount")));
                record(card, "RECHARGE", Long.parseLong(Call.text(order, "totalAmount")));
            }
        } else {
            JsonObject account = store.need("accounts", "accountId", Call.text(order, "_accountId"));
            card = new JsonObject();
            card.addProperty("cardNumber", store.newId("88"));
            card.add("cinemaLinkId", order.get("cinemaLinkId"));
            card.add("gradeId", order.get("_gradeId"));
            card.add("accountId", account.get("accountId"));
            card.addProperty("password", "");
            card.add("balance", order.get("_charge"));
            card.addProperty("points", 0);
            card.add("cardMobile", account.get("mobile"));
            card.add("cardUserName", account.get("nickname"));
            card.addProperty("status", "NORMAL");
            card.addProperty("expireDate", store.date(store.day(365)));
            store.list("cards").add(card);
            record(card, "RECHARGE", order.get("_charge").getAsLong());
        }
        cardOrder.addProperty("orderStatus", "CREATE_CARD_SUCCESS");
        JsonArray list = new JsonArray();
        list.add(cardMo(store, card));
        cardOrder.add("cardList", list);
    }

    /** A card's term (365 days, as a new card gets) on from its expiry, or from today once that has passed. */
    private String renewedExpiry(JsonObject card) {
        java.time.LocalDate today = java.time.LocalDate.parse(store.date(store.day(0)));
        java.time.LocalDate expiry = java.time.LocalDate.parse(Call.text(card, "expireDate"));
        return (expiry.isBefore(today) ? today : expiry).plusDays(365).toString();
    }

    private void record(JsonObject card, String type, long amount) {
        JsonArray records = card.getAsJsonArray("records");
        if (records == null) {
            records = new JsonArray();
            card.add("records", records);
        }
        JsonObject r = new JsonObject();
        r.addProperty("recordType", type);
        // the tags as the app shows them: yuan, the amount signed
        r.addProperty("recordTag", ("CONSUMPTION".equals(type) ? "-" : "+") + String.format(java.util.Locale.US, "%.2f", amount / 100.0));
        r.addProperty("balanceTag", String.format(java.util.Locale.US, "%.2f", card.get("balance").getAsLong() / 100.0));
        r.addProperty("createTime", store.date(store.now()));
        records.add(r);
    }

    private JsonElement records(Call c) {
        JsonObject card = ownCard(c);
        String type = c.opt("recordType");
        JsonArray out = new JsonArray();
        JsonArray records = card.getAsJsonArray("records");
        if (records != null) {
            for (JsonElement e : records) {
                if (type == null || type.equals(Call.text(e.getAsJsonObject(), "recordType"))) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    /** Pays an unpaid ticket or goods order from a card's balance: its total, as the app showed and confirmed it. */
    private JsonElement payWithCard(Call c) {
        JsonObject card = ownCard(c);
        checkPassword(card, c.opt("cardPassword"));
        JsonObject order = store.orders.get(c.req("orderId"));
        if (order == null || !c.accountId.equals(Call.text(order, "_accountId"))) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "订单不存在");
        }
        if (!"PAY_WAIT".equals(Call.text(order, "orderStatus")) || "CARD".equals(Call.text(order, "orderType"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "订单不是待支付状态");
        }
        if (order.get("_expireAt").getAsLong() <= store.now()) {
            throw new Backend.BizException(Backend.ERR_STATE, "订单已超时");
        }
        if (!Call.text(card, "cinemaLinkId").equals(Call.text(order, "cinemaLinkId"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "该会员卡不能在此影院使用");
        }
        long due = Long.parseLong(Call.text(order, "totalAmount"));
        long balance = card.get("balance").getAsLong();
        if (balance < due) {
            throw new Backend.BizException(Backend.ERR_BALANCE, "会员卡余额不足");
        }
        card.addProperty("balance", balance - due);
        record(card, "CONSUMPTION", due);
        order.addProperty("_cardNumber", Call.text(card, "cardNumber"));
        order.addProperty("_cardPaid", due);
        orders.paid(order);
        JsonObject mo = orders.payResult(order, "CARD");
        mo.add("cardNumber", card.get("cardNumber"));
        mo.add("cardCinemaLinkId", card.get("cinemaLinkId"));
        return mo;
    }

    private JsonElement modifyPassword(Call c) {
        JsonObject card = ownCard(c);
        checkPassword(card, c.opt("oldPassword"));
        String next = c.req("newPassword");
        if (!next.matches("\\d{6}")) {
            throw new Backend.BizException(Backend.ERR_PARAM, "新密码须为6位数字");
        }
        card.addProperty("password", next);
        return new JsonObject();
    }

    private JsonElement initPassword(Call c) {
        JsonObject card = ownCard(c);
        if (!Call.text(card, "password").isEmpty()) {
            throw new Backend.BizException(Backend.ERR_STATE, "密码已设置");
        }
        String password = c.req("cardPassword");
        for (JsonElement key : store.setting().getAsJsonArray("cardPasswordKeys")) {
            String plain = decrypt(password, key.getAsString());
            if (plain != null) {
                password = plain;
                break;
            }
        }
        card.addProperty("password", password);
        return new JsonObject();
    }

    private JsonElement validateMobile(Call c) {
        JsonObject card = store.need("cards", "cardNumber", c.req("cardNumber"));
        if (!Call.text(card, "cardMobile").equals(c.req("mobile"))) {
            throw new Backend.BizException(Backend.ERR_STATE, "手机号与会员卡不符");
        }
        return new com.google.gson.JsonPrimitive(Call.text(card, "cardMobile"));
    }

    private JsonElement sendSms(Call c) {
        JsonObject card = store.need("cards", "cardNumber", c.req("cardNumber"));
        String mobile = Call.text(card, "cardMobile");
        String code = Call.text(store.setting(), "smsCode");
        store.smsCodes.put(mobile, code);
        JsonObject mo = new JsonObject();
        mo.addProperty("smsCodeResendTimeoutSeconds", "60");
        return mo;
    }
}
