/*
 * Keeps the order-detail screen in step with an OrderDetailViewModel and fans its values out to
 * seven included bindings. Setters and observed fields set bits in a dirty word and request a
 * rebind; executeBindings then clears the word and, whichever bits were set, reads every field,
 * hands each include its item, sets the buttons' visibility and runs each include's pending
 * bindings. The includes are invalidated and checked for pending work together with this binding.
 * Button and code taps look up the view model when tapped rather than when bound.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.OrderDetailViewModel;

/**
 * Binds R.layout.activity_my_order_detail_yun to an OrderDetailViewModel: the header with its
 * back, the order's status with the pay countdown, its cinema, tickets, goods, codes and payment
 * (each an included layout), and the buttons to cancel an unpaid order, pay it, or ask for a
 * refund. Slots: 0 root, 1 the scrolled column, 2 header, 3 to 8 the order's includes, 9 to 11
 * the buttons. Observed fields: 0 order, 1 status, 2 countdown hint, 3 payable, 4 counting down.
 * Bit 0x20 the view model, 0x40 a full rebind.
 */
public class ActivityMyOrderDetailYunBinding extends OrderDetailYunBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root (slot 0) holds the header include at 2, and the scrolled column
        // (slot 1) holds the order includes at 3 to 8 in this order: status, cinema, tickets,
        // goods, codes, payment.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{2}, new int[]{R.layout.include_header_common_mvvm2});
        sIncludes.setIncludes(1, new String[]{"include_order_status", "include_order_detail_cinema_info", "include_order_ticket_info",
                        "include_order_goods_info", "include_order_detail_codes", "include_order_pay_info"}, new int[]{3, 4, 5, 6, 7, 8},
                new int[]{R.layout.include_order_status, R.layout.include_order_detail_cinema_info, R.layout.include_order_ticket_info,
                        R.layout.include_order_goods_info, R.layout.include_order_detail_codes, R.layout.include_order_pay_info});
        // The three buttons are found by id, at slots 9 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_order_cancel, 9);
        sViewsWithIds.put(R.id.btn_order_pay, 10);
        sViewsWithIds.put(R.id.btn_order_refund, 11);
    }

    @NonNull
    public final HeaderCommonMvvm2Binding includeHeader;
    @NonNull
    public final IncludeOrderStatusBinding includeOrderStatus;
    @NonNull
    public final IncludeOrderDetailCinemaInfoBinding includeOrderCinemaInfo;
    @NonNull
    public final IncludeOrderTicketInfoBinding includeOrderTicketInfo;
    @NonNull
    public final IncludeOrderGoodsInfoBinding includeOrderGoodsInfo;
    @NonNull
    public final IncludeOrderDetailCodesBinding includeOrderCodes;
    @NonNull
    public final IncludeOrderPayInfoBinding includeOrderPayInfo;
    @NonNull
    public final Button btnOrderCancel;
    @NonNull
    public final Button btnOrderPay;
    @NonNull
    public final Button btnOrderRefund;

    /**
     * Every bit set at first; the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyOrderDetailYunBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrderDetailYunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed-field slots, matching the registrations 0 to 4 in executeBindings.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.includeHeader = (HeaderCommonMvvm2Binding) bindings[2];
        // Each include is registered as a child of this binding, so a rebind it requests is run
        // through this one.
        setContainedBinding(this.includeHeader);
        this.includeOrderStatus = (IncludeOrderStatusBinding) bindings[3];
        setContainedBinding(this.includeOrderStatus);
        this.includeOrderCinemaInfo = (IncludeOrderDetailCinemaInfoBinding) bindings[4];
        setContainedBinding(this.includeOrderCinemaInfo);
        this.includeOrderTicketInfo = (IncludeOrderTicketInfoBinding) bindings[5];
        setContainedBinding(this.includeOrderTicketInfo);
        this.includeOrderGoodsInfo = (IncludeOrderGoodsInfoBinding) bindings[6];
        setContainedBinding(this.includeOrderGoodsInfo);
        this.includeOrderCodes = (IncludeOrderDetailCodesBinding) bindings[7];
        setContainedBinding(this.includeOrderCodes);
        this.includeOrderPayInfo = (IncludeOrderPayInfoBinding) bindings[8];
        setContainedBinding(this.includeOrderPayInfo);
        this.btnOrderCancel = (Button) bindings[9];
        this.btnOrderPay = (Button) bindings[10];
        this.btnOrderRefund = (Button) bindings[11];
        setRootTag(root);
        // Clicks read the view model when they happen.
        this.btnOrderCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.showCancelOrderDialog();
                }
            }
        });
        this.btnOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.showPayDialog();
                }
            }
        });
        this.btnOrderRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.showRefundDialog();
                }
            }
        });
        // the codes open the code dialog, where they are drawn large
        this.includeOrderCodes.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.showOrderTips();
                }
            }
        });
        // The phone tap is handed to the cinema include as a variable, not set on a view here.
        this.includeOrderCinemaInfo.setPhoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewModel != null) {
                    mViewModel.dialCinema();
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 replaces any pending bits, and every include is invalidated too, so the next
            // pass redraws all of them.
            mDirtyFlags = 0x40L;
        }
        includeHeader.invalidateAll();
        includeOrderStatus.invalidateAll();
        includeOrderCinemaInfo.invalidateAll();
        includeOrderTicketInfo.invalidateAll();
        includeOrderGoodsInfo.invalidateAll();
        includeOrderCodes.invalidateAll();
        includeOrderPayInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has any bit set or any of the seven includes has work left.
        return includeHeader.hasPendingBindings() || includeOrderStatus.hasPendingBindings()
                || includeOrderCinemaInfo.hasPendingBindings() || includeOrderTicketInfo.hasPendingBindings()
                || includeOrderGoodsInfo.hasPendingBindings() || includeOrderCodes.hasPendingBindings()
                || includeOrderPayInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is settable by id; the view model arrives only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only the header include receives the owner here.
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit 1 << n; for example, a countdownHint change in slot 2 sets 0x4. The
            // pass reads every field whatever the bits, so they only mark that a pass is due.
            mDirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared without keeping the old bits, since the pass below redraws everything.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final OrderDetailViewModel viewModel = this.mViewModel;
        OrderViewModel order = null;
        CharSequence hint = null;
        boolean payable = false;
        if (viewModel != null) {
            updateRegistration(0, viewModel.orderDetail);
            updateRegistration(1, viewModel.orderStatus);
            updateRegistration(2, viewModel.countdownHint);
            updateRegistration(3, viewModel.payable);
            updateRegistration(4, viewModel.countingDown);
            order = viewModel.orderDetail.get();
            // The hint is passed only while countingDown is true: with countingDown false the
            // status include gets null even if countdownHint still holds text.
            hint = viewModel.countingDown.get() ? viewModel.countdownHint.get() : null;
            payable = viewModel.payable.get();
        }
        includeHeader.setHeader(viewModel == null ? null : viewModel.titleBar);
        // A new listener each pass, created only when viewModel is non-null, so exitPage is never
        // reached on null; the captured local is final for the inner class.
        includeHeader.setLeftClickListener(viewModel == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.exitPage();
            }
        });
        // With no view model every include gets null and payable stays false, so the cancel, pay
        // and refund buttons are all hidden.
        includeOrderStatus.setItem(viewModel == null ? null : viewModel.orderStatus.get());
        includeOrderStatus.setHint(hint);
        includeOrderCinemaInfo.setItem(order);
        includeOrderTicketInfo.setItem(order);
        includeOrderGoodsInfo.setItem(order);
        includeOrderCodes.setItem(order);
        includeOrderPayInfo.setItem(order);
        // An unpaid order can be cancelled or paid; a paid one that allows it can be refunded.
        btnOrderCancel.setVisibility(payable ? View.VISIBLE : View.GONE);
        btnOrderPay.setVisibility(payable ? View.VISIBLE : View.GONE);
        // Example: an order whose isRefundable is true shows refund whatever payable is; a null
        // order hides it.
        btnOrderRefund.setVisibility(order != null && order.isRefundable() ? View.VISIBLE : View.GONE);
        // Each include runs its bindings after receiving its variables above, so it shows this
        // pass's values.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeOrderStatus);
        executeBindingsOn(includeOrderCinemaInfo);
        executeBindingsOn(includeOrderTicketInfo);
        executeBindingsOn(includeOrderGoodsInfo);
        executeBindingsOn(includeOrderCodes);
        executeBindingsOn(includeOrderPayInfo);
    }
}
