/*
 * Implements the modify-URL binding with a long dirty mask. Each setter stores its value, sets one
 * bit and requests a rebind. executeBindings then copies the mask, clears it and pushes only the
 * changed values into the header, the list view and the confirm button. invalidateAll sets only
 * bit 0x40, so every update block tests its own bit together with 0x40. The included header is
 * invalidated, given the lifecycle owner and rebound along with this binding, and setVariable lets
 * callers assign values by numeric id.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;

/**
 * Implementing Listener lets the click callback object call back into _internalCallbackOnClick
 * with its source id.
 */
public class ActivityModifyUrlBindingImpl extends ActivityModifyUrlBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen slots in total. Slot 0 is the root layout, which includes
        // include_header_back bound into slot 3. The id table below fills slots 4 to 14, and slots
        // 1 and 2 are views located by their binding tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_header_back"},
            new int[] {3},
            new int[] { R.layout.include_header_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amu_c, 4);
        sViewsWithIds.put(R.id.amu_scm, 5);
        sViewsWithIds.put(R.id.amu_h, 6);
        sViewsWithIds.put(R.id.amu_b, 7);
        sViewsWithIds.put(R.id.amu_rg_env, 8);
        sViewsWithIds.put(R.id.amu_rb_env_test, 9);
        sViewsWithIds.put(R.id.amu_rb_env_prepare, 10);
        sViewsWithIds.put(R.id.amu_rb_env_online, 11);
        sViewsWithIds.put(R.id.amu_can_use, 12);
        sViewsWithIds.put(R.id.amu_use_scm, 13);
        sViewsWithIds.put(R.id.amu_use_h5_debug, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button confirmButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityModifyUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 15-entry array, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityModifyUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; the single observed field is the header binding, handled
        // as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (HeaderBackBinding) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ListView) bindings[2]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[13]
            );
        // Clearing the tags removes the markers mapBindings used to find these views. setRootTag
        // then tags the root with this binding so it can be looked up from the view later.
        this.listView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[1];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, so the views get initial values
        // even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just the all bit, since every test in
                // executeBindings includes 0x40 and fires anyway. The header is invalidated as
                // well because its bindings run through executeBindingsOn.
                mDirtyFlags = 0x40L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has dirty bits or if the included header still
            // has unapplied changes of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a numeric variable id to the matching setter. Unknown ids return false so the
        // caller knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (80 == variableId) {
            setConfirmClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setUrl((String) variable);
        }
        else if (87 == variableId) {
            setAdapter((AdapterModule) variable);
        }
        else if (193 == variableId) {
            setEnv((java.lang.Integer) variable);
        }
        else if (309 == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setConfirmClickListener(@Nullable android.view.View.OnClickListener ConfirmClickListener) {
        this.confirmClickListener = ConfirmClickListener;
        synchronized(this) {
            // The lock is shared with executeBindings, which reads and clears the mask, so a bit
            // set here lands in either the current pass or the next. notifyPropertyChanged informs
            // observers of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.url = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable AdapterModule Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setEnv(@Nullable java.lang.Integer Env) {
        this.env = Env;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(309);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((HeaderBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(HeaderBackBinding includeHeader, int fieldId) {
        // Field id 0 is the catch-all change id, so any change in the header sets bit 0x1.
        // Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means setters arriving during this pass
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so each update below uses one consistent value
        // even if a setter runs concurrently.
        android.view.View.OnClickListener confirmClickListener = this.confirmClickListener;
        java.lang.String url = this.url;
        AdapterModule adapter = this.adapter;
        java.lang.Integer env = this.env;
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        int EnvPosition = 0;

        // 0x50 is the env bit 0x10 plus the all bit 0x40. safeUnbox turns a null env into 0, so a
        // null env selects list position 0 and an env of 2 selects position 2.
        if ((dirtyFlags & 0x50) != 0) {
            // read env
            EnvPosition = androidx.databinding.ViewDataBinding.safeUnbox(env);
        }
        if ((dirtyFlags & 0x44) != 0) {
            // The url value becomes the header title, and the header's click listener is the
            // confirm listener; each updates only when its own bit or the all bit is set.
            this.includeHeader.setTitle(url);
        }
        if ((dirtyFlags & 0x42) != 0) {
            this.includeHeader.setClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0x50) != 0) {
            AdapterBindings.setSelectedPosition(this.listView, EnvPosition);
        }
        if ((dirtyFlags & 0x48) != 0) {
            AdapterBindings.setAdapter(this.listView, adapter);
        }
        if ((dirtyFlags & 0x40) != 0) {
            // The callback object never changes, so it is attached only on a full invalidation. It
            // reads the current listener at click time, so later listener changes need no rebind.
            this.confirmButton.setOnClickListener(mCallback1);
        }
        // Runs the header's pending bindings now, after its values were set above, so the header
        // updates in the same pass.
        executeBindingsOn(includeHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener field is read at click time, and the null check makes the click a no-op
        // while no listener is set. sourceId is not consulted because only one callback exists.
        android.view.View.OnClickListener cancelClickListener = this.cancelClickListener;
        // cancelClickListener != null
        boolean cancelClickListenerJavaLangObjectNull = false;

        cancelClickListenerJavaLangObjectNull = (cancelClickListener) != (null);
        if (cancelClickListenerJavaLangObjectNull) {
            cancelClickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): confirmClickListener
        flag 2 (0x4L): url
        flag 3 (0x8L): adapter
        flag 4 (0x10L): env
        flag 5 (0x20L): cancelClickListener
        flag 6 (0x40L): all
    flag mapping end*/
}
