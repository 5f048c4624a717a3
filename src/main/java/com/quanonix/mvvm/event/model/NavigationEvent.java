/* com.quanonix.mvvm.event.model.NavigationEvent, of the app's MVVM library (written from its users):
   a screen that a view model asks its screen to open, with its extras, and whether (under which request code) a
   result is wanted; nothing in the app reads it yet. */
package com.quanonix.mvvm.event.model;

import android.net.Uri;
import android.os.Bundle;

public class NavigationEvent {
    private final Class<?> target;
    private final Uri data;
    private final Bundle extras;
    private final boolean forResult;
    private final int requestCode;
    private final Integer flags;

    public NavigationEvent(Class<?> target, Uri data, Bundle extras, boolean forResult, int requestCode, Integer flags) {
        this.target = target;
        this.data = data;
        this.extras = extras;
        this.forResult = forResult;
        this.requestCode = requestCode;
        this.flags = flags;
    }
}
