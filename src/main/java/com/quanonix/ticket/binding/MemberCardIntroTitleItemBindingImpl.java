/*
 * Implements the intro title binding by recording each setter call as a bit in mDirtyFlags and
 * later writing only the views whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8 follow setVisible,
 * setTitle, setSubtitle and setClickListener. Bit 0x10 is the full-refresh bit set by
 * invalidateAll, which the constructor calls once. executeBindings takes and clears the flags
 * under the lock, toggles the second text view and the icon view, sets both texts and, on a full
 * refresh, hooks the click callback. Clicks go through mCallback115, which forwards them to
 * whatever listener is current when the click happens.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class MemberCardIntroTitleItemBindingImpl extends MemberCardIntroTitleItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final com.quanonix.ticket.common.widget.IconfontTextView mboundView3;
  // variables
  private long mDirtyFlags = -1L;

  public MemberCardIntroTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    // Four views are mapped; with no includes and no extra id map, bindings[0..3] are the root
    // layout and its three bound children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MemberCardIntroTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields, so nothing is watched for changes and onFieldChange has
    // nothing to route.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.quanonix.ticket.common.widget.IconfontTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback115 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so pending single-variable bits are dropped; 0x10
        // passes every mask in executeBindings, so all views are rewritten anyway.
        mDirtyFlags = 0x10L;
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
    // Each id matches the one its setter passes to notifyPropertyChanged, and an unknown id
    // returns false. A null passed for id 140 fails when it is unboxed to boolean.
    if (140 == variableId) {
      setVisible((boolean) variable);
    }
    else if (228 == variableId) {
      setTitle((String) variable);
    }
    else if (141 == variableId) {
      setSubtitle((String) variable);
    }
    else if (263 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(140);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(141);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(263);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing under one lock means a setter that runs during the pass sets a
        // fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean Visible = this.visible;
    String Title = this.title;
    String Subtitle = this.subtitle;
    View.OnClickListener ClickListener = this.clickListener;

    // Example: after only setTitle the flags are 0x2. Since 0x2 & 0x11 is 0, visibility is left
    // alone; 0x2 & 0x12 is nonzero, so the title is written; 0x2 & 0x14 is 0, so the subtitle is
    // skipped.
    if ((dirtyFlags & 0x11L) != 0) {

        if ((dirtyFlags & 0x11L) != 0) {
            if (Visible) {
                    dirtyFlags |= 0x40L;
            } else {
                    dirtyFlags |= 0x20L;
            }
        }


      // GONE rather than INVISIBLE gives up the space of both views; the first text view and the
      // root stay shown either way.
      if(Visible) {
        this.mboundView2.setVisibility(android.view.View.VISIBLE);
        this.mboundView3.setVisibility(android.view.View.VISIBLE);
      } else {
        this.mboundView2.setVisibility(android.view.View.GONE);
        this.mboundView3.setVisibility(android.view.View.GONE);
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, Title);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Subtitle);
    }
    // The listener is attached only on a full refresh, and bit 0x8 matches no mask. No rebind is
    // needed because the callback reads clickListener at click time.
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView2.setOnClickListener(mCallback115);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    android.view.View.OnClickListener ClickListener = this.clickListener;

    boolean clickListenerJavaLangObjectNull = false;

    clickListenerJavaLangObjectNull = (ClickListener) != (null);
    // With a null listener the click does nothing.
    if (clickListenerJavaLangObjectNull) {

        ClickListener.onClick(callbackArg_0);
    }
  }
  // callbacks
  private final com.quanonix.ticket.generated.callback.OnClickListener mCallback115;
}
