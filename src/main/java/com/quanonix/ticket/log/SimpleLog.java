/*
 * Keeps a bounded, newest-first in-memory list of text log entries and mirrors each one to Logcat
 * at error level. Entries come from plain strings, title-detail pairs, UTF-8 bytes or exception
 * stack traces, and getLogHtml renders the list as HTML paragraphs. The shared list and settings
 * are changed under the class monitor, and trimLogs drops the oldest entries beyond maxLogCount.
 */
package com.quanonix.ticket.log;

import android.util.Log;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;

public class SimpleLog {
    public static final int DEFAULT_MAX_LOG_COUNT = 100;
    public static final String TAG = "FastSimpleLog";
    public static boolean enabled = true;
    public static int maxLogCount = 100;
    static LinkedList<String> logs = new LinkedList<>();

    /**
     * Inserting at index 0 keeps the list newest first. Logcat output is split into 3072-character
     * chunks, so a 7000-character entry prints as 3072, 3072, then 856.
     */
    private static void appendLog(String log) {
        logs.add(0, log);
        String temp = log == null ? "null" : log;
        if (temp.length() <= 3072) {
            Log.e(TAG, temp);
            return;
        }
        while (temp.length() > 3072) {
            String sub = temp.substring(0, 3072);
            temp = temp.substring(3072);
            Log.e(TAG, sub);
        }
        Log.e(TAG, temp);
    }

    public static void logException(Throwable exception) {
        synchronized (SimpleLog.class) {
            if (enabled) {
                StringWriter sw = null;
                PrintWriter pw = null;
                try {
                    sw = new StringWriter();
                    pw = new PrintWriter(sw);
                    exception.printStackTrace(pw);
                    appendLog(sw.toString());
                    closeQuietly(pw);
                    closeQuietly(sw);
                    trimLogs();
                } catch (Exception e) {
                    closeQuietly(pw);
                    closeQuietly(sw);
                    trimLogs();
                } catch (Throwable th) {
                    closeQuietly(pw);
                    closeQuietly(sw);
                    throw th;
                }
            }
        }
    }

    public static synchronized void log(String log) {
        synchronized (SimpleLog.class) {
            if (enabled) {
                appendLog(log);
                trimLogs();
            }
        }
    }

    public static synchronized void logWithDetail(String title, String detail) {
        synchronized (SimpleLog.class) {
            if (enabled) {
                appendLog(title + "<br/>" + detail);
                trimLogs();
            }
        }
    }

    /**
     * Bytes are decoded as UTF-8, and a decoding exception drops the entry silently.
     */
    public static synchronized void logBytes(byte[] bytes) {
        synchronized (SimpleLog.class) {
            if (enabled) {
                try {
                    appendLog(new String(bytes, "UTF-8"));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Walks the list from head to tail, so the newest entry comes first. Each entry is inserted
     * as-is inside a paragraph, followed by a rule and two line breaks.
     */
    public static String getLogHtml() {
        synchronized (SimpleLog.class) {
            if (logs.isEmpty()) {
                return null;
            }
            StringBuilder builder = new StringBuilder(102400);
            Iterator<String> iterator = logs.iterator();
            while (iterator.hasNext()) {
                String log = iterator.next();
                builder.append("<p>");
                builder.append(log);
                builder.append("</p><hr/>");
                builder.append("<br/><br/>");
            }
            return builder.toString();
        }
    }

    public static synchronized void clear() {
        synchronized (SimpleLog.class) {
            logs.clear();
        }
    }

    static void trimLogs() {
        synchronized (SimpleLog.class) {
            if (enabled) {
                // Removing from the tail discards the oldest entries: with maxLogCount 100 and 101
                // entries, one is removed. Nothing is trimmed while enabled is false.
                while (logs.size() > maxLogCount) {
                    logs.removeLast();
                }
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
