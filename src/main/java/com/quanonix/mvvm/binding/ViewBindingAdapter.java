/* com.quanonix.mvvm.binding.ViewBindingAdapter, of the app's MVVM library (written from its users):
   the binding adapters that the binding classes call for selection, results and toasts. */
package com.quanonix.mvvm.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.mvvm.event.model.ToastEvent;

public class ViewBindingAdapter {

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Finishes the view's activity with the event's result; no event leaves the activity alone. */
    public static void setActivityResult(View view, ActivityResultEvent event) {
        Activity activity = activityOf(view.getContext());
        if (event == null || activity == null) {
            return;
        }
        activity.setResult(event.getResultCode(), event.getData());
        activity.finish();
    }

    public static void setToast(View view, ToastEvent event) {
        if (event != null && event.getMessage() != null) {
            Toast.makeText(view.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
