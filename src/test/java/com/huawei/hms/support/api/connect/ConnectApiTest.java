/*
 * Builds a connect request through ConnectApi for a stub client and completes it with an empty
 * ConnectResponse. It then checks that the result status is success and that the request accepts
 * the same client.
 */
package com.huawei.hms.support.api.connect;

import static org.junit.Assert.assertTrue;

import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.entity.core.ConnectInfo;
import com.huawei.hms.support.api.entity.core.ConnectResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectApiTest {

    @Test
    public void connectAnswerMakesSuccessfulResult() {
        ApiClient client = new ApiClient() {
            @Override
            public String getCpID() {
                return "cp";
            }
        };
        // The cast holds because connect returns a ConnectRequest at run time, and it gives the
        // test access to onComplete and checkApiClient.
        ConnectRequest request = (ConnectRequest) ConnectApi.connect(client, new ConnectInfo());

        Result result = request.onComplete(new ConnectResponse());

        assertTrue(result.getStatus().isSuccess());
        assertTrue(request.checkApiClient(client));
    }
}
