// Stand-in for the TLog logger's com.taobao.tao.log.TLogInitializer (outside logging code).
package com.taobao.tao.log;

public class TLogInitializer {

    private static final TLogInitializer INSTANCE = new TLogInitializer();

    private volatile String rsaPublishKey;

    public static TLogInitializer getInstance() {
        return INSTANCE;
    }

    public void changeRsaPublishKey(String key) {
        rsaPublishKey = key;
    }
}
