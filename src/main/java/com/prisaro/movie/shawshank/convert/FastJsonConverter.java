package com.prisaro.movie.shawshank.convert;

import com.google.gson.Gson;

/**
 * The converter of last resort: parses with a plain Gson and gives null for empty or unparsable
 * text instead of throwing.
 */
public class FastJsonConverter implements JsonConverter {
    private static final FastJsonConverter instance = new FastJsonConverter();
    private final Gson gson = new Gson();

    public static FastJsonConverter getInstance() {
        return instance;
    }

    @Override
    public <T> T parseJson(String json, Class<T> c) {
        if (json == null || json.length() == 0 || c == null) {
            return null;
        }
        try {
            return gson.fromJson(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
