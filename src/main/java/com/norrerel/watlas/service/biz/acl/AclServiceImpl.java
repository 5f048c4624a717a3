package com.norrerel.watlas.service.biz.acl;

import android.net.Uri;
import android.text.TextUtils;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceType;
import com.norrerel.watlas.service.biz.acl.bean.acl.WeexH5ACLData;
import com.quanonix.ticket.app.base.EnvConfig;

/**
 * Lets native callers use the services, and the app's own pages: an http(s) page on the host of
 * the app's H5 site (the ticket.h5 setting), or a Weex page of the app's bundles (a local:// page,
 * or one rendered from a template the app holds, which has no URL).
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
        if (sourceInfo == null || sourceInfo.getType() == null) {
            return false;
        }
        if (sourceInfo.getType() == ACLSourceType.NATIVE) {
            return true;
        }
        String url = sourceInfo.getData() instanceof WeexH5ACLData ? ((WeexH5ACLData) sourceInfo.getData()).getUrl() : null;
        Uri page = Uri.parse(url == null ? "" : url);
        if (sourceInfo.getType() == ACLSourceType.WEEX && (TextUtils.isEmpty(url) || "local".equalsIgnoreCase(page.getScheme()))) {
            return true;
        }
        return EnvConfig.getInstance(WatlasContext.getApplication()).isH5SitePage(url == null ? "" : url);
    }

    @Override
    public boolean isAuthorizedForOperation(ACLSourceInfo sourceInfo, String serviceName, int operation, Object extra) {
        return isAuthorizedForService(sourceInfo, serviceName);
    }
}
