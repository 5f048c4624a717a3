// Stand-in for the scanner library's format sets (com.quanonix.ticket.barcode, not in the first
// commit): the zxing formats a scan looks for.
package com.quanonix.ticket.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public final class DecodeFormats {
    public static final Collection<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF));
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.singletonList(BarcodeFormat.QR_CODE);

    private DecodeFormats() {
    }
}
