/*
 * Binds one removable good-summary row to its data. setRemoveCallBack and setGoodSummary store a
 * value, set a dirty bit under the object lock and request a rebind. executeBindings later reads
 * and clears those bits, then pushes title and subtitle text and divider and spacer visibility
 * into the views. Clicks on the remove icon reach _internalCallbackOnClick through a click
 * listener built with source id 1, which hands the current summary item to the current callback.
 * Bit 0x1 marks the callback, 0x2 the summary and 0x4 a full invalidation.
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

import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;
import com.quanonix.ticket.app.ui.listener.IGoodRemoveCallBack;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

import java.util.List;

/**
 * Binding for displaying summary of a good that can be removed.
 * 可删除物品的简要信息布局的绑定层。
 */
public class GoodSummaryRemoveBindingImpl extends GoodSummaryRemoveBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null: every view is found through its binding tag in the layout rather than by id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout boundView0;
    /**
     * Taken from bindings[5] and kept here rather than in the superclass; it is shown only when
     * the summary's goods list is null.
     */
    @NonNull
    private final View divider;
    // listeners
    @Nullable
    private final View.OnClickListener removeIconClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs.
     */
    private long dirtyFlags = -1L;


    public GoodSummaryRemoveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 6 tagged views in slots 0 to 5,
        // which the private constructor casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private GoodSummaryRemoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, so changes inside a summary
        // item only show after setGoodSummary is called again.
        super(bindingComponent, root, 0
            , (IconfontTextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Space) bindings[4]
        );
        // Clearing the tags that mapBindings used frees each view's tag for other use.
        this.removeIcon.setTag(null);
        this.boundView0 = (RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.spacer.setTag(null);
        // Stores this binding on the root so the static bind methods can find it later.
        setRootTag(root);
        // listeners
        this.removeIconClickListener = new OnClickListener(this, 1);
        // invalidate all to make sure everything is bound and proper listeners are in place.
        invalidateAll();
    }

    /**
     * Invalidate all flags in this View so that it will be rendered as the first frame.
     */
	
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone attaches the click listener. Because it is part of the 0x6 mask, it also
            // fills the texts and visibilities on the first pass.
            dirtyFlags = 0x4L;
        }
		requestRebind();
    }

    /**
     * Check if a variable in this View has been updated.
     */
	
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings copies and zeroes the flags.
            return dirtyFlags != 0;
        }
    }

    /**
     * Set a variable to specific value.
     */
	
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Ids 60 and 192 select the callback and the summary; any other id returns false, so
            // the caller knows this layout has no such variable.
            case 60 :
                setRemoveCallBack((IGoodRemoveCallBack) variable);
                return true;
            case 192 :
                setGoodSummary((GoodSummaryAdapter.GoodSummaryItem) variable);
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Update the removeCallBack model whenever data changes.
     */
    @Override
    public void setRemoveCallBack(@Nullable IGoodRemoveCallBack removeCallBack) {
        this.removeCallBack = removeCallBack;
        synchronized(this) {
            // A callback change only sets 0x1, which no view update tests, because the callback is
            // read again on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
		super.requestRebind();
    }
    
    
    /**
     * Update the goodSummary model whenever data changes.
     */
    @Override
    public void setGoodSummary(@Nullable GoodSummaryAdapter.GoodSummaryItem goodSummary) {
        this.goodSummary = goodSummary;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next bind rewrites both texts and both
            // visibilities.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
		super.requestRebind();
    }
    

	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Always false, since no field was registered for observation.
		return false;
	}

	/**
     * Executes pending data binding, updating the UI if necessary.
     */
	
	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String goodSummaryTitle = null;
        List goodSummaryGoods = null;
        int goodSummaryGoodsVisibility = 0;
        java.lang.String goodSummarySubtitle = null;

        synchronized(this) {
            // Acquire needed data
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // bind marks its bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        IGoodRemoveCallBack removeCallBack = this.removeCallBack;
        GoodSummaryAdapter.GoodSummaryItem goodSummary = this.goodSummary;
        // Read data from models and make calculations
        if ((dirtyFlags & 0x6L) != 0) {
        	// A null summary leaves title, subtitle and goods null, so both texts are cleared and
        	// divider and spacer become visible.
        	if (goodSummary != null) {
        		// read goodSummary.title
        		goodSummaryTitle = goodSummary.title;
        		// read goodSummary.goods
        		goodSummaryGoods = goodSummary.goods;
        		// read goodSummary.subtitle
        		goodSummarySubtitle = goodSummary.subtitle;
        	}
        	boolean goodSummaryGoodsJavaLangObjectNull = goodSummaryGoods == null;
        	// Dirty Optimizations
        	if ((dirtyFlags & 0x6L) != 0) {
        		dirtyFlags = (goodSummaryGoodsJavaLangObjectNull) ? (dirtyFlags | 0x10L) : (dirtyFlags | 0x8L);
        	}
        	// read goodSummary.goods == null ? View.VISIBLE : View.GONE
        	goodSummaryGoodsVisibility = (goodSummaryGoodsJavaLangObjectNull) ? View.VISIBLE : View.GONE;
        }

        // Update View
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is set only on a full invalidation.
            this.removeIcon.setOnClickListener(this.removeIconClickListener);
        }
        if ( ((dirtyFlags & 0x6L) != 0) ) {
        	this.divider.setVisibility(goodSummaryGoodsVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, goodSummarySubtitle);
            TextViewBindingAdapter.setText(this.titleText, goodSummaryTitle);
            this.spacer.setVisibility(goodSummaryGoodsVisibility);
        }
    }
    // Listener Stub Implementations
    
	@Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // removeCallBack != null
        boolean goodSummaryRemoveCallBackJavaLangObjectNull = false;
        // removeCallBack
        IGoodRemoveCallBack removeCallBack = this.removeCallBack;
        // goodSummary
        GoodSummaryAdapter.GoodSummaryItem goodSummary = this.goodSummary;

        // With no callback the click is ignored; the summary is passed as is, even when null.
        goodSummaryRemoveCallBackJavaLangObjectNull = (removeCallBack) != (null);
        if (goodSummaryRemoveCallBackJavaLangObjectNull) {
            removeCallBack.remove(goodSummary);
        }
    }
}
