/*
 * Checks that the QR code and barcode bitmaps from CodeBitmapUtils decode back to their input text
 * with ZXing's reader.
 */
package com.quanonix.ticket.common.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodeBitmapUtilsTest {
    /**
     * Copies the ARGB pixels row by row, with a stride equal to the width, into a luminance
     * source. HybridBinarizer turns them to black and white, and MultiFormatReader tries the
     * formats it knows, throwing if none decodes.
     */
    private static String read(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void ticketCodesReadBackAsTheirText() throws Exception {
        assertEquals("TK-20261216-0042", read(CodeBitmapUtils.createQrCode("TK-20261216-0042")));
        assertEquals("8812345678", read(CodeBitmapUtils.createBarcode("8812345678")));
    }
}
