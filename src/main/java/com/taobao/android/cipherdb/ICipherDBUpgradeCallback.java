package com.taobao.android.cipherdb;

/** Told when an opened database file has another version than the one asked for. */
public interface ICipherDBUpgradeCallback {
    void onUpgrade(CipherDatabase database, int oldVersion, int newVersion);
}
