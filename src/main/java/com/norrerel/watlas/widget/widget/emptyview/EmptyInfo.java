package com.norrerel.watlas.widget.widget.emptyview;

/**
 * Text, button text and image of one EmptyView state (resource ids; -1 for none).
 */
public class EmptyInfo {
    public final int textRes;
    public final int buttonRes;
    public final int imageRes;

    public EmptyInfo(int textRes, int buttonRes, int imageRes) {
        this.textRes = textRes;
        this.buttonRes = buttonRes;
        this.imageRes = imageRes;
    }
}
