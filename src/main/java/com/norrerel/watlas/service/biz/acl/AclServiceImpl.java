package com.norrerel.watlas.service.biz.acl;

import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;

/**
 * Lets every caller that says where it comes from use the services.
 */
public class AclServiceImpl implements IACLService {
    @Override
    public String getServiceName() {
        return NAME;
    }

    @Override
    public void notifyServiceRegistered(String serviceName) {
    }

    @Override
    public boolean isAuthorizedForService(ACLSourceInfo sourceInfo, String serviceName) {
        return sourceInfo != null && sourceInfo.getType() != null;
    }

    @Override
    public boolean isAuthorizedForOperation(ACLSourceInfo sourceInfo, String serviceName, int operation, Object extra) {
        return isAuthorizedForService(sourceInfo, serviceName);
    }
}
