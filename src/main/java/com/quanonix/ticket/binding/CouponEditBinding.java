/*
 * Binds the coupon-add screen layout to an AddCouponViewModel, a list position and a Skin. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the view-model fields whose bits are set, and
 * re-registers listeners on them. It then pushes the values into the RecyclerView, the submit
 * button, the root layout and the included header binding. Bit layout: 1 couponAdapter, 2 vm, 4
 * result, 8 loading, 16 toast, 32 errorMessage, 64 progressText, 128 header, 256 position, 512
 * skin, 1024 full invalidation.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.RecyclerViewAdapters;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.mvvm.binding.ViewBindingAdapter;
import com.quanonix.mvvm.event.model.ActivityResultEvent;
import com.quanonix.mvvm.event.model.ToastEvent;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.viewhelper.AddCouponViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.TitleBarVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.CancelEditTextView;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two OnClickListener objects built in the constructor
 * send their clicks back into _internalCallbackOnClick, tagged with source ids 1 and 2.
 */
public class CouponEditBinding extends ActivityCouponAddBinding implements OnClickListener.Listener {

    /**
     * sIncludes includes
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sViewsWithIds SparseIntArray
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots are mapped from the view tree; slot 0, the root, includes the common
        // header layout, which comes back in slot 3 as a HeaderCommonMvvm2Binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{3}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        // The view with id cl_vou_edittext fills slot 4, which the constructor hands to the
        // superclass as the CancelEditTextView.
        sViewsWithIds.put(R.id.cl_vou_edittext, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button submitButton;
    /**
     * Starts at -1 but is overwritten with 1024 by invalidateAll in the constructor, so the first
     * executeBindings sees only the full-invalidation bit, which every mask there includes.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final HeaderCommonMvvm2Binding includedLayout;

    public CouponEditBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root
    ) {
        // mapBindings walks root and returns the 5-slot array that the private constructor casts
        // into typed views and the header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CouponEditBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 8 is the number of local observable slots, matching cases 0 to 7 in onFieldChange and
        // the slots passed to updateRegistration.
        super(
            bindingComponent, root, 8, (RecyclerView) bindings[2], (CancelEditTextView) bindings[4]
        );
        this.recyclerView.setTag(null);
        this.includedLayout = (HeaderCommonMvvm2Binding) bindings[3];
        // Registers the header as a child binding so it is tracked together with this one.
        setContainedBinding(this.includedLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are what _internalCallbackOnClick switches on; the listeners
        // themselves are attached only on a full invalidation in executeBindings.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Must run after includedLayout is assigned, because invalidateAll also invalidates the
        // header.
        invalidateAll();
    }

    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 1024 alone is enough, since every mask tested in
            // executeBindings contains 0x400.
            this.mDirtyFlags = 1024L;
        }
        // Forwards the invalidation so the header's own bindings also rerun on the next pass.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    /**
     * hasPendingBindings if mDirtyFlags != 0L, true
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header counts too, so a clean parent with a dirty header still
        // reports true.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged; any other id returns
        // false without storing anything.
        if (131 == variableId) {
            setVm((AddCouponViewModel) variable);
        } else if (69 == variableId) {
            setPosition((int) variable);
        } else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable final AddCouponViewModel vm) {
        // Moves listener slot 1 onto the new view model before storing it, so a later whole-object
        // change reaches onChangeVm. Bit 2 is part of every view-model mask, so a new vm re-reads
        // all seven of its fields.
        updateRegistration(1, vm);
        this.vm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setPosition(final int position) {
        // Bit 256 reaches only the 0x500 check. For example, setPosition(3) leaves flags 0x100;
        // 0x4ff & 0x100 is 0, so no view-model field is re-read and only
        // RecyclerViewAdapters.setPosition runs.
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable final com.quanonix.ticket.app.base.Skin skin) {
        // Bit 512 feeds only the 0x600 check, which re-derives both button selector modules and
        // pushes the skin into the header.
        this.skin = skin;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding is given the same owner, so both bindings share one lifecycle.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration in setVm or executeBindings; each
        // case casts to the type registered in that slot, and unknown slots return false.
        switch (localFieldId) {
            case 0: 
                return onChangeVmCouponAdapter((ObservableField<AdapterModule<CouponVo>>) object, fieldId);
            case 1: 
                return onChangeVm((AddCouponViewModel) object, fieldId);
            case 2: 
                return onChangeVmResult((ObservableField<ActivityResultEvent>) object, fieldId);
            case 3: 
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
            case 4: 
                return onChangeVmToast((ObservableField<ToastEvent>) object, fieldId);
            case 5: 
                return onChangeVmErrorMessage((ObservableField<String>) object, fieldId);
            case 6: 
                return onChangeVmProgressText((ObservableField<String>) object, fieldId);
            case 7: 
                return onChangeVmHeader((TitleBarVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmCouponAdapter(final ObservableField<AdapterModule<CouponVo>> couponAdapter, final int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags
        // unchanged. Each onChangeVm* handler below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVm(final AddCouponViewModel vm, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Unlike the per-field handlers, bit 2 makes the next pass re-read every
                // view-model field.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmResult(final ObservableField<ActivityResultEvent> result, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLoading(final ObservableBoolean loading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmToast(final ObservableField<ToastEvent> toast, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmErrorMessage(final ObservableField<String> errorMessage, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmProgressText(final ObservableField<String> progressText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmHeader(final TitleBarVo header, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableField<AdapterModule<CouponVo>> couponAdapter = null;
        // vm, position and skin are read once, so the whole pass works from one set of values.
        AddCouponViewModel vm = this.vm;
        int position = this.position;
        ObservableField<ActivityResultEvent> result = null;
        AdapterModule<CouponVo> couponVoAdapterModule = null;
        ActivityResultEvent resultGet = null;
        Skin skin = this.skin;
        boolean loadingGet = false;
        ObservableBoolean loading = null;
        ToastEvent toast = null;
        ObservableField<ToastEvent> toastField = null;
        String errorMessageGet = null;
        ObservableField<String> errorMessageField = null;
        String progressTextGet = null;
        ObservableField<String> progressText = null;
        TitleBarVo header = null;

        // 0x4ff is the invalidate bit plus the eight view-model bits; when only position or skin
        // changed, this whole block is skipped.
        if ((dirtyFlags & 0x4ffL) != 0) {
            // 0x403 is invalidate, vm and couponAdapter. When vm is null, couponAdapter stays
            // null, slot 0 is registered with null and a null adapter module reaches the list.
            if ((dirtyFlags & 0x403L) != 0) {

                if (vm != null) {
                    couponAdapter = vm.couponAdapter;
                }
                updateRegistration(0, couponAdapter);


                if (couponAdapter != null) {
                    couponVoAdapterModule = couponAdapter.get();
                }
            }
            if ((dirtyFlags & 0x406L) != 0) {

                if (vm != null) {
                    result = vm.result;
                }
                updateRegistration(2, result);


                if (result != null) {
                    resultGet = result.get();
                }
            }
            // 0x44a joins loading (8) and progressText (64) with vm and invalidate, because
            // setLoading takes both values together; a change to either re-reads both.
            if ((dirtyFlags & 0x44aL) != 0) {

                if (vm != null) {
                    loading = vm.loading;
                    progressText = vm.progressText;
                }
                updateRegistration(3, loading);
                updateRegistration(6, progressText);


                if (loading != null) {
                    loadingGet = loading.get();
                }
                if (progressText != null) {
                    progressTextGet = progressText.get();
                }
            }
            // A toast change alone gives flags 0x10: 0x4ff and 0x412 match and every other mask
            // gives 0, so only the toast is re-read and only setToast runs.
            if ((dirtyFlags & 0x412L) != 0) {

                if (vm != null) {
                    toastField = vm.toast;
                }
                updateRegistration(4, toastField);


                if (toastField != null) {
                    toast = toastField.get();
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {

                if (vm != null) {
                    errorMessageField = vm.errorMessage;
                }
                updateRegistration(5, errorMessageField);


                if (errorMessageField != null) {
                    errorMessageGet = errorMessageField.get();
                }
            }
            // The header object is registered in slot 7 and passed whole to the header binding; no
            // value is read out of it here.
            if ((dirtyFlags & 0x482L) != 0) {

                if (vm != null) {
                    header = vm.header;
                }
                updateRegistration(7, header);
            }
        }
        SkinSelectorModule skinBtnDefaultSelectorModule = null;
        // 0x500 is invalidate plus position; 0x600 is invalidate plus skin.
        final long positionDirty = dirtyFlags & 0x500L;
        final long skinDirty = dirtyFlags & 0x600L;
        SkinSelectorModule skinBtnSelectorModule2 = null;
        if (skinDirty != 0) {

            // With a null skin both selector modules stay null, and null is still passed to the
            // button adapters below.
            if (skin != null) {
                skinBtnSelectorModule2 = skin.getSkinBtnBuyColorSelectorModule();
                skinBtnDefaultSelectorModule = skin.getSkinBtnDefaultSelectorModule();
            }
        }
        if (positionDirty != 0) {
            RecyclerViewAdapters.setPosition(this.recyclerView, position);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            RecyclerViewAdapters.setAdapterModule(recyclerView, couponVoAdapterModule);
        }
        // Listeners are set only on full invalidation, which the constructor triggers; the
        // callback fields are final, so once is enough.
        if ((dirtyFlags & 0x400L) != 0) {
            this.includedLayout.setLeftClickListener(this.mCallback1);
            this.submitButton.setOnClickListener(this.mCallback2);
        }
        if (skinDirty != 0) {
            this.includedLayout.setSkin(skin);
            BindingAdapters.setDefaultSelector(this.submitButton, skinBtnDefaultSelectorModule);
            BindingAdapters.setBuyColorSelector(this.submitButton, skinBtnSelectorModule2);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            this.includedLayout.setHeader(header);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            // Result, toast, error message and loading are all delivered through the root layout,
            // each only when its own mask matched.
            ViewBindingAdapter.setActivityResult(this.rootLayout, resultGet);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            ViewBindingAdapter.setToast(this.rootLayout, toast);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            BindingAdapters.setErrorMessage(this.rootLayout, errorMessageGet);
        }
        if ((dirtyFlags & 0x44aL) != 0) {
            BindingAdapters.setLoading(this.rootLayout, loadingGet, progressTextGet);
        }
        // Runs the header's pending bindings after header and skin were pushed into it, so it
        // draws with this pass's values.
        executeBindingsOn(this.includedLayout);
    }
    // Callback Code
    /**
     * mCallback2 OnClickListener
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * mCallback1 OnClickListener
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // Source 2 is mCallback2 on the submit button; source 1 is mCallback1, set as the header's
        // left click listener.
        switch (sourceId) {
            case 2: 
                // vm
                AddCouponViewModel vm = this.vm;
                final boolean vmNotNull = (vm != null);


                // Does nothing when no view model is set or the superclass holds no
                // CancelEditTextView; otherwise the EditText is passed to bindOnlineCoupon.
                if (vmNotNull && this.cancelEditText != null) {
                    this.cancelEditText.getEditText();
                    vm.bindOnlineCoupon(this.cancelEditText.getEditText());
                }
                break;
            case 1: 
                // vm
                AddCouponViewModel vm1 = this.vm;
                final boolean vmNotNull1 = (vm1 != null);


                // A back click while vm is null is ignored.
                if (vmNotNull1) {
                    vm1.clickBack();
                }
                break;
        }
    }
}
