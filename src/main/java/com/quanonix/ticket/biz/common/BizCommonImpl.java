/*
 * Maps each API-name lookup of ApiNameConfig to a fixed string literal. Nothing is computed or
 * stored, so every call returns the same value. Most values are dotted service-method names;
 * getOrderSource returns a plain tag instead.
 */
package com.quanonix.ticket.biz.common;

/**
 * The API names of this app.
 */
public class BizCommonImpl extends ApiNameConfig {

    @Override
    public String getOrderListApiName() {
        return "ykse.order.getOrders";
    }

    @Override
    public String getPaidOrdersApiName() {
        return "ykse.order.getPaidOrders";
    }

    @Override
    public String getPublicFilmListApi() {
        return "ykse.film.getHotFilms";
    }

    @Override
    public String getReturnFilmListApi() {
        return "ykse.film.getComingFilms";
    }

    @Override
    public String getMemberCardListName() {
        return "ykse.card.getCinemaCards";
    }

    @Override
    public String getMemberCardListApi() {
        return "ykse.card.getMyCards";
    }

    /**
     * Returns the same literal as getMemberCardListName, so both lookups point at one call.
     */
    @Override
    public String getCloudMemberCardApi() {
        return "ykse.card.getCinemaCards";
    }

    @Override
    public String getApiName() {
        return "ykse.card.payOrderWithCard";
    }

    /**
     * Returns the same literal as getApiName.
     */
    @Override
    public String memberCardPayApiName() {
        return "ykse.card.payOrderWithCard";
    }

    @Override
    public String getLoginApiName() {
        return "ykse.account.login";
    }

    @Override
    public String getLoginApiCode() {
        return "ykse.account.loginWithSmsCode";
    }

    @Override
    public String getOrderSource() {
        return "APP";
    }

    /**
     * Like getSecondaryApiUrl, returns a dotted method name in the same form as the other lookups.
     */
    @Override
    public String getPrimaryApiUrl() {
        return "ykse.account.autoLogin";
    }

    @Override
    public String getSecondaryApiUrl() {
        return "ykse.account.logout";
    }
}
