/*
 * Exercises generated data binding for one include layout through DataBindingUtil on a plain
 * Application. Inflating the layout must yield the generated implementation. Variables set by
 * numeric id must show in named views once pending bindings run, and a listener variable must
 * receive clicks on the title view. A layout that no mapper names gives null.
 */
package com.quanonix.ticket.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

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
        // through the root mapper, which lists the app's mapper
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.include_apply_or_bind_layout, null, false);
        // Fails here, before the cast below, if the mapper produced some other binding class.
        assertTrue(binding instanceof ApplyOrBindLayoutBindingImpl);
        return (ApplyOrBindLayoutBinding) binding;
    }

    @Test
    public void aLayoutThatNoMapperNamesGivesNoBinding() {
        assertNull(DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.toast_layout, null, false));
    }

    @Test
    public void variablesShowInTheMappedViewsAfterExecutePendingBindings() {
        ApplyOrBindLayoutBinding binding = bindLayout();

        // setVariable only queues the change, so the texts are checked after
        // executePendingBindings applies it; the assertions below tie each id to its view.
        binding.setVariable(31, "Apply for a card");
        binding.setVariable(316, "Bind a card");
        binding.executePendingBindings();

        assertEquals("Apply for a card", binding.titleView.getText().toString());
        assertEquals("Bind a card", binding.subtitleView.getText().toString());
        // DataBindingUtil links the root view to its binding, so getBinding hands back this same
        // object.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void aClickOnTheTitleReachesTheHandlerThroughTheGeneratedCallback() {
        ApplyOrBindLayoutBinding binding = bindLayout();
        final View[] clicked = new View[1];
        // The one-element array lets the lambda record the clicked view, since a lambda cannot
        // assign a local variable of the enclosing method.
        binding.setVariable(243, (View.OnClickListener) v -> clicked[0] = v);
        binding.executePendingBindings();

        binding.titleView.performClick();

        assertSame(binding.titleView, clicked[0]);
    }
}
