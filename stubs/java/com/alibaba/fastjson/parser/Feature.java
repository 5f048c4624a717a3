// Stand-in for fastjson's parser Feature (com.alibaba.fastjson.parser): bit flags for parsing.
package com.alibaba.fastjson.parser;

public enum Feature {
    UseBigDecimal;

    public final int mask;

    Feature() {
        mask = 1 << ordinal();
    }
}
