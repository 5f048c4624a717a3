/*
 * Keeps the selected-good summary row in step with three values. Each setter stores its value and
 * sets its own dirty bit under the lock (0x1 selected, 0x2 title, 0x4 subtitle), then notifies
 * listeners and requests a rebind. executeBindings updates only the views whose bits are set. Bit
 * 0x8 marks a full invalidation and is part of every mask, so the first pass after construction
 * writes all views. Nothing is observed, so changes reach the views only through the setters.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


/**
 * 选择的物品简要信息的布局
 */
public class SelectedGoodSummaryItemBindingImpl extends SelectedGoodSummaryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final View divider;

    /**
     * Every bit is set at first; invalidateAll in the constructor narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public SelectedGoodSummaryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 tagged views; slots 1 and 3 go to the superclass, while 0, 2 and 4
        // stay here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SelectedGoodSummaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Space) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // invalidate all to make sure everything is bound and proper listeners are in place.
        invalidateAll();
    }

    /**
     * Invalidate all flags in this View so that it will be rendered as the first frame.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 makes every mask in executeBindings match.
            dirtyFlags = 0x8L;
        }
		requestRebind();
    }

    /**
     * Check if a variable in this View has been updated.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Set a variable to specific value.
     */
	@Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Each case casts to the setter's type and returns true; unknown ids return false.
            case 150 :
                setSelected((Boolean) variable);
                return true;
            case 132 :
                setTitle((String) variable);
                return true;
            case 122 :
                setSubtitle((String) variable);
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Update the selected model whenever data changes.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
		super.requestRebind();
    }
    
    
    /**
     * Update the title model whenever data changes.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
		super.requestRebind();
    }
    
    
    /**
     * Update the subtitle model whenever data changes.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
		super.requestRebind();
    }
    

	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
     * Executes pending data binding, updating the UI if necessary.
     */
	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int selectedInt8View = 0; 

        synchronized(this) {
            // Acquire needed data
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock lets a setter called during this pass queue its
            // bit for the next one.
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        // Dirty Optimizations
        if ((dirtyFlags & 0x9L) != 0) {
        	dirtyFlags = (selected) ? (dirtyFlags | 0x20L) : (dirtyFlags | 0x10L);
        }
        // Assign conditional values
        if ((dirtyFlags & 0x9L) != 0) {
        	// Selected shows divider and spacer; not selected hides them with GONE, so they take
        	// no space.
        	selectedInt8View = selected ? View.VISIBLE : View.GONE;
        }

        // Update View
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // 0x9 means selected or full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
            this.divider.setVisibility(selectedInt8View);
            this.spacer.setVisibility(selectedInt8View);
        }
        if ((dirtyFlags & 0xaL) != 0) {
        	TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
