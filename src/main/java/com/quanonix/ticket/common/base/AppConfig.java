/*
 * Holds per-app settings: channel code and security key used during SDK setup and static lookups,
 * plus an environment mode that defaults to online.
 */
package com.quanonix.ticket.common.base;

import mtopsdk.mtop.domain.EnvModeEnum;

public class AppConfig {
    protected String      channelCode;
    protected String      securityAppKey;
    public String         extraParam     = null;
    public String         scmProject     = null;
    public EnvModeEnum    envMode        = EnvModeEnum.ONLINE;

    @Override
    public String toString() {
        return "channelCode: " + channelCode;
    }
}
