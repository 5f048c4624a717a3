/*
 * Binds the back-header layout: it maps the views, keeps a bit set of pending changes in
 * mDirtyFlags, and in executeBindings pushes the title into titleView and installs one click
 * callback on backIcon. Setters store a value, mark its bit, notify observers and request a
 * rebind. executeBindings then copies and clears the bits under the lock and touches only the
 * views whose mask matches. Clicks on backIcon go through mCallback1 into
 * _internalCallbackOnClick, which forwards to whatever clickListener is set at that moment.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class HeaderBackBindingImpl extends HeaderBackBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider line is looked up by resource id, landing in slot 3; slots 0 to 2 are
        // filled by mapBindings from the bound views.
        sViewsWithIds.put(R.id.ihb_line, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public HeaderBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into four view slots, which the private constructor casts to the
        // base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Removes the binding tags that mapBindings read; setRootTag then ties root to this
        // binding.
        this.backIcon.setTag(null);
        this.titleView.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x8, so the first
        // pass installs the click callback and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any other pending bits; 0x8 alone still
                // matches both masks in executeBindings.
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
        // Routes by variable id: 80 to the click listener, 224 to the title and 210 to the skin;
        // any other id returns false, so the caller knows it was not consumed.
        if (80 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (224 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 matches neither mask in executeBindings, so a new listener re-attaches
            // nothing; it still takes effect because mCallback1 reads clickListener on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xa mask, so the next pass calls setText with the new
            // title, which may be null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.skin = Skin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass re-marks its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x8L) != 0) {

            this.backIcon.setOnClickListener(mCallback1);
        }
        // 0xa covers the title bit 0x2 and the initial bit 0x8; for example after only setTitle,
        // dirtyFlags is 0x2 and 0x2 & 0xa is nonzero, so only the text is updated.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op; sourceId is not checked because only one
        // callback exists.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): title
        flag 2 (0x4L): skin
        flag 3 (0x8L): null
    flag mapping end*/
}
