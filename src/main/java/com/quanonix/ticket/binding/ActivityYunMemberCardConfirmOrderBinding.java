/*
 * Binds the member card payment confirmation screen to MemberCardPayViewModel. executeBindings
 * registers four observables in slots 0 to 3, writes the card name, cinema and cost, the mobile
 * text and the pay button label, and hands the pay tool adapter and item layout to AdapterBindings
 * for the ListView. The adapter module and item layout last pushed are cached, so a rebind caused
 * by any other field leaves the list alone. The pay button forwards taps to submitPay on the view
 * model read at tap time.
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
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardPayViewModel;

/**
 * Binds R.layout.activity_yun_member_card_confirm_order: the card kind to pay for (name, cinema,
 * cost), the phone, the pay tools (the item layout) and the pay button.
 */
public class ActivityYunMemberCardConfirmOrderBinding extends ActivityMemberCardConfirmOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take indices 1 to 7, with 0 for the root, matching the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_card_name, 2);
        sViewsWithIds.put(R.id.tv_card_cinema_name, 3);
        sViewsWithIds.put(R.id.tv_card_cost, 4);
        sViewsWithIds.put(R.id.tv_mobile, 5);
        sViewsWithIds.put(R.id.list_pay_tool, 6);
        sViewsWithIds.put(R.id.btn_pay, 7);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardCinemaName;
    @NonNull
    public final TextView tvCardCost;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final ListView listPayTool;
    @NonNull
    public final Button btnPay;
    /**
     * The adapter module and item layout last given to the ListView, starting at null and 0;
     * executeBindings compares against them to skip resetting the list.
     */
    @Nullable
    private AdapterModule mListPayToolShown;
    private int mListPayToolLayout;

    private long mDirtyFlags = -1L;

    public ActivityYunMemberCardConfirmOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityYunMemberCardConfirmOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four slots that executeBindings registers with updateRegistration.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvCardName = (TextView) bindings[2];
        this.tvCardCinemaName = (TextView) bindings[3];
        this.tvCardCost = (TextView) bindings[4];
        this.tvMobile = (TextView) bindings[5];
        this.listPayTool = (ListView) bindings[6];
        this.btnPay = (Button) bindings[7];
        setRootTag(root);
        this.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardPayViewModel vm = mViewModel;
                if (vm != null) {
                    vm.submitPay();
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
        // No variable id is accepted; the view model and item layout are set only through their
        // setters.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardPayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        // The new layout reaches the ListView on the next bind because it no longer equals
        // mListPayToolLayout.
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
            // A change in any of the four slots sets this bit and leads to a full rebind, with the
            // list guarded by the cache check below.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MemberCardPayViewModel vm = mViewModel;
        if (vm == null) {
            // Without a view model the texts and list stay as last bound, and a new mItemLayout is
            // not applied yet.
            return;
        }
        updateRegistration(0, vm.memberCard);
        updateRegistration(1, vm.mobileText);
        updateRegistration(2, vm.payToolAdapter);
        updateRegistration(3, vm.payButtonText);
        // titleVo is read as a plain field and is not registered, so changing it alone does not
        // cause a rebind.
        this.tvTitle.setText(vm.titleVo == null ? null : vm.titleVo.getTitle());
        this.tvCardName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardName());
        this.tvCardCinemaName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardCinemaName());
        // The cost text is shown exactly as getShowCreateAmt returns it; no formatting happens
        // here.
        this.tvCardCost.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowCreateAmt());
        this.tvMobile.setText(vm.mobileText.get());
        AdapterModule listPayToolModule = vm.payToolAdapter.get();
        // For example, if only mobileText changes, the module is the same object and the layout is
        // the same number, so the test is false and the ListView keeps its adapter.
        if (listPayToolModule != mListPayToolShown || mItemLayout != mListPayToolLayout) {
            // A new adapter only when the items or the item layout change.
            mListPayToolShown = listPayToolModule;
            mListPayToolLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listPayTool, mItemLayout);
            AdapterBindings.setAdapter(this.listPayTool, listPayToolModule);
        }
        // The button label comes from the observed payButtonText, so it follows that field on
        // every rebind.
        this.btnPay.setText(vm.payButtonText.get());
    }
}
