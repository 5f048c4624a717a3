/*
 * Serializable record carrying a single mediaName string.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class UploadMediaMo extends BaseMo implements Serializable {
    public String mediaName;
}
