/*
 * Serializable response envelope holding server code, messages, extras, one data item or a list,
 * and ts.
 */
package com.norrerel.network.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class HttpResponse<T> implements Serializable{
    /**
     * 服务端响应code
     */
    public int code;
    /**
     * 服务端响应给用户的message
     */
    public String message;

    /**
     * 服务端响应给研发的message
     */
    public String showError;

    /**
     * 本端接收到的数据包对应的错误信息
     */
    public String errorMessage;
    /**
     * 扩展字段
     */
    public Map<String,Object> extra;

    public T data;

    public ArrayList<T> dataList;

    public long ts;

    public boolean isTokenInvalid() {
        // True only when extra has a "code" entry whose string form equals "-10011", compared
        // ignoring case; a null extra or missing entry gives false.
        if (extra != null && extra.get("code") != null
                && "-10011".equalsIgnoreCase(extra.get("code").toString())) {
            return true;
        }
        return false;
    }
}
