/*
 * Displays the replies to one comment. FilmCommentViewModel is built from the launching intent and
 * does the loading and list handling, while the activity only sets up the layout, view model and
 * data binding and releases the binding on destroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentViewModel;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.binding.ActivityCommentReplyBinding;

public class FilmCommentReplyActivity extends TicketActivity<ActivityCommentReplyBinding> {
    FilmCommentViewModel viewModel;
    private FilmCommentVo filmCommentVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_reply);
        // The view model is created, attached, bound to the list view and starts loading before
        // super.onCreate. getVm returns this instance to the base class.
        viewModel = new FilmCommentViewModel(getIntent());
        viewModel.attach(this);
        viewModel.bindCommentListView(binding.commentListView);
        viewModel.reloadComments();
        super.onCreate(savedInstanceState);
        binding.setViewModel(viewModel);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the data binding's listeners after the base class has torn down.
        binding.unbind();
    }
}
