// Stand-in for the Phenix image loader's request description com.taobao.phenix.b.e (outside code;
// the name is the one its callers use).
package com.taobao.phenix.b;

public class e {

    private final String bizName;
    private final String url;

    public e(String bizName, String url) {
        this.bizName = bizName;
        this.url = url;
    }

    public String getBizName() {
        return bizName;
    }

    public String getUrl() {
        return url;
    }
}
