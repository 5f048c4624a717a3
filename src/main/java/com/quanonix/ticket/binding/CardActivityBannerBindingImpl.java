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

import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Binds the activity banner: count is used directly as the root layout's visibility, text fills
 * the TextView, and a click on the root goes to the current clickListener. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears
 * the bits and updates only the views whose bits are set. No observable fields are registered, so
 * changes arrive only through the setters.
 */
public class CardActivityBannerBindingImpl
        extends CardActivityBannerBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 clickListener, 0x2 count, 0x4 text, 0x8 full refresh. It is all ones until the
     * constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mBoundView0;
    /**
     * Created once with callback id 1 and attached to the root. Because it reads clickListener
     * only when clicked, setting a new listener needs no view update.
     */
    @Nullable
    private final View.OnClickListener mCallback;

    public CardActivityBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings returns 2 views: index 0 is the root LinearLayout and index 1 is the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardActivityBannerBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        // this.root is the base-class LinearLayout field; this clears the tag mapBindings used to
        // find it.
        this.root.setTag(null);

        mBoundView0 = (TextView) bindings[1];
        mBoundView0.setTag(null);

        setRootTag(root);

        mCallback = new OnClickListener(this, 1);

        // Queues a first pass that writes visibility, text and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, which each mask in executeBindings contains, replacing any pending
            // bits.
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableProcessed = true;
        // Unknown ids return false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (268 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (120 == variableId) {
            setCount((Integer) variable);
        } else if (218 == variableId) {
            setText((java.lang.String) variable);
        } else {
            variableProcessed = false;
        }
        return variableProcessed;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 0x1 matches no mask in executeBindings, so the requested rebind touches no view;
            // the new listener takes effect on the next click through mCallback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(268);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the setters' lock, so values set during binding leave bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        int androidxDatabindingViewDataBindingSafeUnboxCardActivityBannerViewModelCount = 0;
        java.lang.String cardActivityBannerViewModelText = this.text;
        Integer cardActivityBannerViewModelCount = this.count;

        // 0xa means count or full refresh; 0xc below means text or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(count)
            androidxDatabindingViewDataBindingSafeUnboxCardActivityBannerViewModelCount = ViewDataBinding
                    .safeUnbox(cardActivityBannerViewModelCount);
        }
        // A null count unboxes to 0, which equals View.VISIBLE. For example, setCount(8) passes
        // View.GONE and hides the whole banner, including its click target.
        if ((dirtyFlags & 0xaL) != 0) {
            // count holds the visibility value of the banner
            this.root.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCardActivityBannerViewModelCount);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh, since mCallback never changes.
            this.root.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null text is passed on to TextViewBindingAdapter.setText unchanged.
            TextViewBindingAdapter.setText(this.mBoundView0, cardActivityBannerViewModelText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerViewOnClick = (clickListener != null);

        // sourceId is not checked because mCallback is the only callback. A null clickListener
        // makes the click a no-op; otherwise it receives the clicked view, which is the root
        // layout.
        if (clickListenerViewOnClick) {
            // clickListener.onClick(View)
            clickListener.onClick(callbackArg_0);
        }
    }
}
