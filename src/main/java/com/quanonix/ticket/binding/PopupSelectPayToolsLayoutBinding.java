/*
 * Drives the pay tool chooser popup from a PayToolViewModel. The timer hint, price, confirm text
 * and adapter module are read from the view model's observable fields, and back and confirm taps
 * call the view model. executeBindings registers the four fields in local slots 0 to 3 on each
 * pass, so a change in any of them comes back through onFieldChange as that slot's bit. Texts are
 * rewritten on every pass, while the list's item layout and adapter are touched only when mask
 * 0xb8 matches.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PayToolViewModel;

/**
 * Binds R.layout.popup_select_pay_tools_layout. The view model's timer hint, price, confirm text and adapter module are
 * observed (local fields 0-3); back and confirm go to the view model.
 */
public class PopupSelectPayToolsLayoutBinding extends PopupSelectPayToolsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 to 4 feed the superclass views, while index 5, the back button, is used only
        // for its click listener.
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.pptfl_list, 2);
        sViewsWithIds.put(R.id.pptfl_price, 3);
        sViewsWithIds.put(R.id.pptfl_timer_hint, 4);
        sViewsWithIds.put(R.id.ihb_bt_back, 5);
    }

    /** Bit 3: the adapter module field; bit 4: the view model; bit 5: the item layout; bit 7: all. */
    private long mDirtyFlags = -1L;

    public PopupSelectPayToolsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupSelectPayToolsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are the slots that the view model's observables are registered
        // into.
        super(bindingComponent, root, 4, (Button) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The listeners read mViewModel at tap time, so they stay valid when the view model is
        // replaced and do nothing while it is null.
        confirmButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onPayClick();
            }
        });
        ((View) bindings[5]).setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.clickBack();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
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
        return false;
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        // Only stores the skin: no bit is marked and no rebind is requested, and executeBindings
        // never reads it.
        this.mSkin = skin;
    }

    @Override
    public void setViewModel(@Nullable PayToolViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setItemLayout(int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Each slot maps to its own bit, 1 << id; for example, a price change arrives as slot
            // 1 and sets 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayToolViewModel viewModel = mViewModel;
        CharSequence timerHint = null;
        CharSequence price = null;
        String ensureText = null;
        AdapterModule adapter = null;
        // With a null view model all three texts are cleared and the adapter is null, while
        // earlier slot registrations are left as they were.
        if (viewModel != null) {
            updateRegistration(0, viewModel.timerHint);
            updateRegistration(1, viewModel.priceDisplay);
            updateRegistration(2, viewModel.ensurePayText);
            updateRegistration(3, viewModel.payToolAdapterField);
            timerHint = viewModel.timerHint.get();
            price = viewModel.priceDisplay.get();
            ensureText = viewModel.ensurePayText.get();
            adapter = viewModel.payToolAdapterField.get();
        }
        TextViewBindingAdapter.setText(timerText, timerHint);
        TextViewBindingAdapter.setText(priceText, price);
        TextViewBindingAdapter.setText(confirmButton, ensureText);
        // The list is reset only for the causes in this mask; a timer tick sets only 0x1, so the
        // list and its adapter stay as they are.
        if ((dirtyFlags & 0xb8L) != 0) {
            AdapterBindings.setItemLayout(listView, mItemLayout);
            AdapterBindings.setAdapter(listView, adapter);
        }
    }
}
