package com.norrerel.watlas.commonui.framework;

import android.app.Application;

/**
 * Base of an app built on watlas; the app starts watlas with WatlasBuilder in its onCreate.
 */
public abstract class BaseWatlasApplication extends Application {
}
