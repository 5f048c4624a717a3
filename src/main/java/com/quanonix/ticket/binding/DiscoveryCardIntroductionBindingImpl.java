/*
 * Maps nine views, attaches three click listeners that call the view model, and on each rebind
 * copies the view model's observable values into the text views and the cinema list. A rebind is
 * requested when the view model or the item layout is set, or when any of six registered
 * observable fields changes. executeBindings clears the bits, re-registers the observables and
 * refreshes the views. The list adapter is reset only when its module reference or the item layout
 * differs from what was last applied.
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
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardDetailViewModel;

/**
 * Binds R.layout.discovery_card_introduction: the card kind (grade name and description, cost,
 * description), the count of cinemas that take it with the nearest ones (the item layout), the
 * protocol and the apply button.
 */
public class DiscoveryCardIntroductionBindingImpl extends DiscoveryCardIntroductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; these ids fill slots 1 to 9 of the ten-slot array that the public
     * constructor builds, in the order in which the constructor casts them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_grade_name, 2);
        sViewsWithIds.put(R.id.tv_grade_desc, 3);
        sViewsWithIds.put(R.id.tv_card_cost, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
        sViewsWithIds.put(R.id.tv_supported_cinema, 6);
        sViewsWithIds.put(R.id.list_cinema, 7);
        sViewsWithIds.put(R.id.tv_protocol, 8);
        sViewsWithIds.put(R.id.btn_action, 9);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvGradeName;
    @NonNull
    public final TextView tvGradeDesc;
    @NonNull
    public final TextView tvCardCost;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvSupportedCinema;
    @NonNull
    public final ListView listCinema;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final Button btnAction;
    /**
     * These hold the module and layout last applied to listCinema; executeBindings compares
     * against them and skips resetting the adapter when neither has changed.
     */
    @Nullable
    private AdapterModule mListCinemaShown;
    private int mListCinemaLayout;

    private long mDirtyFlags = -1L;

    public DiscoveryCardIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DiscoveryCardIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match registration ids 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvGradeName = (TextView) bindings[2];
        this.tvGradeDesc = (TextView) bindings[3];
        this.tvCardCost = (TextView) bindings[4];
        this.tvDescription = (TextView) bindings[5];
        this.tvSupportedCinema = (TextView) bindings[6];
        this.listCinema = (ListView) bindings[7];
        this.tvProtocol = (TextView) bindings[8];
        this.btnAction = (Button) bindings[9];
        setRootTag(root);
        this.tvSupportedCinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model is read at click time, so a later setViewModel takes effect
                // without reattaching listeners, and a click before any view model is set does
                // nothing.
                MemberCardDetailViewModel vm = mViewModel;
                if (vm != null) {
                    vm.requestCinemas();
                }
            }
        });
        this.tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardDetailViewModel vm = mViewModel;
                if (vm != null) {
                    vm.showProtocolDialog();
                }
            }
        });
        this.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCardDetailViewModel vm = mViewModel;
                if (vm != null) {
                    vm.onActionClick();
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable MemberCardDetailViewModel viewModel) {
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
            // This shares bit 0x2 with setViewModel. Only the nonzero check in hasPendingBindings
            // reads the bits, so either setter simply schedules a full rebind.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library that the change matters, so it schedules a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MemberCardDetailViewModel vm = mViewModel;
        // With no view model, the views keep what they last showed.
        if (vm == null) {
            return;
        }
        // updateRegistration moves each local field's listener to the current observable, so
        // changes in a replaced view model's fields stop triggering rebinds.
        updateRegistration(0, vm.gradeName);
        updateRegistration(1, vm.gradeDesc);
        updateRegistration(2, vm.memberCard);
        updateRegistration(3, vm.supportedCinemaText);
        updateRegistration(4, vm.cinemaItems);
        updateRegistration(5, vm.protocolName);
        this.tvTitle.setText(vm.title);
        this.tvGradeName.setText(vm.gradeName.get());
        this.tvGradeDesc.setText(vm.gradeDesc.get());
        this.tvCardCost.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getShowCreateAmt());
        this.tvDescription.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getDecription());
        this.tvSupportedCinema.setText(vm.supportedCinemaText.get());
        AdapterModule listCinemaModule = vm.cinemaItems.get();
        // The comparison is by reference. If only gradeName changed, the module and layout both
        // match and the adapter is left alone. If setItemLayout(5) follows a bind made with layout
        // 0, both calls run. On the first bind with a null module and layout 0, the cached values
        // are still null and 0, so no adapter is set.
        if (listCinemaModule != mListCinemaShown || mItemLayout != mListCinemaLayout) {
            // A new adapter only when the items or the item layout change.
            mListCinemaShown = listCinemaModule;
            mListCinemaLayout = mItemLayout;
            AdapterBindings.setItemLayout(this.listCinema, mItemLayout);
            AdapterBindings.setAdapter(this.listCinema, listCinemaModule);
        }
        this.tvProtocol.setText(vm.protocolName.get());
    }
}
