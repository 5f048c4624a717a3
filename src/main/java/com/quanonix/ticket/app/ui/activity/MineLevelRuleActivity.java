/*
 * Shows the membership level rules as tables, with LevelRuleViewModel supplying the rows. The
 * title prefix comes from the growthDisplayName in the launching intent when one is given;
 * otherwise the view model keeps its own title.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.ActivityArgs;
import com.quanonix.ticket.app.presenter.intent.GrowthLevelIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.LevelRuleViewModel;
import com.quanonix.ticket.binding.LevelRuleActivityBinding;
import com.quanonix.ticket.common.util.StringUtil;

public class MineLevelRuleActivity extends TicketActivity<LevelRuleActivityBinding> {
    LevelRuleViewModel ruleVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_level_rule);
        this.ruleVm = new LevelRuleViewModel(this);
        ActivityArgs params = GrowthLevelIntentBuilder.paramsFromIntent(getIntent());
        // A missing params object and an empty display name both skip the prefix.
        if (params != null && !StringUtil.isNullOrEmpty(params.growthDisplayName)) {
            this.ruleVm.setTitlePrefix(params.growthDisplayName);
        }
        this.binding.setViewModel(this.ruleVm);
        // Rule rows and right rows use separate item layouts.
        this.binding.bindItem(R.layout.item_table_member_rule);
        this.binding.bindSecondary(R.layout.item_table_member_right);
    }

    @Override
    public BaseVM getVm() {
        return this.ruleVm;
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes before super.onDestroy, and the null check covers a binding that was
        // never set.
        if (this.binding != null) {
            this.binding.unbind();
        }
        super.onDestroy();
    }
}
