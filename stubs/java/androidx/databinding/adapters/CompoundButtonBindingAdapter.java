/* Stands in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the data-binding adapters library
   (not served on Maven Central): the static binding adapters that the generated binding classes call. */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Checks or unchecks the button unless it is already so, which would call its listeners again. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
