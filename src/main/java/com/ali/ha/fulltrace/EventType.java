/*
 * Holds fifteen short codes, 1 to 15 without gaps, one for each kind of trace event; two constants
 * sharing a code would make their events impossible to tell apart by type alone.
 */
package com.ali.ha.fulltrace;

/** Type codes that head each trace event in the report stream. */
public class EventType {
    public static final short BYTE = 1;
    public static final short CATCH = 2;
    public static final short CLASS = 3;
    public static final short CONST = 4;
    public static final short DETAIL = 5;
    public static final short FINAL = 6;
    public static final short FLAG_TEXT = 7;
    public static final short FLOAT = 8;
    public static final short FOR = 9;
    public static final short IF = 10;
    public static final short INT = 11;
    public static final short POINT = 12;
    public static final short THIS = 13;
    public static final short TRY = 14;
    public static final short VOID = 15;
}
