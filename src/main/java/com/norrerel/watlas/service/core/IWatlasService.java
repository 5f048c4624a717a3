package com.norrerel.watlas.service.core;

/**
 * A service kept in the ServiceRegistry under its name.
 */
public interface IWatlasService {
    String getServiceName();

    /** Told of each service registered after this one. */
    void notifyServiceRegistered(String serviceName);
}
