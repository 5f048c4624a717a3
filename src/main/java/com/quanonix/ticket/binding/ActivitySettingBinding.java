/*
 * Binds the settings screen on top of SettingBinding, which receives the three LinearLayouts found
 * at indices 1 to 3 of the mapped views, while this class keeps the title TextView and the push
 * CheckBox. Setting the title or the view model marks the binding dirty and requests a rebind.
 * executeBindings then writes the title, observes the view model's switchOn in slot 0 and copies
 * its value to the checkbox. A later change to switchOn reaches onFieldChange, which marks the
 * binding dirty again, so the checkbox keeps following the field.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SwitchViewModel;

/**
 * Binds R.layout.activity_setting: the toolbar title, and the push switch (checked from the view
 * model's switchOn, slot 0; a tap calls toggleSwitch). The rows' clicks are bound by ButterKnife.
 */
public class ActivitySettingBinding extends SettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings fills; index 0 is the root, so
     * the five ids take 1 to 5 and the array size passed below is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_tip_layout, 1);
        sViewsWithIds.put(R.id.logout_container, 2);
        sViewsWithIds.put(R.id.user_info_layout, 3);
        sViewsWithIds.put(R.id.tv_setting_title, 4);
        sViewsWithIds.put(R.id.cb_setting_push, 5);
    }

    @NonNull
    public final android.widget.TextView tvSettingTitle;
    @NonNull
    public final android.widget.CheckBox cbSettingPush;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot that executeBindings registers for switchOn.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.tvSettingTitle = (android.widget.TextView) bindings[4];
        this.cbSettingPush = (android.widget.CheckBox) bindings[5];
        setRootTag(root);
        this.cbSettingPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mViewModel is read when the tap happens, so a view model set after construction
                // is used, and a tap before any view model is set does nothing.
                SwitchViewModel vm = mViewModel;
                if (vm != null) {
                    vm.toggleSwitch();
                }
            }
        });
        // Schedules the first bind, so the title is written even if no setter is ever called.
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
            // Any nonzero bit means a rebind is still owed; the flags are read under the same lock
            // the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted here, so the title and view model can be supplied only
        // through their setters.
        return false;
    }

    @Override
    public void setToolbarTitle(@Nullable String toolbarTitle) {
        this.mToolbarTitle = toolbarTitle;
        synchronized (this) {
            // Which bit is set does not change what executeBindings does, since it rebinds every
            // view; the nonzero value is what matters to hasPendingBindings.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SwitchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a setter that runs during this
            // bind sets a bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        this.tvSettingTitle.setText(mToolbarTitle);
        SwitchViewModel vm = mViewModel;
        if (vm != null) {
            // updateRegistration points slot 0 at the current view model's switchOn, so after the
            // view model is replaced the old field no longer triggers rebinds.
            updateRegistration(0, vm.switchOn);
            // With a null view model this step is skipped and the checkbox keeps its last checked
            // state, while the title is still written.
            this.cbSettingPush.setChecked(vm.switchOn.get());
        }
    }
}
