/*
 * Concrete binding that copies a SimpleParamVo onto the item row: type becomes the title, name
 * becomes the subtitle, and the item's flags decide whether the title and the divider are shown.
 * setItem sets bit 1 and invalidateAll sets bit 4, and each of them requests a rebind.
 * executeBindings reads and clears the mask under the lock, then writes all four view properties
 * when either bit is present. setPosition only stores its value, and onFieldChange handles no
 * field, so the item is not observed for its own changes.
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

import com.quanonix.ticket.app.presenter.vModel.SimpleParamVo;

public class GeneralSimpleItemBindingImpl extends GeneralSimpleItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView subtitleView;
    private long dirtyFlags = -1L;

    public GeneralSimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GeneralSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 and no observable is registered, so changes made inside a
        // SimpleParamVo show up only after setItem is called again.
        super(bindingComponent, root, 0, (TextView)bindings[2], (View)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView)bindings[1];
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.dividerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh flag; the mask of 5 in executeBindings combines it with
            // bit 1 from setItem.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 206 is the id that setItem reports through notifyPropertyChanged, and 245 routes to
        // setPosition; any unknown id returns false.
        if (206 == variableId) {
            this.setItem((SimpleParamVo)variable);
        } else if (245 == variableId) {
            this.setPosition((Integer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable SimpleParamVo Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Stores the value without setting a dirty bit or requesting a rebind, so calling it on
        // its own triggers no view update.
        this.position = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SimpleParamVo item = this.item;
        // Worked case: after construction the flags are 4, and 4 & 5 = 4, so even with no item set
        // the branch below runs with item null, writing null texts and leaving the divider
        // visible.
        long itemChanged = dirtyFlags & 5L;
        String title = null;
        // Stays 0, which is View.VISIBLE, unless the item reports its title as hidden.
        int titleVisibility = 0;
        String subtitle;
        int dividerVisibility;
        if (itemChanged != 0L) {
            boolean hideDivider;
            boolean titleHidden;
            if (item != null) {
                title = item.type;
                hideDivider = item.hideDivider;
                titleHidden = item.isTitleHidden();
                subtitle = item.name;
            } else {
                subtitle = null;
                hideDivider = false;
                titleHidden = false;
            }

            if (itemChanged != 0L) {
                if (hideDivider) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (titleHidden) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // 8 == View.GONE
            dividerVisibility = hideDivider ? View.GONE : View.VISIBLE;
            // 8 is View.GONE, the same value the divider gets when it is hidden.
            if (titleHidden) {
                titleVisibility = 8;
            }
        } else {
            subtitle = null;
            dividerVisibility = 0;
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            this.dividerView.setVisibility(dividerVisibility);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
