package com.pnf;

/**
 * Stand-in for the obfuscator's marker class dex2jar3: the calls it left in the code do nothing.
 */
public final class dex2jar3 {
    private dex2jar3() {
    }

    public static boolean a() { return false; }
    public static boolean check() { return false; }
    public static boolean isEnabled() { return false; }
    public static boolean isActive() { return false; }
    public static boolean isFlagSet() { return false; }
    public static boolean getFlag() { return false; }
    public static boolean readFlag() { return false; }

    public static void b(int flag) { }
    public static void mark(int flag) { }
    public static void apply(int flag) { }
    public static void record(int flag) { }
    public static void setFlag(int flag) { }
    public static void setMode(int flag) { }
    public static void setState(int flag) { }
    public static void trace(int flag) { }
    public static void track(int flag) { }
    public static void writeFlag(int flag) { }
}
