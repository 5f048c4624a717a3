package com.prisaro.mcopsdk.mcop.domain;

/**
 * Environment of the gateway client; every mode uses the one gateway setting.
 */
public enum EnvModeEnum {
    ONLINE, PREPARE, TEST
}
