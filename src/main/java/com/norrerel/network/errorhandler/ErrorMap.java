package com.norrerel.network.errorhandler;

/**
 * Error codes HttpEngine reports for failures of its own (business codes come from the server).
 */
public enum ErrorMap {
    BIZ_MTOP_ERROR(-1000, "网络请求失败"),
    BIZ_SESSION_EXPIRED(-1001, "登录已过期，请重新登录"),
    BIZ_NETWORK_ERROR(-1002, "网络不给力，请检查网络后重试"),
    BIZ_SERVER_ERROR(-1003, "服务器开小差了，请稍后重试"),
    BIZ_SYS_ERROR(-1004, "系统繁忙，请稍后重试"),
    BIZ_SERIALIZER_EXCEPTION(-1005, "数据解析失败");

    public final int errorCode;
    public final String errorMessage;

    ErrorMap(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
