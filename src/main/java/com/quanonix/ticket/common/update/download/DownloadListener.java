package com.quanonix.ticket.common.update.download;

/**
 * Progress of one download, told on the main thread.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int percent);

    void onSuccess(String localPath);

    void onFailure(int errorCode, String msg);
}
