/*
 * Checks that SsoRequestHandler.prepareIntent adds the request-code extra only for request code
 * 32974. An intent prepared with that code carries it under the extra key, while one prepared with
 * code 1 gets no such extra at all.
 */
package com.sina.weibo.sdk.auth.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsoRequestHandlerTest {

    @Test
    public void onlyTheSsoRequestCodeIsPutInTheIntent() {
        SsoRequestHandler handler = new SsoRequestHandler(Robolectric.buildActivity(Activity.class).get());
        Intent sso = new Intent();
        Intent other = new Intent();

        handler.prepareIntent(sso, 32974);
        handler.prepareIntent(other, 1);

        assertEquals(32974, sso.getIntExtra("com.sina.weibo.intent.extra.REQUEST_CODE", 0));
        assertFalse(other.hasExtra("com.sina.weibo.intent.extra.REQUEST_CODE"));
    }
}
