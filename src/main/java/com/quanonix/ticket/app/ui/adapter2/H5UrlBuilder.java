/*
 * Builds the URLs of the app's H5 (web) pages and an encoded data payload for them. Most page
 * getters pass a relative page path to buildUrl, which joins it to the environment's H5 base URL
 * through atBase and appends the channel code as wapid plus an optional projectEnvir. The getter
 * then appends its own query parameters. Whether each path is used bare or under a build directory
 * depends on the static flag TicketApplication.h5debug, read on every call. getEncodedH5Data packs
 * environment, version, city and cached cinema into JSON and encodes it, while the agreement and
 * policy links come from a fixed base plus channel code.
 */
package com.quanonix.ticket.app.ui.adapter2;

import android.text.TextUtils;
import android.util.Base64;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.EnvConfig;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DataToH5Vo;
import com.quanonix.ticket.app.presenter.vModel.PickupData;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class H5UrlBuilder {
    /**
     * Page paths end in "?" because buildUrl appends "wapid=" directly after the suffix, with no
     * separator of its own.
     */
    public static final String COUPON_DETAIL_URL = "coupon/detail.html?";
    public static final String LEVEL_RULES_URL = "user/level/rules.html?";

    public static final String COUPONS_PAGE_URL = "pay/coupons.html?";

    public static final String LOG_TAG = "c";

    public static final String PICK_POSITION_URL = "pay/pickPosition.html?"; //领取商品的H5 - 领取商品的地点
    public static final String ACTIVITY_DETAIL_URL = "activity/detail.html?";
    public static final String PICK_TIME_URL = "pay/pickTime.html?";
    public static final String CARD_LIST_URL = "card/list.html?";
    public static final String ORDER_LIST_URL = "order/list.html?";
    public static final String CARD_DETAIL_URL = "card/detail.html?";
    public static final String ORDER_DETAIL_URL = "store/orderDetail.html?";
    public static final String COUPON_LIST_URL = "coupon/list.html?";
    public static final String ACTIVITY_INDEX_PATH = "activity/index";

    /**
     * This is a complete app-scheme link rather than a relative page path, so it is never passed
     * through buildUrl.
     */
    public static final String  JS_TEST_URL = "watlas://h5?url=file%3a%2f%2f%2fandroid_asset%2fjstest.html";

    /**
     * Only ROOT_BUILD_DIR starts with "/", which atBase drops when the base already ends in one;
     * the other build directories are appended to the base as they are.
     */
    private static final String ROOT_BUILD_DIR = "/build/";
    private static final String COUPON_BUILD_DIR = "coupon/build/";//是coupon的默认path
    private static final String CARD_BUILD_DIR = "card/build/";//是card的默认path
    private static final String ORDER_BUILD_DIR = "order/build/";//是order管理的默认path


    private static final String AGREEMENT_BASE_URL = "http://cdn.cinema-app.example/agreement/";
    private static final String POLICY_FILE = "policy.htm";
    private static final String AGREEMENT_FILE = "agree.htm";

    public static boolean debugEnabled = true;

    public static String getActivityIndexUrl() {
        EnvConfig env = EnvConfig.getInstance(TicketBaseApplication.getInstance()
                                                                   .getApplicationContext());
        return atBase(env, "/app/") + env.getSecretKey() + "/" + ACTIVITY_INDEX_PATH + "?wapid=" + env.getSecretKey();
    }

    //等级详情页
    public static String getLevelDetailUrl() {
        EnvConfig env = EnvConfig.getInstance(TicketBaseApplication.getInstance()
                                                                   .getApplicationContext());
        return atBase(env, "/app/") + env.getSecretKey() + "/user/level/leveldetail?wapid=" + env.getSecretKey();
    }

    /** The H5 base, which ends in "/", and a path after it that may start with one: one slash between them. */
    private static String atBase(EnvConfig env, String path) {
        return env.h5BaseUrl.endsWith("/") && path.startsWith("/") ? env.h5BaseUrl + path.substring(1) : env.h5BaseUrl + path;
    }


    /**
     * Returns the builder still open so callers can keep appending "&name=value" pairs; wapid is
     * always the first parameter, and projectEnvir follows only when the SCM project is non-empty.
     */
    public static StringBuilder buildUrl(String suffix) {
        EnvConfig env = EnvConfig.getInstance(TicketBaseApplication.getInstance());
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(atBase(env, suffix));
        urlBuilder.append("wapid=" + TicketApplication.getChannelCode());

        if (!StringUtil.isNullOrEmpty(TicketBaseApplication.getScmProject())) {
            urlBuilder.append("&projectEnvir=" + TicketBaseApplication.getScmProject());
        }
        return urlBuilder;
    }

    /**
     * activityObj is a JSON object literal with both values inserted verbatim, without JSON
     * escaping or URL encoding; in non-debug mode the page sits under "/build/".
     */
    public static String getActivityDetailUrl(String activityViewCode, String activityViewType) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? ACTIVITY_DETAIL_URL
                : ROOT_BUILD_DIR + ACTIVITY_DETAIL_URL);
        urlBuilder.append("&" + "activityObj=" +
                "{\"activityViewCode\":\"" + activityViewCode + "\",\"activityViewType\":\"" + activityViewType + "\"}");
        return urlBuilder.toString();
    }

    public static String getCardListUrl() {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? CARD_LIST_URL
                : CARD_BUILD_DIR + CARD_LIST_URL);
        return urlBuilder.toString();
    }

    /**
     * Same page as getCardListUrl, with listType=initCard added at the end.
     */
    public static String getCardListInitUrl() {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? CARD_LIST_URL
                : CARD_BUILD_DIR + CARD_LIST_URL);
        urlBuilder.append("&listType=initCard");
        return urlBuilder.toString();
    }

    /**
     * Each parameter is appended only when non-null and non-empty, always in this order; with all
     * three empty the URL carries only the buildUrl parameters.
     */
    public static String getCardDetailUrl(String leaseCode, String cardNumber, String cardCinemaLinkId) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? CARD_DETAIL_URL
                : CARD_BUILD_DIR + CARD_DETAIL_URL);
        if (!StringUtil.isNullOrEmpty(leaseCode))
            urlBuilder.append("&leaseCode=" + leaseCode);
        if (!StringUtil.isNullOrEmpty(cardNumber))
            urlBuilder.append("&cardNumber=" + cardNumber);
        if (!StringUtil.isNullOrEmpty(cardCinemaLinkId))
            urlBuilder.append("&cardCinemaLinkId=" + cardCinemaLinkId);
        return urlBuilder.toString();
    }

    /**
     * Opens the card detail page in its rule view: detailType=rule is always present, and the two
     * ids follow only when non-empty.
     */
    public static String getCardRuleUrl(String usePolicyId, String cardCinemaLinkId) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? CARD_DETAIL_URL
                : CARD_BUILD_DIR + CARD_DETAIL_URL);
        urlBuilder.append("&detailType=rule");
        if (!StringUtil.isNullOrEmpty(usePolicyId))
            urlBuilder.append("&usePolicyId=" + usePolicyId);
        if (!StringUtil.isNullOrEmpty(cardCinemaLinkId))
            urlBuilder.append("&cardCinemaLinkId=" + cardCinemaLinkId);
        return urlBuilder.toString();
    }

    public static String getCouponListUrl(String newCouponCode) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? COUPON_LIST_URL
                : COUPON_BUILD_DIR + COUPON_LIST_URL);
        if (!TextUtils.isEmpty(newCouponCode)) {
            urlBuilder.append("&newAddCouponCode=").append(newCouponCode);
        }
        return urlBuilder.toString();
    }

    public static String getCouponsUrl() {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? COUPONS_PAGE_URL
                : COUPON_BUILD_DIR + COUPONS_PAGE_URL);
        return urlBuilder.toString();
    }

    public static String getCouponDetailUrl(String couponCode) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? COUPON_DETAIL_URL
                : COUPON_BUILD_DIR + COUPON_DETAIL_URL);
        // The comeFrom value separates this entry from getCouponDetailFromOrderUrl, which opens
        // the same page with "/store/order".
        urlBuilder.append("&comeFrom=/coupon/list");

        if (!StringUtil.isNullOrEmpty(couponCode))
            urlBuilder.append("&couponCode=" + couponCode);
        return urlBuilder.toString();
    }

    public static String getCouponDetailFromOrderUrl(String orderId) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? COUPON_DETAIL_URL
                : COUPON_BUILD_DIR + COUPON_DETAIL_URL);
        urlBuilder.append("&comeFrom=/store/order");

        if (!StringUtil.isNullOrEmpty(orderId))
            urlBuilder.append("&orderId=" + orderId);
        return urlBuilder.toString();
    }

    public static String getLevelRulesUrl(String levelDisplayName) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? LEVEL_RULES_URL
                : ROOT_BUILD_DIR + LEVEL_RULES_URL);
        if (!StringUtil.isNullOrEmpty(levelDisplayName))
            urlBuilder.append("&levelObj={\"growthDisplayName\":\"" + levelDisplayName + "\"}");
        return urlBuilder.toString();
    }

    public static String getPickPositionUrl(String orderType, PickupData pickupData) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? PICK_POSITION_URL
                                                                      : ORDER_BUILD_DIR + PICK_POSITION_URL);
        if (!StringUtil.isNullOrEmpty(orderType))
            urlBuilder.append("&orderType=" + orderType);

        // placeData is pickupData serialized by JsonUtil, appended without URL encoding and left
        // out when pickupData is null.
        if (pickupData != null)
            urlBuilder.append("&" + "placeData=" + JsonUtil.toJson(pickupData));

        return urlBuilder.toString();
    }

    public static String getPickTimeUrl(String orderType, PickupData pickupData) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? PICK_TIME_URL
                                                                      : ORDER_BUILD_DIR + PICK_TIME_URL);
        if (!StringUtil.isNullOrEmpty(orderType))
            urlBuilder.append("&orderType=" + orderType);

        if (pickupData != null)
            urlBuilder.append("&" + "placeData=" + JsonUtil.toJson(pickupData));

        return urlBuilder.toString();
    }

    public static String getOrderListUrl() {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? ORDER_LIST_URL
                : ORDER_BUILD_DIR + ORDER_LIST_URL);
        return urlBuilder.toString();
    }

    /**
     * 领取会员卡时，查看领取规则.
     */
    public static String getCardRuleWithApplyUrl(String usePolicyId, String cardCinemaLinkId, String applyCardFrom) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? CARD_DETAIL_URL
                : CARD_BUILD_DIR + CARD_DETAIL_URL);
        urlBuilder.append("&detailType=rule");
        if (!StringUtil.isNullOrEmpty(usePolicyId))
            urlBuilder.append("&usePolicyId=" + usePolicyId);
        if (!StringUtil.isNullOrEmpty(cardCinemaLinkId))
            urlBuilder.append("&cardCinemaLinkId=" + cardCinemaLinkId);
        // Appended unconditionally, so a null argument becomes the text "applyCardFrom=null"
        // through string concatenation.
        urlBuilder.append("&applyCardFrom=" + applyCardFrom);
        return urlBuilder.toString();
    }

    public static String getOrderDetailUrl(String orderId, String tradeOrderNo, String cinemaLinkId) {
        StringBuilder urlBuilder = buildUrl(TicketApplication.h5debug ? ORDER_DETAIL_URL
                : COUPON_BUILD_DIR + ORDER_DETAIL_URL);
        if (!StringUtil.isNullOrEmpty(orderId))
            urlBuilder.append("&orderId=" + orderId);
        if (!StringUtil.isNullOrEmpty(tradeOrderNo))
            urlBuilder.append("&tradeOrderNo=" + tradeOrderNo);
        if (!StringUtil.isNullOrEmpty(cinemaLinkId))
            urlBuilder.append("&cinemaLinkId=" + cinemaLinkId);
        return urlBuilder.toString();
    }

    /**
     * Despite the name, h5url is treated as a relative suffix for buildUrl, so it must follow the
     * same "path?" form as the page constants; spm is added after wapid and projectEnvir.
     */
    public static StringBuilder appendSpmParam(String h5url, String spm) {
        StringBuilder stringBuilder = buildUrl(h5url);
        stringBuilder.append("&spm=" + spm);
        return stringBuilder;
    }

    public static String getEncodedH5Data(final String activityViewId) {
        DataToH5Vo h5Vo = new DataToH5Vo();
        // The key field carries the environment mode, and client is "Android-V" followed by the
        // installed version name.
        h5Vo.setKey(EnvConfig.getInstance(TicketBaseApplication.getInstance()).getEnvMode());
        h5Vo.setClient("Android-V" + ApkInstaller.getVersionName());
        h5Vo.setLocationid(AppCache.getSelectCityCode());
        h5Vo.setLocationname(AppCache.getSelectCityName());
        // activityViewId is only set when non-empty, so an empty id leaves the field unset in the
        // JSON.
        if(!StringUtil.isNullOrEmpty(activityViewId))
        h5Vo.setActivityViewId(activityViewId);

        final CinemaVo cinemaVo = AppCache.getCinemaVo();
        // With no cached cinema, the cinema fields and the goods flag stay unset in the payload.
        if (cinemaVo != null) {
            h5Vo.setCinemaLinkId(cinemaVo.getCinemaLinkId());
            // Both cinemaLinkId and cinemaid receive the cinema link id.
            h5Vo.setCinemaid(cinemaVo.getCinemaLinkId());
            h5Vo.setCinemaname(cinemaVo.getName());

            h5Vo.setGoods(cinemaVo.isGoodable() ? "Y" : "N");
        }

        // Stays "" if URL encoding throws, so callers get an empty string rather than an
        // exception.
        String data = "";
        String dataJsonStr = "";
        try {
            dataJsonStr = JsonUtil.toJson(h5Vo);
            Logger.log(LOG_TAG, "dataJsonStr=" + dataJsonStr);
            // The JSON is URL-encoded as UTF-8 first and then Base64-encoded with NO_WRAP, which
            // keeps the result on one line; reading it back means Base64-decoding, URL-decoding,
            // then parsing JSON.
            data = Base64.encodeToString(URLEncoder.encode(dataJsonStr, "UTF-8").getBytes(),
                                         Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static String getAgreementUrl() {
        // Result is the fixed agreement base, then the channel code as a directory, then the file
        // name; getPolicyUrl differs only in the file.
        return AGREEMENT_BASE_URL + TicketBaseApplication.getChannelCode() + "/" + AGREEMENT_FILE;
    }

    public static String getPolicyUrl() {
        return AGREEMENT_BASE_URL + TicketBaseApplication.getChannelCode() + "/" + POLICY_FILE;
    }
}
