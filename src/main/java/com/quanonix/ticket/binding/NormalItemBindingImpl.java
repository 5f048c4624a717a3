/*
 * Fills a listitem_normal row from its item and forwards taps on the click area to the bound
 * listener, together with the stored position. Each setter stores its value, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views the set bits affect. Only item changes and a full invalidation
 * touch views; the position and listener are read at click time instead.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class NormalItemBindingImpl extends NormalItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickArea;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener callback;
    /**
     * The bits are 0x1 for item, 0x2 for listener, 0x4 for position and 0x8 for full invalidation.
     * Starting at -1 marks everything pending until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    private long dirtyFlags = -1L;

    public NormalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates the layout's five views, which the private constructor reads as 0
        // root, 1 click area, 2 title, 3 check icon and 4 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NormalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IconfontTextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.checkIcon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickArea = (LinearLayout) bindings[1];
        this.clickArea.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        this.callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because it meets both the 0x9 mask for the texts and divider
            // and the 0x8 mask for attaching the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id, so the caller learns that the variable is not part of
        // this layout; a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (291 == variableId) {
            setItem((com.quanonix.ticket.app.presenter.vModel.CinemaItemVo) variable);
        } else if (313 == variableId) {
            setClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        } else if (229 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quanonix.ticket.app.presenter.vModel.CinemaItemVo item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(291);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(313);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.CinemaItemVo item = this.item;
        String checkIconJavaLangStringCheckIcon = null;
        String itemTitle = null;
        boolean itemHideDivider = false;
        boolean itemChecked = false;
        int dividerVisibility = 0;
        Integer position = this.position;
        com.quanonix.mvvm.adapter.listener.OnClickListener clickListener = this.clickListener;

        // Example: after only setPosition the flags are 0x4, 0x4 & 0x9 is 0, and no view is
        // touched; after setItem the flags are 0x1, and the texts and divider are rewritten.
        long dirtyFlagsAndx9 = dirtyFlags & 0x9L;
        if (dirtyFlagsAndx9 != 0) {
            // A null item leaves the title null and both checked and hideDivider false, so the row
            // shows no title, the empty_string icon text and a visible divider.
            if (item != null) {
                itemHideDivider = item.hideDivider;
                itemChecked = item.checked;
                itemTitle = item.title;
            }
            // record which branch of each condition is taken
            if (dirtyFlagsAndx9 != 0) {
                if (itemHideDivider) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9) != 0) {
                if (itemChecked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            dividerVisibility = (itemHideDivider) ? View.GONE : View.VISIBLE;

            checkIconJavaLangStringCheckIcon =
                    itemChecked
                            ?
                            checkIcon.getResources().getString(R.string.iconf_roundcheckfill)
                            :
                            checkIcon.getResources().getString(R.string.empty_string);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.checkIcon, checkIconJavaLangStringCheckIcon);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.divider.setVisibility(dividerVisibility);
        }

        // The listener is attached only on a full invalidation. Later listener or position changes
        // need no reattach because the callback reads the fields when the row is clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clickArea.setOnClickListener(this.callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reading the fields at click time lets a listener or position set after binding take
        // effect without a rebind; with a null listener the click does nothing.
        com.quanonix.mvvm.adapter.listener.OnClickListener clickListener = this.clickListener;
        Integer position = this.position;
        boolean jAVA_NOT_NULLclickListener = (clickListener != null) ? true : false;
        if (jAVA_NOT_NULLclickListener) {
            clickListener.onClick(position);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
