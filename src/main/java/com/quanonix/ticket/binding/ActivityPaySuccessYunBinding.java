/*
 * Fills the payment result screen from a PayResultViewModel and a Skin. The setters store their
 * value and set a dirty bit, and the presenter's three observable fields (order, status text and
 * status icon) set bits through onFieldChange. executeBindings then rewrites every view whichever
 * bits are set. The header is an included binding: invalidation, the lifecycle owner and pending
 * checks are passed on to it, and its bindings run at the end of each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PayResultViewModel;

/**
 * Binds R.layout.activity_pay_success_yun to a PayResultViewModel: the header with its title and
 * back, the status icon and text, what the order bought, and the buttons home and to the order
 * detail.
 */
public class ActivityPaySuccessYunBinding extends PaySuccessYunBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots: 0 root, 1 status icon, 2 status text, 3 order name, 4 included header, 5 spacer,
        // 6 button row, 7 back button, 8 confirm button.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_header_common_mvvm2"}, new int[]{4}, new int[]{R.layout.include_header_common_mvvm2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer_view, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
    }

    @NonNull
    private final ImageView statusIconView;
    @NonNull
    private final TextView statusTextView;
    @NonNull
    private final TextView orderNameView;

    /**
     * Bits 0x1, 0x2 and 0x4 are the observed fields by slot, 0x8 the skin, 0x10 the presenter and
     * 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityPaySuccessYunBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPaySuccessYunBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots; the spacer, confirm button, button row, back button and header
        // from slots 5, 8, 6, 7 and 4 go to the parent.
        super(bindingComponent, root, 3
                , (View) bindings[5]
                , (Button) bindings[8]
                , (LinearLayout) bindings[6]
                , (Button) bindings[7]
                , (HeaderCommonMvvm2Binding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.statusIconView = (ImageView) bindings[1];
        this.statusIconView.setTag(null);
        this.statusTextView = (TextView) bindings[2];
        this.statusTextView.setTag(null);
        this.orderNameView = (TextView) bindings[3];
        this.orderNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The header is invalidated as well, so its own bindings also run in full.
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
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 210 and 131 route to setSkin and setPresenter; any other id returns false.
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        if (131 == variableId) {
            setPresenter((PayResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Only the skin notifies a property change, under the same id 210 that setVariable
        // accepts.
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PayResultViewModel presenter) {
        this.Presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot n sets bit 1 << n; for example, a status icon change in slot 2 sets 0x4.
            // Returning true asks for a rebind.
            mDirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, so each pass rebinds every view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final PayResultViewModel presenter = this.Presenter;
        String statusText = null;
        int statusIcon = 0;
        String orderName = null;
        if (presenter != null) {
            // With a null presenter the defaults above apply: null texts, icon 0 and no button
            // listeners.
            updateRegistration(0, presenter.order);
            updateRegistration(1, presenter.statusText);
            updateRegistration(2, presenter.statusIcon);
            statusText = presenter.statusText.get();
            statusIcon = presenter.statusIcon.get();
            OrderViewModel order = presenter.order.get();
            if (order != null) {
                // A ticket order shows its film name and any other order shows the cinema name;
                // for example, a null ticketInfo gives getCinemaName().
                orderName = order.ticketInfo != null ? order.ticketInfo.getFilmName() : order.getCinemaName();
            }
        }
        includeHeader.setHeader(presenter == null ? null : presenter.titleBar);
        includeHeader.setSkin(skin);
        includeHeader.setLeftClickListener(presenter == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clickBack();
            }
        });
        // Icon 0 leaves the previous image in place instead of setting a resource.
        if (statusIcon != 0) {
            statusIconView.setImageResource(statusIcon);
        }
        statusTextView.setText(statusText);
        orderNameView.setText(orderName);
        // Back goes home and confirm opens the order detail; each listener captures this pass's
        // presenter.
        backButton.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goHome();
            }
        });
        confirmButton.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openOrderDetail();
            }
        });
        // Runs the header's bindings so the title, skin and back listener set above reach its
        // views in this pass.
        executeBindingsOn(includeHeader);
    }
}
