/*
 * Binds a layout whose root is a LinearLayout holding an icon frame and a number text, and hands
 * both child views to the MakerIconBinding constructor. The static viewsWithIds table puts the two
 * child ids in slots 1 and 2 of the array that mapBindings fills, and slot 0 holds the root. The
 * constructor ends by calling invalidateAll, so a rebind is queued before any variable is set.
 * executeBindings then only copies and clears the dirty flags without touching a view, and
 * setIconRes only stores its value.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public class MakerItemBindingImpl extends MakerIconBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.maker_icon, 1);
    viewsWithIds.put(R.id.maker_number, 2);
  }

  @NonNull private final LinearLayout rootLayout;
  /**
   * Starts as -1 with every bit set, so hasPendingBindings reports true until the first
   * executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public MakerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
        includes, viewsWithIds));
  }

  private MakerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks all bindings dirty and requests a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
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
      // Variable id 183 is the only id accepted. Its value must be an Integer or null, or the cast
      // throws ClassCastException, and any other id returns false.
      if (183 == variableId) {
        setIconRes((Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setIconRes(@Nullable Integer IconRes) {
    this.mIconRes = IconRes;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      {
        return false;
      }
    }
    return false;
  }
}
