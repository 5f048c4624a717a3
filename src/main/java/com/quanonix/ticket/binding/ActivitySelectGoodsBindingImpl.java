/*
 * Keeps the goods screen in step with a GoodsViewModel through dirty bits. Setters and observable
 * callbacks OR a bit into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears all bits at once and redoes only the view groups whose
 * mask they hit. Clicks on the count, the mask and the next button go through two OnClickListener
 * callbacks into _internalCallbackOnClick, which forwards them to whatever view model is bound at
 * that moment.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Binds R.layout.activity_select_goods. Slot 0 observes the view model, slot 1 its summary title
 * and slot 2 its next-enabled flag. Bits: 1 the view model, 2 the category item layout, 4 the
 * summary title, 8 the next-enabled flag, 16 invalidate all, 32 a property of the view model.
 */
public class ActivitySelectGoodsBindingImpl extends ActivitySelectGoodsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_list, 1);
        sViewsWithIds.put(R.id.goods_list, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
        sViewsWithIds.put(R.id.summary_panel, 4);
        sViewsWithIds.put(R.id.summary_title, 5);
        sViewsWithIds.put(R.id.good_summary_list, 6);
        sViewsWithIds.put(R.id.selected_count, 7);
        sViewsWithIds.put(R.id.summary_text, 8);
        sViewsWithIds.put(R.id.price_text, 9);
        sViewsWithIds.put(R.id.next_button, 10);
    }

    @Nullable
    private final View.OnClickListener mCallbackSummary;
    @Nullable
    private final View.OnClickListener mCallbackNext;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 entries: index 0 is the root and 1 to 10 are the views listed in
        // sViewsWithIds, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySelectGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (View) bindings[3],
                (View) bindings[4], (TextView) bindings[5], (ExpandableListView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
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
            // Assigned, not ORed: 0x10 alone hits every mask in executeBindings (0x10, 0x13, 0x11,
            // 0x31, 0x35, 0x39), so this one bit redoes everything.
            mDirtyFlags = 0x10L;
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
        // 131 and 52 are the same ids that setVm and setCategoryItemLayout pass to
        // notifyPropertyChanged; any other id returns false and stores nothing.
        if (131 == variableId) {
            setVm((GoodsViewModel) variable);
        } else if (52 == variableId) {
            setCategoryItemLayout((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable GoodsViewModel vm) {
        // Moves the slot 0 listener to the new model, or drops it for null, so later property
        // changes of vm reach onFieldChange as slot 0.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setCategoryItemLayout(int categoryItemLayout) {
        this.mCategoryItemLayout = categoryItemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        switch (localFieldId) {
            case 0:
                // Any property change of the view model sets 0x20, which redoes the texts, the
                // summary title and the next-enabled state but not the tabs or the registrations.
                flag = 0x20L;
                break;
            case 1:
                flag = 0x4L;
                break;
            case 2:
                flag = 0x8L;
                break;
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared in one locked step, so a change that arrives while binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsViewModel vm = mVm;
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidate; they look up mVm at click time, so
            // a new view model needs no new listeners.
            this.selectedCount.setOnClickListener(mCallbackSummary);
            this.maskView.setOnClickListener(mCallbackSummary);
            this.nextButton.setOnClickListener(mCallbackNext);
        }
        // The tabs get the item layout before the adapter that needs it.
        if ((dirtyFlags & 0x13L) != 0) {
            // Mask 0x13 covers invalidate, the item layout or the view model:
            // setCategoryItemLayout alone sets 0x2 and rebuilds the tabs, while a view model
            // property change (0x20) leaves them alone.
            AdapterBindings.setItemLayout(this.categoryList, mCategoryItemLayout);
            AdapterBindings.setAdapter(this.categoryList, vm != null && vm.categoryAdapter != null ? vm.categoryAdapter.get() : null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Only when the view model is replaced or everything is invalidated (mask 0x11) do
            // slots 1 and 2 move to the new model's fields; with no model they are unregistered.
            updateRegistration(1, vm != null ? vm.summaryTitle : null);
            updateRegistration(2, vm != null ? vm.nextEnabled : null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // getSelectedCountText retitles the summary, so it is read first.
            String selectedCountText = vm != null ? vm.getSelectedCountText() : null;
            String summaryText = vm != null ? vm.getSummaryText() : null;
            SpannableString priceText = vm != null ? vm.getPriceText() : null;
            String nextButtonText = vm != null ? vm.getNextButtonText() : null;
            // Mask 0x31 covers a new view model, any of its properties or a full invalidate; a
            // change of summaryTitle (0x4) or nextEnabled (0x8) alone does not reread these texts.
            TextViewBindingAdapter.setText(this.selectedCount, selectedCountText);
            TextViewBindingAdapter.setText(this.summaryText, summaryText);
            TextViewBindingAdapter.setText(this.priceText, priceText);
            TextViewBindingAdapter.setText(this.nextButton, nextButtonText);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Mask 0x35 adds the summaryTitle slot (0x4), so the title redraws when that field
            // changes as well as on view model changes.
            ObservableField<String> summaryTitle = vm != null ? vm.summaryTitle : null;
            TextViewBindingAdapter.setText(this.summaryTitle, summaryTitle != null ? summaryTitle.get() : null);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            ObservableBoolean nextEnabled = vm != null ? vm.nextEnabled : null;
            // Without a view model or its flag the button stays enabled; otherwise it follows
            // nextEnabled.
            this.nextButton.setEnabled(nextEnabled == null || nextEnabled.get());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time; with no view model bound the click does nothing.
        GoodsViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        if (sourceId == 1) {
            vm.toggleSummary();
        } else if (sourceId == 2) {
            vm.submitOrder();
        }
    }
}
