/*
 * Answers WindVane events: event 3005 succeeds only when its first argument is a String, and any
 * other event is reported as failed.
 */
package com.norrerel.watlas.h5.event;

import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;


public class WVEventResultHandler implements WVEventListener {

    @Override
    public WVEventResult onEvent(int event, WVEventContext wvEventContext, Object... args) {
        // The result starts as success and is switched to failure for unmatched cases.
        WVEventResult resultData = new WVEventResult(true);
        switch (event) {
        case 3005:
            if(args[0] instanceof String){
                String message = (String) args[0];
            }else{
                resultData.isSuccess = false;
            }
            break;

        default:
            resultData.isSuccess = false;
            break;
        }
        return resultData;
    }
}
