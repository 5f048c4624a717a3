package com.norrerel.watlas.base.scheme;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The framework's own "watlas" scheme: watlas://h5 opens the H5 container; further names can be
 * added with setNativeScheme.
 */
public class WatlasScheme implements IScheme {
    public static final String BIZ_NAME = "watlas";

    private final Map<String, String> schemeMap = new ConcurrentHashMap<>();

    public WatlasScheme() {
        schemeMap.put("h5", "/watlas/h5");
    }

    @Override
    public String getNativeScheme(String nativePath) {
        return nativePath == null ? null : schemeMap.get(nativePath);
    }

    @Override
    public void setNativeScheme(String nativePath, String schemeValue) {
        schemeMap.put(nativePath, schemeValue);
    }

    @Override
    public String getBizName() {
        return BIZ_NAME;
    }
}
