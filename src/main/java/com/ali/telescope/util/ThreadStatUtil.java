/*
 * Collects per-thread state and CPU time for the current process from two sources: the
 * /proc/self/task/{tid}/stat files and a reflective call to Dalvik's DDM thread-stats method.
 * getFullThreadStatInfo merges them. It keeps the DDM entries and their numbers, and copies names
 * from the proc entries by matching kernel tid. getThreadStatByTid reads only the state letter of
 * one thread. Exceptions are caught inside, so callers get an empty or partial list or a zero char
 * instead.
 */
package com.ali.telescope.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ThreadStatUtil {

    /**
     * The result is the DDM list, so it is empty whenever the reflective call fails, even if proc
     * found threads. An entry keeps a null name when its tid is zero or has no proc match. The
     * nested scan costs threads times threads comparisons.
     */
    public static List<ThreadStatInfo> getFullThreadStatInfo() {
        List<ThreadStatInfo> procList = getThreadStatInfoByProc();
        List<ThreadStatInfo> list = getThreadStatInfoByDdm();
        // 用proc里的线程名字填充ddm拿到的thread
        for (ThreadStatInfo threadStatInfo : list) {
            if (threadStatInfo.tid > 0) {
                for (ThreadStatInfo proc : procList) {
                    if (proc.tid == threadStatInfo.tid) {
                        threadStatInfo.threadName = proc.threadName;
                        break;
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the state letter after the parenthesised name, e.g. "123 (main) S ..." gives 'S'.
     * Returns 0 for a non-positive tid, a missing task or stat file, a failed read, or no ')' in
     * the bytes read.
     */
    public static char getThreadStatByTid(int tid) {
        if (tid <= 0) {
            return 0;
        }
        File taskFile = new File("/proc/self/task", String.valueOf(tid));
        if (!taskFile.exists()) {
            return 0;
        }
        // Only one read of at most 50 bytes is parsed, so the closing ')' must fall within them.
        byte[] bytes = new byte[50];
        File statFile = new File(taskFile, "stat");
        if (!statFile.exists()) {
            return 0;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(statFile);
            int readed = fileInputStream.read(bytes);
            for (int i = 0; i < readed; i++) {
                // The offset of 2 steps over the ')' and the single space before the state field.
                if (bytes[i] == ')') {
                    // 状态S，R，D,T
                    return (char)bytes[i + 2];
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * Builds one entry per numeric task directory, filling name, tid, utime and stime. State and
     * nativeThreadId keep their defaults. A stat whose read bytes lack a '(' before a ')' adds no
     * entry.
     */
    public static List<ThreadStatInfo> getThreadStatInfoByProc() {
        List<ThreadStatInfo> list = new ArrayList<ThreadStatInfo>();
        // The buffer is reused for every thread, and each stat is parsed only up to the count
        // returned by its single read.
        byte[] bytes = new byte[500];

        File fileExpand = new File("/proc/self/task");
        if (!fileExpand.exists()) {
            return list;
        }
        File[] files = fileExpand.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            // /proc/self/task/{tid}/stat
            int tid = 0; // 内核tid
            try {
                // A non-numeric directory name throws NumberFormatException here; the outer catch
                // skips it silently.
                tid = Integer.parseInt(file.getName());
                if (!file.exists()) {
                    continue;
                }
                File statFile = new File(file, "stat");
                if (!statFile.exists()) {
                    continue;
                }
                ThreadStatInfo threadStatInfo = new ThreadStatInfo();

                FileInputStream fileInputStream = null;
                int start = 0;
                int end = 0;
                try {
                    fileInputStream = new FileInputStream(statFile);
                    int readed = fileInputStream.read(bytes);
                    // start ends up at the last '(' seen before the first ')', and the name lies
                    // between start and end.
                    for (int i = 0; i < readed; i++) {
                        if (bytes[i] == '(') {
                            start = i;
                            continue;
                        }
                        if (bytes[i] == ')') {
                            end = i;
                            break;
                        }
                    }

                    if (start < end) {
                        threadStatInfo.threadName = new String(bytes, start + 1, end - start - 1);
                        threadStatInfo.tid = tid;

                        // 统计信息，第14，15位为 utime,stime输出
                        String rawStr = new String(bytes, end + 2, readed - end - 2);
                        // rawStr begins at the state field, so index 0 is stat field 3 (pid is
                        // field 1). Indices 11 and 12 are therefore fields 14 and 15, utime and
                        // stime, in clock ticks.
                        String[] rawArray = rawStr.split(" ");
                        if (rawArray.length > 12) {
                            threadStatInfo.utime = Integer.parseInt(rawArray[11]);
                            threadStatInfo.stime = Integer.parseInt(rawArray[12]);
                        }
                        list.add(threadStatInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }

        return list;
    }

    /**
     * Parses the byte array as one skipped byte, a byte that must be 18, and a short thread count.
     * Then each thread takes an int id, a state byte, int tid, int utime, int stime and one
     * skipped byte.
     */
    private static List<ThreadStatInfo> getThreadStatInfoByDdm() {
        List<ThreadStatInfo> list = new ArrayList<ThreadStatInfo>();

        try {
            Class<?> c = Class.forName("org.apache.harmony.dalvik.ddmc.DdmVmInternal");

            Method gc = c.getDeclaredMethod("getThreadStats");
            gc.setAccessible(true);
            byte[] stats = (byte[]) gc.invoke(null);

            ByteBuffer buf = ByteBuffer.wrap(stats);

            buf.get();
            char status = (char) buf.get();
            // Any other value returns the empty list before the count is read.
            if (status != 18) {
                return list;
            }
            short threadCount = buf.getShort();

            // If the buffer holds fewer entries than the count claims, getInt throws. The catch
            // then returns the entries already added.
            for (int i = 0; i < threadCount; i++) {
                ThreadStatInfo threadStatInfo = new ThreadStatInfo();
                threadStatInfo.nativeThreadId = buf.getInt();
                threadStatInfo.state = (char) buf.get();
                threadStatInfo.tid = buf.getInt(); // 内核tid
                threadStatInfo.utime = buf.getInt(); // user modle跑的时间
                threadStatInfo.stime = buf.getInt();
                buf.get(); // unused
                list.add(threadStatInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * A mutable holder whose unset fields stay at 0, '\0' or null depending on the source.
     * toString leaves out state.
     */
    public static class ThreadStatInfo {
        public char state; // 线程状态
        public int tid; // 内核tid
        public int nativeThreadId; // native运行期间的线程id
        public int utime; // user modle跑的时间
        public int stime;
        public String threadName;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("threadName: ");
            builder.append(threadName);
            builder.append(" tid: ");
            builder.append(tid);
            builder.append(" nativeThreadId: ");
            builder.append(nativeThreadId);
            builder.append(" utime: ");
            builder.append(utime);
            builder.append(" stime: ");
            builder.append(stime);
            return builder.toString();
        }
    }
}
