/* com.quanonix.mvvm.binding.ViewAdapters, of the app's MVVM library (written from its users): the
   binding adapters that the binding classes call on plain views. */
package com.quanonix.mvvm.binding;

import android.view.View;

public class ViewAdapters {

    /** Sets a background resource; 0 (no resource) leaves the background as it is. */
    public static void setBackgroundResId(View view, int resId) {
        if (resId != 0) {
            view.setBackgroundResource(resId);
        }
    }
}
