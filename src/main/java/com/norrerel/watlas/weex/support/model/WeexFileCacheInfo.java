package com.norrerel.watlas.weex.support.model;

import java.io.Serializable;

/**
 * A page URL's local file.
 */
public class WeexFileCacheInfo implements Serializable {
    public String url;
    public String filePath;
}
