/*
 * Concrete binding for the newer mall header row. It keeps the four views of the layout and a
 * dirtyFlags mask. setMallHeader and invalidateAll mark bits and request a rebind. executeBindings
 * then clears the mask under lock and copies icon, margin visibility, title string and text colour
 * from the MallHeaderVo into the views. Unlike the older header binding, the title is set from a
 * String through TextViewBindingAdapter, and the icon through BindingAdapters.setImageResId. A
 * null header leaves all read values at their defaults.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.presenter.vModel.MallHeaderVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

public class MallHeaderNewItemBindingImpl extends MallHeaderNewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * 0x1 means a new header and 0x2 means invalidate everything. invalidateAll in the constructor
   * overwrites the -1 start value.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout container;
  @NonNull
  private final View marginView;
  @NonNull
  private final ImageView iconView;
  @NonNull
  private final TextView titleText;

  public MallHeaderNewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, one per tagged view in the layout. Includes and id-only views are both passed as
    // null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MallHeaderNewItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields are observed, so onFieldChange always reports no change.
    super(bindingComponent, root, 0
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.marginView = (View) bindings[1];
    this.marginView.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning replaces any pending bits, since 0x2 alone triggers a full refresh in
            // executeBindings.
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
    // Only id 27 is accepted; anything else returns false to the caller.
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
      // Set under the lock executeBindings uses, so the bit is either seen by the current pass or
      // kept for the next.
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
      // Take a snapshot of the mask and clear it in one locked step.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MallHeaderVo mallHeader = mMallHeader;
    int mallHeaderIconResId = 0;
    boolean mallHeaderShowMargin = false;
    int mallHeaderTextColor = 0;
    String titleTextAndroidStringTitle = null;

    int viewVisibility = 0;

    // Mask 0x3 matches either a new header or a full invalidate, and both refresh every view.
    if ((dirtyFlags & 0x3L) != 0) {

      if (mallHeader != null) {
        // read mallHeader.iconResId
        mallHeaderIconResId = mallHeader.getIconResId();
        // read mallHeader.showMargin
        mallHeaderShowMargin = mallHeader.isShowMargin();
        // read mallHeader.textColor
        mallHeaderTextColor = mallHeader.getTextColor();
        // read mallHeader.title
        titleTextAndroidStringTitle = mallHeader.getTitle();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(mallHeaderShowMargin) {
                dirtyFlags |= 0x8L;
        } else {
                dirtyFlags |= 0x4L;
        }
      }

        // Example: showMargin false gives View.GONE, so the margin view is removed from layout.
        // True gives View.VISIBLE.
        viewVisibility = (mallHeaderShowMargin) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.marginView.setVisibility(viewVisibility);
      // A null header passes icon id 0 to the helper.
      BindingAdapters.setImageResId(this.iconView, mallHeaderIconResId);
      // TextViewBindingAdapter.setText receives the title string, which is null when the header is
      // null.
      TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringTitle);
      this.titleText.setTextColor(mallHeaderTextColor);
    }
  }
}
