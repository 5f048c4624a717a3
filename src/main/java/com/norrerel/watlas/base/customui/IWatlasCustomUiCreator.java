package com.norrerel.watlas.base.customui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;

/**
 * The app's own dialog and title bar; a null answer lets watlas use its defaults.
 */
public interface IWatlasCustomUiCreator {
    IWatlasDialog createDialog(Activity activity);

    IWatlasTitleBar createTitleBar(Context context, ViewGroup parent, WatlasTitleBarConfig config, Bundle pageInfo);
}
