/*
 * Tracking service registered under NAME. It tracks page entry, leaving and skipping per activity,
 * marks page status for H5 containers, and records named button clicks with a value.
 */
package com.norrerel.watlas.service.biz.ut;

import android.app.Activity;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Page and click tracking.
 */
public interface IUtService extends IWatlasService {
    String NAME = "watlas_ut";

    void enterPage(Activity activity, String pageName);

    void enterPage(Activity activity, String pageName, String preSpm);

    void enterPageDonotSkip(Activity activity, String pageName);

    void leavePage(Activity activity);

    void skipPage(Activity activity);

    void setPageStatusForH5Container(Activity activity);

    void buttonClick(String name, String value);
}
