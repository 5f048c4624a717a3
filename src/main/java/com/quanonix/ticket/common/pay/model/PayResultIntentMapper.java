/*
 * Converts a PayResult to and from Intent or Bundle extras under "pay_result" and "result_data",
 * so a result can pass between Android components. Each mapper owns one PayResult that fromIntent
 * writes into and buildIntent reads from; the static helpers build a fresh mapper per call.
 */
package com.quanonix.ticket.common.pay.model;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

public final class PayResultIntentMapper implements IntentKeyMapper{
    
    private PayResult result = new PayResult();
    
    public static PayResultIntentMapper create() {
        return new PayResultIntentMapper();
    }
    
    public static PayResultIntentMapper ofResult(PayResult result) {
        return create().setResult(result);
    }
    
    public Bundle toBundle() {
        return buildIntent().getExtras();
    }
    
    /**
     * Wraps the bundle in a throwaway Intent so fromIntent's key reading is reused; a null bundle
     * leaves the held result untouched.
     */
    public PayResultIntentMapper fromBundle(Bundle data) {
       if(data == null) return this;
       
       Intent i = new Intent();
       i.putExtras(data);
       return fromIntent(i);
    }
    
    public static PayResult parseBundle(Bundle bundle) {
        return create().fromBundle(bundle).getResult();
    }
    
    /**
     * Replaces the held PayResult, so the setters and fromIntent then mutate the caller's object.
     */
    public PayResultIntentMapper setResult(PayResult result) {
        this.result = result;
        return this;
    }
    
    public static PayResult parseIntentResult(Intent intent) {
        return create().fromIntent(intent).getResult();
    }

    @Override
    public Intent buildIntent() {
        Intent i = new Intent();
        i.putExtra("pay_result", result.payResult);
        i.putExtra("result_data", result.resultData);
        
        return i;
    }

    public PayResultIntentMapper fromIntent(Intent i) {
        // A null intent keeps the existing fields; otherwise a missing extra overwrites its field
        // with null.
        if(i == null) return this;
        result.payResult = i.getStringExtra("pay_result");
        result.resultData = i.getStringExtra("result_data");
        
        return this;
    }

    public PayResult getResult() {
        return result;
    }
    
    public PayResultIntentMapper setPayResult(String payResult) {
        this.result.payResult = payResult;
        return this;
    }
    
    public PayResultIntentMapper setResultData(String resultData) {
        this.result.resultData = resultData;
        return this;
    }
}
