package com.norrerel.watlas.weex.support.widget;

import java.io.File;

/**
 * Downloads a URL into a local file.
 */
public interface IDownloader {
    void download(String url, ICallback<File> callback);
}
