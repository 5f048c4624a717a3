/*
 * Shows the membership center: a horizontal, page-snapping strip of levels above a vertical list
 * of rights, both fed by AccountLevelViewModel. onCreate starts loading the levels, gives the view
 * model the binding, sets the item layouts, and then sets up both RecyclerViews and the toolbar.
 * onItemClick passes a tapped view and its position to ToolbarUtil together with the toolbar
 * height dimension.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.binding.LevelListBinding;
import com.quanonix.ticket.common.util.ToolbarUtil;

public class MineMemberCenterActivity extends TicketActivity<LevelListBinding> {
    AccountLevelViewModel memberCenterVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_member_center);
        this.memberCenterVm = new AccountLevelViewModel(this);
        // Loading starts before the view model is given the binding on the next line.
        this.memberCenterVm.loadLevels();
        this.memberCenterVm.setBinding(this.binding);
        this.binding.setViewModel(this.memberCenterVm);
        this.binding.bindItem(R.layout.recyle_item_member_level);
        this.binding.bindSecondary(R.layout.recyle_item_member_right);
        initRecyclerViews();
        ToolbarUtil.initToolbar(this);
    }

    public void onItemClick(View view, int position) {
        // The toolbar dimension resource id is passed along with the tapped view and its position.
        ToolbarUtil.applyHeaderOffset(this, view, position, R.dimen.common_toolbar);
    }

    void initRecyclerViews() {
        // One spacing decoration object is shared by both lists.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(TicketApplication.getRes().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        this.binding.levelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.levelRecycler.addItemDecoration(spaceItemDecoration);
        // PagerSnapHelper settles the horizontal strip on one level at a time after a fling or
        // drag.
        new PagerSnapHelper().attachToRecyclerView(this.binding.levelRecycler);
        this.binding.rightsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.binding.rightsRecycler.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public BaseVM getVm() {
        return this.memberCenterVm;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before the binding was set.
        if (this.binding != null) {
            this.binding.unbind();
        }
    }
}
