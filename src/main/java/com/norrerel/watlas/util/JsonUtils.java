/*
 * Wraps fastjson parsing and serialization so that failures print a stack trace and return null
 * instead of throwing, and reads JSON files from the app's assets into typed objects.
 */
package com.norrerel.watlas.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.ali.yulebao.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        T rtn = null;
        try {
            rtn = JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        List<T> rtn = null;
        try {
            rtn = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }


    /**
     * Null input returns null without calling the serializer.
     */
    public static String toJsonString(Object object) {
        if (object != null) {
            try {
                return JSON.toJSONString(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an untyped JSONObject for callers that have no target class.
     */
    public static JSONObject parseJsonObject(String content) {
        JSONObject json = null;
        try {
            json = JSON.parseObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 读取assets中的json文件并解析为对象，读取失败时返回null
     */
    public static <T> T readJsonAsset(Context context, String src, Class<T> clazz) {
        // A null context or an empty asset path returns null before any asset is opened.
        if (context == null || StringUtils.isEmpty(src)) {
            return null;
        }
        AssetManager am = context.getAssets();
        InputStream is;
        BufferedReader br = null;
        T t = null;
        try {
            is = am.open(src);
            StringBuilder sb = new StringBuilder();
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            // Lines are concatenated without their line breaks, which JSON parsing tolerates
            // between tokens.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            t = JSON.parseObject(sb.toString(), clazz);
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped asset stream; br stays null if opening
            // the asset failed, so there is nothing to close then.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;

    }


}
