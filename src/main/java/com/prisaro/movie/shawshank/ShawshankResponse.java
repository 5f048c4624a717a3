package com.prisaro.movie.shawshank;

import java.io.Serializable;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Result of one request: resultCode (0 success, 1 failure, 2 no network, 3 session invalid,
 * 5 intercepted, 6 budget exhausted, 7 login cancelled, 32 cache hit, 48 cache expired), the
 * business code and message, the parsed model and the gateway answer it came from.
 */
public class ShawshankResponse<T> implements Serializable {
    public int resultCode;
    public int returnCode;
    public String returnMessage;
    public String resultData;
    public T model;
    public MtopResponse response;

    public static String getNetWorkFailMessage() {
        return "网络不给力，请检查网络后重试";
    }

    public static String getDefaultFailMessage() {
        return "服务器开小差了，请稍后重试";
    }
}
