package com.ali.watchmem.core;

/**
 * How close the Java heap or native memory is to running out, from fine to about to fail.
 */
public enum WatchmemLevel {
    NORMAL, HIGH, DANGEROUS, CRITICAL
}
