package com.unionpay.mobile.android.pboctransaction.apdu;

import com.unionpay.mobile.android.pboctransaction.HexCodec;

/**
 * Writes APDU bytes as upper-case hex text without separators.
 */
final class HexFormatter {
    private HexFormatter() {
    }

    static String format(byte[] data, int length) {
        return HexCodec.bytesToHex(data, length);
    }
}
