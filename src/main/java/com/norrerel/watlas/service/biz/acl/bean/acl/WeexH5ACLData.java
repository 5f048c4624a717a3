package com.norrerel.watlas.service.biz.acl.bean.acl;

import java.io.Serializable;

/**
 * The page URL of a Weex or H5 caller.
 */
public class WeexH5ACLData implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
