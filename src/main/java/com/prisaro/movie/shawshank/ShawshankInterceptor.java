package com.prisaro.movie.shawshank;

/**
 * Runs before a request goes to the network; returning false stops it (result code 5).
 */
public interface ShawshankInterceptor {

    boolean process();
}
