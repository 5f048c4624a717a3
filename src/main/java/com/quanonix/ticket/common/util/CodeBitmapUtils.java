/*
 * Turns text into a black-on-white QR code or CODE_128 barcode bitmap through zxing; both go
 * through one encode step that returns null when zxing rejects the text.
 */
package com.quanonix.ticket.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws ticket codes with zxing: a QR code or a CODE_128 barcode of the given text, black on white.
 */
public final class CodeBitmapUtils {
    private static final int QR_SIZE = 400;
    private static final int BARCODE_WIDTH = 600;
    private static final int BARCODE_HEIGHT = 180;

    private CodeBitmapUtils() {
    }

    public static Bitmap createQrCode(String text) {
        return encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
    }

    public static Bitmap createBarcode(String text) {
        return encode(text, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT);
    }

    /**
     * Null when the text can't be encoded in the format.
     */
    private static Bitmap encode(String text, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps the quiet zone around the
        // code small.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The bitmap is sized from the matrix itself rather than from the requested width and
        // height.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row, so y * w + x matches the stride w given to
                // setPixels.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
