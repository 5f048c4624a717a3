/*
 * Collects app-wide static settings: build and environment constants, a replaceable flavor config
 * and the default mtop environment mode, plus two helpers. getUniqueId turns the installer's
 * install id into a string. initBizCommon registers a BizCommonImpl with ApiNameConfig;
 * EnvConfig's constructor calls it before reading the primary and secondary API URLs from
 * ApiNameConfig.
 */
package com.quanonix.ticket.app.base;

import com.quanonix.ticket.app.presenter.config.DefaultFlavorConfig;
import com.quanonix.ticket.app.presenter.config.FlavorConfig;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.common.BizCommonImpl;
import com.quanonix.ticket.common.util.ApkInstaller;

import mtopsdk.mtop.domain.EnvModeEnum;

public class AppGlobals {

    public static final String schemeHost = "";
    static final String appTag = "";
    public static final String apiHost = "";
    static final int buildCode = 0;
    public static final String envName = "";
    static final String appSecret = "";
    static final String appKey = "";
    private static final String privateSalt = "";
    static final String signKey = "";
    public static final boolean debugEnabled = true;

    /**
     * Public and not final, so any caller can swap in another FlavorConfig; it starts as
     * DefaultFlavorConfig.
     */
    public static FlavorConfig flavorConfig = new DefaultFlavorConfig();
    public static final EnvModeEnum defaultEnvMode = EnvModeEnum.ONLINE;

    public static String getUniqueId() {
        return "" + ApkInstaller.getInstallId();
    }

    /**
     * Registers the biz common implementation
     */
    public static void initBizCommon() {
        // Must run before ApiNameConfig.getInstance() is asked for API URLs, as EnvConfig's
        // constructor does.
        ApiNameConfig.init(new BizCommonImpl());
    }
}
