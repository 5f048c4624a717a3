/*
 * Carries a payment result string and its raw text, and parses that raw text as JSON with data and
 * sign fields the first time either getter asks for them.
 */
package com.quanonix.ticket.common.pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quanonix.ticket.common.util.JsonUtil;

public class PayResult {

    public String payResult;//支付结果
    public String resultData;//支付原文
    
    SignedData signedData; //二次签名数据
    
    static class SignedData {
        @SerializedName("data")
        String data;
        @SerializedName("sign")
        String sign;
    }
      
    public boolean isPayResultEmpty(){
        return TextUtils.isEmpty(payResult);
    }
    
    /**
     * Once signedData is set it is reused even if resultData later changes. A parse exception is
     * printed and leaves it null, so both getters return null and the next call parses again.
     */
    boolean parseSignedData() {
        if (!TextUtils.isEmpty(resultData) && signedData == null) {
            try {
                signedData = JsonUtil.fromJson(resultData, SignedData.class);
            } catch (Exception e) {
                e.printStackTrace();
            } 
        }  
        return signedData != null;
    }
 
    public String getSign() {
        if(parseSignedData()) {
            return signedData.sign;
        }
        return null;
    }
    
    public String getData(){
        if(parseSignedData()) {
            return signedData.data;
        }
        return null;
    }
}
