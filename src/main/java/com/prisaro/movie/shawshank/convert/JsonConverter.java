package com.prisaro.movie.shawshank.convert;

/**
 * Parses JSON text into an object of the given class; null when it cannot.
 */
public interface JsonConverter {

    <T> T parseJson(String json, Class<T> c);
}
