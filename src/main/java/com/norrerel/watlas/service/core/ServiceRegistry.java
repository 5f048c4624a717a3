/*
 * Keeps named services in a concurrent map, lets callers fetch them directly or after an
 * access-control check, and notifies every registered service whenever a new one is registered. A
 * registered service implementing the ACL interface is cached and consulted for authorized
 * lookups; without one, every authorized lookup returns null. Services can be added as instances
 * or by class name through reflection.
 */
package com.norrerel.watlas.service.core;

import android.text.TextUtils;
import android.util.Log;

import com.norrerel.watlas.service.biz.acl.IACLService;
import com.norrerel.watlas.service.biz.acl.bean.acl.ACLSourceInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry  {


    /**
     * Keyed by each service's own getServiceName(); a second registration under the same name
     * replaces the first.
     */
    private Map<String, IWatlasService> services = new ConcurrentHashMap();

    /**
     * Cached ACL service: set by the last registered IACLService instance or lazily from the
     * "watlas_acl" entry, and cleared when that same instance is unregistered.
     */
    private IACLService aclService;

    public ServiceRegistry() {
    }

    public IACLService getAclService() {
        if (aclService == null) {

            aclService = (IACLService) services.get("watlas_acl");
        }

        return aclService;
    }

    /**
     * Returns null when no ACL service is available or it denies the source; otherwise gives the
     * same result as getService.
     */
    public <T extends IWatlasService> T getAuthorizedService(ACLSourceInfo sourceInfo, String serviceName) {

        if (!isAuthorized(sourceInfo, serviceName)) {
            Log.e("WatlasService", "getAclService == null, not authority. serviceName:" + serviceName);
            return null;
        }
        return getService(serviceName);
    }


    public <T extends IWatlasService> T getService(String serviceName) {

        Log.e("WatlasService", "getService,   serviceName:" + serviceName);
        // Unchecked cast: a service of the wrong type surfaces as a ClassCastException where the
        // caller assigns the result.
        T service = (T) this.services.get(serviceName);
        if (service == null) {
            Log.e("WatlasService", "getService == null,  serviceName:" + serviceName);
        }
        return service;
    }

    public void registerService(IWatlasService service) {

        // Null services and services with an empty name are only logged, not stored.
        if ((service != null) && (!TextUtils.isEmpty(service.getServiceName()))) {
            Object previous = this.services.put(service.getServiceName(), service);
            // Any IACLService becomes the cached ACL service, whatever name it registered under.
            if ((service instanceof IACLService)) {
                aclService = ((IACLService) service);
            }
            if (previous != null) {
                Log.d("WatlasService", "old service has been replaced!" + service.getServiceName());
            }
            Log.d("WatlasService", "register service:" + service.getServiceName());
            // Runs after the put, so the new service is already in the map and receives its own
            // notification too.
            notifyServicesOfRegistration(service.getServiceName());
        } else {
            Log.e("WatlasService", "register service error:" + service);
        }
    }

    public void registerServiceClass(String serviceClass) {
        try {
            // Needs a class with an accessible no-argument constructor; lookup or construction
            // failures are logged and swallowed, and objects that are not IWatlasService are
            // dropped silently.
            Class cls = Class.forName(serviceClass);
            Object object = cls.newInstance();
            if ((object instanceof IWatlasService)) {
                registerService((IWatlasService) object);
            }
        } catch (Exception e) {
            Log.e("WatlasService", e.getLocalizedMessage());
        }

    }

    public void unregisterService(String serviceName) {
        Object removed = this.services.remove(serviceName);
        // Only the identical cached instance is cleared, and removal sends no notification.
        if (removed != null && removed == aclService) {
            aclService = null;
        }
    }

    private boolean isAuthorized(ACLSourceInfo aclSourceInfo, String serviceName){
        return (getAclService() != null) && (getAclService().isAuthorizedForService(aclSourceInfo, serviceName));
    }

    private void notifyServicesOfRegistration(String serviceName) {


        if (!TextUtils.isEmpty(serviceName)) {
            // Iterates a snapshot, so services added or removed during the callbacks do not change
            // who is notified in this round.
            for (IWatlasService service : new ArrayList<IWatlasService>(this.services.values())) {
                service.notifyServiceRegistered(serviceName);
            }
        }
    }
}
