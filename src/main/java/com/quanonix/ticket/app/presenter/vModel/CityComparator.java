package com.quanonix.ticket.app.presenter.vModel;

import java.util.Comparator;

/**
 * Orders cities by their alphabet (pinyin) spelling, ignoring case; cities without one go last.
 */
public class CityComparator implements Comparator<CityVo> {
    @Override
    public int compare(CityVo lhs, CityVo rhs) {
        String a = lhs.getAlphabet();
        String b = rhs.getAlphabet();
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
