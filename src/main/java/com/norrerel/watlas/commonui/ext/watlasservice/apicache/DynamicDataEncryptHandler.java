/*
 * Encrypts and decrypts cache strings through the SecurityGuardManager dynamic data encryption
 * component, which is fetched once in the constructor. When that component could not be obtained,
 * both methods hand back their input unchanged, and when a call throws SecException the input is
 * also returned, so callers get the original string back instead of an exception. Each call that
 * reaches the component logs its elapsed milliseconds at debug level.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.apicache;

import com.ali.yulebao.utils.Logger;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.norrerel.network.encryption.IDataEncryptionHandler;
import com.norrerel.watlas.base.WatlasContext;

public class DynamicDataEncryptHandler implements IDataEncryptionHandler {

    /**
     * Stays null when SecurityGuardManager returns null or throws during init; every later call
     * then passes data through.
     */
    private IDynamicDataEncryptComponent component = null;

    public DynamicDataEncryptHandler() {
        initComponent();
    }

    @Override
    public String encryption(String dataStr) {
        long time1 =System.currentTimeMillis();
        if (component == null) {
            return dataStr;
        }
        String result = dataStr;
        try {
            result = component.dynamicEncrypt(dataStr);
        } catch (SecException e) {
            e.printStackTrace();
        }

        long time2 =System.currentTimeMillis();
        Logger.d("Tobin", (time2 - time1) + "");

        return result;
    }

    @Override
    public String decrytpion(String dataStr) {
        long time1 =System.currentTimeMillis();
        if (component == null) {
            return dataStr;
        }
        String result = dataStr;

        try {
            result = component.dynamicDecrypt(dataStr);
        } catch (SecException e) {
            e.printStackTrace();
        }

        long time2 =System.currentTimeMillis();
        Logger.d("Tobin", (time2 - time1) + "");

        return result;
    }

    /**
     * Any exception from SecurityGuardManager is caught and printed, so a failure here does not
     * propagate out of the constructor and shows only as a null component.
     */
    private void initComponent() {
        SecurityGuardManager tmpSecurityGuardManager = null;
        try {
            tmpSecurityGuardManager = SecurityGuardManager.getInstance(WatlasContext.getApplication());
            if (tmpSecurityGuardManager != null) {
                component = tmpSecurityGuardManager.getDynamicDataEncryptComp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
