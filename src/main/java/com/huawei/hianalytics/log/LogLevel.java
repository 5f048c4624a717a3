/*
 * Maps the level numbers 3 to 6 to one-letter names; any other number, such as 2, comes back as
 * its decimal text "2".
 */
package com.huawei.hianalytics.log;

/**
 * Log levels, numbered like the platform log priorities.
 */
final class LogLevel {
    static final int DEBUG = 3;
    static final int INFO = 4;
    static final int WARN = 5;
    static final int ERROR = 6;

    private LogLevel() {
    }

    static String toName(int level) {
        switch (level) {
            case DEBUG:
                return "D";
            case INFO:
                return "I";
            case WARN:
                return "W";
            case ERROR:
                return "E";
            // Unknown levels are not rejected, so any int is accepted.
            default:
                return String.valueOf(level);
        }
    }
}
