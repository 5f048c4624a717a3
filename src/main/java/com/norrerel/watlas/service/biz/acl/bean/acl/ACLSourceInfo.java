package com.norrerel.watlas.service.biz.acl.bean.acl;

import java.io.Serializable;

/**
 * A caller of a service: its kind and, for pages, their data.
 */
public class ACLSourceInfo implements Serializable {
    private ACLSourceType type;
    private Object data;

    public ACLSourceType getType() {
        return type;
    }

    public void setType(ACLSourceType type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
