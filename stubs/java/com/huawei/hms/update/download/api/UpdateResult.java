package com.huawei.hms.update.download.api;

/**
 * Stand-in for the HMS update SDK's result of an update check, handed along with download events.
 */
public class UpdateResult {
}
