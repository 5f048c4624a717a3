/*
 * Base scanning activity that sets up decoding for one-dimensional and QR formats. Subclasses
 * supply the preview size and receive results. As the SurfaceHolder callback, it creates a
 * CaptureActivityHandler when the surface appears and drops it when the surface goes. Between
 * those points, onResume and onPause restart and stop the preview. Each decode is routed through
 * decodeCallback to onBarcodeDecoded.
 */
package com.quanonix.ticket.common.barcode;

import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quanonix.ticket.barcode.CaptureActivityHandler;
import com.quanonix.ticket.barcode.DecodeCallBack;
import com.quanonix.ticket.barcode.DecodeFormats;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.util.Vector;

public abstract class BarcodeBaseActivity<SKIN> extends TicketBaseActivity<SKIN> implements SurfaceHolder.Callback {
    private Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
    private DecodeCallBack decodeCallback;
    private boolean previewing = false;
    private SurfaceHolder surfaceHolder;
    private CaptureActivityHandler captureHandler;
    private Point previewSize;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDecodeCallback();
        addDecodeFormats();
        // The subclass size is read once, after super.onCreate. If it is null, surfaceCreated
        // never builds a handler, so no scanning happens.
        previewSize = getPreviewSize();
    }

    private void initDecodeCallback() {
        decodeCallback = new DecodeCallBack() {
            @Override
            public void handlerDecode(Result result) {
                onBarcodeDecoded(result);
            }
        };
    }

    private void addDecodeFormats() {
        decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
        decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the handler is usually still null, so preview starts from
        // surfaceCreated; later resumes restart it on the saved holder.
        if (captureHandler != null && previewSize != null) {
            captureHandler.restartPreview(surfaceHolder, previewing, previewSize);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.stopPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (previewSize != null) {
            // The holder is stored so onResume and restartPreview can reuse it after a pause.
            previewing = true;
            this.surfaceHolder = holder;
            captureHandler = new CaptureActivityHandler(decodeCallback,
                    decodeFormats, null, holder, true, previewSize);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the handler stops later onResume calls from restarting preview on a destroyed
        // surface until a new one is created.
        previewing = false;
        if (captureHandler != null) {
            captureHandler.stopPreview();
            captureHandler = null;
        }
    }

    /**
     * Lets callers resume scanning after a result, provided a surface and handler still exist.
     */
    public void restartPreview() {
        if (captureHandler != null && previewSize != null) {
            captureHandler.restartPreview(surfaceHolder, previewing, previewSize);
        }
    }

    public abstract Point getPreviewSize();

    public abstract void onBarcodeDecoded(Result result);
}
