/*
 * Called with the database and its old and new version numbers during an upgrade.
 */
package com.taobao.android.alivfsdb;

public interface IUpgradeCallback {
    void onUpgrade(VfsDatabase database, int oldVersion, int newVersion);
}
