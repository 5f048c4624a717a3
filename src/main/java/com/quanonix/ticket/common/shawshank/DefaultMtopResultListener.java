/*
 * No-op MtopResultListener, so callers override only the callbacks they need; errorCode is -1
 * unless passed to the constructor.
 */
package com.quanonix.ticket.common.shawshank;

public class DefaultMtopResultListener<T> implements MtopResultListener<T> {
    
    public int errorCode = -1;
    
    public DefaultMtopResultListener(){
    	
    }
    
    public DefaultMtopResultListener(int errorCode){
    	this.errorCode = errorCode;
    }

    @Override
    public void onSuccess(T result) {
        
    }

    @Override
    public void onFail(int resultCode, int errorCode, String message) {
    }

    @Override
    public void onPreExecute() {
        
    }

    @Override
    public void hitCache(boolean used, T cacheResult) {
        
    }
}
