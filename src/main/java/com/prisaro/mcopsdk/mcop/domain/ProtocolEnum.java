package com.prisaro.mcopsdk.mcop.domain;

/**
 * Transport asked for a call; the gateway setting's scheme is what is used.
 */
public enum ProtocolEnum {
    HTTP, HTTPSECURE
}
