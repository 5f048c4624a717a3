/*
 * Gives a shadow IsoDep a canned card answer and checks how ApduData.CardChannel builds and logs a
 * command. It also checks how ApduResponse splits an answer into data and its trailing two status
 * bytes. CardSession.sendRequest must return null on a failed status and, on success, return the
 * whole answer as hex while logging only the command.
 */
package com.unionpay.mobile.android.pboctransaction.apdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.nfc.tech.IsoDep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardSessionTest {

    @Test
    public void selectCommandIsBuiltAndAnswerParsed() {
        IsoDep isoDep = ShadowIsoDep.newInstance();
        shadowOf(isoDep).setTransceiveResponse(new byte[]{0x6F, 0x01, 0x02, (byte) 0x90, 0x00});
        ApduData.CardChannel channel = new ApduData.CardChannel(isoDep);

        ApduData.ApduResponse response = channel.transmit((byte) 0xA0, (byte) 0x00);

        // The logged command is the ISO 7816 SELECT header 00 A4 04 00, then length 02 for the two
        // given bytes A0 00, then a trailing 00.
        assertEquals("00 A4 04 00 02 A0 00 00 ", ShadowLog.getLogsForTag("PBOC Transceive").get(0).msg);
        assertTrue(response.isSuccess());
        assertArrayEquals(new byte[]{0x6F, 0x01, 0x02}, response.getData());
        // toString is the whole answer in upper-case hex with the status included, while getData
        // drops the final 90 00.
        assertEquals("6F01029000", response.toString());
    }

    @Test
    public void failedStatusGivesNoDataAndNoRequestResult() {
        IsoDep isoDep = ShadowIsoDep.newInstance();
        shadowOf(isoDep).setTransceiveResponse(new byte[]{0x6A, (byte) 0x82});
        CardSession session = new CardSession(null, new ApduData.CardChannel(isoDep));

        assertNull(session.sendRequest("", new HashMap<String, String>()));
        assertEquals("80 A8 00 00 02 83 00 ", ShadowLog.getLogsForTag("").get(0).msg);
        ApduData.ApduResponse failed = new ApduData.ApduResponse(new byte[]{0x6A, (byte) 0x82});
        assertFalse(failed.isSuccess());
        // A failed status gives an empty array, not null, and a null answer also counts as failed.
        assertEquals(0, failed.getData().length);
        assertFalse(new ApduData.ApduResponse(null).isSuccess());
    }

    @Test
    public void theCardsAnswerToARequestStaysOutOfTheLog() {
        IsoDep isoDep = ShadowIsoDep.newInstance();
        shadowOf(isoDep).setTransceiveResponse(new byte[]{0x57, 0x02, 0x62, 0x12, (byte) 0x90, 0x00});
        CardSession session = new CardSession(null, new ApduData.CardChannel(isoDep));

        assertEquals("570262129000", session.sendRequest("", new HashMap<String, String>()));
        // The single entry is the command, so the answer that sendRequest returns never reaches
        // the log.
        assertEquals(1, ShadowLog.getLogsForTag("").size());
    }
}
