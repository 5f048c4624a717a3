package com.quanonix.ticket.common.update.checkversion.model;

import java.io.Serializable;

/**
 * The newest version the update server offers: its number, the full package and an optional patch,
 * the package's MD5 and size in bytes, and the release notes (HTML).
 */
public class UpdateInfo implements Serializable {
    public String version;
    public String url;
    public String patchUrl;
    public String md5;
    public long size;
    public String info;
    /** True when this version must be installed before the app can be used. */
    public boolean forceUpdate;

    @Override
    public String toString() {
        return "UpdateInfo{version='" + version + "', url='" + url + "', patchUrl='" + patchUrl
                + "', md5='" + md5 + "', size=" + size + ", forceUpdate=" + forceUpdate + "}";
    }
}
