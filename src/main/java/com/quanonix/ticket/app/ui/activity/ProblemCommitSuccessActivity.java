package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;

/**
 * The page that FeedbackViewModel opens once a feedback is saved: its message and the way back.
 */
public class ProblemCommitSuccessActivity extends TicketActivity<ViewDataBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_problem_commit_success);
        super.onCreate(savedInstanceState);
    }
}
