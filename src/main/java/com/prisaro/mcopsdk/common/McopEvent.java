package com.prisaro.mcopsdk.common;

/**
 * Base of the events a gateway call reports.
 */
public class McopEvent {
}
