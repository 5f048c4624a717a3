/*
 * Extends the pay listener so that failures reach a ResultCallback together with a typed object Z.
 * Network failures parse response.resultData with Gson into Z, using the Class or the Type given
 * by whichever constructor was used. Payment-channel failures pass null for Z.
 */
package com.quanonix.ticket.common.shawshank;

import android.app.Activity;

import com.prisaro.movie.shawshank.ShawshankListener;
import com.prisaro.movie.shawshank.ShawshankResponse;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.pay.model.CardCheckInfo;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;
import com.quanonix.ticket.common.util.JsonUtil;

import java.lang.reflect.Type;

public class TypedPayResultListener<T extends BaseResponseEx<V>, V extends BasePayMo, Z> extends PayResultListener<T, V>
        implements ShawshankListener<T> {

    private Class<Z> responseClass;
    private Type responseType;
    /**
     * This constructor sets no card check info, so the parent's onSuccess never merges card
     * details on this path.
     */
    public TypedPayResultListener(ResultCallback<V, Z> resultCallBack
            , Class<Z> responseClass,Activity activity
            ,MemberCardPayRequest memberCardPayRequest,String tag){
        super(resultCallBack,activity,memberCardPayRequest,tag);
        this.responseClass = responseClass;
    }

    /**
     * Also stores card check info, so the parent's onSuccess merges card mobile, price and card
     * number into the pay data before paying.
     */
    public TypedPayResultListener(ResultCallback<V, Z> resultCallBack
            , Type responseType,Activity activity
            ,MemberCardPayRequest memberCardPayRequest
            ,String tag,CardCheckInfo cardCheckInfo){
        super(resultCallBack,activity,memberCardPayRequest,tag);
        this.responseType = responseType;
        super.setCardCheckInfo(cardCheckInfo);

    }

    @Override
    public void onFail(ShawshankResponse<T> response) {

        if(resultListener != null){
            // The cast holds because both constructors hand the parent a ResultCallback as its
            // listener.
            ResultCallback<V, Z> callback = (ResultCallback<V, Z>)resultListener;

            // The Class is preferred when set; if the constructor was given a null Class or Type,
            // neither branch runs and no failure is reported.
            if(responseClass != null){
                // Gson throws on malformed resultData, and that exception leaves onFail; null or
                // empty resultData gives a null Z.
                Z respObj = JsonUtil.getGson().fromJson(response.resultData, responseClass);
                callback.onResult(response.resultCode, response.returnCode, response.returnMessage,respObj);
            }else if(responseType != null){
                Z respObj = JsonUtil.getGson().fromJson(response.resultData, responseType);
                callback.onResult(response.resultCode, response.returnCode, response.returnMessage,respObj);
            }

        }
    }

    @Override
    public void notifyPayFail(int errorCode, String errorMsg,ShawshankResponse<T> response) {
        // Builds the same "orderId|errorMsg" message as the parent but delivers it through
        // onResult with a null Z, since a channel failure has no response body to parse.
        ResultCallback<V, Z> callback = (ResultCallback<V, Z>)resultListener;
        if (errorMsg != null) {
            callback.onResult(-200
                    , errorCode
                    , response.model.bizValue.orderId + "|" + errorMsg
                    , null);
        } else {
            callback.onResult(-200
                    , errorCode, response.model.bizValue.orderId
                    , null);
        }
    }
}
