/*
 * Binds the member card apply result screen to CardApplyResultViewModel. executeBindings registers
 * five observables in slots 0 to 4 and writes them into the title, status icon and text, and card
 * name and number. showResult decides whether the icon, the status text and the card detail button
 * are shown. A change to any registered field goes through onFieldChange to a full rebind, while
 * the two buttons forward taps to the view model as it stands when tapped.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.CardApplyResultViewModel;

/**
 * Binds R.layout.activity_yun_member_card_apply_success: once the order is loaded, its status icon and
 * text and the new card (name, number), with the card detail and back buttons.
 */
public class ActivityYunMemberCardApplySuccessBinding extends ActivityMemberCardApplySuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take indices 1 to 7 of the mapped array, with 0 for the root, which is why 8 is
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_card_name, 4);
        sViewsWithIds.put(R.id.tv_card_number, 5);
        sViewsWithIds.put(R.id.btn_card_detail, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvCardName;
    @NonNull
    public final TextView tvCardNumber;
    @NonNull
    public final Button btnCardDetail;
    @NonNull
    public final Button btnBack;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivityYunMemberCardApplySuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityYunMemberCardApplySuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five slots that executeBindings registers with updateRegistration.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        this.tvCardName = (TextView) bindings[4];
        this.tvCardNumber = (TextView) bindings[5];
        this.btnCardDetail = (Button) bindings[6];
        this.btnBack = (Button) bindings[7];
        setRootTag(root);
        this.btnCardDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a tap before setViewModel is ignored.
                CardApplyResultViewModel vm = mViewModel;
                if (vm != null) {
                    vm.openCardDetail();
                }
            }
        });
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardApplyResultViewModel vm = mViewModel;
                if (vm != null) {
                    vm.goBack();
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
        // No variable id is accepted; the view model reaches this binding only through
        // setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable CardApplyResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Any nonzero bit leaves the binding pending; executeBindings rebinds all views
            // whichever bit is set.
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
            mDirtyFlags = 0;
        }
        CardApplyResultViewModel vm = mViewModel;
        // Without a view model nothing is registered or written, so the views keep their layout
        // defaults or their last bound values.
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.titleBar);
        updateRegistration(1, vm.statusIcon);
        updateRegistration(2, vm.statusText);
        updateRegistration(3, vm.memberCard);
        updateRegistration(4, vm.showResult);
        this.ivStatus.setImageResource(vm.statusIcon.get());
        // A null titleBar value clears the title text and avoids calling getTitle on null.
        this.tvTitle.setText(vm.titleBar.get() == null ? null : vm.titleBar.get().getTitle());
        // When showResult is false the icon, the status text and the detail button are GONE and
        // take no space, while the card name and number are still written.
        this.ivStatus.setVisibility(vm.showResult.get() ? View.VISIBLE : View.GONE);
        this.tvStatus.setText(vm.statusText.get());
        this.tvStatus.setVisibility(vm.showResult.get() ? View.VISIBLE : View.GONE);
        // A null memberCard clears both card texts, so the name and number stay blank until a card
        // is set.
        this.tvCardName.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardName());
        this.tvCardNumber.setText(vm.memberCard.get() == null ? null : vm.memberCard.get().getCardNumber());
        // The back button is not tied to showResult, so it stays as the layout declares it in both
        // states.
        this.btnCardDetail.setVisibility(vm.showResult.get() ? View.VISIBLE : View.GONE);
    }
}
