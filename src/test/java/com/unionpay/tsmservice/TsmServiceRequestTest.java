/*
 * Checks TsmServiceRequest.execute against UPTsmAddon. With no bound service, the key step returns
 * SERVICE_NOT_CONNECTED. With the key calls overridden to succeed, execute requests key data,
 * exchanges the key, then passes the same params object to the call chosen by type 2, getAppList,
 * and returns that call's result.
 */
package com.unionpay.tsmservice;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import com.unionpay.tsmservice.request.GetAppListRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TsmServiceRequestTest {

    @Test
    public void withoutServiceTheKeyStepFailsAndNothingIsSent() throws Exception {
        UPTsmAddon addon = new UPTsmAddon(RuntimeEnvironment.getApplication());

        int result = new TsmServiceRequest(addon, 2, new GetAppListRequestParams(), null).execute();

        assertEquals(UPTsmAddon.SERVICE_NOT_CONNECTED, result);
    }

    @Test
    public void afterKeyExchangeTheParamsGoToTheCallOfTheType() throws Exception {
        final StringBuilder calls = new StringBuilder();
        final GetAppListRequestParams params = new GetAppListRequestParams();
        // Each key override fills out[0] and returns 0, which lets execute go on to the next step.
        UPTsmAddon addon = new UPTsmAddon(RuntimeEnvironment.getApplication()) {
            @Override
            public int requestKeyData(int timeout, String[] out) {
                out[0] = "keydata";
                calls.append("key;");
                return 0;
            }

            @Override
            public int exchangeKey(String key, String[] out) {
                out[0] = "serial";
                calls.append("exchange;");
                return 0;
            }

            @Override
            public int getAppList(GetAppListRequestParams p, ITsmCallback callback) throws RemoteException {
                // Comparing by identity shows that execute hands on the caller's own params
                // object.
                calls.append(p == params ? "getAppList;" : "wrong params;");
                return 7;
            }
        };

        // 7 comes straight from getAppList, so execute returns the call's own result.
        assertEquals(7, new TsmServiceRequest(addon, 2, params, null).execute());
        assertEquals("key;exchange;getAppList;", calls.toString());
    }
}
