/*
 * Binds the level rule screen to a LevelRuleViewModel and two item layouts. executeBindings
 * observes five view model fields in slots 0 to 4. It sets the title, the rule and explain titles,
 * and the member and growth descriptions from the current level rule, and gives each list its
 * module and layout. The growth rule list uses mItem as its layout and the rights list uses
 * mSecondary. Each list gets a new adapter only when its module or layout differs from what it
 * last received, while every setter or observed change only marks the binding dirty and requests a
 * bind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.LevelRuleViewModel;

/**
 * Binds R.layout.activity_mine_level_rule: the member and growth descriptions, the growth rules (the
 * item layout) and the rights (the secondary layout).
 */
public class ActivityMineLevelRuleBinding extends LevelRuleActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven views at indices 1 to 7 after the root at 0, hence a bindings array of 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_member_desc, 2);
        sViewsWithIds.put(R.id.tv_rule_title, 3);
        sViewsWithIds.put(R.id.list_growth_rule, 4);
        sViewsWithIds.put(R.id.tv_explain_title, 5);
        sViewsWithIds.put(R.id.tv_growth_desc, 6);
        sViewsWithIds.put(R.id.list_right_info, 7);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvMemberDesc;
    @NonNull
    public final TextView tvRuleTitle;
    @NonNull
    public final ListView listGrowthRule;
    @NonNull
    public final TextView tvExplainTitle;
    @NonNull
    public final TextView tvGrowthDesc;
    @NonNull
    public final ListView listRightInfo;
    /**
     * The module and layout last given to the growth rule list.
     */
    @Nullable
    private AdapterModule mListGrowthRuleShown;
    private int mListGrowthRuleLayout;
    /**
     * The module and layout last given to the rights list.
     */
    @Nullable
    private AdapterModule mListRightInfoShown;
    private int mListRightInfoLayout;

    private long mDirtyFlags = -1L;

    public ActivityMineLevelRuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMineLevelRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one for each updateRegistration call in executeBindings.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvMemberDesc = (TextView) bindings[2];
        this.tvRuleTitle = (TextView) bindings[3];
        this.listGrowthRule = (ListView) bindings[4];
        this.tvExplainTitle = (TextView) bindings[5];
        this.tvGrowthDesc = (TextView) bindings[6];
        this.listRightInfo = (ListView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; casting the Object to int unboxes it through
        // Integer.
        if (com.quanonix.ticket.BR.item == variableId) {
            bindItem((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LevelRuleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * mItem is the item layout of the growth rule list.
     */
    @Override
    public void bindItem(@Nullable int item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void bindSecondary(@Nullable int secondary) {
        // mSecondary is the item layout of the rights list.
        this.mSecondary = secondary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sets 0x4, though executeBindings does not check which bit is set.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change during the bind marks the binding dirty again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LevelRuleViewModel vm = mViewModel;
        // Without a view model the views keep what they last showed.
        if (vm == null) {
            return;
        }
        // Slots 0 to 4 follow levelRule, ruleTitle, explainTitle, growthRuleAdapter and
        // rightInfoAdapter; titleBar is not observed.
        updateRegistration(0, vm.levelRule);
        updateRegistration(1, vm.ruleTitle);
        updateRegistration(2, vm.explainTitle);
        updateRegistration(3, vm.growthRuleAdapter);
        updateRegistration(4, vm.rightInfoAdapter);
        this.tvTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        // A null level rule clears the member description.
        this.tvMemberDesc.setText(vm.levelRule.get() == null ? null : vm.levelRule.get().getMemberDesc());
        this.tvRuleTitle.setText(vm.ruleTitle.get());
        AdapterModule listGrowthRuleModule = vm.growthRuleAdapter.get();
        // With mItem set to layout R and module G, the first bind sets both. Putting module H into
        // growthRuleAdapter triggers a bind that sets H, while a bind with G and R unchanged skips
        // this step.
        if (listGrowthRuleModule != mListGrowthRuleShown || mItem != mListGrowthRuleLayout) {
            // A new adapter only when the items or the item layout change.
            mListGrowthRuleShown = listGrowthRuleModule;
            mListGrowthRuleLayout = mItem;
            AdapterBindings.setItemLayout(this.listGrowthRule, mItem);
            AdapterBindings.setAdapter(this.listGrowthRule, listGrowthRuleModule);
        }
        this.tvExplainTitle.setText(vm.explainTitle.get());
        // A null level rule clears the growth description.
        this.tvGrowthDesc.setText(vm.levelRule.get() == null ? null : vm.levelRule.get().getGrowthDesc());
        AdapterModule listRightInfoModule = vm.rightInfoAdapter.get();
        // This check compares the layout against mSecondary, not mItem, so the two lists can use
        // different item layouts.
        if (listRightInfoModule != mListRightInfoShown || mSecondary != mListRightInfoLayout) {
            // A new adapter only when the items or the item layout change.
            mListRightInfoShown = listRightInfoModule;
            mListRightInfoLayout = mSecondary;
            AdapterBindings.setItemLayout(this.listRightInfo, mSecondary);
            AdapterBindings.setAdapter(this.listRightInfo, listRightInfoModule);
        }
    }
}
