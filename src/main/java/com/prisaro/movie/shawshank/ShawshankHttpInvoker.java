package com.prisaro.movie.shawshank;

import java.io.IOException;

/**
 * Fetches a URL and returns its body as text.
 */
public interface ShawshankHttpInvoker {

    String performRequest(String request) throws IOException;
}
