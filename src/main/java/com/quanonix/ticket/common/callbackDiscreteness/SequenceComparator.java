package com.quanonix.ticket.common.callbackDiscreteness;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders method entries by their sequence, lowest first.
 */
public class SequenceComparator implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
        return Integer.compare(a.getValue(), b.getValue());
    }
}
