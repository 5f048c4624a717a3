/*
 * Binds a poster row: a root LinearLayout with a CircleImageView that shows an image from the name
 * variable, and root clicks that go to an OnClickListener with the row position. Setters OR bits
 * into mDirtyFlags and request a rebind. executeBindings consumes the bits under the instance
 * lock, reloads the image only when the name bit or flag 3 is set, and attaches the click callback
 * only on a full invalidate. No object is observed, so only setter calls cause updates.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * OnClickListener.Listener lets the constructor's single callback route root clicks into
 * _internalCallbackOnClick.
 */
public class ActorsPosterBindingImpl extends ActorsPosterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mBoundView0;
    @NonNull
    private final CircleImageView mBoundView1;
    /**
     * One callback for the binding's life, set on the root view during a full invalidate.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public ActorsPosterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActorsPosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            );
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (CircleImageView) bindings[1];
        this.mBoundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // The first full pass attaches the click callback and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x8 alone is enough, since both 0xa and 0x8 include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id goes to its typed setter; a value of the wrong type fails at the cast, and an
        // unknown id returns false.
        if (61 == variableId) {
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
            return true;
        } else         if (276 == variableId) {
            setName((String) variable);
            return true;
        } else         if (249 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // In this binding the listener owns bit 0x1; it is read only on click, so the rebind
            // it asks for changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(276);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets setters that run during the pass re-mark their bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = this.mListener;
        java.lang.String name = this.mName;
        Integer position = this.mPosition;

        // 0xa is the name bit 0x2 plus flag 3. After only setPosition, the flags are 0x4, and 0x4
        // & 0xa is 0, so the image is not reloaded.
        if ((dirtyFlags & 0xaL) != 0) {

            // The name is the image source, and image_default2 is passed for both drawable
            // arguments.
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.loadImage(this.mBoundView1, name, getDrawableFromResource(this.mBoundView1, R.drawable.image_default2), getDrawableFromResource(this.mBoundView1, R.drawable.image_default2));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Flag 3 comes only from invalidateAll, so the callback is attached once.
            this.mBoundView0.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a reused row reports its current listener and position.
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        Integer position = mPosition;
        boolean listenerNotNull = (listener) != (null);



        // With no listener the click is ignored; a null position is passed on unchanged.
        if (listenerNotNull) {


            listener.onClick(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): name
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
