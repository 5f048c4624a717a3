// Stand-in for the Weex engine's BasicComponentData: a component's ref and type.
package com.taobao.weex.ui.action;

public class BasicComponentData {
    public String mRef;
    public String mComponentType;

    public BasicComponentData(String ref, String type) {
        this.mRef = ref;
        this.mComponentType = type;
    }
}
