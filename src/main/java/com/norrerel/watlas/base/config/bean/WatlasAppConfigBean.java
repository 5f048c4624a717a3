package com.norrerel.watlas.base.config.bean;

import java.io.Serializable;

/**
 * The app config handed to pages as JSON.
 */
public class WatlasAppConfigBean implements Serializable {
    public String env;
    public String versionName;
    public String versionCode;
    public long tsOffset;
}
