package com.norrerel.watlas.service.biz.acl;

import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;
import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Decides whether a caller may use a service, or one operation of it.
 */
public interface IACLService extends IWatlasService {
    String NAME = "watlas_acl";

    boolean isAuthorizedForService(ACLSourceInfo sourceInfo, String serviceName);

    boolean isAuthorizedForOperation(ACLSourceInfo sourceInfo, String serviceName, int operation, Object extra);
}
