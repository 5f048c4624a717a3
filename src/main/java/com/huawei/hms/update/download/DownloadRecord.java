package com.huawei.hms.update.download;

/**
 * What a download has received so far: its URL, the byte count and the file name.
 */
class DownloadRecord {
    private String url;
    private int receivedSize;
    private String name;

    int getReceivedSize() {
        return receivedSize;
    }

    void save(String url, int receivedSize, String name) {
        this.url = url;
        this.receivedSize = receivedSize;
        this.name = name;
    }
}
