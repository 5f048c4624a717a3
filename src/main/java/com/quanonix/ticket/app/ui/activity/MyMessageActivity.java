/*
 * Screen that lists the user's messages through FilmCommentListViewModel. The view model is
 * created and attached and the listeners are wired before super.onCreate, so getVm already returns
 * a ready model while the base class is created. Scrolling to the end loads more comments, and
 * tapping a row opens film detail for that position.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentListViewModel;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivityMessageCommonBinding;

public class MyMessageActivity extends TicketActivity<ActivityMessageCommonBinding> {

    /* 评论管理 viewModel */
    private FilmCommentListViewModel messageViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Attached to this activity before the layout and listeners that use it.
        messageViewModel = new FilmCommentListViewModel();
        messageViewModel.attach(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_common);
        // The listeners are set on the binding, so this has to come after setContentView.
        initListeners();
        super.onCreate(savedInstanceState);
        binding.setItemLayout(R.layout.listitem_message);
        binding.setViewModel(messageViewModel);
    }

    private void initListeners() {
        //列表加载更多
        binding.commentListView.setCommentListViewListener(new CommentListView.CommentListViewListener() {
            @Override public void onLoadMore() {
                messageViewModel.loadComments();
            }
        });
        //设置列表点击监听
        binding.commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the list position unchanged to the view model.
                messageViewModel.openFilmDetail(i);
            }
        });
    }

    @Override
    public BaseVM getVm() {
        // Returns the model created at the start of onCreate.
        return messageViewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭loading
        DialogManager.getInstance().dismissLoading();
    }
}
