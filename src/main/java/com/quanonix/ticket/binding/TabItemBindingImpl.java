/*
 * Binds one tab item view to an observable item. setItem registers the item in observation slot 0
 * and marks bit 0x1, and property changes on the item return through onFieldChange and
 * onChangeItem, which set one bit per property. executeBindings then reads from the item only what
 * the set bits need, updating icon text, title, selection state, drawable and image paths. Bit
 * 0x80, set by invalidateAll, attaches the root click listener. A click on the root passes the
 * item's position to its logic object's onSelect.
 */
package com.quanonix.ticket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.contract.TabItemContract;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class TabItemBindingImpl extends TabItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null: views are found by binding tags, not by id.
     */
    @Nullable
    private static final SparseIntArray sparseIncludes = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Shows the item's icon text and follows its selected state.
     */
    @NonNull
    private final IconfontTextView iconText;
    @NonNull
    private final TextView titleText;
    // listeners
    @Nullable
    private final View.OnClickListener rootLayoutClickListener;
    /**
     * Starts as all ones; the constructor's invalidateAll sets it to 0x80.
     */
    private long dirtyFlags = -1L;


    public TabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 tagged views; slot 3 is the icon handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
    }

    private TabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item, which setItem registers in slot 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconText = (IconfontTextView) bindings[1];
        this.iconText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        this.rootLayoutClickListener = new OnClickListener(this, 1);
        // invalidate all to make sure everything is bound and proper listeners are in place.
        invalidateAll();
    }

    /**
     * Invalidate all flags in this View so that it will be rendered as the first frame.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask used by executeBindings, so the first pass reads all item
            // values and attaches the click listener.
            dirtyFlags = 0x80L;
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
            case 131 :
                setItem((TabItemContract.View) variable);
                return true;
            default :
                return false;
        }
    }
    
    /**
     * Update the item model whenever data changes.
     */
    @Override
    public void setItem(@Nullable TabItemContract.View item) {
        // Moves the observer from the previous item to this one before storing it, so property
        // changes on the new item reach onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // 0x1 is in every read mask, so a new item refreshes every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
		super.requestRebind();
    }
    
    
    @Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0, the item, is registered; other slots return false and cause no rebind.
		switch (localFieldId) {
	        case 0 :
	            return onChangeItem((TabItemContract.View) object, fieldId);
		}
		return false;
	}
	
	// Marks the bindings that depend on the changed property of the item as dirty.
	private boolean onChangeItem(TabItemContract.View item, int fieldId) {
		// Field id 0 signals a change to all properties and maps to 0x1, like a new item. Each
		// other id sets one bit, which by the masks below feeds icon text (0x2), selection (0x4),
		// title text (0x8), tab icon (0x10) or the two image paths (0x20, 0x40). Unknown ids
		// return false, so no rebind follows.
		switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 28:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            case 260:
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 41:
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 146:
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 301:
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            case 56:
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
		return false;
	}
	

	/**
     * Executes pending data binding, updating the UI if necessary.
     */
	@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String iconTextGetIconTextRes = null;
        java.lang.String imageNormalPathUrlString = null;
        Drawable itemTabIcon = null;
        boolean itemSelected = false;
        int titleTextGetTitleTextRes = 0;
        java.lang.String imageSelectedPathUrlString = null;

        synchronized(this) {
            // Acquire needed data
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing under the lock keeps changes made during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        TabItemContract.View item = this.item;
        // Read data from models and make calculations
        if ((dirtyFlags & 0xffL) != 0) {
                // Read item != null ? item.isSelected() : false
                itemSelected = ((dirtyFlags & 0x85L) != 0) ? ((item != null) ? item.isSelected() : false) : false;
                // Read item != null ? item.getTitleTextRes() : 0
                titleTextGetTitleTextRes = ((dirtyFlags & 0x89L) != 0) ? ((item != null) ? item.getTitleTextRes() : 0) : 0;
            // Both image paths are read together because one setImage call needs both; 0xe1 is the
            // item bit, both path bits or full invalidation.
            if ((dirtyFlags & 0xe1L) != 0) {
                if (item != null) {
                    // read item.getImageSelectedPath()
                    imageSelectedPathUrlString = item.getImageSelectedPath();
                    // read item.getImageNormalPath()
                    imageNormalPathUrlString = item.getImageNormalPath();
                }
            }
                // Read (item != null) ? item.getIconTextRes() : null
            iconTextGetIconTextRes = ((dirtyFlags & 0x83L) != 0) ? ((item != null) ? item.getIconTextRes() : null) : null;
                // Read (item != null) ? item.getTabIcon() : null
            itemTabIcon = ((dirtyFlags & 0x91L) != 0) ? ((item != null) ? item.getTabIcon() : null) : null;
        }

        // Update View
        if ((dirtyFlags & 0x80L) != 0) {
            // Set only on full invalidation, since the listener never changes.
            this.rootLayout.setOnClickListener(this.rootLayoutClickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.iconText, iconTextGetIconTextRes);
        }
        // Example: the item fires id 260, so only 0x4 is set. Above, only isSelected is read and
        // the title resource stays 0; here only this block runs, so the title text is not
        // rewritten with that 0.
        if ((dirtyFlags & 0x85L) != 0) {
            BindingAdapters.setSelected(this.iconText, itemSelected);
            BindingAdapters.setSelected(this.titleText, itemSelected);
            BindingAdapters.setSelected(this.icon, itemSelected);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The int overload of setText takes a string resource id, unlike the String overload
            // used for iconText.
            this.titleText.setText(titleTextGetTitleTextRes);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemTabIcon);
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // Runs when either path changed, passing both paths.
            BindingAdapters.setImage(this.icon, imageNormalPathUrlString, imageSelectedPathUrlString);
        }
    }
    // Listener Stub Implementations
    
	@Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        TabItemContract.View item = this.item;
        // logic
        TabItemContract.Logic logic = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getLogic() != null
        boolean logicJavaLangObjectNull = false;

        // A click with no item, or with an item whose logic is null, does nothing; otherwise the
        // item's own position is passed to onSelect.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            logic = item.getLogic();

            logicJavaLangObjectNull = (logic) != (null);
            if (logicJavaLangObjectNull) {
                logic.onSelect(item.getPos());
            }
        }
    }
}
