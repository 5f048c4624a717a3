/*
 * Shows a TimeCountViewModel's countdown text and switches its container between VISIBLE and GONE.
 * Unlike the gift binding, it observes the model object itself, which setViewModel registers in
 * slot 0. onChangeViewModel turns the model's property-change ids into dirty bits. executeBindings
 * then calls isVisible and getTextCount only for the parts those bits cover and pushes the results
 * to the container and the text view.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;

public class TimeCountBindingImpl extends TimeCountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public TimeCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TimeCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one registration slot, 0, and it holds the view model.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.layoutTimeCount.setTag(null);
        this.textTimeCount.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the full rebind, and both masks 0xb and 0xd include it, so the first
                // pass sets both views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 250 is accepted, the same id that setViewModel announces.
        if (250 == variableId) {
            setViewModel((TimeCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeCountViewModel ViewModel) {
        // Registering before storing moves the change listener from the previous model to this
        // one; with null, the old listener is dropped and none is added.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1L sits in both masks, so a new model refreshes both the visibility and the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeCountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TimeCountViewModel ViewModel, int fieldId) {
        // Id 0 means all properties changed and marks 0x1L, which refreshes both views. Id 62
        // marks 0x2L, which only the visibility mask 0xb covers. Id 65 marks 0x4L, which only the
        // text mask 0xd covers. Any other id returns false and triggers nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 65: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeCountViewModel viewModel = this.viewModel;
        java.lang.String viewModelTextCount = null;
        int viewModelVisibleVisibility = 0;
        boolean viewModelVisible = false;

        // 0xfL holds every input bit. The nested masks then split the work: 0xb (model, 0x2, full
        // rebind) drives the container, and 0xd (model, 0x4, full rebind) drives the text.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                    // A null model leaves viewModelVisible false, so the container becomes GONE.
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.isVisible();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.visible ? View.VISIBLE : View.GONE
                    viewModelVisibleVisibility = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // A null model leaves the text null.
                    if (viewModel != null) {
                        // read viewModel.textCount
                        viewModelTextCount = viewModel.getTextCount();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.layoutTimeCount.setVisibility(viewModelVisibleVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textTimeCount, viewModelTextCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.textCount
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): full rebind
        flag 4 (0x10L) / 5 (0x20L): viewModel.visible false / true
    flag mapping end*/
}
