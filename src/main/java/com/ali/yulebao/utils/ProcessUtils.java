/*
 * Finds the current process name by matching its pid in the list of running processes, then
 * compares that name with the package name.
 */
package com.ali.yulebao.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Tells whether the current process is the app's main process (named like the package).
 */
public class ProcessUtils {

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If there is no ActivityManager or no process list, or no entry matches the pid, the name
        // is null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // An unknown name counts as the main process, so a failed lookup gives true; a name such
        // as com.app:push differs from com.app and gives false.
        return name == null || name.equals(context.getPackageName());
    }
}
