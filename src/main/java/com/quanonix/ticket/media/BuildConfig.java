package com.quanonix.ticket.media;

public final class BuildConfig {
    public static final String applicationId = "com.quanonix.ticket.media";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String flavor = "";
    public static final int versionCode = 691;
    public static final String versionName = "4.9.1";
}
