/*
 * Implements the group item binding, showing the selected Group's categoryName and description in
 * the first and second text views. setSelection registers the group as observed field 0, stores
 * it, sets dirty bit 0x1 and requests a rebind. A later change notification from that group with
 * field id 0 sets the same bit through onFieldChange. invalidateAll sets 0x2 for a full refresh,
 * and executeBindings copies and clears the flags, then writes both texts whenever either bit is
 * set.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.app.ui.adapter.OptionalGoodSelectionAdapter;

public class OptionalGoodsGroupItemBindingImpl extends OptionalGoodsGroupItemBinding {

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
  // variables
  private long mDirtyFlags = -1L;

  public OptionalGoodsGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OptionalGoodsGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the Group observed under local id 0.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (325 == variableId) {
      setSelection((OptionalGoodSelectionAdapter.Group) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelection(@Nullable OptionalGoodSelectionAdapter.Group Selection) {
    // Registers the group under local field id 0, the case that onFieldChange sends to
    // onChangeSelection.
    updateRegistration(0, Selection);
    this.selection = Selection;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(325);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeSelection((OptionalGoodSelectionAdapter.Group) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelection(OptionalGoodSelectionAdapter.Group Selection, int fieldId) {
    // Only field id 0 marks the views dirty; notifications for any other field id return false and
    // schedule nothing.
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OptionalGoodSelectionAdapter.Group Selection = this.selection;
    java.lang.String selectionCategoryName = null;
    java.lang.String selectionDescription = null;

    // Mask 0x3 covers both the selection bit and the full-refresh bit. Example: a change
    // notification leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so both fields are read
    // again.
    if ((dirtyFlags & 0x3L) != 0) {


        // With a null selection both strings stay null and the views receive null text.
        if (Selection != null) {
            // read selection.categoryName
            selectionCategoryName = Selection.categoryName;
            // read selection.description
            selectionDescription = Selection.description;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both texts are always written together, even when only one of them changed in the group.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, selectionCategoryName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, selectionDescription);
    }
  }
}
