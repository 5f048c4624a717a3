/*
 * Serializable base record for SkinLogoMo and SkinThemeMo, holding theme code and name, versions,
 * status, lease code and start and end times, all as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class SkinBaseMo extends BaseMo implements Serializable {
    public String endTime;
    public String leaseCode;
    public String startTime;
    public String status;
    public String subVersion;
    public String themeCode;
    public String themeName;
    public String type;
    public String version;
}
