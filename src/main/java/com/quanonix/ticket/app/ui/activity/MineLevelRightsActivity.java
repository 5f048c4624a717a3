/*
 * Shows the perks of the account's membership levels in a RecyclerView fed by
 * AccountLevelRightsViewModel. onCreate reads the current level code from the launching intent and
 * passes it to the view model. It then gives the binding a map from item class name to row layout,
 * so level headers and right entries render with different layouts. The list uses a vertical
 * LinearLayoutManager with a spacing decoration, and a span-size rule is also defined for a grid
 * layout.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelRightsViewModel;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelInfo;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelRightsVo;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.binding.LevelRightsActivityBinding;

import java.util.HashMap;

public class MineLevelRightsActivity extends TicketActivity<LevelRightsActivityBinding> {
    AccountLevelRightsViewModel levelRightsVm;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_level_rights);
        this.levelRightsVm = new AccountLevelRightsViewModel(this);
        // The level code from the intent tells the view model which level is current;
        // GrowthLevelIntentBuilder unpacks the extras.
        this.levelRightsVm.setCurrentLevelCode(GrowthLevelIntentBuilder.paramsFromIntent(getIntent()).levelCode);
        this.binding.setViewModel(this.levelRightsVm);
        // Maps each item class to the layout used to render it
        HashMap<String, Integer> map = new HashMap<>();
        map.put(AccountLevelInfo.class.getName(), R.layout.recyle_item_member_right_list);
        map.put(AccountLevelRightsVo.class.getName(), R.layout.recyle_item_member_right);
        // Keys are fully qualified class names, so renaming or moving AccountLevelInfo or
        // AccountLevelRightsVo changes the key that row lookups use.
        this.binding.bindVariable(map);
        // Built before setupRecyclerView, which installs it on the list.
        this.linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        setupRecyclerView(this.binding.recyclerView);
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // Row spacing is the common_layout_height_zero dimension, read in pixels.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        recyclerView.setLayoutManager(this.linearLayoutManager);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    /**
     * Position 0 and any position the view model reports as a level item take
     * gridLayoutManager.getSpanCount() spans. Every other row takes one span.
     */
    private void configureSpanSizeLookup() {
        this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With a span count of 3, a position that returns 3 fills a whole row, while three
                // positions that return 1 share one row.
                if (i == 0) {
                    return MineLevelRightsActivity.this.gridLayoutManager.getSpanCount();
                }
                return MineLevelRightsActivity.this.levelRightsVm.isLevelItem(i) ? MineLevelRightsActivity.this.gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    void initRecyclerView() {
        // Same setup as setupRecyclerView, but applied to binding.recyclerView directly, with the
        // spacing read through TicketApplication.getRes().
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(TicketApplication.getRes().getDimensionPixelSize(R.dimen.common_layout_height_zero));
        this.binding.recyclerView.setLayoutManager(this.linearLayoutManager);
        this.binding.recyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public BaseVM getVm() {
        return this.levelRightsVm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy; the null check covers an activity destroyed before the
        // binding was set.
        if (this.binding != null) {
            this.binding.unbind();
        }
    }
}
