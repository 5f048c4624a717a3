/*
 * Tracking service that ServiceInitializer registers when the app has registered none under NAME.
 * Each method returns without doing anything, so tracking calls made while it is in use record
 * nothing.
 */
package com.norrerel.watlas.service.biz.ut;

import android.app.Activity;

/**
 * Used while no tracking service is registered: tracks nothing.
 */
public class DefaultUtService implements IUtService {
    @Override
    public String getServiceName() {
        return NAME;
    }

    @Override
    public void notifyServiceRegistered(String serviceName) {
    }

    @Override
    public void enterPage(Activity activity, String pageName) {
    }

    @Override
    public void enterPage(Activity activity, String pageName, String preSpm) {
    }

    @Override
    public void enterPageDonotSkip(Activity activity, String pageName) {
    }

    @Override
    public void leavePage(Activity activity) {
    }

    @Override
    public void skipPage(Activity activity) {
    }

    @Override
    public void setPageStatusForH5Container(Activity activity) {
    }

    /**
     * Clicks, including actions and events sent this way, are dropped here.
     */
    @Override
    public void buttonClick(String name, String value) {
    }
}
