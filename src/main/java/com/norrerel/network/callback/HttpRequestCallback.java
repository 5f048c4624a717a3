package com.norrerel.network.callback;

import mtopsdk.mtop.common.MtopListener;

/**
 * A call's callbacks that can also be added to the engine as its listener.
 */
public interface HttpRequestCallback extends HttpRequestBaseCallback, MtopListener {
}
