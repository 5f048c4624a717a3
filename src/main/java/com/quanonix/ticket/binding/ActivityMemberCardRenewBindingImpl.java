/*
 * Binds the member card renew page to a MemberCardRenewViewModel: the constructor finds nine views
 * and sends taps on the two agreement texts and the submit button to the view model. Five
 * observables are watched; a change to any of them, or a new view model or item layout, marks
 * mDirtyFlags and requests a rebind. executeBindings copies card details, amount, title, button
 * text and enabled state into the views, and replaces the pay tool list's adapter only when its
 * module or the item layout changed since the last pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRenewViewModel;

/**
 * Binds R.layout.activity_member_card_renew: the card to renew, the amount, the agreements, the pay
 * tools (the item layout) and the pay button.
 */
public class ActivityMemberCardRenewBindingImpl extends ActivityMemberCardRenewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 for the nine views, slot 0 the root, hence the array of 10 in the public
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_card_name, 2);
        sViewsWithIds.put(R.id.tv_card_number, 3);
        sViewsWithIds.put(R.id.tv_expire_date, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_use_agreement, 6);
        sViewsWithIds.put(R.id.tv_renew_agreement, 7);
        sViewsWithIds.put(R.id.list_pay_tool, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final TextView tvExpireDate;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvUseAgreement;
    @NonNull
    public final TextView tvRenewAgreement;
    @NonNull
    public final ListView listPayTool;
    @NonNull
    public final Button btnSubmit;
    /**
     * The pay tool module and item layout last given to listPayTool, kept to skip rebuilding the
     * adapter.
     */
    @Nullable
    private AdapterModule mListPayToolShown;
    private int mListPayToolLayout;

    /**
     * Starts with all bits set, so a bind is pending before the first pass; 0x1 full invalidate,
     * 0x2 new view model or layout, 0x4 changed observable.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberCardRenewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardRenewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields for the observables registered under ids 0 to 4; titleBar is not among
        // them, so it is read on each bind but its change alone triggers none.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvCardName = (TextView) bindings[2];
        this.tvCardNumber = (TextView) bindings[3];
        this.tvExpireDate = (TextView) bindings[4];
        this.tvAmount = (TextView) bindings[5];
        this.tvUseAgreement = (TextView) bindings[6];
        this.tvRenewAgreement = (TextView) bindings[7];
        this.listPayTool = (ListView) bindings[8];
        this.btnSubmit = (Button) bindings[9];
        setRootTag(root);
        this.tvUseAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time; with no view model set, the tap does nothing.
                MemberCardRenewViewModel vm = mViewModel;
                if (vm != null) {
                    vm.showUseAgreement();
                }
            }
        });
        this.tvRenewAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRenewViewModel vm = mViewModel;
                if (vm != null) {
                    vm.showRenewAgreement();
                }
            }
        });
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardRenewViewModel vm = mViewModel;
                if (vm != null) {
                    // The button's enabled state follows submitEnabled, set in executeBindings.
                    vm.submit();
                }
            }
        });
        // Last, after every view field and listener is in place, since it requests the first bind.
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
        // False for every id, so the view model and layout come only through their setters.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardRenewViewModel viewModel) {
        this.mViewModel = viewModel;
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
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change during this pass sets a new bit and another bind
            // follows.
            mDirtyFlags = 0;
        }
        MemberCardRenewViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model the views keep their last values.
            return;
        }
        updateRegistration(0, vm.memberCard);
        updateRegistration(1, vm.formattedAmount);
        updateRegistration(2, vm.payToolAdapter);
        updateRegistration(3, vm.payButtonText);
        updateRegistration(4, vm.submitEnabled);
        this.btnSubmit.setEnabled(vm.submitEnabled.get());
        // A null titleBar clears the title text.
        this.tvTitle.setText(vm.titleBar == null ? null : vm.titleBar.getTitle());
        // A null card clears name, number and expiry alike.
        this.tvCardName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardName());
        this.tvCardNumber.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardNumber());
        this.tvExpireDate.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowValidate());
        this.tvAmount.setText(vm.formattedAmount.get());
        AdapterModule listPayToolModule = vm.payToolAdapter.get();
        // Example: same module but the item layout moves from 0 to a layout id, so the adapter is
        // built again; with a null module and layout 0 on the first pass, nothing is set.
        if (listPayToolModule != mListPayToolShown || mItemLayout != mListPayToolLayout) {
            // A new adapter only when the items or the item layout change.
            mListPayToolShown = listPayToolModule;
            mListPayToolLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listPayTool, mItemLayout);
            AdapterBindings.setAdapter(this.listPayTool, listPayToolModule);
        }
        this.btnSubmit.setText(vm.payButtonText.get());
    }
}
