package com.ali.yulebao.utils;

/**
 * Older name of {@link ProcessUtils}, kept for its callers.
 */
public class ProcessUtil extends ProcessUtils {
}
