/*
 * Concrete binding for the mall header row. It caches the five views of the layout, tracks pending
 * work in a dirtyFlags bit mask, and pushes MallHeaderVo values into the views when
 * executeBindings runs. setMallHeader and invalidateAll set bits and call requestRebind. The later
 * executeBindings pass takes and clears the mask under the object lock, reads the header once, and
 * applies visibility, background, title text and text colour. A null header leaves every read
 * value at its zero default.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.binding.ViewAdapters;
import com.quanonix.ticket.app.presenter.vModel.MallHeaderVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class MallHeaderItemBindingImpl extends MallHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bit 0x1 marks a new header and 0x2 a full invalidation. The -1 start value is replaced when
   * the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final View marginView;
  @NonNull
  private final LinearLayout backgroundContainer;
  @NonNull
  private final IconfontTextView titleText;
  @NonNull
  private final LinearLayout bottomContainer;

  public MallHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a five-slot array with the tagged views. sIncludes and
    // sViewsWithIds are both null here, so only tagged views are collected.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MallHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed for field changes, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        );
    this.container = (LinearLayout) bindings[0];
    // Each setTag(null) drops the marker tag mapBindings used to locate that view.
    this.container.setTag(null);
    this.marginView = (View) bindings[1];
    this.marginView.setTag(null);
    this.backgroundContainer = (LinearLayout) bindings[2];
    this.backgroundContainer.setTag(null);
    this.titleText = (IconfontTextView) bindings[3];
    this.titleText.setTag(null);
    this.bottomContainer = (LinearLayout) bindings[4];
    this.bottomContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Plain assignment rather than OR drops earlier bits, because 0x2 alone already makes
            // executeBindings apply every view.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so a caller dispatching by id can tell this binding has no such
    // variable.
    if (27 == variableId) {
      setMallHeader((MallHeaderVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMallHeader(@Nullable MallHeaderVo MallHeader) {
    this.mMallHeader = MallHeader;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to read and clear the mask, so a
      // set racing with a pass is picked up by the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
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
      // Copy and reset the mask in one locked step. Changes arriving after this set fresh bits and
      // request another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MallHeaderVo mallHeader = mMallHeader;
    int mallHeaderBackgroundResId = 0;
    boolean mallHeaderShowMargin = false;
    int mallHeaderTextColor = 0;
    boolean mallHeaderShowLine = false;
    int titleTextAndroidStringId = 0;

    int bgVisibility = 0;
    int bottomVisibility = 0;

    // Mask 0x3 covers both a new header (0x1) and a full invalidate (0x2); either one leads to the
    // same full refresh.
    if ((dirtyFlags & 0x3L) != 0) {

      if (mallHeader != null) {
        // read mallHeader.backgroundResId
        mallHeaderBackgroundResId = mallHeader.getBackgroundResId();
        // read mallHeader.showMargin
        mallHeaderShowMargin = mallHeader.isShowMargin();
        // read mallHeader.textColor
        mallHeaderTextColor = mallHeader.getTextColor();
        // read mallHeader.showLine
        mallHeaderShowLine = mallHeader.isShowLine();
        // read mallHeader.centerTextId
        titleTextAndroidStringId = mallHeader.getCenterTextId();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(mallHeaderShowMargin) {
                dirtyFlags |= 0x8L;
        } else {
                dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(mallHeaderShowLine) {
                dirtyFlags |= 0x20L;
        } else {
                dirtyFlags |= 0x10L;
        }
      }

        // Example: showMargin true gives View.VISIBLE for the margin view, and false gives
        // View.GONE, so it takes no space.
        bgVisibility = mallHeaderShowMargin ? View.VISIBLE : View.GONE;
        bottomVisibility = mallHeaderShowLine ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.marginView.setVisibility(bgVisibility);
      // The background resource goes through the ViewAdapters helper. With a null header the id
      // passed is 0.
      ViewAdapters.setBackgroundResId(this.backgroundContainer, mallHeaderBackgroundResId);
      // The title comes from the string resource id returned by getCenterTextId, not from a
      // String.
      this.titleText.setText(titleTextAndroidStringId);
      this.titleText.setTextColor(mallHeaderTextColor);
      this.bottomContainer.setVisibility(bottomVisibility);
    }
  }
}
