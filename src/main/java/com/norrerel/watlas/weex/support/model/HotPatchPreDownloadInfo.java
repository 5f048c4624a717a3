package com.norrerel.watlas.weex.support.model;

import java.io.Serializable;

/**
 * A bundle zip downloaded ahead, to be applied at the next check.
 */
public class HotPatchPreDownloadInfo implements Serializable {
    public String bizName;
    public String bundleVersion;
    public String downloadedZipFile;
}
