/*
 * Concrete back-only header that writes the title into its text view and sends taps on the back
 * icon to the view model's clickBack. Each setter stores a value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the object lock and
 * touches only the views whose bits are set. The view model is read at click time, not when it is
 * set, so replacing it needs no view update.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class MvvmHeaderBackBindingImpl extends MvvmHeaderBackBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot map for the line view, which carries an id but no bound value.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The line gets slot 3; the constructor reads the container from slot 0, the back icon
        // from 1 and the title from 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ihb_line, 3);
    }

    /**
     * Bit 1 is the view model, 2 the title and 8 a full refresh; -1 only holds until the
     * constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mBackClickCallback;

    public MvvmHeaderBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MvvmHeaderBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.quanonix.ticket.common.widget.IconfontTextView)bindings[1], (View)bindings[3], (TextView)bindings[2], (RelativeLayout)bindings[0]);
        this.backIcon.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.container.setTag((Object)null);
        setRootTag(root);
        // One listener with source id 1 serves the back icon, and its clicks come back through
        // _internalCallbackOnClick.
        this.mBackClickCallback = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Exactly 8 makes the next executeBindings both attach the click listener and write
            // the title, because the title check masks with 10 (8 or 2).
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can see the variable
        // was not accepted.
        if (131 == variableId) {
            this.setViewModel((BaseVM)variable);
        } else if (224 == variableId) {
            this.setTitle((String)variable);
        } else {
            if (210 != variableId) {
                return false;
            }

            this.setSkin((Skin)variable);
        }

        return true;
    }

    @Override
    public void setViewModel(@Nullable BaseVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.mSkin = Skin;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseVM viewModel = this.mViewModel;
        String title = this.mTitle;
        // Example: after only setTitle, dirtyFlags is 2, so the listener step is skipped while 2 &
        // 10 is nonzero and the text is written; after invalidateAll it is 8, which passes both
        // checks.
        long dirtyFlagsmDirtyFlags8 = dirtyFlags & 8L;
        long dirtyFlagsmDirtyFlags10 = dirtyFlags & 10L;
        if (dirtyFlagsmDirtyFlags8 != 0L) {
            this.backIcon.setOnClickListener(this.mBackClickCallback);
        }

        if (dirtyFlagsmDirtyFlags10 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BaseVM viewModel = this.mViewModel;
        // A tap before any view model is set is ignored instead of failing.
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.clickBack();
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count passed up is 0), so there is never
        // a change to react to.
        return false;
    }
}
