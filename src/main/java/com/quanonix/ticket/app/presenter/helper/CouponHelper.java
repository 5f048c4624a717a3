package com.quanonix.ticket.app.presenter.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetOnlineCouponRequestMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon and goods helpers of the confirm order flow: coupon codes, the goods parameter that the
 * gateway takes ([{"goodsId", "count", "categoryIds"}]), and the model lists that orders send.
 */
public class CouponHelper {

    private CouponHelper() {
    }

    /** The code of a coupon, online coupon or coupon request; null for anything else. */
    private static String codeOf(Object o) {
        if (o instanceof CouponVo) {
            return ((CouponVo) o).getCouponCode();
        } else if (o instanceof OnlineCouponVo) {
            return ((OnlineCouponVo) o).getCouponCode();
        } else if (o instanceof GetCouponRequestMo) {
            return ((GetCouponRequestMo) o).couponCode;
        } else if (o instanceof GetOnlineCouponRequestMo) {
            return ((GetOnlineCouponRequestMo) o).couponCode;
        }
        return null;
    }

    /** Whether a coupon with this code is in the list already. */
    public static <T> boolean containsCode(ArrayList<T> coupons, String code) {
        if (coupons == null || code == null) {
            return false;
        }
        for (T coupon : coupons) {
            if (code.equals(codeOf(coupon))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the coupon that came back is the one the request asked for. */
    public static <T, M> boolean isMatched(T coupon, M request) {
        String code = codeOf(coupon);
        return code != null && code.equals(codeOf(request));
    }

    public static <T, M> boolean isSameCoupon(T coupon, M request) {
        return isMatched(coupon, request);
    }

    public static ArrayList<CouponMo> toCouponMos(ArrayList<CouponVo> coupons) {
        ArrayList<CouponMo> mos = new ArrayList<>();
        if (coupons != null) {
            for (CouponVo coupon : coupons) {
                if (coupon != null && coupon.getCouponMo() != null) {
                    mos.add(coupon.getCouponMo());
                }
            }
        }
        return mos;
    }

    public static ArrayList<OnlineCouponMo> toOnlineCouponMos(ArrayList<OnlineCouponVo> coupons) {
        ArrayList<OnlineCouponMo> mos = new ArrayList<>();
        if (coupons != null) {
            for (OnlineCouponVo coupon : coupons) {
                if (coupon != null && coupon.getMo() != null) {
                    mos.add(coupon.getMo());
                }
            }
        }
        return mos;
    }

    public static ArrayList<OnlineCouponVo> toOnlineCouponVos(ArrayList<OnlineCouponMo> coupons) {
        ArrayList<OnlineCouponVo> vos = new ArrayList<>();
        if (coupons != null) {
            for (OnlineCouponMo coupon : coupons) {
                if (coupon != null) {
                    vos.add(new OnlineCouponVo(coupon));
                }
            }
        }
        return vos;
    }

    /** The goods parameter of the order: one entry per line with its quantity and package items. */
    public static String buildGoodParamJson(List<OrderGoodVO> goods) {
        JsonArray array = new JsonArray();
        if (goods != null) {
            for (OrderGoodVO good : goods) {
                if (good == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("goodsId", good.goodsId);
                o.addProperty("count", StringUtils2.parseIntOrZero(good.quantity));
                if (good.categoryIds != null) {
                    JsonArray ids = new JsonArray();
                    for (String id : good.categoryIds) {
                        ids.add(id);
                    }
                    o.add("categoryIds", ids);
                }
                array.add(o);
            }
        }
        return array.toString();
    }

    /** The lines of a goods parameter; an empty list for null or unreadable text. */
    public static List<OrderGoodVO> parseGoods(String json) {
        List<OrderGoodVO> goods = new ArrayList<>();
        if (StringUtils2.isNullOrEmpty(json)) {
            return goods;
        }
        JsonElement root;
        try {
            root = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return goods;
        }
        if (!root.isJsonArray()) {
            return goods;
        }
        for (JsonElement e : root.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject o = e.getAsJsonObject();
            OrderGoodVO good = new OrderGoodVO();
            good.goodsId = o.has("goodsId") ? o.get("goodsId").getAsString() : null;
            good.quantity = o.has("count") ? o.get("count").getAsString() : "0";
            if (o.has("categoryIds") && o.get("categoryIds").isJsonArray()) {
                good.categoryIds = new ArrayList<>();
                for (JsonElement id : o.getAsJsonArray("categoryIds")) {
                    good.categoryIds.add(id.getAsString());
                }
                good.category = good.categoryIds.toArray(new String[0]);
            }
            goods.add(good);
        }
        return goods;
    }

    /** The goods parameter the coupon requests take, read from the one the page was given. */
    public static String parseGoodsParams(String json) {
        if (StringUtils2.isNullOrEmpty(json)) {
            return null;
        }
        return buildGoodParamJson(parseGoods(json));
    }

    public static String formatShowTime(long showTime) {
        return DateUtil.formatDate(showTime, "yyyy-MM-dd HH:mm");
    }

    public static String formatLangAndVision(String lang, String vision) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils2.isNullOrEmpty(lang)) {
            sb.append(lang);
        }
        if (!StringUtils2.isNullOrEmpty(vision)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(vision);
        }
        return sb.toString();
    }

    /**
     * A good the goods coupon can go to: one not yet taken by other coupons and, for a coupon
     * naming its good (isSelf), that good.
     */
    public static boolean isGoodMatched(GoodVo good, OnlineCouponVo coupon, boolean isSelf) {
        if (good == null || coupon == null || good.isHasSelectByOnlineCoupon()) {
            return false;
        }
        return !isSelf || (coupon.getGoodId() != null && coupon.getGoodId().equals(good.getGoodsId()));
    }

    private static boolean hasMatchingGood(OnlineCouponVo coupon, List<GoodVo> goods) {
        if (goods != null) {
            boolean isSelf = coupon.getGoodId() != null;
            for (GoodVo good : goods) {
                if (isGoodMatched(good, coupon, isSelf)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An unselected goods coupon can be used while one of the goods is still free for it. */
    public static void checkCouponUsable(OnlineCouponVo coupon, List<GoodVo> goods) {
        coupon.cantUseAnyMore = !hasMatchingGood(coupon, goods);
    }

    /** A goods coupon that none of the order's goods suits can't be used (never cleared here). */
    public static void parseParams(OnlineCouponVo coupon, List<GoodVo> goods) {
        if (goods != null && !hasMatchingGood(coupon, goods)) {
            coupon.cantUseAnyMore = true;
        }
    }
}
