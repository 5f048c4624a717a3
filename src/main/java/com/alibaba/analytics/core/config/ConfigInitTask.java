/*
 * Runs the inherited config startup steps on a TaskExecutor thread instead of the caller's, in a
 * fixed order: load local, request remote, then save version "0".
 */
package com.alibaba.analytics.core.config;

import com.alibaba.analytics.utils.TaskExecutor;

/**
 *初始化的时候，将config拉下来
 *
 */
public class ConfigInitTask extends ConfigTask{

    @Override
	public void init() {
    	// Anything thrown while submitting is printed and swallowed, so init() returns normally
    	// even if the task never runs.
    	try{
    		TaskExecutor.getInstance().submit(new Runnable(){
				@Override
				public void run() {
					loadLocalConfig();
					requestRemoteConfig();
					saveVersion("0");
				}
    		});
    	}catch (Throwable throwable) {
    		throwable.printStackTrace();
		}
	}
}
