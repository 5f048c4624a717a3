/*
 * Wraps raw APDU bytes for an IsoDep card link. ApduResponse normalises a card reply so its last
 * two bytes can always be read as a status word. CardChannel builds and sends commands, and turns
 * transport exceptions into a failing response instead of throwing.
 */
package com.unionpay.mobile.android.pboctransaction.apdu;

import android.nfc.tech.IsoDep;
import android.util.Log;


import java.nio.ByteBuffer;
import java.util.Arrays;

public class ApduData {
    protected byte[] data;
    public static final byte[] ZERO_BYTES = {0};

    protected ApduData(byte[] bytes) {
        // A null array becomes ZERO_BYTES, so data is never null and toString can read its length.
        this.data = bytes == null ? ZERO_BYTES : bytes;
    }

    public byte[] getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return HexFormatter.format(this.data, this.data.length);
    }

    public static final class ApduResponse extends ApduData {
        /**
         * A missing, short or failed reply is replaced by these two bytes; they are not 90 00, so
         * isSuccess is false.
         */
        public static final byte[] ERROR_STATUS = {111, 0};
        public static final byte[] EMPTY = new byte[0];

        public ApduResponse(byte[] bytes) {
            super((bytes == null || bytes.length < 2) ? ERROR_STATUS : bytes);
        }

        @Override
        public final byte[] getData() {
            // Strips the trailing status word on success, so 5 bytes ending 90 00 give the first
            // 3; a failure gives EMPTY, while toString still shows every byte.
            return isSuccess() ? Arrays.copyOfRange(this.data, 0, this.data.length - 2) : EMPTY;
        }

        // true when the status word is 90 00
        public final boolean isSuccess() {
            byte[] bytes = this.data;
            int length = bytes.length;
            // The high byte is not masked, but the short cast drops its sign bits: for 90 00 the
            // int is 0xFFFF9000 and the short is -28672.
            return (short) ((bytes[length - 1] & 255) | (bytes[length - 2] << 8)) == -28672;
        }
    }

    public static final class CardChannel {
        private final IsoDep isoDep;

        public CardChannel(IsoDep isoDep) {
            this.isoDep = isoDep;
        }

        public static String toHex(byte[] bytes) {
            String result = "";
            for (byte b : bytes) {
                // Masking with 255 avoids negative values and single digits get a leading zero, so
                // {10, -1} gives "0A FF " with a trailing space.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                result = result + hexString.toUpperCase() + " ";
            }
            return result;
        }

        public final void connect() {
            try {
                this.isoDep.connect();
            } catch (Exception e) {
            }
        }

        // Sends a SELECT by name (00 A4 04 00) for the given identifier.
        public final ApduResponse transmit(byte... aid) {
            ByteBuffer command = ByteBuffer.allocate(aid.length + 6);
            // Five header bytes, the identifier, then a zero Le byte, hence aid.length + 6; an
            // empty identifier sends 00 A4 04 00 00 00.
            command.put((byte) 0).put((byte) -92).put((byte) 4).put((byte) 0).put((byte) aid.length).put(aid).put((byte) 0);
            Log.e("PBOC Transceive", toHex(command.array()));
            ApduResponse apduResponse = new ApduResponse(transceive(command.array()));
            Log.e("PBOC receive", toHex(apduResponse.getData()));
            return apduResponse;
        }

        public final byte[] transceive(byte[] command) {
            try {
                return this.isoDep.transceive(command);
            } catch (Exception e) {
                return ApduResponse.ERROR_STATUS;
            }
        }
    }
}
