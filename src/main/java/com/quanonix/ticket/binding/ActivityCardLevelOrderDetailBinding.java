/*
 * Binds a card-level order screen and keeps it in step with its view model. The constructor wires
 * the pay and cancel buttons to the current view model and schedules a first bind. Each setter,
 * and any change in one of the three observed fields, sets a dirty bit and asks for a rebind.
 * executeBindings then clears the bits and rewrites every bound view from the title and the view
 * model.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CardLevelOrderDetailVo;
import com.quanonix.ticket.app.presenter.viewhelper.CardLevelOrderViewModel;
import com.quanonix.ticket.common.widget.TimerTextView;

/**
 * Binds R.layout.activity_card_level_order_detail: the title, the level order (level, validity and
 * expiry, price, time, notice), its countdown while it waits to be paid, and then its pay and cancel
 * buttons.
 */
public class ActivityCardLevelOrderDetailBinding extends CardLevelOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The timer view goes to slot 1 of the bindings array, and the constructor hands that slot
        // to the super class as timerView.
        sViewsWithIds.put(R.id.timer_view, 1);
    }

    @NonNull
    private final android.widget.TextView[] texts = new android.widget.TextView[6];
    @NonNull
    public final android.widget.Button payButton;
    @NonNull
    public final android.widget.Button cancelButton;

    private long mDirtyFlags = -1L;

    public ActivityCardLevelOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 the timer, 2 to 7 the texts, 8 the pay button and 9 the
        // cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityCardLevelOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TimerTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (android.widget.TextView) bindings[2 + i];
            texts[i].setTag(null);
        }
        this.payButton = (android.widget.Button) bindings[8];
        this.payButton.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[9];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Both listeners read mViewModel when the tap happens, so a view model set later is used,
        // and a tap with no view model does nothing.
        this.payButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.pay();
            }
        });
        this.cancelButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.cancelOrder();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them; requestRebind schedules
            // executeBindings.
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
        // Only id 141, the title, is accepted; the view model cannot be set through this method
        // and must go through setViewModel.
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CardLevelOrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    /** The order (slot 0), its waiting state (slot 1) or the countdown's visibility (slot 2) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is not checked: any change in any slot marks the same bit, and returning true
        // makes the binding schedule a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared before binding and never read, so every pass rewrites every
            // view whichever bit caused it.
            mDirtyFlags = 0;
        }
        CardLevelOrderViewModel vm = mViewModel;
        texts[0].setText(mTitle);
        // With no view model only the title is written; the other views keep whatever they showed
        // before.
        if (vm != null) {
            // Registration runs on each pass so that the slots follow the fields of whichever view
            // model is current.
            updateRegistration(0, vm.levelDetail);
            updateRegistration(1, vm.levelWaiting);
            updateRegistration(2, vm.countdownVisible);
            CardLevelOrderDetailVo detail = vm.levelDetail.get();
            // A null detail clears all five order texts rather than leaving the old order on
            // screen.
            texts[1].setText(detail == null ? null : detail.getLevelName());
            texts[2].setText(detail == null ? null : detail.getOrderTimeInfo());
            texts[3].setText(detail == null ? null : detail.getPrice());
            texts[4].setText(detail == null ? null : detail.getCreateTime());
            texts[5].setText(detail == null ? null : detail.getWarningInfo());
            this.timerView.setVisibility(vm.countdownVisible.get() ? View.VISIBLE : View.GONE);
            // Pay and cancel both follow levelWaiting, so they are shown or hidden together.
            this.payButton.setVisibility(vm.levelWaiting.get() ? View.VISIBLE : View.GONE);
            this.cancelButton.setVisibility(vm.levelWaiting.get() ? View.VISIBLE : View.GONE);
        }
    }
}
