// Stand-in for the scanner library's capture handler (com.quanonix.ticket.barcode, not in the
// first commit): runs the camera preview on the given surface and decodes preview frames with
// zxing until one holds a code of the wanted formats, then hands the result to the callback on
// the main thread.
package com.quanonix.ticket.barcode;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
    private final DecodeCallBack callBack;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private Point frameSize;

    public CaptureActivityHandler(DecodeCallBack callBack, Vector<BarcodeFormat> formats, String characterSet,
                                  SurfaceHolder holder, boolean previewing, Point previewSize) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        restartPreview(holder, previewing, previewSize);
    }

    /**
     * Opens the camera on the surface when needed and asks for the next frame.
     */
    public void restartPreview(SurfaceHolder holder, boolean previewing, Point previewSize) {
        if (!previewing || holder == null) {
            return;
        }
        try {
            if (camera == null) {
                camera = Camera.open();
                if (camera == null) {
                    return;
                }
                camera.setPreviewDisplay(holder);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameSize = size != null ? new Point(size.width, size.height) : previewSize;
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            stopPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        final Result result = decode(data);
        if (result != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.handlerDecode(result);
                }
            });
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    Result decode(byte[] data) {
        if (data == null || frameSize == null) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameSize.x, frameSize.y,
                0, 0, frameSize.x, frameSize.y, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
