/*
 * Supplies article comments to a ListView through data binding. Each row gets its comment item and
 * two extra layout variables: the row index and the skin held by TicketBaseApplication.
 */
package com.quanonix.ticket.app.ui.adapter;

import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleDetailViewModel;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;

/**
 * The comments under an article (listitem_comment_mvvm rows): each row gets its comment, its
 * position and the app's skin.
 */
public class ArticleCommentListAdapter extends BindingListViewAdapter<FilmCommentVo> {

    /** Variable ids of listitem_comment_mvvm. */
    private static final int VAR_POSITION = 222;
    /**
     * Both ids are fixed numbers that must match the generated variable ids of the row layout; if
     * the layout changes, they must be regenerated to match.
     */
    private static final int VAR_SKIN = 210;

    /**
     * Only stored by setVm; onBindBinding does not read it.
     */
    private ArticleDetailViewModel vm;

    public ArticleCommentListAdapter() {
        // Passes 1 as the count of row view types, so every row is recycled as the same layout.
        super(1);
    }

    public void setVm(ArticleDetailViewModel vm) {
        this.vm = vm;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, FilmCommentVo item) {
        // The extras are set before the super call, which binds the item itself, so all of them
        // take effect in the same binding pass.
        binding.setVariable(VAR_POSITION, position);
        binding.setVariable(VAR_SKIN, TicketBaseApplication.getInstance().skin);
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }
}
