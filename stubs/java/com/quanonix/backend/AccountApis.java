/*
 * Part of the stand-in for the app's gateway backend: sign-in against the accounts of the data
 * file, account info, SMS codes, points and their shop, member levels, messages, articles,
 * adverts, activities, skins and the mall page.
 */
package com.quanonix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

class AccountApis {
    /**
     * The shared data store. Every handler reads and changes its lists, sessions, SMS codes and
     * orders in place, so changes last across calls.
     */
    private final Store store;

    AccountApis(Store store) {
        this.store = store;
    }

    /**
     * Maps each gateway method name to its handler. Some names share one handler: login and
     * loginWithSmsCode, getSkin and getThemeConfigs, the two point order details, and the article
     * info and detail names. A second put under an existing key would replace the first.
     */
    void register(Map<String, Backend.Api> apis) {
        apis.put("ykse.account.login", this::login);
        apis.put("ykse.account.loginWithSmsCode", this::login);
        apis.put("ykse.account.autoLogin", this::autoLogin);
        apis.put("ykse.account.logout", this::logout);
        apis.put("ykse.account.sendSmsCode", this::sendSmsCode);
        apis.put("ykse.account.register", this::register);
        apis.put("ykse.account.resetPassword", this::resetPassword);
        apis.put("ykse.account.modifyPassword", this::modifyPassword);
        apis.put("ykse.account.bindPhone", this::bindPhone);
        // Profile fields only (accountMo), with no points, level or counts.
        apis.put("ykse.account.getAccountBySid", c -> accountMo(c.account()));
        apis.put("ykse.account.getAccountExtend", this::accountExtend);
        apis.put("ykse.account.updateAccountInfo", this::updateAccountInfo);
        // The points are sent as a JSON string through Call.text, not as a number.
        apis.put("ykse.account.getAvailablePoint", c -> new JsonPrimitive(Call.text(c.account(), "points")));
        apis.put("ykse.account.getPoints", this::points);
        apis.put("ykse.account.listPoints", this::pointDetail);
        apis.put("ykse.account.getMessages", this::messages);
        // The captchaRequired setting goes back as stored, whatever its JSON type.
        apis.put("ykse.account.getCaptchaSwitch", c -> store.setting().get("captchaRequired"));
        apis.put("ykse.account.uploadMedia", this::uploadMedia);
        apis.put("ykse.level.getAccountLevel", this::accountLevel);
        apis.put("ykse.level.getAllLevelRights", c -> levelRules());
        apis.put("ykse.level.getLevelRules", this::levelRulesMo);
        apis.put("ykse.level.getRightSwitch", this::rightSwitch);
        apis.put("ykse.level.getBuyLevelLimit", this::buyLevelLimit);
        apis.put("ykse.level.getLevelGoods", this::levelGoods);
        apis.put("ykse.level.getPayInfo", this::levelPayInfo);
        apis.put("ykse.level.createLevelOrder", this::createLevelOrder);
        apis.put("ykse.level.getOrderDetail", this::levelOrderDetail);
        apis.put("ykse.level.getLevelOrders", this::levelOrders);
        apis.put("ykse.point.getMerchandises", this::merchandises);
        apis.put("ykse.point.getMerchandiseDetail", c -> merchandiseMo(store.need("merchandises", "merchandiseId", c.req("merchandiseId"))));
        apis.put("ykse.point.exchangeGift", this::exchangeGift);
        apis.put("ykse.point.getOrders", this::merchandiseOrders);
        apis.put("ykse.point.getOrderDetail", c -> merchandiseOrder(c));
        apis.put("ykse.point.getGiftOrderDetail", c -> merchandiseOrder(c));
        // The optional type parameter becomes the article channel filter.
        apis.put("ykse.article.getArticles", c -> articles(c, c.opt("type")));
        apis.put("ykse.article.getArticleInfo", c -> articleMo(store.need("articles", "articleId", c.req("articleId"))));
        apis.put("ykse.discovery.getArticleDetail", c -> articleMo(store.need("articles", "articleId", c.req("articleId"))));
        apis.put("ykse.discovery.getDiscoveryInfo", this::discoveryInfo);
        apis.put("ykse.discovery.getSupportActivity", this::supportActivity);
        apis.put("ykse.advert.getAdvertisements", this::adverts);
        apis.put("ykse.activity.getActivityInfos", this::activityInfos);
        // The id may be the activity's id or its code (see activity).
        apis.put("ykse.activity.getActivityDetail", c -> activityDetail(activity(c)));
        apis.put("ykse.activity.getActivityViewDetail", this::activityViewDetail);
        apis.put("ykse.activity.drawCoupon", this::drawCoupon);
        apis.put("ykse.skin.getSkin", this::skin);
        apis.put("ykse.skin.getThemeConfigs", this::skin);
        apis.put("ykse.skin.getSeatImgs", this::seatImgs);
        apis.put("ykse.skin.getSoldSeatTheme", this::soldSeatTheme);
        apis.put("ykse.mall.getMallInfo", this::mallInfo);
        apis.put("ykse.app.checkVersion", this::checkVersion);
    }

