package com.norrerel.watlas.base.scheme;

/**
 * Maps a biz's scheme names (the host of scheme://host links) to native route paths.
 */
public interface IScheme {
    String getNativeScheme(String nativePath);

    void setNativeScheme(String nativePath, String schemeValue);

    String getBizName();
}
