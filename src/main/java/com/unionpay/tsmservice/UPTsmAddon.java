/*
 * Declares one int-returning method per TSM operation; each takes its request params and a result
 * callback, and the download, delete, data update and command calls also take a progress callback.
 * All of them return call() and ignore their arguments, so neither callback is ever invoked and
 * the result code is the only answer. call is the single override point for what the operations
 * return, and the constructor keeps only the application context for subclasses to use.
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
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;

/**
 * Client of the UnionPay TSM service, which runs in the UnionPay wallet app. That app is not on
 * this device, so no service is bound and every call answers SERVICE_NOT_CONNECTED.
 */
public class UPTsmAddon {
    /**
     * The value -2 is what call returns; a caller must act on it directly because no callback
     * follows it.
     */
    public static final int SERVICE_NOT_CONNECTED = -2;

    /**
     * Holds the application context, not the one passed in, so holding this object does not keep
     * an Activity alive; it is null when the constructor got null.
     */
    private final Context context;

    /**
     * getApplicationContext is called only on a non-null context, so passing null gives a null
     * context instead of a NullPointerException.
     */
    public UPTsmAddon(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Protected and shared by all operations, so a subclass that overrides it changes the result
     * of every method at once; it cannot tell which operation called it.
     */
    protected int call() {
        return SERVICE_NOT_CONNECTED;
    }

    /**
     * The out array is never written; whatever the caller put in out before the call is still
     * there after -2 comes back.
     */
    public int requestKeyData(int timeout, String[] out) throws RemoteException {
        return call();
    }

    /**
     * The key is not used and out is left as the caller passed it, the same as in requestKeyData.
     */
    public int exchangeKey(String key, String[] out) throws RemoteException {
        return call();
    }

    /**
     * Returns -2 without touching params or callback, so a caller that waits for the callback
     * after init will wait forever; it must check the return value.
     */
    public int init(InitRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAssociatedApp(GetAssociatedAppRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAppList(GetAppListRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getSeAppList(GetSeAppListRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAppDetail(GetAppDetailRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAppStatus(GetAppStatusRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getCardInfo(GetCardInfoRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAccountInfo(GetAccountInfoRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getAccountBalance(GetAccountBalanceRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getTransElements(GetTransElementsRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    /**
     * No records are fetched, and the callback that would carry them is not called.
     */
    public int getTransRecord(GetTransRecordRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getSMSAuthCode(GetSMSAuthCodeRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getSeId(GetSeIdRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getDefaultCard(GetDefaultCardRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int setDefaultCard(SetDefaultCardRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int appDownloadApply(AppDownloadApplyRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    /**
     * Nothing is reported on progressCallback, so a progress display started for this call never
     * advances.
     */
    public int appDownload(AppDownloadRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return call();
    }

    public int appDelete(AppDeleteRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return call();
    }

    public int appDataUpdate(AppDataUpdateRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return call();
    }

    public int eCashTopUp(ECashTopUpRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    /**
     * No channel is opened, so a later sendApdu or closeChannel has no channel to work on; each of
     * them returns -2 on its own.
     */
    public int openChannel(OpenChannelRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int closeChannel(CloseChannelRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int sendApdu(SendApduRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int encryptData(EncryptDataRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int hideAppApply(HideAppApplyRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int executeCmd(ExecuteCmdRequestParams params, ITsmCallback callback, ITsmProgressCallback progressCallback) throws RemoteException {
        return call();
    }

    public int appLock(AppLockRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int appUnlock(AppUnlockRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    public int getCardInfoBySpay(GetCardInfoBySpayRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }

    /**
     * As in every other operation, null params and callbacks are accepted, since none of them is
     * dereferenced.
     */
    public int checkSSamsungPay(CheckSSamsungPayRequestParams params, ITsmCallback callback) throws RemoteException {
        return call();
    }
}
