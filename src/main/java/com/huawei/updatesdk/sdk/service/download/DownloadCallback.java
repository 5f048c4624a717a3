/*
 * Abstract callback for download tasks. Subclasses must implement getDiskInfo, which returns the
 * storage details for a given task. onMessage and onDiskInfo are optional hooks that do nothing
 * unless overridden.
 */
package com.huawei.updatesdk.sdk.service.download;

import com.huawei.updatesdk.sdk.service.download.bean.DownloadTask;

public abstract class DownloadCallback {

    /**
     * Mutable holder of storage details. Its fields stay false, 0 and null until the setters are
     * called.
     */
    public static class DiskInfo {
        private boolean enough;
        private long internalStorageSpace;
        private long externalStorageSpace;
        private String availableStoragePath;


        public void setInternalStorageSpace(long space) {
            this.internalStorageSpace = space;
        }


        public long getInternalStorageSpace() {
            return internalStorageSpace;
        }


        public void setEnough(boolean enough) {
            this.enough = enough;
        }

        public boolean isEnough() {
            return enough;
        }


        public void setAvailableStoragePath(String availableStoragePath) {
            this.availableStoragePath = availableStoragePath;
        }


        public String getAvailableStoragePath() {
            return availableStoragePath;
        }


        @Override
        public String toString() {
            return "DiskInfo [isEnough=" + this.enough + ", internalStorageSpace=" + this.internalStorageSpace + ", externalStorageSpace=" + this.externalStorageSpace + ", availableStoragePath=" + this.availableStoragePath + "]";
        }
    }


    /**
     * These hooks are empty by default, so a subclass overrides only the ones it needs.
     */
    public void onMessage(DownloadTask task, String message) {
    }

    public void onDiskInfo(DownloadTask task, DiskInfo dinfo) {
    }

    /**
     * Every concrete subclass must supply this, returning the storage details for the given task.
     */
    public abstract DiskInfo getDiskInfo(DownloadTask taskInfo);
}
