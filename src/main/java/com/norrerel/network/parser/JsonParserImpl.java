/*
 * Converts between JSON and objects: string and byte input are parsed with fastjson by class,
 * string input by generic Type with one shared Gson, and output is written with fastjson. Every
 * parse returns null on empty input or on any thrown error.
 */
package com.norrerel.network.parser;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import mtopsdk.mtop.domain.BaseOutDo;

public class JsonParserImpl implements JsonParser {

    private Gson gson;

    public JsonParserImpl() {
        gson = new GsonBuilder().create();
    }

    @Override
    public BaseOutDo parseJson2Do(String jsonStr, Class<?> clazz) {

        if (null == clazz || null == jsonStr || jsonStr.length() == 0) {
            return null;
        }

        BaseOutDo outDo = null;
        try {
            // The cast to BaseOutDo sits inside the try, so a class that is not a BaseOutDo also
            // yields null rather than throwing.
            outDo = (BaseOutDo) JSON.parseObject(jsonStr, clazz);
        } catch (Throwable e) {
        }

        return outDo;
    }

    @Override
    public Object parseJson2Do(byte[] bytes, Class<?> clz) {
        if (clz == null || bytes == null || bytes.length == 0) {
            return null;
        }
        Object foo = null;
        try {
            foo = JSON.parseObject(bytes, clz);
        } catch (Throwable e) {
        }
        return foo;
    }

    @Override
    public BaseOutDo parseJson2Do(String jsonStr, Type type) {

        if (null == type || null == jsonStr ||
                jsonStr.length() == 0) {
            return null;
        }

        BaseOutDo outDo = null;
        try {
            // Gson takes a full Type here, so parameterised targets keep their type arguments when
            // parsed.
            outDo = (BaseOutDo) gson.fromJson(jsonStr, type);
        } catch (Throwable e) {
        }
        return outDo;
    }

    @Override
    public String parseDo2Json(Object outDo) {
        return JSON.toJSONString(outDo);
    }
}
