package com.unionpay.mobile.android.hce.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the HCE service's result callback interface; Stub is the local side that the
 * service calls back.
 */
public interface HceResultCallback extends IInterface {
    void onError(String errCode) throws RemoteException;

    void onSuccess(String result, String reserved) throws RemoteException;

    abstract class Stub extends Binder implements HceResultCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
