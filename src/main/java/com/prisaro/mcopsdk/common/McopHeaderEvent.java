/*
 * Event carrying an HTTP status code and the header map from each name to its list of values, set
 * once in the constructor and read through getters; the map is kept by reference, not copied.
 */
package com.prisaro.mcopsdk.common;


import java.util.List;
import java.util.Map;

public class McopHeaderEvent extends McopEvent {

    private int                      code;
    private Map<String, List<String>> header;

    public McopHeaderEvent(int code, Map<String, List<String>> header) {
        super();
        this.code = code;
        this.header = header;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "McopHeaderEvent [code=" + code + ", header=" + header + "]";
    }

}
