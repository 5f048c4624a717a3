package com.prisaro.movie.shawshank.cancel;

/**
 * A running task that its owner can cancel.
 */
public interface Cancelable {

    void cancel();
}
