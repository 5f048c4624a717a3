/*
 * Drives the member card list screen from a MemberCardListViewModel. It fills the included common
 * header, puts the card adapter into the list view, shows error toasts and opens the dialogs that
 * the view model posts. The setters and changes of the four registered observables mark
 * mDirtyFlags and request a rebind. executeBindings applies the list and the header when a mark is
 * set, shows each new error or dialog once by comparing references, and finally runs the header's
 * own bindings.
 */
package com.quanonix.ticket.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CodesVo;
import com.quanonix.ticket.app.presenter.vModel.PaymentVo;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardListViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.util.AppUtils;
import java.util.HashMap;

/**
 * Binds R.layout.activity_member_card_list: the header (back, and the view model's add-card button on
 * the right), the cards, and the dialog that the view model asks for (the card password, a card's codes).
 */
public class ActivityMemberCardListBindingImpl extends ActivityMemberCardListBinding {

    /**
     * Three binding slots: the root at 0, the included header at 1 and the list view at 2, which
     * is why mapBindings is asked for 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header layout is included under the root (index 0), and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{1}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds.put(R.id.list_view, 2);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    /**
     * The last dialog object acted on. A dialog opens only when viewModel.dialog holds a different
     * object.
     */
    private Object mDialogShown;
    /**
     * The last error string seen. It is compared by reference, so one posted message toasts only
     * once.
     */
    private String mErrorShown;

    private long mDirtyFlags = -1L;

    public ActivityMemberCardListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMemberCardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.ListView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[1];
        setContainedBinding(this.includeHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the header too makes the first pass rebind it fully.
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
        // Pending work in the header alone also counts as pending for this binding.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setItemLayout(@Nullable int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MemberCardListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The card adapter (slot 0), the list version (slot 1, bumped after each load), the dialog (slot 2) or the error (slot 3) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /** Shows the view model's cards in the list with the item layout, again after each load. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MemberCardListViewModel viewModel = mViewModel;
        AdapterModule adapter = null;
        // Both stay null without a view model, so the list gets a null adapter and the header gets
        // null handlers.
        Object dialog = null;
        if (viewModel != null) {
            updateRegistration(0, viewModel.cardAdapter);
            updateRegistration(1, viewModel.listVersion);
            updateRegistration(2, viewModel.dialog);
            updateRegistration(3, viewModel.errorMessage);
            adapter = viewModel.cardAdapter.get();
            dialog = viewModel.dialog.get();
            // a refused card (a wrong password) tells why, once each time the view model says it
            String error = viewModel.errorMessage.get();
            // For example, the view model posts "Wrong password": it is toasted and stored. A
            // rebind for another reason sees the same object and stays silent. Once the field is
            // set to null and then to a new string, it toasts again, even if the text is the same.
            if (error != null && error != mErrorShown) {
                AppUtils.getInstance().showToast(getRoot().getContext(), error);
            }
            mErrorShown = error;
        }
        // Every mark this binding sets (0x1, 0x2, 0x4) falls within 0x7, so the list and the
        // header are applied again on each pass that follows a mark.
        if ((dirtyFlags & 0x7L) != 0) {
            AdapterBindings.setItemLayout(listView, mItemLayout);
            AdapterBindings.setAdapter(listView, adapter);
            includeHeader.setHeader(viewModel == null ? null : viewModel.header);
            // The lambdas capture the final local viewModel, so back and right taps go to the view
            // model that was bound on this pass.
            includeHeader.setLeftClickListener(viewModel == null ? null : v -> viewModel.clickBack());
            includeHeader.setRightClickListener(viewModel == null ? null : v -> viewModel.syncCards());
        }
        // each request of the view model opens its dialog once: the card password, or a card's codes
        if (dialog != mDialogShown) {
            // Recorded before the dialog opens. A dialog posted while the context is not an
            // Activity is therefore skipped and not retried on later passes. A null value resets
            // the record, so the same object posted again opens again.
            mDialogShown = dialog;
            if (dialog instanceof PaymentVo && getRoot().getContext() instanceof Activity) {
                DialogManager.getInstance().showPaymentDialog((Activity) getRoot().getContext(), (PaymentVo) dialog);
            } else if (dialog instanceof CodesVo && getRoot().getContext() instanceof Activity) {
                CodesVo codes = (CodesVo) dialog;
                // The codes dialog gets a one-entry map from company name to card number, set on
                // the CodesVo adapter before the dialog is shown.
                HashMap<String, String> cardCode = new HashMap<>();
                cardCode.put(codes.companyName, codes.cardNumber);
                codes.adapter.setCodes(cardCode);
                DialogManager.getInstance().showCodesDialog((Activity) getRoot().getContext(), false, codes.adapter);
            }
        }
        // Runs last so the header binds the header value and the listeners that were set earlier
        // in this same pass.
        executeBindingsOn(includeHeader);
    }
}
