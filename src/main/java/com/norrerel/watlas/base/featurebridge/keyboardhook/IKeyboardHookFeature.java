package com.norrerel.watlas.base.featurebridge.keyboardhook;

import com.norrerel.watlas.base.featurebridge.IFeature;

/**
 * Lets a page take over the back key.
 */
public interface IKeyboardHookFeature extends IFeature {
    void setHookBackKey(boolean enable);

    boolean isBackHooked();

    /** The back key was pressed; true when the page consumed it. */
    boolean onBackPressed();
}
