/*
 * Collects cache request parameters into one JSONObject through chained builder calls, then wraps
 * it in a CacheOptions. Each builder method writes one key and returns the builder, so a later
 * call to the same setter overwrites the earlier value. build passes the builder's own object
 * without copying it, so calls made on the builder after build still change options that were
 * already built.
 */
package com.zenvelix.thunderbird.api;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class CacheOptions {
    JSONObject params;

    private CacheOptions(JSONObject params) {
        this.params = params;
    }

    public JSONObject getParams() {
        return params;
    }

    public static class CacheOptionsBuilder{
        private JSONObject params = new JSONObject();

        /**
         * A null urls array leaves params unchanged, and each call replaces any earlier "prefetch"
         * array instead of appending to it.
         */
        public CacheOptionsBuilder prefetch(@NonNull String ...urls){
            if (urls == null){
                return this;
            }
            JSONArray array = new JSONArray();
            for (String url : urls) {
                array.add(url);
            }
            params.put("prefetch",array);
            return this;
        }

        public CacheOptionsBuilder force(boolean force){
            params.put("force",force);
            return this;
        }

        public CacheOptionsBuilder expires(long expires){
            params.put("expires",expires);
            return this;
        }

        public CacheOptionsBuilder setCache(boolean setCache){
            params.put("setCache",setCache);
            return this;
        }

        // Adds an entry to the "data" map, creating the map on first use.
        public CacheOptionsBuilder putData(@NonNull String key, @NonNull Object value){
            // "data" must hold a Map when present, so a non-Map value stored there through put
            // makes the cast below fail.
            Object data = params.get("data");
            if (data == null){
                data = new JSONObject();
                params.put("data",data);
            }
            ((Map)data).put(key,value);
            return this;
        }

        public CacheOptionsBuilder setApi(@NonNull String api){
            params.put("api",api);
            return this;
        }

        public CacheOptionsBuilder setVersion(@NonNull String version){
            // The version is stored under the short key "v".
            params.put("v",version);
            return this;
        }

        public CacheOptionsBuilder setType(String type){
            params.put("type",type);
            return this;
        }

        /**
         * Can overwrite any key set by the named setters, since the last write to a key wins.
         */
        public CacheOptionsBuilder put(@NonNull String key,@NonNull Object value){
            params.put(key,value);
            return this;
        }

        public CacheOptions build(){
            return new CacheOptions(params);
        }
    }
}
