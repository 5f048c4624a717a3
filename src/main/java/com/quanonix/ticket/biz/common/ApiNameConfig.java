package com.quanonix.ticket.biz.common;

/**
 * The gateway API names that the app chooses at start-up rather than in a request class. The app
 * registers its implementation once with init; getInstance hands out that implementation.
 */
public abstract class ApiNameConfig {

    private static ApiNameConfig instance;

    public static void init(ApiNameConfig config) {
        instance = config;
    }

    public static ApiNameConfig getInstance() {
        return instance;
    }

    /** All orders of the signed-in account. */
    public abstract String getOrderListApiName();

    /** Paid orders of the signed-in account. */
    public abstract String getPaidOrdersApiName();

    /** Films on show. */
    public abstract String getPublicFilmListApi();

    /** Films coming soon. */
    public abstract String getReturnFilmListApi();

    /** Member cards of a cinema that can be listed without signing in. */
    public abstract String getMemberCardListName();

    /** Member cards of the signed-in account. */
    public abstract String getMemberCardListApi();

    /** Member cards of a cinema in cloud-ticket builds. */
    public abstract String getCloudMemberCardApi();

    /** Paying an order with a member card. */
    public abstract String getApiName();

    /** Paying an order with a member card from the pay tool screen. */
    public abstract String memberCardPayApiName();

    /** Sign-in with mobile number and password. */
    public abstract String getLoginApiName();

    /** Sign-in with mobile number and SMS code. */
    public abstract String getLoginApiCode();

    /** Where the orders of this app are said to come from. */
    public abstract String getOrderSource();

    /** Automatic sign-in with the stored session. */
    public abstract String getPrimaryApiUrl();

    /** Sign-out. */
    public abstract String getSecondaryApiUrl();
}
