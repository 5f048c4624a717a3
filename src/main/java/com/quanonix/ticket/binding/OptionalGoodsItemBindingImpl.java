/*
 * Implements the goods item binding for a layout with a root container and one PlusMinusView. The
 * id map places the PlusMinusView at index 1 of the mapped views. The constructor passes it to the
 * parent class and keeps the root from index 0. setGoodVo only stores the value; it sets no dirty
 * bit and requests no rebind. executeBindings only clears pending flags and writes no view.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

public class OptionalGoodsItemBindingImpl extends OptionalGoodsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps that id to slot 1 of the two-element array that mapBindings builds, which is why
    // bindings[1] is the PlusMinusView.
    sViewsWithIds.put(R.id.agci_plus_minus, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout container;
  // variables
  private long mDirtyFlags = -1L;

  public OptionalGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private OptionalGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved for observing, and onFieldChange routes field 0 to
    // onChangeGoodVo.
    super(bindingComponent, root, 1
        , (com.quanonix.ticket.app.ui.widget.PlusMinusView) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit; hasPendingBindings reports true until executeBindings clears it.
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
    if (103 == variableId) {
      setGoodVo((GoodVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGoodVo(@Nullable GoodVo GoodVo) {
    // Only the field changes here, so the views and pending flags are untouched by this call.
    this.goodVo = GoodVo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeGoodVo((GoodVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGoodVo(GoodVo GoodVo, int fieldId) {
    // Field id 0 sets bit 0x1 and returns true; any other id is ignored.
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
        // The flags are taken and zeroed under the lock; no view depends on them, so this only
        // ends the pending state.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
