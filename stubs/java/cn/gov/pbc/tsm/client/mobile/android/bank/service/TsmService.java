/*
 * Unlike an AIDL-generated Stub, Stub here does not extend Binder, and Proxy sends no
 * transactions.
 */
package cn.gov.pbc.tsm.client.mobile.android.bank.service;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the bank TSM service's binder interface, which is in another app.
 */
public interface TsmService extends IInterface {
    String DESCRIPTOR = "cn.gov.pbc.tsm.client.mobile.android.bank.service.TsmService";

    abstract class Stub {
        public static TsmService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TsmService) {
                return (TsmService) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements TsmService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
