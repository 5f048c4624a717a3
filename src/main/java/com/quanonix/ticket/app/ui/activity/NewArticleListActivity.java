/*
 * Article list screen that creates an ArticleListViewModel and binds it to the layout as its
 * presenter. super.onCreate runs first, so getVm returns null until the model is created.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleListViewModel;
import com.quanonix.ticket.binding.ActivityNewArticleListBinding;

public class NewArticleListActivity extends TicketActivity<ActivityNewArticleListBinding> {

    /**
     * viewModel
     */
    ArticleListViewModel articleViewModel;

    @Override
    public BaseVM getVm() {
        return getArticleViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout so it can be bound right after inflation.
        articleViewModel = new ArticleListViewModel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_article_list);
        // The layout's presenter variable is the view model itself.
        binding.setPresenter(articleViewModel);
    }

    public ArticleListViewModel getArticleViewModel() {
        return articleViewModel;
    }
}
