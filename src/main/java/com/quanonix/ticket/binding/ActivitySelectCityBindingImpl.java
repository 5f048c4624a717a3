/*
 * Binds the city selection layout to a title and a click listener. The constructor maps the layout
 * into a ten-slot view array, passes slots 1 to 7 to the superclass, and keeps two views itself:
 * slot 8, a text view, and slot 9, the view with id ihb_bt_back. Each setter stores its value,
 * sets dirty bit 0x2 and asks for a rebind. On every pass, whatever bits are set, executeBindings
 * clears the flags and writes the title and the listener.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.widget.IndexableListView;

/**
 * Binds R.layout.activity_select_city.
 */
public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the slot that mapBindings fills in the bindings array; for example,
     * R.id.list_view lands in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.search_bar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.clear_button, 4);
        sViewsWithIds.put(R.id.list_view, 5);
        sViewsWithIds.put(R.id.divider_view, 6);
        sViewsWithIds.put(R.id.city_list, 7);
        sViewsWithIds.put(R.id.ihb_bt_back, 9);
    }

    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final View mboundView9;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the value with 0x1,
     * which still counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ActivitySelectCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array: slot 0 is the root and slots 1 to 9 are the
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySelectCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding watches no observables, which is why onFieldChange only
        // returns false.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ListView) bindings[5]
                , (View) bindings[6]
                , (IndexableListView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (View) bindings[9];
        // Stores this binding on the root view so that the data binding library can find it from
        // that view later.
        setRootTag(root);
        // Schedules the first pass, so the title and listener are applied even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits; this is harmless because executeBindings
            // applies everything regardless of which bits are set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still waiting to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only ids 210 (skin) and 141 (title) are accepted; any other id returns false and nothing
        // is stored.
        if (210 == variableId) {
            setSkin((Skin) variable);
            return true;
        }
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's property observers that variable 210 changed, before the rebind is
        // requested.
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the views are written means a setter that runs after this point sets
            // a bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // the header: its title, and its back item calls the click listener
        this.mboundView8.setText(mTitle);
        this.mboundView9.setOnClickListener(mClickListener);
    }
}
