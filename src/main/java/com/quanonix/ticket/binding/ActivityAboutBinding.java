/*
 * Maps five TextViews of the about screen and fills them from an AboutViewModel on each rebind.
 * The only variable comes in through setViewModel, which marks a dirty bit and asks for a rebind.
 * executeBindings then clears all bits. If a model is present, it copies the navigation bar's
 * label, visibility and title and the version name, and wires three taps to the model. The dirty
 * flags are read and written only under synchronized(this).
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.AboutViewModel;

/**
 * Binds R.layout.activity_about to an AboutViewModel: the title bar (navBar), the installed
 * version, and the agreement rows. The version row's click is the activity's (update check).
 */
public class ActivityAboutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, which
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.about_back, 1);
        sViewsWithIds.put(R.id.about_title, 2);
        sViewsWithIds.put(R.id.about_version_name, 3);
        sViewsWithIds.put(R.id.about_user_agreement, 4);
        sViewsWithIds.put(R.id.about_privacy_policy, 5);
    }

    @NonNull
    public final TextView back;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView versionName;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final TextView privacyPolicy;
    @Nullable
    protected AboutViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing in the model is watched. The texts change only when
        // setViewModel or invalidateAll asks for a rebind.
        super(bindingComponent, root, 0);
        this.back = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
        this.versionName = (TextView) bindings[3];
        this.userAgreement = (TextView) bindings[4];
        this.privacyPolicy = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass. With no model set yet, that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. executeBindings never reads the
            // individual bits, so this 0x1 and the 0x2 from setViewModel only mark that a pass is
            // due.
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
        // No variable is accepted by id, so a generic setVariable call returns false and leaves
        // the model unset; setViewModel has to be called directly.
        return false;
    }

    public void setViewModel(@Nullable AboutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the views are written, so a setter called during this
            // pass schedules another one.
            mDirtyFlags = 0;
        }
        final AboutViewModel vm = mViewModel;
        // A null model leaves the views untouched, so texts and listeners from an earlier model
        // stay in place.
        if (vm == null) {
            return;
        }
        back.setText(vm.navBar.getLeftLabel());
        back.setVisibility(vm.navBar.getLeftVisibility());
        title.setText(vm.navBar.getTitle());
        versionName.setText(vm.getVersionName());
        // New listeners are made on each pass and capture vm, the model of that pass. After
        // setViewModel, the next pass points the taps at the new model.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.clickBack();
            }
        });
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.openUserAgreement();
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.openPrivacyPolicy();
            }
        });
    }
}
