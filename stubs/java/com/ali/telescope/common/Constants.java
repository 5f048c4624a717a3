// Stand-in for the telescope monitor's com.ali.telescope.common.Constants (outside code).
package com.ali.telescope.common;

public class Constants {
    /** Debug logging of the telescope monitor. */
    public static boolean isDebug = false;
}
