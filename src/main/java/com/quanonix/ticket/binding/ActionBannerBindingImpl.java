/*
 * Binds one recharge-amount button to a MemberCardRechargeViewModel and an Integer amount. The
 * button text and the badge image's visibility come from the viewModel.amountOptions entry keyed
 * by amount, and the button is marked selected when viewModel.currentStep equals amount. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and refreshes only the views whose inputs changed. The
 * view model, its options map and its currentStep are registered as local fields 0, 1 and 2, so
 * their change events reach onFieldChange, and a click calls viewModel.selectAmount with the
 * current amount.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.AmountOptionVo;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class ActionBannerBindingImpl
        extends RechargeAmountButtonBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit layout: 0x1 view model, 0x2 options map, 0x4 currentStep, 0x8 amount, 0x10 full refresh
     * from invalidateAll. It starts as all ones until the constructor's invalidateAll narrows it
     * to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mBoundView0;
    @NonNull
    private final Button mBoundView1;
    @NonNull
    private final ImageView mBoundView2;
    /**
     * The single click listener, created with callback id 1, forwards to _internalCallbackOnClick
     * and is attached to the button only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ActionBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 3 tagged views by index, which the
        // private constructor casts to RelativeLayout, Button and ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionBannerBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The third argument is the local-field count, matching the three observable slots (view
        // model, options map, currentStep) used by updateRegistration.
        super(bindingComponent, root, 3);

        mBoundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        mBoundView0.setTag(null);

        mBoundView1 = (Button) bindings[1];
        mBoundView1.setTag(null);

        mBoundView2 = (ImageView) bindings[2];
        mBoundView2.setTag(null);

        // Stores this binding on the root so later bind calls on that view find it.
        setRootTag(root);

        mCallback = new OnClickListener(this, 1);

        // Marks everything dirty so the first executeBindings sets the label, badge, selection and
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are replaced by 0x10, which every mask in
            // executeBindings contains.
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableProcessed = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException from the cast.
        if (10 == variableId) {
            setViewModel((MemberCardRechargeViewModel) variable);
        } else if (288 == variableId) {
            setAmount((Integer) variable);
        } else {
            variableProcessed = false;
        }
        return variableProcessed;
    }

    @Override
    public void setViewModel(@Nullable MemberCardRechargeViewModel ViewModel) {
        // Registers the new view model as local field 0, so its change notifications arrive at
        // onChangeItem.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 re-runs both the label/badge block and the selection block, because both
            // read from the view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable Integer Amount) {
        this.amount = Amount;
        synchronized (this) {
            // Bit 0x8 also re-runs both blocks, since amount is both the map key and the value
            // compared with currentStep.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot index given to updateRegistration: 0 view model, 1 options map, 2
        // currentStep. Returning true schedules a rebind, and false ignores the event.
        switch (localFieldId) {
        case 0:
            return onChangeItem((MemberCardRechargeViewModel) object, fieldId);
        case 1:
            return onChangeMap((ObservableMap<Integer, AmountOptionVo>) object, fieldId);
        case 2:
            return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(MemberCardRechargeViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMap(ObservableMap<Integer, AmountOptionVo> ObservableMap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A map change sets 0x2, which only the label/badge mask 0x1b contains, so
                // selection is not recomputed.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // A currentStep change sets 0x4, which only the selection mask 0x1d contains. For
                // example, currentStep moving from 50 to 100 re-evaluates selection but leaves the
                // label and badge untouched.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a change arriving during
        // binding leaves fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MemberCardRechargeViewModel viewModel = this.viewModel;
        Integer amount = this.amount;

        boolean viewViewStateIsChecked = false;
        String amountOptionLabel = null;
        int amountOptionsAmountInvisibleVisible = 0;

        // 0x1f is the union of all input bits. For example, setAmount alone gives 0x8, which
        // passes both 0x1b and 0x1d, so label, badge and selection are recomputed, but the click
        // listener (0x10) is not re-attached.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1bL) != 0) {
                ObservableMap<Integer, AmountOptionVo> viewViewStateAmountOptions = null;
                AmountOptionVo viewStateAmountOptionsAmount = null;
                boolean amountOptionBadgeVisible = false;
                // read viewModel.amountOptions
                if (viewModel != null) {
                    viewViewStateAmountOptions = viewModel.amountOptions;
                }
                // Registers the current map, or null when there is no view model, as local field 1
                // each time this block runs, so map changes come back through onChangeMap.
                updateRegistration(1, viewViewStateAmountOptions);
                // read viewModel.amountOptions[amount]
                if (viewViewStateAmountOptions != null) {
                    // When there is no entry for amount, the label stays null and the badge stays
                    // false.
                    viewStateAmountOptionsAmount = viewViewStateAmountOptions.get(amount);
                }
                if (viewStateAmountOptionsAmount != null) {
                    amountOptionBadgeVisible = viewStateAmountOptionsAmount.isBadgeVisible();
                    amountOptionLabel = viewStateAmountOptionsAmount.getLabel();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (amountOptionBadgeVisible) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // A missing view model, map or entry all give GONE.
                amountOptionsAmountInvisibleVisible = (amountOptionBadgeVisible) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableInt viewViewStateCurrentStep = null;
                // read viewModel.selectedAmount
                if (viewModel != null) {
                    viewViewStateCurrentStep = viewModel.currentStep;
                }
                // Registers the current currentStep as local field 2, so its changes come back
                // through onChangeCount.
                updateRegistration(2, viewViewStateCurrentStep);
                // safeUnbox turns a null amount into 0.
                int androidxDatabindingViewDataBindingSafeUnboxAmount = ViewDataBinding.safeUnbox(amount);
                // selected when viewModel.selectedAmount equals this button's amount
                if ((viewViewStateCurrentStep != null ? viewViewStateCurrentStep.get() : 0)
                        == androidxDatabindingViewDataBindingSafeUnboxAmount) {
                    // With a null currentStep the left side is 0, so a null or zero amount still
                    // counts as selected. For example, currentStep 100 with amount 100 gives true,
                    // and with amount 50 gives false.
                    viewViewStateIsChecked = true;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full refresh, because mCallback never changes and reads viewModel and
            // amount at click time.
            this.mBoundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Writes label and badge under the same mask that computed them, so the defaults (null
            // text, GONE) are applied when no entry was found.
            TextViewBindingAdapter.setText(this.mBoundView1, amountOptionLabel);
            this.mBoundView2.setVisibility(amountOptionsAmountInvisibleVisible);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSelected(this.mBoundView1, viewViewStateIsChecked);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        MemberCardRechargeViewModel viewModel = this.viewModel;
        // amount
        Integer amount = this.amount;
        // viewModel != null
        boolean viewViewState = (viewModel != null);

        // sourceId is not checked because mCallback, with id 1, is the only callback here. With no
        // view model the click does nothing; otherwise selectAmount gets the amount held at click
        // time, which may be null.
        if (viewViewState) {
            // viewModel.selectAmount(amount)
            viewModel.selectAmount(amount);
        }
    }
}
