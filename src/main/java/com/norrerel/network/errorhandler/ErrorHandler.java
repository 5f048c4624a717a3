package com.norrerel.network.errorhandler;

/**
 * The app's global handling of call errors; returns whether the screen should show a toast.
 */
public interface ErrorHandler {

    boolean handleError(int errorCode, String errorMsg);
}
