/* Stands in for androidx.databinding.adapters.Converters of the data-binding adapters library (not served on
   Maven Central): the binding conversions that the generated binding classes call. */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
