/*
 * Maps short scheme names to native router paths under the business name "yunzhi". The constructor
 * seeds a fixed table, getNativeScheme looks a name up, and setNativeScheme adds or replaces
 * entries at runtime. A ConcurrentHashMap stores the table, so lookups and writes may come from
 * different threads. Because that map rejects null keys and values, a null argument to either
 * method throws NullPointerException.
 */
package com.quanonix.ticket.app.base.watlas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrerel.watlas.base.scheme.IScheme;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 映射Scheme
 *
 */
public class YunzhiScheme implements IScheme {

    /**
     * Returned by getBizName; each router path begins with this same segment.
     */
    public static final String BIZ_NAME = "yunzhi";

    /**
     * Keys accepted by getNativeScheme; SCHEME_ACTIVITY has no seeded entry, so looking up
     * "activity" gives null unless setNativeScheme adds it.
     */
    public interface Scheme {
        String SCHEME_HOME_PAGE = "homePage";
        String SCHEME_ACTIVITY = "activity";
        //cinema
        String SCHEME_FILM_SCHEDULE = "filmSchedule";
        String SCHEME_FILM_DETAIL = "filmDetail";
        String SCHEME_SELECT_CINEMA="selectCinema";
        String SCHEME_ORDER_DETAIL="orderDetail";
        //mall
        String SCHEME_MALL_CARD_LIST="mallCardList";
        String SCHEME_MALL_CARD_DETAIL="mallCardDetail";
        String SCHEME_CARD_APPLY_ORDER="cardApplyOrder";
        String SCHEME_CARD_RECHARGE="cardRecharge";
        String SCHEME_CARD_RENEWAL="cardRenewal";
        //login
        String SCHEME_GO_LOGIN="goLogin";


    }

    /**
     * Router values; each is "/yunzhi/" followed by the matching scheme name, for example
     * filmDetail maps to /yunzhi/filmDetail.
     */
    public interface NativeARouterPath {
        String PAGE_HOME_PAGE="/yunzhi/homePage";
        String PAGE_FILM_SCHEDULE="/yunzhi/filmSchedule";
        String PAGE_FILM_DETAIL="/yunzhi/filmDetail";
        String PAGE_MALL_CARD_LIST="/yunzhi/mallCardList";
        String PAGE_MALL_CARD_DETAIL="/yunzhi/mallCardDetail";
        String PAGE_GO_LOGIN="/yunzhi/goLogin";
        String PAGE_SELECT_CINEMA="/yunzhi/selectCinema";
        String PAGE_CARD_APPLY_ORDER="/yunzhi/cardApplyOrder";
        String PAGE_CARD_RECHARGE="/yunzhi/cardRecharge";
        String PAGE_CARD_RENEWAL="/yunzhi/cardRenewal";
        String PAGE_ORDER_DETAIL="/yunzhi/orderDetail";
    }

    /**
     * Created at construction and never replaced; the map instance itself is the only
     * synchronization.
     */
    private Map<String, String> schemeMap = new ConcurrentHashMap<>();

    /**
     * Seeds 11 pairs, one for every Scheme constant except SCHEME_ACTIVITY.
     */
    public YunzhiScheme() {
        schemeMap.put(Scheme.SCHEME_HOME_PAGE, NativeARouterPath.PAGE_HOME_PAGE);
        schemeMap.put(Scheme.SCHEME_FILM_SCHEDULE, NativeARouterPath.PAGE_FILM_SCHEDULE);
        schemeMap.put(Scheme.SCHEME_FILM_DETAIL, NativeARouterPath.PAGE_FILM_DETAIL);
        schemeMap.put(Scheme.SCHEME_MALL_CARD_LIST,NativeARouterPath.PAGE_MALL_CARD_LIST);
        schemeMap.put(Scheme.SCHEME_MALL_CARD_DETAIL,NativeARouterPath.PAGE_MALL_CARD_DETAIL);
        schemeMap.put(Scheme.SCHEME_GO_LOGIN,NativeARouterPath.PAGE_GO_LOGIN);
        schemeMap.put(Scheme.SCHEME_SELECT_CINEMA,NativeARouterPath.PAGE_SELECT_CINEMA);
        schemeMap.put(Scheme.SCHEME_CARD_APPLY_ORDER,NativeARouterPath.PAGE_CARD_APPLY_ORDER);
        schemeMap.put(Scheme.SCHEME_CARD_RECHARGE,NativeARouterPath.PAGE_CARD_RECHARGE);
        schemeMap.put(Scheme.SCHEME_CARD_RENEWAL,NativeARouterPath.PAGE_CARD_RENEWAL);
        schemeMap.put(Scheme.SCHEME_ORDER_DETAIL,NativeARouterPath.PAGE_ORDER_DETAIL);



    }

    /**
     * 按 scheme 名称查找对应的原生路由路径
     *
     * @param nativePath scheme 名称， 例如 homePage
     * @return 路由路径， 例如 /yunzhi/homePage， 没有映射时为 null
     */
    @Override
    @Nullable
    public String getNativeScheme(@NonNull String nativePath) {
        // A miss returns null, for example "cardList".
        return schemeMap.get(nativePath);
    }

    /**
     * 添加或覆盖一条 scheme 映射
     *
     * @param nativePath  scheme 名称
     * @param schemeValue 路由路径
     */

    @Override
    public void setNativeScheme(@NonNull String nativePath, @NonNull String schemeValue) {
        // Replaces any existing mapping, including a seeded one, for later lookups on this
        // instance.
        schemeMap.put(nativePath, schemeValue);
    }

    @Override
    public String getBizName() {
        // Always the constant, not read from the map.
        return BIZ_NAME;
    }

}
