/*
 * Gathers a request's fields into one map, with the header list itself stored under "headers", so
 * getParams exposes headers too. Header lookups scan that list case-insensitively, and content
 * type, encoding and length are read from it.
 */
package com.alibaba.aliweex.interceptor;

import android.util.Pair;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestInfo {
    protected Map<String, Object> params = new HashMap<>();
    protected List<Pair<String, String>> headers = new ArrayList<>();

    public HttpRequestInfo() {
        // The map holds this same list object, so headers added later appear in getParams without
        // another put.
        params.put("headers", headers);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void addHeader(String name, String value) {
        headers.add(new Pair<>(nullToText(name), stripBrackets(value)));
    }

    public void setRequestId(String requestId) {
        params.put("requestId", requestId);
    }

    public void setUrl(String url){
        params.put("url", url);
    }

    public String getHeader(String name) {
        for (Pair<String,String> header : headers) {
            // The first match wins, so with duplicate headers the earlier value is returned.
            if (header.first != null && header.first.equalsIgnoreCase(name))
                return header.second;
        }
        return null;
    }

    public String getContentType(){
        String ct = getHeader("Content-Type");
        if(ct == null){
            ct = "text/plain";
        }
        return ct;
    }

    public String getContentEncoding() {
        return getHeader("Content-Encoding");
    }

    public int getContentLength() {
        String lenStr = getHeader("Content-Length");
        if(lenStr != null){
            try{
                return Integer.parseInt(lenStr);
            }catch(NumberFormatException e){
                // not a number, treated as unknown length
            }
        }
        // -1 means unknown: the header is absent or not an integer, such as "12a".
        return -1;
    }

    // Removes the first '[' and the first ']' from the value.
    private String stripBrackets(String value) {
        // For example, "[a][b]" becomes "a[b]".
        return value != null ? value.replaceFirst("\\[", "").replaceFirst("\\]", "") : value;
    }

    private String nullToText(String value) {
        return value == null ? "NULL" : value;
    }
}