    /**
     * Builds the digest as a non-negative BigInteger (signum 1) and pads it to 32 hex digits with
     * %032x. BigInteger drops leading zeros, so a digest whose first byte is 0x00 prints only 30
     * digits without the padding. Any checked exception is rethrown unchecked.
     */
    static String md5Upper(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data file keeps plain passwords; the ones the app sets arrive as upper-case MD5. */
    static String passwordMd5(JsonObject account) {
        // A stored passwordMd5, as written by register, resetPassword and modifyPassword, wins
        // over hashing the plain password field. Callers compare the result ignoring case.
        String md5 = Call.text(account, "passwordMd5");
        return md5 != null ? md5 : md5Upper(Call.text(account, "password"));
    }

    /**
     * Copies only the listed keys that the account has, so password fields, pointRecords and
     * giftOrders never leave through it. A key that is present with a JSON null value, such as an
     * unsent mobileCountryCode, is copied as null. accountName always mirrors mobile.
     */
    JsonObject accountMo(JsonObject account) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("accountId", "mobile", "mobileCountryCode", "nickname", "email", "gender",
                "realName", "idCardNo", "vocation", "hobby", "favoriteFilmTypes", "birthday")) {
            if (account.has(key)) {
                mo.add(key, account.get(key));
            }
        }
        mo.add("accountName", account.get("mobile"));
        return mo;
    }

    private JsonObject signIn(JsonObject account) {
        JsonObject mo = new JsonObject();
        // The store issues the sid. The tid is the same value with a leading "T" ("abc" gives
        // "Tabc"), which autoLogin strips to find the session again.
        String sid = store.newSession(Call.text(account, "accountId"));
        mo.addProperty("sid", sid);
        mo.addProperty("tid", "T" + sid);
        mo.add("account", accountMo(account));
        return mo;
    }

    /** Mobile (or account name) with the upper-case MD5 of the password, or with an SMS code; or a bound card. */
    private JsonElement login(Call c) {
        String type = c.opt("type");
        // Card types are routed away before any mobile lookup.
        if ("CARD".equals(type) || "CARD_V2".equals(type)) {
            return cardLogin(c);
        }
        // account wins over mobile, but the lookup is by mobile, so an account name matches only
        // when it equals a stored mobile.
        String principal = c.opt("account") != null ? c.opt("account") : c.req("mobile");
        JsonObject account = store.find("accounts", "mobile", principal);
        if (account == null) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "账号不存在");
        }
        String password = c.opt("password");
        String captcha = c.opt("captcha");
        // The password passes as the MD5 in any letter case, or as the SMS code last sent to that
        // principal. A separate captcha equal to that code also passes. Nothing here clears the
        // SMS code, so it stays usable until sendSmsCode replaces it.
        boolean ok = password != null && (password.equalsIgnoreCase(passwordMd5(account))
                || password.equals(store.smsCodes.get(principal)));
        ok |= captcha != null && captcha.equals(store.smsCodes.get(principal));
        if (!ok) {
            throw new Backend.BizException(Backend.ERR_PASSWORD, "账号或密码错误");
        }
        return signIn(account);
    }

    /**
     * Card number with its password, or without one with its holder's name, mobile and (where the account has
     * one) ID card: signs in as the account that the card is bound to.
     */
    private JsonElement cardLogin(Call c) {
        // For card logins the account parameter carries the card number.
        JsonObject card = store.need("cards", "cardNumber", c.req("account"));
        JsonObject account = store.find("accounts", "accountId", Call.text(card, "accountId"));
        // The holder path is taken only when no password is sent and cardUserName is; otherwise
        // password becomes required.
        if (c.opt("password") == null && c.opt("cardUserName") != null) {
            String idCardNo = account == null ? null : Call.text(account, "idCardNo");
            // Name and mobile must equal the card's. The ID card is checked only when the bound
            // account has one, compared ignoring case (x and X match). With no bound account, the
            // holder details are still checked before the unbound error.
            if (!c.req("cardUserName").equals(Call.text(card, "cardUserName")) || !c.req("mobile").equals(Call.text(card, "cardMobile"))
                    || idCardNo != null && !idCardNo.equalsIgnoreCase(c.req("idCard"))) {
                throw new Backend.BizException(Backend.ERR_PASSWORD, "持卡人信息与会员卡不符");
            }
        } else {
            String password = c.req("password");
            // A match is the password as sent, or its decryption under any key in the
            // cardPasswordKeys setting. Every key is tried, even after a match.
            boolean ok = password.equals(Call.text(card, "password"));
            for (JsonElement key : store.setting().getAsJsonArray("cardPasswordKeys")) {
                ok |= Call.text(card, "password").equals(CardApis.decrypt(password, key.getAsString()));
            }
            if (!ok) {
                throw new Backend.BizException(Backend.ERR_PASSWORD, "会员卡密码错误");
            }
        }
        // Checked after the credentials, so an unbound card with wrong credentials reports the
        // credential error first.
        if (account == null) {
            throw new Backend.BizException(Backend.ERR_STATE, "会员卡未绑定账号");
        }
        return signIn(account);
    }

    private JsonElement autoLogin(Call c) {
        String tid = c.req("tid");
        // Takes the tid with or without the "T" that signIn adds. signIn then opens a fresh
        // session; this method does not remove the old one.
        String accountId = store.accountOfSession(tid.startsWith("T") ? tid.substring(1) : tid);
        if (accountId == null) {
            throw new Backend.SessionException();
        }
        return signIn(store.need("accounts", "accountId", accountId));
    }

    private JsonElement logout(Call c) {
        // Without a sid nothing is removed, and the call still returns an empty object.
        if (c.sid != null) {
            store.sessions.remove(c.sid);
        }
        return new JsonObject();
    }

    private JsonElement sendSmsCode(Call c) {
        String mobile = c.req("mobile");
        String type = c.opt("type");
        boolean exists = store.find("accounts", "mobile", mobile) != null;
        // Register requests need an unused mobile, and login and reset requests an existing one.
        // Any other type, or none, sends regardless.
        if ("ACCOUNT_REGISTER".equals(type) && exists) {
            throw new Backend.BizException(Backend.ERR_STATE, "手机号已注册");
        }
        if (("ACCOUNT_LOGIN".equals(type) || "RESET_PASSWORD".equals(type)) && !exists) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "手机号未注册");
        }
        // The code is always the fixed smsCode setting, stored per mobile and replacing any
        // earlier one.
        store.smsCodes.put(mobile, Call.text(store.setting(), "smsCode"));
        JsonObject mo = new JsonObject();
        mo.addProperty("smsCodeResendTimeoutSeconds", "60");
        return mo;
    }

    private void checkSms(Call c, String mobile) {
        // With no code sent to that mobile the stored value is null, so any smsCode fails.
        if (!c.req("smsCode").equals(store.smsCodes.get(mobile))) {
            throw new Backend.BizException(Backend.ERR_PASSWORD, "验证码错误");
        }
    }

    private JsonElement register(Call c) {
        String mobile = c.req("mobile");
        // The SMS code is checked before the duplicate test, so a wrong code on a taken mobile
        // reports the code error.
        checkSms(c, mobile);
        if (store.find("accounts", "mobile", mobile) != null) {
            throw new Backend.BizException(Backend.ERR_STATE, "手机号已注册");
        }
        JsonObject account = new JsonObject();
        account.addProperty("accountId", store.newId("A"));
        account.addProperty("mobile", mobile);
        // An unsent country code is stored as JSON null, and accountMo still returns the key.
        account.addProperty("mobileCountryCode", c.opt("mobileCountryCode"));
        // The password arrives already hashed by the app and is kept verbatim as passwordMd5.
        // login compares it ignoring case.
        account.addProperty("passwordMd5", c.req("password"));
        // 13800001234 gives 用户1234. A mobile shorter than four characters is used whole, since
        // Math.max stops a negative start index.
        account.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        account.addProperty("points", 0);
        account.addProperty("growth", 0);
        // New accounts start at level 0 (V0) with no points or growth, so level 0 is what
        // accountExtend and accountLevel look up for them.
        account.addProperty("levelCode", "V0");
        account.addProperty("levelId", 0);
        store.list("accounts").add(account);
        return new JsonObject();
    }

    private JsonElement resetPassword(Call c) {
        String mobile = c.req("mobile");
        checkSms(c, mobile);
        JsonObject account = store.need("accounts", "mobile", mobile);
        // Overwrites passwordMd5, which passwordMd5() prefers to any plain password still on the
        // account.
        account.addProperty("passwordMd5", c.req("password"));
        return new JsonObject();
    }

    private JsonElement modifyPassword(Call c) {
        JsonObject account = c.account();
        // The old password is compared ignoring case against the stored MD5, or the hash of the
        // plain password.
        if (!c.req("oldPassword").equalsIgnoreCase(passwordMd5(account))) {
            throw new Backend.BizException(Backend.ERR_PASSWORD, "原密码错误");
        }
        account.addProperty("passwordMd5", c.req("newPassword"));
        return new JsonObject();
    }

    private JsonElement bindPhone(Call c) {
        JsonObject account = c.account();
        String mobile = c.req("mobile");
        // The SMS code is checked against the new mobile, not the current one.
        checkSms(c, mobile);
        JsonObject other = store.find("accounts", "mobile", mobile);
        // Compared by reference, so rebinding the account's own mobile passes only because find
        // and c.account() give the same stored object.
        if (other != null && other != account) {
            throw new Backend.BizException(Backend.ERR_STATE, "手机号已被使用");
        }
        account.addProperty("mobile", mobile);
        return new JsonObject();
    }

    private JsonObject level(int levelId) {
        // The stored id is matched as decimal text, so 2 is looked up as "2".
        return store.need("levels", "levelId", Integer.toString(levelId));
    }

    private JsonElement accountExtend(Call c) {
        JsonObject account = c.account();
        String me = Call.text(account, "accountId");
        JsonObject level = level(account.get("levelId").getAsInt());
        JsonObject mo = accountMo(account);
        // Points, growth and levelNumber go out as text.
        mo.addProperty("point", Call.text(account, "points"));
        mo.addProperty("growth", Call.text(account, "growth"));
        mo.add("growthDisplayName", store.setting().get("growthDisplayName"));
        mo.add("levelCode", level.get("levelCode"));
        mo.add("levelName", level.get("levelName"));
        mo.addProperty("levelNumber", Call.text(level, "levelId"));
        // cardCount counts every card bound to the account.
        mo.addProperty("cardCount", store.where("cards", "accountId", me).size());
        int coupons = 0;
        for (JsonObject coupon : store.where("onlineCoupons", "accountId", me)) {
            // Only USEFUL coupons count. unreadMessageCount below counts all of the account's
            // messages, since nothing here tracks reading.
            coupons += "USEFUL".equals(Call.text(coupon, "state")) ? 1 : 0;
        }
        mo.addProperty("couponCount", coupons);
        mo.addProperty("unreadMessageCount", store.where("messages", "accountId", me).size());
        mo.addProperty("buyLevelLimit", false);
        return mo;
    }

    private JsonElement updateAccountInfo(Call c) {
        JsonObject account = c.account();
        boolean changed = false;
        for (String key : Arrays.asList("nickname", "idCardNo", "gender", "email", "vocation", "interest", "favoriteFilmTypes", "realName", "birthday")) {
            // interest and favoriteFilmTypes sent empty (all unticked) clear the choice
            String value = "interest".equals(key) || "favoriteFilmTypes".equals(key) ? Call.text(c.params, key) : c.opt(key);
            if (value != null) {
                if ("email".equals(key) && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Backend.BizException(Backend.ERR_PARAM, "邮箱格式错误");
                }
                if ("birthday".equals(key)) {
                    // sent as yyyy-MM-dd; the app reads the account's birthday as epoch milliseconds
                    try {
                        // The date is read at midnight in the JVM's default time zone. Parsing is
                        // lenient, so an out-of-range field such as month 13 rolls into the next
                        // year instead of failing.
                        value = String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(value).getTime());
                    } catch (java.text.ParseException e) {
                        throw new Backend.BizException(Backend.ERR_PARAM, "生日格式错误");
                    }
                }
                // interest is stored as hobby, which accountMo sends back.
                account.addProperty("interest".equals(key) ? "hobby" : key, value);
                changed = true;
            }
        }
        // Fails when no listed key was sent. A format error midway leaves the keys handled before
        // it already written.
        if (!changed) {
            throw new Backend.BizException(Backend.ERR_PARAM, "没有要修改的内容");
        }
        return new JsonObject();
    }

    private JsonArray pointRecords(JsonObject account) {
        // Created and attached on first use, so later adds land on the account itself.
        JsonArray records = account.getAsJsonArray("pointRecords");
        if (records == null) {
            records = new JsonArray();
            account.add("pointRecords", records);
        }
        return records;
    }

    private JsonElement points(Call c) {
        JsonObject account = c.account();
        String state = c.opt("state");
        JsonArray values = new JsonArray();
        for (JsonElement e : pointRecords(account)) {
            long value = e.getAsJsonObject().get("value").getAsLong();
            // the app's one caller (MyPointsViewModel) sends the account id here: only EARN and SPEND filter
            if (!("EARN".equals(state) && value < 0) && !("SPEND".equals(state) && value > 0)) {
                values.add(e.deepCopy());
            }
        }
        JsonObject group = new JsonObject();
        group.add("groupValue", values);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject mo = new JsonObject();
        mo.add("currentPoint", account.get("points"));
        mo.add("groupInfoList", groups);
        JsonArray rules = new JsonArray();
        // With pointsPerYuan 2 the rule reads 每消费1元积2分.
        rules.add("每消费1元积" + store.setting().get("pointsPerYuan").getAsInt() + "分");
        mo.add("rules", rules);
        return mo;
    }

    private JsonElement pointDetail(Call c) {
        JsonObject account = c.account();
        JsonObject mo = new JsonObject();
        // A single entry holding the current points, with no history.
        mo.addProperty("amount", Call.text(account, "points"));
        mo.addProperty("description", "当前积分");
        return mo;
    }

    private JsonElement messages(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject m : store.where("messages", "accountId", Call.text(c.account(), "accountId"))) {
            JsonObject mo = m.deepCopy();
            mo.remove("accountId");
            // The app reads a message's publishDate as epoch milliseconds (MessageVo).
            mo.addProperty("publishDate", String.valueOf(store.day(mo.remove("day").getAsInt())));
            out.add(mo);
        }
        return out;
    }

    private JsonElement uploadMedia(Call c) {
        // Called only for its effect; its result is unused.
        c.account();
        String path = c.req("filePath");
        if (c.num("size", 0) <= 0) {
            throw new Backend.BizException(Backend.ERR_PARAM, "文件为空");
        }
        JsonObject mo = new JsonObject();
        // No file is stored, only a name from the path's last segment: /sdcard/a/b.jpg gives
        // media/b.jpg. A path with no '/' keeps its whole name, since lastIndexOf gives -1.
        mo.addProperty("mediaName", "media/" + path.substring(path.lastIndexOf('/') + 1));
        return mo;
    }

    /**
     * Levels in store order; each right string serves as both its description and its name.
     */
    private JsonArray levelRules() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("levels")) {
            JsonObject level = e.getAsJsonObject();
            JsonObject rule = new JsonObject();
            rule.add("levelCode", level.get("levelCode"));
            rule.add("levelName", level.get("levelName"));
            JsonArray rights = new JsonArray();
            for (JsonElement r : level.getAsJsonArray("rights")) {
                JsonObject right = new JsonObject();
                right.add("levelId", level.get("levelId"));
                right.add("rightsDesc", r);
                right.add("rightsName", r);
                rights.add(right);
            }
            rule.add("rights", rights);
            out.add(rule);
        }
        return out;
    }

    private JsonElement levelRulesMo(Call c) {
        JsonObject mo = new JsonObject();
        mo.add("allLevels", levelRules());
        JsonArray growthRules = new JsonArray();
        JsonObject rule = new JsonObject();
        // One fixed growth rule, not read from the data file.
        rule.addProperty("growthType", "CONSUME");
        rule.addProperty("growthTypeDesc", "消费");
        rule.addProperty("growthScore", "1");
        rule.addProperty("growthDesc", "每消费1元成长值加1");
        growthRules.add(rule);
        mo.add("growthRules", growthRules);
        return mo;
    }

    private JsonElement accountLevel(Call c) {
        JsonObject account = c.account();
        int levelId = account.get("levelId").getAsInt();
        JsonObject level = level(levelId);
        // The next level is taken to be levelId + 1. Without one the account is at the top, and
        // the next-level fields repeat the current level.
        JsonObject next = store.find("levels", "levelId", Integer.toString(levelId + 1));
        long growth = account.get("growth").getAsLong();
        JsonObject mo = new JsonObject();
        mo.addProperty("levelId", levelId);
        mo.add("levelCode", level.get("levelCode"));
        mo.add("levelName", level.get("levelName"));
        mo.addProperty("growth", growth);
        mo.addProperty("nextLevelId", next == null ? levelId : levelId + 1);
        mo.add("nextLevelName", next == null ? level.get("levelName") : next.get("levelName"));
        // With growth 150 and a next level at 500, offsetGrowth is 350 and nextPercentage is
        // 100*150/500 = 30, by integer division. offsetGrowth never goes below 0.
        long need = next == null ? 0 : Math.max(0, next.get("growth").getAsLong() - growth);
        mo.addProperty("offsetGrowth", need);
        mo.addProperty("nextPercentage", next == null ? "100" : Long.toString(100 * growth / next.get("growth").getAsLong()));
        // the top level is "TOP" for the app; below it the level can still rise
        mo.addProperty("levelStatus", next == null ? "TOP" : "NORMAL");
        mo.add("growthDisplayName", store.setting().get("growthDisplayName"));
        mo.add("levelRulesInfos", levelRules());
        JsonArray rights = new JsonArray();
        for (JsonElement r : level.getAsJsonArray("rights")) {
            JsonObject right = new JsonObject();
            right.addProperty("levelId", levelId);
            right.add("rightsDesc", r);
            rights.add(right);
        }
        mo.add("memberRightsInfoList", rights);
        return mo;
    }

    /**
     * All three flags are fixed at Y.
     */
    private JsonElement rightSwitch(Call c) {
        JsonObject mo = new JsonObject();
        mo.addProperty("memberLevelFlag", "Y");
        mo.addProperty("memberLevelRightFlag", "Y");
        mo.addProperty("memberCardRightFlag", "Y");
        return mo;
    }

    private JsonElement buyLevelLimit(Call c) {
        JsonObject account = c.account();
        // The cinema only has to exist. The limit is always false, with the account's current
        // level.
        store.need("cinemas", "cinemaLinkId", c.req("cinemaLinkId"));
        JsonObject level = level(account.get("levelId").getAsInt());
        JsonObject mo = new JsonObject();
        mo.addProperty("buyLevelLimit", false);
        mo.add("levelId", level.get("levelId"));
        mo.add("levelCode", level.get("levelCode"));
        mo.add("levelName", level.get("levelName"));
        return mo;
    }

    private JsonObject levelGoodsMo(JsonObject g) {
        JsonObject mo = g.deepCopy();
        // price as text, levelNumber copied from levelId, and validDate as the day count in text.
        // expireDate is that day count turned by store.day and formatted by store.date, the same
        // day-offset conversion used for article and message dates.
        mo.addProperty("price", Call.text(g, "price"));
        mo.addProperty("levelNumber", g.get("levelId").getAsInt());
        mo.addProperty("validDate", g.get("days").getAsString());
        mo.addProperty("expireDate", store.date(store.day(g.get("days").getAsInt())));
        return mo;
    }

    private JsonElement levelGoods(Call c) {
        JsonObject account = c.account();
        int current = account.get("levelId").getAsInt();
        JsonArray forSale = new JsonArray();
        java.util.Set<Integer> saleLevelIds = new java.util.HashSet<>();
        StringBuilder notice = new StringBuilder();
        for (JsonElement e : store.list("levelGoods")) {
            // Only goods above the current level are offered. With goods at levels 1–3 and the
            // account at 1, the goods of levels 2 and 3 are listed.
            if (e.getAsJsonObject().get("levelId").getAsInt() > current) {
                forSale.add(levelGoodsMo(e.getAsJsonObject()));
                saleLevelIds.add(e.getAsJsonObject().get("levelId").getAsInt());
                // Each offered goods adds a line such as "V2 30天<br/>" to the warning.
                notice.append(Call.text(e.getAsJsonObject(), "levelName")).append(' ').append(Call.text(e.getAsJsonObject(), "days")).append("天<br/>");
            }
        }
        JsonObject mo = new JsonObject();
        mo.addProperty("currentLevelId", current);
        mo.addProperty("currentLevelNumber", current);
        mo.add("forSaleLevels", forSale);
        mo.addProperty("warningInfo", notice.toString());
        // the levels for sale with their rights (a level with no goods has no price to show)
        JsonArray levels = new JsonArray();
        JsonArray rights = new JsonArray();
        for (JsonElement e : store.list("levels")) {
            JsonObject level = e.getAsJsonObject();
            // Levels follow store order. A level with several goods appears once, since the ids go
            // into a set.
            if (!saleLevelIds.contains(level.get("levelId").getAsInt())) {
                continue;
            }
            JsonObject info = new JsonObject();
            for (String key : Arrays.asList("levelId", "levelCode", "levelName")) {
                info.add(key, level.get(key));
            }
            info.add("levelNumber", level.get("levelId"));
            levels.add(info);
            for (JsonElement r : level.getAsJsonArray("rights")) {
                JsonObject right = new JsonObject();
                right.add("levelId", level.get("levelId"));
                right.add("rightsDesc", r);
                rights.add(right);
            }
        }
        mo.add("levels", levels);
        mo.add("rights", rights);
        return mo;
    }

    private JsonObject levelGoodsOf(Call c, String param) {
        // A missing parameter becomes -1 and is looked up as "-1".
        return store.need("levelGoods", "levelGoodsId", Integer.toString(c.num(param, -1)));
    }

    /** The pay tools of a level purchase; the goods (levelGoodsId) when one is chosen already (0: none yet). */
    private JsonElement levelPayInfo(Call c) {
        c.account();
        // Absent or 0 means no goods yet, and the privilege price is then "0".
        JsonObject g = c.num("levelGoodsId", 0) == 0 ? null : levelGoodsOf(c, "levelGoodsId");
        JsonObject mo = new JsonObject();
        JsonArray tools = new JsonArray();
        // Two fixed tools. createLevelOrder maps their ids back: PT1 to ALIPAY and PT2 to WEIXIN.
        for (String[] t : new String[][]{{"PT1", "支付宝", "ALIPAY"}, {"PT2", "微信支付", "WEIXIN"}}) {
            JsonObject tool = new JsonObject();
            tool.addProperty("payToolId", t[0]);
            tool.addProperty("payToolName", t[1]);
            tool.addProperty("paymentMethodCode", t[2]);
            tool.addProperty("payToolPlatformType", t[2]);
            tools.add(tool);
        }
        mo.add("payTools", tools);
        // the level at its own price: the one privilege that the app's pay info starts from
        JsonObject privilege = new JsonObject();
        privilege.addProperty("privilegeId", "NONE");
        privilege.addProperty("privilegeType", "ORIGINAL_PRICE");
        privilege.addProperty("privilegeTotalPrice", g == null ? "0" : Call.text(g, "price"));
        JsonArray privileges = new JsonArray();
        privileges.add(privilege);
        mo.add("privileges", privileges);
        if (g != null) {
            mo.addProperty("warningInfo", Call.text(g, "levelName") + " " + Call.text(g, "days") + "天");
        }
        return mo;
    }

    private JsonElement createLevelOrder(Call c) {
        JsonObject account = c.account();
        JsonObject g = levelGoodsOf(c, "levelGoodsId");
        // The goods' level must be strictly above the account's. The account's level is not raised
        // here.
        if (g.get("levelId").getAsInt() <= account.get("levelId").getAsInt()) {
            throw new Backend.BizException(Backend.ERR_STATE, "不能购买不高于当前的等级");
        }
        String payToolId = c.req("payToolId");
        String method = "PT2".equals(payToolId) ? "WEIXIN" : "PT1".equals(payToolId) ? "ALIPAY" : null;
        if (method == null) {
            throw new Backend.BizException(Backend.ERR_PARAM, "支付方式错误");
        }
        JsonObject order = new JsonObject();
        // The order lives only in store.orders and starts as PAY_WAIT. It expires 15 minutes
        // (900000 ms) after creation. Underscored fields are internal, read by ownLevelOrder and
        // the detail and list handlers.
        order.addProperty("orderId", store.newId("LV"));
        order.addProperty("orderType", "LEVEL_GOODS");
        order.addProperty("orderStatus", "PAY_WAIT");
        order.addProperty("createTime", store.now());
        order.addProperty("totalAmount", Call.text(g, "price"));
        order.add("levelInfo", levelGoodsMo(g));
        // the order's level valid to its expiry date (epoch seconds), as the order list formats it
        order.getAsJsonObject("levelInfo").addProperty("validDate", Long.toString(store.day(g.get("days").getAsInt()) / 1000));
        order.addProperty("_accountId", Call.text(account, "accountId"));
        order.addProperty("_payMethod", method);
        order.addProperty("_expireAt", store.now() + 15 * 60000L);
        order.add("_coupons", new JsonArray());
        store.orders.put(Call.text(order, "orderId"), order);
        // Payment details come from OrderApis, as for other orders.
        return new OrderApis(store).payResult(order, method);
    }

    private JsonObject ownLevelOrder(Call c) {
        JsonObject order = store.orders.get(c.req("orderId"));
        // A missing order, another account's order and a non-level order all give the same
        // not-found error.
        if (order == null || !Call.text(c.account(), "accountId").equals(Call.text(order, "_accountId")) || !"LEVEL_GOODS".equals(Call.text(order, "orderType"))) {
            throw new Backend.BizException(Backend.ERR_NOT_FOUND, "订单不存在");
        }
        return order;
    }

    private JsonElement levelOrderDetail(Call c) {
        JsonObject order = ownLevelOrder(c);
        JsonObject level = order.getAsJsonObject("levelInfo");
        JsonObject mo = new JsonObject();
        mo.add("orderId", order.get("orderId"));
        mo.add("orderType", order.get("orderType"));
        // the level order's states as the app names them: waiting to be paid, raised once paid
        String status = Call.text(order, "orderStatus");
        // Other states pass through unchanged.
        mo.addProperty("orderStatus", "PAY_WAIT".equals(status) ? "WAIT_LEVEL" : "PAY_SUCCESS".equals(status) ? "LEVEL_SUCCESS" : status);
        // in milliseconds, as an order's expireIn everywhere
        mo.addProperty("expireIn", Math.max(0, order.get("_expireAt").getAsLong() - store.now()));
        JsonObject payInfo = new JsonObject();
        payInfo.add("orderId", order.get("orderId"));
        payInfo.add("payMethod", order.get("_payMethod"));
        mo.add("payInfo", payInfo);
        mo.add("levelName", level.get("levelName"));
        mo.add("validDate", level.get("days"));
        mo.add("expireDate", level.get("expireDate"));
        mo.addProperty("createTime", Call.text(order, "createTime"));
        // in yuan: the app shows it after the yuan sign as it comes
        mo.addProperty("price", String.format(java.util.Locale.US, "%.2f", Long.parseLong(Call.text(order, "totalAmount")) / 100.0));
        return mo;
    }

    private JsonElement levelOrders(Call c) {
        String me = Call.text(c.account(), "accountId");
        JsonArray orders = new JsonArray();
        OrderApis orderApis = new OrderApis(store);
        // Scans every order in the store and keeps this account's level orders, in the map's
        // iteration order.
        for (JsonObject order : store.orders.values()) {
            if (me.equals(Call.text(order, "_accountId")) && "LEVEL_GOODS".equals(Call.text(order, "orderType"))) {
                orders.add(orderApis.orderMo(order));
            }
        }
        JsonObject mo = new JsonObject();
        mo.add("orders", orders);
        return mo;
    }

    private JsonObject merchandiseMo(JsonObject m) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("merchandiseId", "merchandiseName", "description")) {
            mo.add(key, m.get(key));
        }
        mo.addProperty("consumePoint", Call.text(m, "consumePoint"));
        // count is the stock, and status is SOLDOUT at zero or less.
        mo.addProperty("count", m.get("stock").getAsInt());
        mo.addProperty("status", m.get("stock").getAsInt() > 0 ? "ENABLED" : "SOLDOUT");
        mo.addProperty("merchandiseRev", "1");
        return mo;
    }

    private JsonElement merchandises(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("merchandises")) {
            list.add(merchandiseMo(e.getAsJsonObject()));
        }
        JsonObject mo = new JsonObject();
        mo.add("merchandises", list);
        // Without a session myPoint is 0, and c.account() is not called.
        mo.addProperty("myPoint", c.accountId == null ? 0 : c.account().get("points").getAsInt());
        return mo;
    }

    /** Points for a gift: the account's points go down, the stock too, and a coupon is issued. */
    private JsonElement exchangeGift(Call c) {
        JsonObject account = c.account();
        // orderParams is JSON array text, and only its first element is used.
        JsonArray params = CatalogApis.parseArray(c.req("orderParams"));
        if (params.size() == 0) {
            throw new Backend.BizException(Backend.ERR_PARAM, "缺少兑换内容");
        }
        JsonObject p = params.get(0).getAsJsonObject();
        JsonObject m = store.need("merchandises", "merchandiseId", Call.text(p, "merchandiseId"));
        // count defaults to 1. With consumePoint 200 and count 3 the cost is 600: 500 points fail,
        // 800 leave 200.
        int count = p.has("count") ? p.get("count").getAsInt() : 1;
        long cost = m.get("consumePoint").getAsLong() * count;
        long points = account.get("points").getAsLong();
        JsonObject mo = new JsonObject();
        mo.add("giftName", m.get("merchandiseName"));
        mo.addProperty("consumePoint", Long.toString(cost));
        // Stock is checked before points. count below 1 is rejected, which also keeps a zero or
        // negative cost out.
        if (count < 1 || m.get("stock").getAsInt() < count) {
            throw new Backend.BizException(Backend.ERR_STATE, "库存不足");
        }
        if (points < cost) {
            throw new Backend.BizException(Backend.ERR_POINTS, "积分不足");
        }
        account.addProperty("points", points - cost);
        m.addProperty("stock", m.get("stock").getAsInt() - count);
        JsonObject record = new JsonObject();
        // as the app reads a record of getPoints (PointInfoMo): value with its sign, createTime in epoch ms
        record.addProperty("title", "兑换" + Call.text(m, "merchandiseName"));
        // Stored with a negative sign, so getPoints' SPEND filter keeps it and EARN drops it.
        record.addProperty("value", -cost);
        record.addProperty("createTime", store.now());
        pointRecords(account).add(record);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponCode", store.newId("E"));
        coupon.add("accountId", account.get("accountId"));
        coupon.addProperty("couponType", "CASH_COUPON");
        coupon.addProperty("useType", "TICKET");
        coupon.add("name", m.get("merchandiseName"));
        coupon.add("discountValue", m.get("couponValue"));
        coupon.addProperty("state", "USEFUL");
        coupon.addProperty("expireDay", 30);
        coupon.addProperty("suitCinemaLinkIds", c.req("cinemaLinkId"));
        coupon.addProperty("policyDesc", "积分兑换");
        // The coupon joins onlineCoupons as USEFUL, so accountExtend counts it.
        store.list("onlineCoupons").add(coupon);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.newId("GO"));
        order.add("merchandiseName", m.get("merchandiseName"));
        order.addProperty("consumePoint", cost);
        // A formatted date here, unlike the point record's epoch milliseconds.
        order.addProperty("createTime", store.date(store.now()));
        order.add("cinemaLinkId", coupon.get("suitCinemaLinkIds"));
        order.addProperty("tradeOrderStatus", "GIFT_SUCCESS");
        // The issued coupon travels as JSON text inside the order.
        order.addProperty("merchandiseObject", coupon.toString());
        order.add("_accountId", account.get("accountId"));
        // Gift orders are kept on the account itself, which is where merchandiseOrders and
        // merchandiseOrder read them.
        JsonArray giftOrders = account.getAsJsonArray("giftOrders");
        if (giftOrders == null) {
            giftOrders = new JsonArray();
            account.add("giftOrders", giftOrders);
        }
        giftOrders.add(order);
        mo.add("orderId", order.get("orderId"));
        mo.addProperty("orderStatus", "GIFT_SUCCESS");
        mo.addProperty("myPoint", Long.toString(points - cost));
        mo.addProperty("price", Long.toString(cost));
        return mo;
    }

    private JsonElement merchandiseOrders(Call c) {
        JsonArray list = new JsonArray();
        JsonArray giftOrders = c.account().getAsJsonArray("giftOrders");
        if (giftOrders != null) {
            for (JsonElement e : giftOrders) {
                // Copies, without the internal _accountId.
                JsonObject mo = e.getAsJsonObject().deepCopy();
                mo.remove("_accountId");
                list.add(mo);
            }
        }
        JsonObject mo = new JsonObject();
        mo.add("orderList", list);
        return mo;
    }

    private JsonElement merchandiseOrder(Call c) {
        String orderId = c.req("orderId");
        // Only the caller's own gift orders are searched, so another account's order id is not
        // found.
        JsonArray giftOrders = c.account().getAsJsonArray("giftOrders");
        if (giftOrders != null) {
            for (JsonElement e : giftOrders) {
                if (orderId.equals(Call.text(e.getAsJsonObject(), "orderId"))) {
                    JsonObject mo = e.getAsJsonObject().deepCopy();
                    mo.remove("_accountId");
                    return mo;
                }
            }
        }
        throw new Backend.BizException(Backend.ERR_NOT_FOUND, "订单不存在");
    }

    private JsonObject articleMo(JsonObject a) {
        // The copy keeps the stored fields and adds the aliases id, articleName, titleImg and
        // articleImg.
        JsonObject mo = a.deepCopy();
        mo.addProperty("id", Call.text(a, "articleId"));
        mo.addProperty("articleName", Call.text(a, "title"));
        mo.addProperty("titleImg", Call.text(a, "imgUrl"));
        mo.addProperty("articleImg", Call.text(a, "imgUrl"));
        // The app reads an article's publishDate as epoch milliseconds (ArticleExVo).
        mo.addProperty("publishDate", String.valueOf(store.day(mo.remove("day").getAsInt())));
        return mo;
    }

    /** channel: the articles' type that the list asks for; null or the article tab's "0" for every one */
    private JsonElement articles(Call c, String channel) {
        String cinemaLinkId = c.opt("cinemaLinkId");
        // pageNo below 1 is treated as 1, and pageSize defaults to 10.
        int pageNo = Math.max(1, c.num("pageNo", 1));
        int pageSize = c.num("pageSize", 10);
        if (pageSize < 1) {
            throw new Backend.BizException(Backend.ERR_PARAM, "分页参数错误");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : store.list("articles")) {
            String at = Call.text(e.getAsJsonObject(), "cinemaLinkId");
            boolean inChannel = channel == null || "0".equals(channel) || channel.equals(Call.text(e.getAsJsonObject(), "type"));
            // An article with an empty cinemaLinkId shows for every cinema.
            if ((at.isEmpty() || at.equals(cinemaLinkId)) && inChannel) {
                all.add(articleMo(e.getAsJsonObject()));
            }
        }
        JsonArray page = new JsonArray();
        // 23 matches with pageSize 10 and pageNo 3 give indexes 20–22, and totalPage is (23+9)/10
        // = 3. A page past the end is empty.
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject mo = new JsonObject();
        mo.add("articleDetails", page);
        mo.addProperty("currentPage", pageNo);
        mo.addProperty("pageSize", pageSize);
        mo.addProperty("totalCount", all.size());
        mo.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return mo;
    }

    private JsonElement discoveryInfo(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        String type = c.opt("type");
        JsonObject mo = new JsonObject();
        if (type == null || "ALL".equals(type) || "ARTICLE".equals(type)) {
            // Passing a null channel lists every article type. The request's own cinemaLinkId and
            // paging still apply.
            mo.add("articles", articles(c, null).getAsJsonObject().get("articleDetails"));
        }
        // A type other than null, ALL, ARTICLE or MEMBERCARD gives an empty object.
        if (type == null || "ALL".equals(type) || "MEMBERCARD".equals(type)) {
            // the card kinds that the cinema sells
            JsonArray cards = new JsonArray();
            for (JsonObject grade : store.where("cardGrades", "cinemaLinkId", cinemaLinkId)) {
                cards.add(CardApis.kindMo(store, grade));
            }
            mo.add("cards", cards);
        }
        return mo;
    }

    private JsonElement supportActivity(Call c) {
        String cinemaLinkId = c.opt("cinemaLinkId");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("activities")) {
            // Without cinemaLinkId, every activity is listed.
            if (cinemaLinkId == null || cinemaLinkId.equals(Call.text(e.getAsJsonObject(), "cinemaLinkId"))) {
                list.add(activityDetail(e.getAsJsonObject()));
            }
        }
        JsonObject mo = new JsonObject();
        mo.add("activities", list);
        return mo;
    }

    private JsonElement adverts(Call c) {
        String type = c.req("advertType");
        String cityCode = c.opt("cityCode");
        String cinemaLinkId = c.opt("cinemaLinkId");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("adverts")) {
            JsonObject ad = e.getAsJsonObject();
            String adCity = Call.text(ad, "cityCode");
            String adCinema = Call.text(ad, "cinemaLinkId");
            // advertType must match exactly. An empty city or cinema on an advert matches any
            // request, and the targeting fields are removed from the copies.
            if (type.equals(Call.text(ad, "advertType")) && (adCity.isEmpty() || adCity.equals(cityCode))
                    && (adCinema.isEmpty() || adCinema.equals(cinemaLinkId))) {
                JsonObject mo = ad.deepCopy();
                mo.remove("advertType");
                mo.remove("cityCode");
                mo.remove("cinemaLinkId");
                out.add(mo);
            }
        }
        return out;
    }

    private JsonObject activity(Call c) {
        String id = c.req("activityId");
        JsonObject a = store.find("activities", "activityId", id);
        // The id is tried as activityId first, then as activityCode, which is what activityInfos
        // hands out as activityViewCode.
        return a != null ? a : store.need("activities", "activityCode", id);
    }

    private JsonObject activityDetail(JsonObject a) {
        JsonObject mo = new JsonObject();
        for (String key : Arrays.asList("activityId", "activityName", "description")) {
            mo.add(key, a.get(key));
        }
        long start = store.day(a.get("startDay").getAsInt());
        long end = store.day(a.get("endDay").getAsInt());
        mo.addProperty("startTime", store.date(start));
        mo.addProperty("endTime", store.date(end));
        mo.addProperty("now", store.date(store.now()));
        // Open from start inclusive to end exclusive. activityAvailableNow also needs budget left.
        boolean open = store.now() >= start && store.now() < end;
        mo.addProperty("activityEnable", open);
        mo.addProperty("activityAvailableNow", open && a.get("budget").getAsInt() > 0);
        return mo;
    }

    private JsonElement activityInfos(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        JsonArray out = new JsonArray();
        for (JsonObject a : store.where("activities", "cinemaLinkId", cinemaLinkId)) {
            JsonObject mo = new JsonObject();
            mo.add("activityViewCode", a.get("activityCode"));
            mo.add("activityViewName", a.get("activityName"));
            mo.addProperty("activityViewType", "COUPON");
            mo.add("activityInfo", activityDetail(a));
            out.add(mo);
        }
        return out;
    }

    private JsonElement activityViewDetail(Call c) {
        JsonObject a = activity(c);
        JsonObject info = activityDetail(a);
        if (c.accountId != null) {
            JsonObject budget = new JsonObject();
            int taken = drawn(a, c.accountId);
            // userTotalRemainBudge is the activity's whole remaining budget, shared by all
            // accounts.
            budget.addProperty("userDailyRemainBudge", Math.max(0, a.get("dailyBudget").getAsInt() - taken));
            budget.addProperty("userTotalRemainBudge", a.get("budget").getAsInt());
            budget.addProperty("outOfDailyBudge", taken >= a.get("dailyBudget").getAsInt());
            budget.addProperty("outOfTotalBudge", a.get("budget").getAsInt() <= 0);
            info.add("activityBudgetInfo", budget);
        }
        JsonObject mo = new JsonObject();
        mo.add("activityInfo", info);
        mo.addProperty("activityViewType", "COUPON");
        mo.add("finalTitleImgUrl", a.get("titleImgUrl"));
        mo.add("finalBgImgUrl", a.get("bgImgUrl"));
        mo.addProperty("activityViewStatus", info.get("activityEnable").getAsBoolean() ? "ENABLED" : "CLOSED");
        mo.add("buttons", new JsonArray());
        return mo;
    }

    /**
     * Counts every take by the account recorded in takers, with no date attached.
     */
    private static int drawn(JsonObject activity, String accountId) {
        JsonArray takers = activity.getAsJsonArray("takers");
        int n = 0;
        if (takers != null) {
            for (JsonElement t : takers) {
                n += accountId.equals(t.getAsString()) ? 1 : 0;
            }
        }
        return n;
    }

    /** Takes the activity's coupon for the account, within the daily and total budget. */
    private JsonElement drawCoupon(Call c) {
        String me = Call.text(c.account(), "accountId");
        JsonObject a = activity(c);
        // The window is checked first, then the budgets. With dailyBudget 2, a third draw by the
        // same account fails.
        if (!activityDetail(a).get("activityEnable").getAsBoolean()) {
            throw new Backend.BizException(Backend.ERR_STATE, "活动未开始或已结束");
        }
        if (a.get("budget").getAsInt() <= 0 || drawn(a, me) >= a.get("dailyBudget").getAsInt()) {
            throw new Backend.BizException(Backend.ERR_STATE, "今日已领完");
        }
        // Budget down by one and the taker recorded before the coupon is issued; drawn() and
        // activityViewDetail read these.
        a.addProperty("budget", a.get("budget").getAsInt() - 1);
        JsonArray takers = a.getAsJsonArray("takers");
        if (takers == null) {
            takers = new JsonArray();
            a.add("takers", takers);
        }
        takers.add(me);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponCode", store.newId("E"));
        coupon.addProperty("accountId", me);
        coupon.addProperty("couponType", "CASH_COUPON");
        coupon.addProperty("useType", "TICKET");
        coupon.add("name", a.get("activityName"));
        coupon.add("discountValue", a.get("couponValue"));
        coupon.addProperty("state", "USEFUL");
        coupon.addProperty("expireDay", 30);
        coupon.add("suitCinemaLinkIds", a.get("cinemaLinkId"));
        coupon.addProperty("policyDesc", "活动赠券");
        store.list("onlineCoupons").add(coupon);
        JsonObject info = new JsonObject();
        info.addProperty("couponTemplateName", Call.text(coupon, "name"));
        info.addProperty("count", "1");
        JsonArray coupons = new JsonArray();
        coupons.add(info);
        JsonObject mo = new JsonObject();
        mo.add("coupons", coupons);
        return mo;
    }

    /**
     * The cinema only has to exist. The theme is fixed except for themeCode from the settings.
     */
    private JsonElement skin(Call c) {
        store.need("cinemas", "cinemaLinkId", c.req("cinemaLinkId"));
        JsonObject theme = new JsonObject();
        theme.addProperty("themeCode", Call.text(store.setting(), "themeCode"));
        theme.addProperty("themeName", "默认");
        theme.addProperty("status", "ON");
        theme.addProperty("version", "1");
        theme.addProperty("subVersion", "1");
        JsonObject config = new JsonObject();
        config.addProperty("navColor", "#FF3355");
        config.addProperty("tabColor", "#FF3355");
        theme.add("themeConfig", config);
        JsonObject mo = new JsonObject();
        mo.add("style", theme);
        return mo;
    }

    private JsonElement seatImgs(Call c) {
        // Returns an empty object once the cinema exists.
        store.need("cinemas", "cinemaLinkId", c.req("cinemaLinkId"));
        return new JsonObject();
    }

    private JsonElement soldSeatTheme(Call c) {
        // Needs an existing film; the theme code is the same setting as in skin.
        store.need("films", "filmId", c.req("filmId"));
        JsonObject mo = new JsonObject();
        mo.addProperty("themeCode", Call.text(store.setting(), "themeCode"));
        return mo;
    }

    /** The newest version of the app; the app compares it with its own. */
    private JsonElement checkVersion(Call c) {
        // version is required but not compared here. A copy is returned, so callers cannot change
        // the stored version data.
        c.req("version");
        return store.data.getAsJsonObject("appVersion").deepCopy();
    }

    private JsonElement mallInfo(Call c) {
        String cinemaLinkId = c.req("cinemaLinkId");
        store.need("cinemas", "cinemaLinkId", cinemaLinkId);
        JsonObject mo = new JsonObject();
        JsonArray cards = new JsonArray();
        // Cards are listed only with a session, and only those of this cinema.
        if (c.accountId != null) {
            for (JsonObject card : store.where("cards", "accountId", c.accountId)) {
                if (cinemaLinkId.equals(Call.text(card, "cinemaLinkId"))) {
                    cards.add(CardApis.cardMo(store, card));
                }
            }
        }
        mo.add("cards", cards);
        mo.addProperty("cardsCount", cards.size());
        // The goods count is always given; the goods list itself only when the cinema's goodsFlag
        // is Y.
        mo.addProperty("goodsInfoCount", store.where("goods", "cinemaLinkId", cinemaLinkId).size());
        if ("Y".equals(Call.text(store.need("cinemas", "cinemaLinkId", cinemaLinkId), "goodsFlag"))) {
            mo.add("goods", new CatalogApis(store).goods(c));
        }
        return mo;
    }
}
