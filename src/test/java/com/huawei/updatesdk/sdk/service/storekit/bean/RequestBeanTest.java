/*
 * Defines a RequestBean subclass with a nested JsonModel and checks the exact string toQueryString
 * builds from it.
 */
package com.huawei.updatesdk.sdk.service.storekit.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestBeanTest {

    public static class Device extends JsonModel {
        /**
         * The expected string shows that only fields ending in an underscore appear, named without
         * it, so skipped and ignored are left out.
         */
        private String model_ = "X1";
        private String skipped = "no";
    }

    public static class Query extends RequestBean {
        private String zeta_ = "a b";
        private String alpha_;
        private Device device_ = new Device();
        private String ignored = "x";

        @Override
        protected void prepare() {
            // Set only in prepare, so the expected alpha=1%262 shows that toQueryString calls
            // prepare before reading fields.
            alpha_ = "1&2";
        }
    }

    @Test
    public void queryStringIsSortedEncodedAndSkipsNulls() throws Exception {
        Query query = new Query();

        // Keys are sorted and values URL-encoded, so a b becomes a+b and 1&2 becomes 1%262. The
        // nested device is written as JSON before encoding.
        assertEquals("alpha=1%262&device=%7B%22model%22%3A%22X1%22%7D&zeta=a+b", query.toQueryString());
    }
}
