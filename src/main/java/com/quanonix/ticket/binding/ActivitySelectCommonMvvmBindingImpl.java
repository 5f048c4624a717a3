/*
 * Builds the select-common screen from its view model. On each pass it writes the title, the tip
 * from vm.tipText, the grid adapter from vm.listAdapter with the chosen item layout, and the
 * confirm text. Each setter sets bit 0x2 and requests a rebind. vm.tipText is watched in local
 * slot 0, so a change to it comes back through onFieldChange and triggers another pass. Clicking
 * the confirm button calls vm.ensure().
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.InterestSelectViewModel;

/**
 * Binds R.layout.activity_select_common_mvvm: the title, the tip, the choices (the item layout) and
 * the confirm button.
 */
public class ActivitySelectCommonMvvmBindingImpl extends ActivitySelectCommonMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.grid_view, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final Button btnConfirm;
    @Nullable
    private AdapterModule mGridViewShown;
    private int mGridViewLayout;

    private long mDirtyFlags = -1L;

    public ActivitySelectCommonMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySelectCommonMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, used for vm.tipText.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTip = (TextView) bindings[2];
        this.gridView = (GridView) bindings[3];
        this.btnConfirm = (Button) bindings[4];
        setRootTag(root);
        // The listener reads mVm at click time, so a later setVm takes effect without replacing
        // the listener; with no view model, a click does nothing.
        this.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestSelectViewModel vm = mVm;
                if (vm != null) {
                    vm.ensure();
                }
            }
        });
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
        // Only title and vm can be set by variable id; the confirm text and item layout can be set
        // only through their own setters.
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.quanonix.ticket.BR.vm == variableId) {
            setVm((InterestSelectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable InterestSelectViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setConfirmText(@Nullable String confirmText) {
        this.mConfirmText = confirmText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bit 0x4 only keeps the flags nonzero; executeBindings does not check which bits are set.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Returning true tells the framework that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        InterestSelectViewModel vm = mVm;
        // Returns before any view is written: while vm is null, even a new title or confirm text
        // is not shown.
        if (vm == null) {
            return;
        }
        // Registers vm.tipText in slot 0 on every pass; when the view model changes, the slot
        // moves over to the new model's field.
        updateRegistration(0, vm.tipText);
        this.tvTitle.setText(mTitle);
        this.tvTip.setText(vm.tipText.get());
        AdapterModule gridViewModule = vm.listAdapter;
        // Compared by identity. For example, if the first pass ran with item layout 0 and
        // setItemLayout then supplies a real id, 0 != id, so the grid gets its item layout and
        // then its adapter again; the same module with the same layout keeps the current adapter.
        if (gridViewModule != mGridViewShown || mItemLayout != mGridViewLayout) {
            // A new adapter only when the items or the item layout change.
            mGridViewShown = gridViewModule;
            mGridViewLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.gridView, mItemLayout);
            AdapterBindings.setAdapter(this.gridView, gridViewModule);
        }
        this.btnConfirm.setText(mConfirmText);
    }
}
