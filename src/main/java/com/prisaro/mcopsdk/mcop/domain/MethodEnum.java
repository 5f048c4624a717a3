package com.prisaro.mcopsdk.mcop.domain;

/**
 * Method asked for a call, sent as header x-method (the transport is POST).
 */
public enum MethodEnum {
    GET, POST
}
