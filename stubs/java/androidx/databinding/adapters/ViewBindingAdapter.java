/* Stands in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters library (not served
   on Maven Central): the static binding adapters that the generated binding classes call. */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
