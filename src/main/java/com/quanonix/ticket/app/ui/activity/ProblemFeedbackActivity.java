package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.FeedbackViewModel;
import com.quanonix.ticket.binding.QuestionFeedbackBinding;

/**
 * The problem feedback form: a problem type, the text and a contact, submitted by FeedbackViewModel,
 * which opens the commit-success page once the feedback is saved.
 */
public class ProblemFeedbackActivity extends TicketActivity<QuestionFeedbackBinding> {

    private FeedbackViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_problem_feedback);
        super.onCreate(savedInstanceState);
        viewModel = new FeedbackViewModel(this);
        binding.setViewModel(viewModel);
        binding.setSkin(skin);
        // the header's title
        binding.setProblemType(getString(R.string.lay_feedback));
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
}
