package com.norrerel.watlas.service.biz.storage;

import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;
import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Hands out the app's storages; the "WithAcl" forms first ask the ACL service whether the caller
 * may use storage.
 */
public interface IStorageService extends IWatlasService {
    ISpStorage getAppStorage();

    ISpStorage getAppConfigStorage();

    ISpStorage getSpStorage(String bizName, ISpStorage.SpStorageType type);

    ISpStorage getSpStorageWithAcl(ACLSourceInfo aclSourceInfo, String bizName, ISpStorage.SpStorageType type);

    ISpStorage getSpStorageWithAcl(ACLSourceInfo aclSourceInfo, ISpStorage.SpStorageType type);

    IApiStorage getApiStorage(String bizName);

    IApiStorage getApiStorageWithAcl(ACLSourceInfo aclSourceInfo, String bizName);
}
