package com.quanonix.ticket.binding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeCountBindingImplTest {

    @Test
    public void aChangeOfTheObservedViewModelRebindsOnTheNextFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(R.layout.include_time_count_layout_mvvm, null, false);
        activity.setContentView(root);
        TimeCountBindingImpl binding = new TimeCountBindingImpl(null, root);
        TimeCountViewModel viewModel = new TimeCountViewModel();
        binding.setViewModel(viewModel);
        ShadowLooper.idleMainLooper();

        viewModel.setTextCount("14:59");
        TextView text = binding.textTimeCount;
        assertEquals("", text.getText().toString());
        ShadowLooper.idleMainLooper();

        assertEquals("14:59", text.getText().toString());
    }
}
