/*
 * Shows that a generated binding waits for the main looper before it applies an observable field
 * change. The binding is built over a root that is already inflated. Right after set() the view is
 * unchanged, and only after the looper idles does it show the new name.
 */
package com.quanonix.ticket.binding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.SelectGiftViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectGiftBindingImplTest {

    @Test
    public void anObservableFieldChangeRebindsOnTheNextFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.include_select_gift_activity, null, false);
        activity.setContentView(root);
        // The binding is built directly over the inflated root, with a null component, rather than
        // through DataBindingUtil.
        SelectGiftBindingImpl binding = new SelectGiftBindingImpl(null, root);
        SelectGiftViewModel viewModel = new SelectGiftViewModel();
        binding.setVariable(252, viewModel);
        // Idling once lets the initial binding settle before the field change is made.
        ShadowLooper.idleMainLooper();
        // bindings[3], the gift name, is the layout's third child
        TextView name = (TextView) ((ViewGroup) root).getChildAt(2);

        viewModel.name.set("Popcorn for two");
        // The change is only scheduled at this point, so the text is still empty.
        assertEquals("", name.getText().toString());
        ShadowLooper.idleMainLooper();

        assertEquals("Popcorn for two", name.getText().toString());
    }
}
