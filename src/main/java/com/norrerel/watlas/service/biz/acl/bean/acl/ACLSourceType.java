package com.norrerel.watlas.service.biz.acl.bean.acl;

/**
 * Where a service call comes from.
 */
public enum ACLSourceType {
    NATIVE, WEEX, H5
}
