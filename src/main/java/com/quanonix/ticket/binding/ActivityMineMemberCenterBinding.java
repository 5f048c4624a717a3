/*
 * Keeps the member-center screen in step with an AccountLevelViewModel through a dirty-flag word.
 * Setters and observable callbacks set bits and request a rebind; executeBindings then copies and
 * clears the word under the lock and pushes the header, the level texts and the adapters to the
 * views. The header include is invalidated, checked and executed together with this binding, after
 * its variables are set. Adapters and item layouts are reapplied only when the view model hands
 * out different adapter objects or an item layout changes, so ordinary field changes just refresh
 * the texts.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountLevelVo;
import com.quanonix.ticket.app.presenter.viewhelper.AccountLevelViewModel;

/**
 * Binds R.layout.activity_mine_member_center: the header (back closes), the user's level and growth, the
 * levels (item layout) and the rights of the user's level (secondary layout), and the buttons to all
 * levels' rights and to the level rules.
 */
public class ActivityMineMemberCenterBinding extends LevelListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.level_recycler, 6);
        sViewsWithIds.put(R.id.list_view, 7);
        sViewsWithIds.put(R.id.rights_recycler, 8);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView levelNameText;
    @NonNull
    public final TextView growthText;
    @NonNull
    public final TextView rightsButton;
    @NonNull
    public final TextView ruleButton;
    /**
     * The adapters last handed to the recyclers, compared by identity in executeBindings to tell
     * when a new module has arrived.
     */
    private AdapterModule mLevelsShown;
    private AdapterModule mRightsShown;

    /**
     * Starts with every bit set so a binding is pending from the start; the constructor's
     * invalidateAll narrows it to 0x1. Bit 0x2 marks a new view model or item layout, 0x4 an
     * observed field change.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineMemberCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMineMemberCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the levels' carousel under both names: the screen sets it up as levelRecycler, the view model
        // scrolls recyclerView to the user's level
        super(bindingComponent, root, 3
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.ListView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        this.levelNameText = (TextView) bindings[2];
        this.growthText = (TextView) bindings[3];
        this.rightsButton = (TextView) bindings[4];
        this.ruleButton = (TextView) bindings[5];
        for (int i = 2; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The listener reads mViewModel on each tap, so a view model set later is used, and a tap
        // before any is set does nothing.
        this.rightsButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.loadLevelDetail();
            }
        });
        this.ruleButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.openLevelRule();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header include keeps its own dirty state, so a full invalidation must reach it too.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 192 is handled here, routed to bindItem; the view model is set only
        // through setViewModel.
        if (192 == variableId) {
            bindItem((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountLevelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void bindItem(@Nullable int item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of variable 192 that the item layout changed, besides marking 0x2 so the
        // next pass reapplies both adapters.
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void bindSecondary(@Nullable int secondary) {
        this.mSecondary = secondary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The user's level (slot 0) or an adapter (slots 1, 2) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot sets the same bit, and returning true makes the base class schedule a rebind;
        // the pass then rereads all three fields.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving mid-pass sets a fresh bit
            // and is caught by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AccountLevelViewModel vm = mViewModel;
        includeHeader.setHeader(vm == null ? null : vm.titleBar);
        // A new listener each pass, built only when vm is non-null, so closePage is never called
        // on null.
        includeHeader.setLeftClickListener(vm == null ? null : v -> vm.closePage());
        if (vm != null) {
            // Registering on every pass keeps slots 0 to 2 tied to the current view model's
            // fields, so their changes reach onFieldChange.
            updateRegistration(0, vm.levelVo);
            updateRegistration(1, vm.levelInfoAdapter);
            updateRegistration(2, vm.rightsAdapter);
            AccountLevelVo level = vm.levelVo.get();
            this.levelNameText.setText(level == null ? null : level.getLevelName());
            this.growthText.setText(level == null ? null : level.getLevelGrowthsTips());
            // Example: bindItem with a new layout sets 0x2, so even with the same two adapters
            // both recyclers get their item layouts and adapters again; a levelVo change alone
            // sets only 0x4 and skips this block.
            if (vm.levelInfoAdapter.get() != mLevelsShown || vm.rightsAdapter.get() != mRightsShown || (dirtyFlags & 0x2L) != 0) {
                // new adapters only when a module or an item layout changes; the items update them
                mLevelsShown = vm.levelInfoAdapter.get();
                mRightsShown = vm.rightsAdapter.get();
                AdapterBindings.setItemLayout(this.levelRecycler, mItem);
                AdapterBindings.setAdapter(this.levelRecycler, mLevelsShown);
                AdapterBindings.setItemLayout(this.rightsRecycler, mSecondary);
                AdapterBindings.setAdapter(this.rightsRecycler, mRightsShown);
            }
        }
        // Runs the header's pending bindings now, after its title bar and back listener were set
        // above.
        executeBindingsOn(includeHeader);
    }
}
