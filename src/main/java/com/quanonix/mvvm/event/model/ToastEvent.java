/* com.quanonix.mvvm.event.model.ToastEvent, of the app's MVVM library (written from its users): a
   message that a view model asks its screen to show (ViewBindingAdapter.setToast). */
package com.quanonix.mvvm.event.model;

public class ToastEvent {
    private final CharSequence message;

    public ToastEvent(CharSequence message) {
        this.message = message;
    }

    public CharSequence getMessage() {
        return message;
    }
}
