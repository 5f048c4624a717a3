/*
 * Shows one exchangeable gift from a MerchandiseDetailViewModel and handles its exchange. setVm
 * registers the view model itself in slot 0, and each bind that sees a new model re-registers its
 * sold/inventory text and its dialog field in slots 1 and 2. A change in any slot sets that slot's
 * own dirty bit, and executeBindings runs only the blocks whose mask meets the pending bits. The
 * included header gets its title, back action and skin before it is bound in the same pass. A tap
 * on the exchange button reaches onConsumeClick through a numbered callback, and a dialog value
 * that is an ErrorViewModel is shown through DialogManager.
 */
package com.quanonix.ticket.binding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;
import com.quanonix.ticket.app.presenter.viewhelper.MerchandiseDetailViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Binds R.layout.activity_point_good_detail: the gift's name, points, sold/inventory and
 * description, and the exchange button (its text and background follow the points and the gift's
 * state). Slot 0 observes the view model, slot 1 its sold/inventory text and slot 2 its dialog.
 * Bits: 1 the view model, 2 the skin, 4 a property of the view model, 8 the sold/inventory text,
 * 16 the dialog, 32 invalidate all.
 */
public class ActivityPointGoodDetailBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Seven entries match the bindings array: the root at 0, the five id'd views at 1 to 5, and
     * the header include at 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{6}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point_good_name, 1);
        sViewsWithIds.put(R.id.point_good_points, 2);
        sViewsWithIds.put(R.id.point_good_inventory, 3);
        sViewsWithIds.put(R.id.point_good_desc, 4);
        sViewsWithIds.put(R.id.point_good_action, 5);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final TextView pointGoodName;
    @NonNull
    public final TextView pointGoodPoints;
    @NonNull
    public final TextView pointGoodInventory;
    @NonNull
    public final TextView pointGoodDesc;
    @NonNull
    public final TextView pointGoodAction;
    @Nullable
    protected MerchandiseDetailViewModel mVm;
    @Nullable
    protected Object mSkin;

    /**
     * Built once with source id 1; its clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallbackAction;
    private long mDirtyFlags = -1L;

    public ActivityPointGoodDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPointGoodDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observed object: the view model, its sold/inventory
        // text and its dialog field.
        super(bindingComponent, root, 3);
        this.pointGoodName = (TextView) bindings[1];
        this.pointGoodPoints = (TextView) bindings[2];
        this.pointGoodInventory = (TextView) bindings[3];
        this.pointGoodDesc = (TextView) bindings[4];
        this.pointGoodAction = (TextView) bindings[5];
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[6];
        // Makes this binding the header's parent, so the header's own rebind requests are handled
        // through this binding.
        setContainedBinding(this.includeHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallbackAction = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x20 is set, so every block below whose mask includes it runs. The dialog
            // block (mask 0x11) does not, so a full invalidation never reopens a dialog by itself.
            mDirtyFlags = 0x20L;
        }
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
        // Also reports pending work when only the header has work queued.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These two ids are the ones setVm and setSkin pass to notifyPropertyChanged; any other id
        // returns false.
        if (131 == variableId) {
            setVm((MerchandiseDetailViewModel) variable);
        } else if (210 == variableId) {
            setSkin(variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVm(@Nullable MerchandiseDetailViewModel vm) {
        // Registering before storing moves slot 0 from the old model to the new one; a null vm
        // just drops the registration.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    public void setSkin(@Nullable Object skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Example: a change in the sold/inventory text (slot 1) sets 0x8, which only the 0x29
        // block checks, so only pointGoodInventory is rewritten.
        switch (localFieldId) {
            case 0:
                flag = 0x4L;
                break;
            case 1:
                flag = 0x8L;
                break;
            case 2:
                flag = 0x10L;
                break;
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets a change during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MerchandiseDetailViewModel vm = mVm;
        if ((dirtyFlags & 0x21L) != 0) {
            // the header: the page's title, back to the points home
            includeHeader.setHeader(vm == null ? null : vm.toolbar);
            includeHeader.setLeftClickListener(vm == null ? null : v -> vm.clickBack());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // On the skin bit 0x2 or a full invalidation, mSkin is forwarded to the header through
            // its setVariable, using the same id that setSkin uses.
            includeHeader.setVariable(210, mSkin);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The callback never changes, so it is attached only on a full invalidation.
            this.pointGoodAction.setOnClickListener(mCallbackAction);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Whenever the view model is replaced, slots 1 and 2 move to the new model's fields;
            // with no model, both are unregistered.
            updateRegistration(1, vm != null ? vm.soldInventoryText : null);
            updateRegistration(2, vm != null ? vm.dialog : null);
        }
        // Runs on a new model, a new skin, any property change of the model, or a full
        // invalidation. A missing model or merchandise leaves each of these texts null.
        if ((dirtyFlags & 0x27L) != 0) {
            MerchandiseVo merchandise = vm != null ? vm.merchandise : null;
            String name = merchandise != null ? merchandise.getName() : null;
            Spanned points = merchandise != null ? merchandise.getFormatedPoints() : null;
            String desc = merchandise != null ? merchandise.getDesc() : null;
            String actionText = vm != null ? vm.getActionText() : null;
            Drawable background = vm != null ? vm.getButtonBackground() : null;
            TextViewBindingAdapter.setText(this.pointGoodName, name);
            TextViewBindingAdapter.setText(this.pointGoodPoints, points);
            TextViewBindingAdapter.setText(this.pointGoodDesc, desc);
            TextViewBindingAdapter.setText(this.pointGoodAction, actionText);
            this.pointGoodAction.setBackground(background);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<String> soldInventoryText = vm != null ? vm.soldInventoryText : null;
            TextViewBindingAdapter.setText(this.pointGoodInventory, soldInventoryText != null ? soldInventoryText.get() : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The view model asks for its exchange confirmation by setting an ErrorViewModel.
            Object dialog = vm != null && vm.dialog != null ? vm.dialog.get() : null;
            // Nothing is shown unless the dialog value is an ErrorViewModel and the root's context
            // is an Activity; a null return from showPayDialog is skipped.
            if (dialog instanceof ErrorViewModel && getRoot().getContext() instanceof Activity) {
                // the dialog manager hands the dialog back unshown, for its caller to show
                android.app.Dialog shown = DialogManager.getInstance().showPayDialog((Activity) getRoot().getContext(), (ErrorViewModel) dialog);
                if (shown != null) {
                    shown.show();
                }
            }
        }
        // Runs after the header's variables are set above, so they take effect in this same pass.
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id is not checked because 1 is the only callback this binding creates; a tap
        // with no model bound is dropped.
        MerchandiseDetailViewModel vm = mVm;
        if (vm != null) {
            vm.onConsumeClick();
        }
    }
}
