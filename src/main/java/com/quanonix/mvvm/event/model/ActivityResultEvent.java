/* com.quanonix.mvvm.event.model.ActivityResultEvent, of the app's MVVM library (written from its users): the result a view model hands to its screen to finish with (ViewBindingAdapter.setActivityResult). */
package com.quanonix.mvvm.event.model;

import android.content.Intent;

public class ActivityResultEvent {
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
