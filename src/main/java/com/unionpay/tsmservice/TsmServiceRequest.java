/*
 * Wraps a single call to a UPTsmAddon, described by an int request type, an optional params object
 * and callbacks, and runs it through execute(). execute() first does a two-step key handshake with
 * the addon: requestKeyData fills a one-slot array, that value goes through IUPJniInterface and on
 * to exchangeKey, and the reply is stored back through IUPJniInterface, also under the context's
 * package name when a context exists. Only when both handshake steps return 0 does it pass the
 * params to the addon method chosen by the type and return that method's code. Each handshake step
 * reads what the step before it wrote into the shared array, so the steps must stay in this order.
 */
package com.unionpay.tsmservice;

import android.content.Context;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AppDataUpdateRequestParams;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.AppLockRequestParams;
import com.unionpay.tsmservice.request.AppUnlockRequestParams;
import com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams;
import com.unionpay.tsmservice.request.CloseChannelRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.request.ExecuteCmdRequestParams;
import com.unionpay.tsmservice.request.GetAccountBalanceRequestParams;
import com.unionpay.tsmservice.request.GetAccountInfoRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAppStatusRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoBySpayRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoRequestParams;
import com.unionpay.tsmservice.request.GetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetSeAppListRequestParams;
import com.unionpay.tsmservice.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.HideAppApplyRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.request.OpenChannelRequestParams;
import com.unionpay.tsmservice.request.RequestParams;
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;
import com.unionpay.tsmservice.utils.IUPJniInterface;

public class TsmServiceRequest {
    /**
     * Target of every call in execute(): both handshake steps, the context lookup and the final
     * request.
     */
    private UPTsmAddon addon;
    private ITsmCallback callback;
    /**
     * Handed on only for types 16, 17, 18 and 25; it is null when the request is built through the
     * two shortest constructors.
     */
    private ITsmProgressCallback progressCallback;
    /**
     * Cast in execute() to the class that matches requestType. It may be null, as the first
     * constructor leaves it, and a null cast succeeds and is passed on unchanged.
     */
    private RequestParams params;
    /**
     * Each constructor overwrites this -1. Any value outside 0 to 29 matches no case, so execute()
     * does the handshake and then returns 0 without calling any request method.
     */
    private int requestType = -1;
    /**
     * Default used by the shorter constructors. execute() passes this field to requestKeyData.
     */
    private int timeoutMillis = 1000;
    
    /**
     * Shortest form: no params, no progress callback and a timeout of 1000, all filled in by
     * chaining through the constructors below.
     */
    public TsmServiceRequest(UPTsmAddon addon, int requestType, ITsmCallback callback){
        this(addon,requestType,null,callback);
    }
    
    public TsmServiceRequest(UPTsmAddon addon, int requestType, RequestParams params, ITsmCallback callback){
        this(addon,requestType,params,callback,null);
    }
    
    /**
     * Fills in the same 1000 timeout that the field initializer gives, so every constructor chain
     * ends at the full constructor with a definite value.
     */
    public TsmServiceRequest(UPTsmAddon addon, int requestType,RequestParams params, ITsmCallback callback,
            ITsmProgressCallback progressCallback){
        this(addon, requestType, params, callback, progressCallback, 1000);
    }
    
    /**
     * Stores the arguments without checking them; a null addon only fails later, when execute()
     * calls requestKeyData.
     */
    public TsmServiceRequest(UPTsmAddon addon, int requestType,RequestParams params, ITsmCallback callback,
            ITsmProgressCallback progressCallback, int timeoutMillis){
        this.addon = addon;
        this.requestType = requestType;
        this.params = params;
        this.callback = callback;
        this.progressCallback = progressCallback;
        this.timeoutMillis = timeoutMillis;
    }
    
