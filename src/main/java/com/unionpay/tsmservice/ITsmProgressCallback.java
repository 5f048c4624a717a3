package com.unionpay.tsmservice;

/**
 * Receives the progress of a long TSM call (download, delete, data update, command).
 */
public interface ITsmProgressCallback {
}
