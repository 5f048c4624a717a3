package com.prisaro.movie.shawshank.validation;

/**
 * A model that can tell whether the server filled it validly; an invalid one fails the request.
 */
public interface ValueVerifier {

    boolean isValid();
}
