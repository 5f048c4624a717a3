/*
 * Binds the goods list layout to a GoodSelectViewModel and a GoodSelectPresenter. The constructor
 * wires two click callbacks, which executeBindings attaches on a full invalidation. A new view
 * model, or a change it reports through slot 0, redraws the count, summary, price and next-button
 * texts. A change to the summary title in slot 1 redraws only the title. A tap is routed through
 * _internalCallbackOnClick to the presenter that is current at the time of the tap.
 */
package com.quanonix.ticket.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.viewhelper.GoodSelectViewModel;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Binds R.layout.activity_goods_list_mvvm. Slot 0 observes the view model and slot 1 its summary
 * title, so their changes redraw the texts. Bits: 1 the view model, 2 the presenter, 4 the
 * summary title, 8 invalidate all.
 */
public class ActivityGoodsListMvvmBindingImpl extends ActivityGoodsListMvvmBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_list, 1);
        sViewsWithIds.put(R.id.goods_list_layout, 2);
        sViewsWithIds.put(R.id.summary_layout, 3);
        sViewsWithIds.put(R.id.summary_list, 4);
        sViewsWithIds.put(R.id.summary_title, 5);
        sViewsWithIds.put(R.id.selected_count, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
        sViewsWithIds.put(R.id.price_text, 8);
        sViewsWithIds.put(R.id.next_button, 9);
    }

    /**
     * Shared by the selected-count view and the mask, so both taps arrive as source 1.
     */
    @Nullable
    private final View.OnClickListener mCallbackSummary;
    @Nullable
    private final View.OnClickListener mCallbackNext;
    /**
     * -1 leaves every bit set until the first executeBindings, so the first pass runs each branch.
     */
    private long mDirtyFlags = -1L;

    public ActivityGoodsListMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityGoodsListMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sets up two observable slots: 0 for the view model and 1 for its summary title.
        super(bindingComponent, root, 2, (ExpandableListView) bindings[1], (View) bindings[2], (View) bindings[3],
                (ExpandableListView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // 1 opens or closes the summary (the count and the mask), 2 is the next button.
        mCallbackSummary = new OnClickListener(this, 1);
        mCallbackNext = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full redraw, because executeBindings tests it in each of
            // its checks: 0x8, 0xd and 0x9.
            mDirtyFlags = 0x8L;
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
        // 131 and 2 are the variable ids that notifyPropertyChanged also uses in the two setters.
        // A value of the wrong type throws ClassCastException.
        if (131 == variableId) {
            setViewModel((GoodSelectViewModel) variable);
        } else if (2 == variableId) {
            setPresenter((GoodSelectPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable GoodSelectViewModel viewModel) {
        // Registering slot 0 first means a change the view model reports later calls onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable GoodSelectPresenter presenter) {
        // The presenter is read at tap time, so no view changes with it.
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 2 is outside both 0xd and 0x9, so setting a presenter alone redraws no text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A view model change sets bit 1, which redraws every text. A title change sets bit 4,
        // which falls inside 0xd but outside 0x9, so only the title is redrawn.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodSelectViewModel viewModel = mViewModel;
        // The listeners are attached only on a full invalidation, since the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.selectedCount.setOnClickListener(mCallbackSummary);
            this.summaryView.setOnClickListener(mCallbackSummary);
            this.nextButton.setOnClickListener(mCallbackNext);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Re-registers slot 1 on each pass, so a swapped view model moves the title
            // observation to its own field. A null view model clears the slot.
            ObservableField<String> summaryTitle = viewModel != null ? viewModel.summaryTitle : null;
            updateRegistration(1, summaryTitle);
            // getSelectedCountText retitles the summary, so it is read before the title.
            String selectedCountText = null;
            String summaryText = null;
            SpannableString priceText = null;
            String nextButtonText = null;
            // With no view model the four texts stay null. Bit 9 is still set, so setText then
            // empties the views.
            if (viewModel != null && (dirtyFlags & 0x9L) != 0) {
                selectedCountText = viewModel.getSelectedCountText();
                summaryText = viewModel.getSummaryText();
                priceText = viewModel.getPriceText();
                nextButtonText = viewModel.getNextButtonText();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.selectedCount, selectedCountText);
                TextViewBindingAdapter.setText(this.summaryText, summaryText);
                TextViewBindingAdapter.setText(this.priceText, priceText);
                TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
            }
            // Runs on any of bits 1, 4 or 8. A null view model or null field shows no title.
            TextViewBindingAdapter.setText(this.summaryTitle, summaryTitle != null ? summaryTitle.get() : null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The presenter is read at tap time. A tap before setPresenter does nothing.
        GoodSelectPresenter presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the count and
        // the mask, 2 for the next button.
        if (sourceId == 1) {
            presenter.goToNextStep();
        } else if (sourceId == 2) {
            presenter.submitOrder();
        }
    }
}
