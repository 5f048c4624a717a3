/*
 * Adds four more views and the rebind pass to BuyLevelBinding, which holds the variables and the
 * first five views. The header comes from an included layout and is rebound as a child:
 * invalidateAll and hasPendingBindings pass through to it, and each pass hands it the view model
 * before executeBindingsOn runs it. The notice box, the notice link and the pay button get fixed
 * listeners in the constructor that call the current view model. The price and the read flag are
 * observed, so a change in either one alone triggers a rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.PayLevelViewModel;
import com.quanonix.ticket.app.ui.widget.ScrollGridView;
import com.quanonix.ticket.app.ui.widget.ScrollListView;

/**
 * Binds R.layout.activity_buy_level: the header (back), the title, the price of the chosen validity, the
 * purchase notice (its box ticked once read; a tap on its name shows it) and the pay button, which checks
 * the choice before paying. The view model fills the level grid and the validity list itself.
 */
public class ActivityBuyLevelBinding extends BuyLevelBinding {

    /**
     * Ten slots: the root, the three ids below, the included header at 4, the title at 5, and
     * slots 6 to 9, which have no entry here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header layout is included into the root view (index 0), and its binding lands in
        // slot 4.
        sIncludes.setIncludes(0, new String[]{"include_mvvm_header_back"}, new int[]{4},
                new int[]{R.layout.include_mvvm_header_back});
        sViewsWithIds.put(R.id.level_container, 1);
        sViewsWithIds.put(R.id.level_grid, 2);
        sViewsWithIds.put(R.id.level_list, 3);
        sViewsWithIds.put(R.id.title_view, 5);
    }

    @NonNull
    public final TextView priceText;
    @NonNull
    public final android.widget.CheckBox noticeBox;
    @NonNull
    public final TextView noticeLink;
    @NonNull
    public final android.widget.Button payButton;

    private long mDirtyFlags = -1L;

    public ActivityBuyLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityBuyLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, matching the registrations of totalPrice (0) and purchaseNoticeRead
        // (1).
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (ScrollGridView) bindings[2]
                , (ScrollListView) bindings[3]
                , (MvvmHeaderBackBinding) bindings[4]
                , (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Registers the header as contained, so a rebind it requests is run through this binding's
        // pass.
        setContainedBinding(this.header);
        this.priceText = (TextView) bindings[6];
        this.noticeBox = (android.widget.CheckBox) bindings[7];
        this.noticeLink = (TextView) bindings[8];
        this.payButton = (android.widget.Button) bindings[9];
        for (int i = 6; i <= 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // The three listeners read mViewModel at tap time, so they need no rebind after
        // setViewModel and do nothing while it is null. Ticking the box calls toggleNotice; the
        // box then shows whatever purchaseNoticeRead holds at the next pass.
        this.noticeBox.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.toggleNotice();
            }
        });
        this.noticeLink.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.showPurchaseNotice();
            }
        });
        this.payButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.checkBeforePay();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Passing invalidateAll on keeps the header in step when everything is redrawn.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending work for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Skin (210) and title (141) are the only ids accepted, so the view model has to be set
        // with setViewModel.
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PayLevelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The price (slot 0) or the notice's state (slot 1) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any observed change sets 0x4. Returning true asks for a rebind, which reads both
            // values again.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PayLevelViewModel vm = mViewModel;
        // The header gets the view model on every pass, even when it is null, so it always shares
        // this binding's current model.
        header.setViewModel(vm);
        this.titleView.setText(mTitle);
        // Without a model, the price text and the box keep the values from the last pass.
        if (vm != null) {
            // Registering before reading means that a later change to either value triggers
            // another pass.
            updateRegistration(0, vm.totalPrice);
            updateRegistration(1, vm.purchaseNoticeRead);
            this.priceText.setText(vm.totalPrice.get());
            this.noticeBox.setChecked(vm.purchaseNoticeRead.get());
        }
        // Runs the header's pending bindings in this same pass, after the header has received the
        // model.
        executeBindingsOn(header);
    }
}
