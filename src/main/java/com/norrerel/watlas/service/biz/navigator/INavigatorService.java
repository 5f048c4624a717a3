/*
 * Contract for a named service that opens a URL, optionally with a title, string extras, a
 * starting Activity, a request code and a result callback.
 */
package com.norrerel.watlas.service.biz.navigator;

import android.app.Activity;

import com.norrerel.watlas.service.core.IWatlasService;

import java.util.Map;

public interface INavigatorService extends IWatlasService{

	/**
	 * Registry key for this service; implementations return it from getServiceName.
	 */
	String NAME = "watlas_navigator";

	void navigatorTo(String url, Map<String, String> bundles,INavigatorCallback cb);
	void navigatorTo(String url, Map<String, String> bundles);
	void navigatorTo(String url);
    void navigatorTo(String url, String title, Map<String, String> bundles);
    void navigatorTo(Activity from, String url, Map<String, String> bundles,int reqCode,INavigatorCallback cb);
	int generateRequestCode();

}
