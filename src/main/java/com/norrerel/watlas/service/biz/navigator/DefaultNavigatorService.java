/*
 * Implements the navigator service contract with no behavior: every navigation overload and the
 * registration notification do nothing, and generateRequestCode always returns 0. It reports the
 * interface's NAME, so registering it stores it under that key, where a later service with the
 * same name replaces it.
 */
package com.norrerel.watlas.service.biz.navigator;

import android.app.Activity;

import java.util.Map;

public class DefaultNavigatorService implements INavigatorService {

    @Override
    public void notifyServiceRegistered(String serviceName){

    }

    @Override
    public String getServiceName(){
        return NAME;
    }

    @Override
    public void navigatorTo(String url, String title, Map<String, String> bundles){

    }

    @Override
    public void navigatorTo(Activity from, String url, Map<String, String> bundles, int reqCode, INavigatorCallback cb){

    }

    @Override
    public void navigatorTo(String url, Map<String, String> bundles, INavigatorCallback cb){

    }

    @Override
    public void navigatorTo(String url, Map<String, String> bundles){

    }

    @Override
    public void navigatorTo(String url){

    }

    @Override
    public int generateRequestCode(){
        return 0;
    }

}
