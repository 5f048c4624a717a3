/*
 * Implements the favourable activity row. The setters store a variable, set a dirty bit and
 * request a rebind; executeBindings takes and clears the bits under a lock and updates only what
 * changed. Title, title image URL and end description come from the ActivityInfoVo. The root's
 * click listener is attached once, on full invalidation, and forwards clicks with the stored
 * position to the stored listener at click time. The activity is registered as an observable, so
 * its own change events also mark it dirty.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivityInfoVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

public class RecycleFavourableActivityItemBindingImpl extends RecycleFavourableActivityItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so the bindings array holds just the four tagged
        // views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 activityInfo, 0x2 listener, 0x4 position, 0x8 full invalidation. The initial -1 is
     * replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RecycleFavourableActivityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root RelativeLayout; slots 1 to 3 are the image and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecycleFavourableActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 2 become endDesc, titleImg and title in the base class. One observable
        // slot is reserved for activityInfo.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.quanonix.ticket.common.widget.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.endDesc.setTag(null);
        this.titleImg.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        // invalidate target
        invalidateAll();
    }

    /**
     * There is no include here, so only this binding's flags are reset before the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Dispatches by id to the matching setter and returns false for any other id. A value of the
     * wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (258 == variableId) {
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        }
        else if (40 == variableId) {
            setActivityInfo((ActivityInfoVo) variable);
        }
        else if (205 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x2; no view is written for it because the click handler reads mListener when
     * the click happens.
     */
    @Override
    public void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }
    @Override
    public void setActivityInfo(@Nullable ActivityInfoVo ActivityInfo) {
        // Moves the change listener from the previous activity to the new one in slot 0 before the
        // field is replaced.
        updateRegistration(0, ActivityInfo);
        this.mActivityInfo = ActivityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * Slot 0, the activity, is the only registered observable; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityInfo((ActivityInfoVo) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the activity dirty and schedules a rebind; other ids return false.
     */
    private boolean onChangeActivityInfo(ActivityInfoVo ActivityInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one lock keeps a change made during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        com.quanonix.ticket.app.presenter.vModel.ActivityInfoVo activityInfo = mActivityInfo;
        java.lang.Integer position = mPosition;
        // data Bindings
        java.lang.String activityInfoTitle = null;
        java.lang.String activityInfoTitleImgUrl = null;
        com.quanonix.ticket.app.ui.widget.Spanny activityInfoEndDesc = null;

        // With a null activity all three values stay null, so the texts are cleared and loadImage
        // receives a null URL.
        if ((dirtyFlags & 0x9L) != 0 && activityInfo != null) {
                    activityInfoTitleImgUrl = activityInfo.getTitleImgUrl();
                    activityInfoTitle = activityInfo.getTitle();
                    activityInfoEndDesc = activityInfo.getEndDesc();
        }
        // Set only on full invalidation; the callback reads the listener and position itself, so
        // it never needs resetting.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after setActivityInfo(info) only bit 0x1 is set. Since 0x1 & 0x9 is nonzero
            // these three views refresh, while 0x8 is clear so the click listener is not set
            // again.
            TextViewBindingAdapter.setText(this.endDesc, activityInfoEndDesc);
            BindingAdapters.loadImage(this.titleImg, activityInfoTitleImgUrl, getDrawableFromResource(this.titleImg, R.drawable.default_empty_activity), getDrawableFromResource(this.titleImg, R.drawable.default_empty_activity));
            TextViewBindingAdapter.setText(this.title, activityInfoTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click does nothing; position is forwarded as stored and may be
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onClick(position);
        }
    }

}
