package com.quanonix.ticket.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplyOrBindLayoutBindingImplTest {

    private ApplyOrBindLayoutBinding bindLayout() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.include_apply_or_bind_layout, null, false);
        // as the app's mapper builds it for this layout
        return new ApplyOrBindLayoutBindingImpl(null, root);
    }

    @Test
    public void variablesShowInTheMappedViewsAfterExecutePendingBindings() {
        ApplyOrBindLayoutBinding binding = bindLayout();

        binding.setVariable(31, "Apply for a card");
        binding.setVariable(316, "Bind a card");
        binding.executePendingBindings();

        assertEquals("Apply for a card", binding.titleView.getText().toString());
        assertEquals("Bind a card", binding.subtitleView.getText().toString());
        assertSame(binding, androidx.databinding.DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void aClickOnTheTitleReachesTheHandlerThroughTheGeneratedCallback() {
        ApplyOrBindLayoutBinding binding = bindLayout();
        final View[] clicked = new View[1];
        binding.setVariable(243, (View.OnClickListener) v -> clicked[0] = v);
        binding.executePendingBindings();

        binding.titleView.performClick();

        assertSame(binding.titleView, clicked[0]);
    }
}