    /**
     * Returns the first non-zero handshake code, or else the code from the dispatched addon call.
     * A RemoteException from any addon call propagates to the caller.
     */
    public int execute() throws RemoteException{
        // One-element out-parameter: requestKeyData writes slot 0, exchangeKey reads a value
        // derived from it and overwrites slot 0 with its own reply.
        String[] outerData = new String[1];
        // The key request uses timeoutMillis as its timeout.
        int result = addon.requestKeyData(timeoutMillis, outerData);
        // A failed key request stops here, so exchangeKey and the request itself are never
        // attempted.
        if(result != 0){
            return result;
        }
        
        // The value requestKeyData wrote is combined with mSK() through rER, and the result
        // becomes the key argument for exchangeKey.
        String key = IUPJniInterface.rER(outerData[0], IUPJniInterface.mSK());
        result = addon.exchangeKey(key,outerData);
        // As with the first step, a non-zero code is returned unchanged and no request is
        // dispatched.
        if(result != 0){
            return result;
        }
        
        // exchangeKey's reply, now in slot 0, is passed through dMG. The result is stored with sSK
        // and also used below.
        String reqSerial = IUPJniInterface.dMG(outerData[0]);
        IUPJniInterface.sSK(reqSerial);
        Context context = addon.getContext();
        // With no context, the package-keyed store is skipped but the request still goes ahead.
        if(context != null){
            IUPJniInterface.uSKT(context.getPackageName(), reqSerial);
        }
        
        // Both handshake steps returned 0, so result already holds 0. Resetting it makes the value
        // for an unmatched type explicit.
        result = 0;
        // dispatch the params to the addon call matching the request type
        switch(requestType){
        case 0:
            // Every case follows this pattern. If params is non-null and of a different class than
            // the one the case expects, the cast throws ClassCastException before the addon is
            // called.
            InitRequestParams initParams = (InitRequestParams) this.params;
            result = this.addon.init(initParams, this.callback);
            break;
        case 1:
            GetAssociatedAppRequestParams getAssociatedAppRequestParams = (GetAssociatedAppRequestParams) this.params;
            result = this.addon.getAssociatedApp(getAssociatedAppRequestParams, this.callback);
            break;
        case 2:
            GetAppListRequestParams getAppListRequestParams = (GetAppListRequestParams) this.params;
            result = this.addon.getAppList(getAppListRequestParams, this.callback);
            break;
        case 3:
            GetSeAppListRequestParams getSeAppListRequestParams = (GetSeAppListRequestParams) this.params;
            result = this.addon.getSeAppList(getSeAppListRequestParams, this.callback);
            break;
        case 4:
            GetAppDetailRequestParams getAppDetailRequestParams = (GetAppDetailRequestParams) this.params;
            result = this.addon.getAppDetail(getAppDetailRequestParams, this.callback);
            break;
        // Cases 1 to 15 and 19 to 29, apart from 16, 17, 18 and 25, pass only params and callback.
        case 5:
            GetAppStatusRequestParams getAppStatusRequestParams = (GetAppStatusRequestParams) this.params;
            result = this.addon.getAppStatus(getAppStatusRequestParams, this.callback);
            break;
        case 6:
            GetCardInfoRequestParams getCardInfoRequestParams = (GetCardInfoRequestParams) this.params;
            result = this.addon.getCardInfo(getCardInfoRequestParams, this.callback);
            break;
        case 7:
            GetAccountInfoRequestParams getAccountInfoRequestParams = (GetAccountInfoRequestParams) this.params;
            result = this.addon.getAccountInfo(getAccountInfoRequestParams, this.callback);
            break;
        case 8:
            GetAccountBalanceRequestParams getAccountBalanceRequestParams = (GetAccountBalanceRequestParams) this.params;
            result = this.addon.getAccountBalance(getAccountBalanceRequestParams, this.callback);
            break;
        case 9:
            GetTransElementsRequestParams getTransElementsRequestParams = (GetTransElementsRequestParams) this.params;
            result = this.addon.getTransElements(getTransElementsRequestParams, this.callback);
            break;
        case 10:
            GetTransRecordRequestParams getTransRecordRequestParams = (GetTransRecordRequestParams) this.params;
            result = this.addon.getTransRecord(getTransRecordRequestParams, this.callback);
            break;
        case 11:
            GetSMSAuthCodeRequestParams getSMSAuthCodeRequestParams = (GetSMSAuthCodeRequestParams) this.params;
            result = this.addon.getSMSAuthCode(getSMSAuthCodeRequestParams, this.callback);
            break;
        case 12:
            GetSeIdRequestParams getSeIdRequestParams = (GetSeIdRequestParams) this.params;
            result = this.addon.getSeId(getSeIdRequestParams, this.callback);
            break;
        case 13:
            GetDefaultCardRequestParams getDefaultCardRequestParams = (GetDefaultCardRequestParams) this.params;
            result = this.addon.getDefaultCard(getDefaultCardRequestParams, this.callback);
            break;
        case 14:
            SetDefaultCardRequestParams setDefaultCardRequestParams = (SetDefaultCardRequestParams) this.params;
            result = this.addon.setDefaultCard(setDefaultCardRequestParams, this.callback);
            break;
        case 15:
            AppDownloadApplyRequestParams appDownloadApplyRequestParams = (AppDownloadApplyRequestParams) this.params;
            result = this.addon.appDownloadApply(appDownloadApplyRequestParams, this.callback);
            break;
        case 16:
            AppDownloadRequestParams appDownloadRequestParams = (AppDownloadRequestParams) this.params;
            // Download, delete (17) and data update (18) also receive progressCallback, so they
            // can report progress through it as well as through callback.
            result = this.addon.appDownload(appDownloadRequestParams,this.callback,this.progressCallback);
            break;
        case 17:
            AppDeleteRequestParams appDeleteRequestParams = (AppDeleteRequestParams) this.params;
            result = this.addon.appDelete(appDeleteRequestParams,this.callback,this.progressCallback);
            break;
        case 18:
            AppDataUpdateRequestParams appDataUpdateRequestParams = (AppDataUpdateRequestParams) this.params;
            result = this.addon.appDataUpdate(appDataUpdateRequestParams,this.callback,this.progressCallback);
            break;
        case 19:
            ECashTopUpRequestParams ecashTopUpRequestParams = (ECashTopUpRequestParams) this.params;
            result = this.addon.eCashTopUp(ecashTopUpRequestParams, this.callback);
            break;
        case 20:
            OpenChannelRequestParams openChannelRequestParams = (OpenChannelRequestParams) this.params;
            result = this.addon.openChannel(openChannelRequestParams, this.callback);
            break;
        case 21:
            CloseChannelRequestParams closeChannelRequestParams = (CloseChannelRequestParams) this.params;
            result = this.addon.closeChannel(closeChannelRequestParams, this.callback);
            break;
        case 22:
            SendApduRequestParams sendApduRequestParams = (SendApduRequestParams) this.params;
            result = this.addon.sendApdu(sendApduRequestParams, this.callback);
            break;
        case 23:
            EncryptDataRequestParams encryptDataRequestParams = (EncryptDataRequestParams) this.params;
            result = this.addon.encryptData(encryptDataRequestParams, this.callback);
            break;
        case 24:
            HideAppApplyRequestParams hideAppApplyRequestParams = (HideAppApplyRequestParams) this.params;
            result = this.addon.hideAppApply(hideAppApplyRequestParams, this.callback);
            break;
        case 25:
            ExecuteCmdRequestParams executeCmdRequestParams = (ExecuteCmdRequestParams) this.params;
            // Command execution is the fourth and last type that receives progressCallback.
            result = this.addon.executeCmd(executeCmdRequestParams, this.callback,this.progressCallback);
            break;
        case 26:
            AppLockRequestParams appLockRequestParams = (AppLockRequestParams) this.params;
            result = this.addon.appLock(appLockRequestParams, this.callback);
            break;
        case 27:
            AppUnlockRequestParams appUnlockRequestParams = (AppUnlockRequestParams) this.params;
            result = this.addon.appUnlock(appUnlockRequestParams, this.callback);
            break;
        case 28:
            GetCardInfoBySpayRequestParams getCardInfoBySpayRequestParams = (GetCardInfoBySpayRequestParams) this.params;
            result = this.addon.getCardInfoBySpay(getCardInfoBySpayRequestParams, this.callback);
            break;
        case 29:
            // Last known type; any higher value falls through the switch and leaves result at 0.
            CheckSSamsungPayRequestParams checkSSamsungPayRequestParams = (CheckSSamsungPayRequestParams) this.params;
            result = this.addon.checkSSamsungPay(checkSSamsungPayRequestParams, this.callback);
            break;
        }
        // Returns the addon method's own code. For an unmatched type this is the 0 set before the
        // switch.
        return result;
    }
}
