/*
 * Implements the gift item binding: a RelativeLayout root with a thumbnail, name, description,
 * points, sold-out label and a trailing view, each taken by index from the seven-slot array that
 * mapBindings fills. setVo registers the value object as observed field 0. As a result, both a new
 * vo and a whole-object change notified by that vo set bit 0x1 and queue a rebind. executeBindings
 * reads every vo getter once and writes all six views whenever bit 0x1 or the invalidateAll bit
 * 0x2 is set.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MerchandiseVo;

public class PointGiftItemBindingImpl extends PointGiftItemBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable private static final SparseIntArray viewsWithIds = null;
  @NonNull private final RelativeLayout rootLayout;
  @NonNull private final TextView descText;
  @NonNull private final TextView pointsText;
  @NonNull private final TextView soldOutText;
  @NonNull private final View lastView;
  /**
   * Bit 0x1 is for vo and bit 0x2 comes from invalidateAll. Bits 0x4 to 0x20 are set only on the
   * local copy in executeBindings and are not read again.
   */
  private long dirtyFlags = -1;
  public PointGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
        includes, viewsWithIds));
  }
  private PointGiftItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 and 2 go to the base class as thumbnail and name. Slot 0 is the root, and slots 3 to
    // 6 are the private views assigned below.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.thumbnail.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descText = (TextView) bindings[3];
    this.descText.setTag(null);
    this.pointsText = (TextView) bindings[4];
    this.pointsText.setTag(null);
    this.soldOutText = (TextView) bindings[5];
    this.soldOutText.setTag(null);
    this.lastView = (View) bindings[6];
    this.lastView.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      if (192 == variableId) {
        setVo((MerchandiseVo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVo(@Nullable MerchandiseVo Vo) {
    // The registration happens before the field is stored, and it moves observation from any
    // earlier vo to this one. Changes from a replaced vo therefore stop reaching onVoChanged.
    updateRegistration(0, Vo);
    this.vo = Vo;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(192);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      {
        // Local field 0 is the vo registered in setVo, and the cast holds because nothing else is
        // registered.
        return onVoChanged((MerchandiseVo) object, fieldId);
      }
    }
    return false;
  }
  private boolean onVoChanged(MerchandiseVo Vo, int fieldId) {
    // field id 0 stands for a change of the whole object
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // A change to a single property, meaning any fieldId other than 0, returns false and leaves
    // the flags untouched, so no rebind follows.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String voGetDesc = null;
    boolean voIsSoldOut = false;
    java.lang.String voThumbnailImg = null;
    com.quanonix.ticket.app.presenter.vModel.MerchandiseVo vo = null;
    java.lang.String voGetName = null;
    int soldOutTextVISIBLESoldOutTextGONE = 0;
    android.text.Spanned voGetFormatedPoints = null;
    int lastViewGONELastViewVISIBLE = 0;
    boolean voIsLast = false;

    vo = this.vo;

    // With a null vo, every text stays null and both booleans stay false, so the sold-out label is
    // GONE and lastView is VISIBLE. For example, a vo that is both sold out and last gives VISIBLE
    // for the label and GONE for lastView.
    if ((dirtyFlags & 0x3L) != 0) {
            if (vo != null) {
            // read vo.getDesc()
            voGetDesc = vo.getDesc();
            // read vo.isSoldOut()
            voIsSoldOut = vo.isSoldOut();
            // read vo.getThumbnailImg()
            voThumbnailImg = vo.getThumbnailImg();
            // read vo.getName()
            voGetName = vo.getName();
            // read vo.getFormatedPoints()
            voGetFormatedPoints = vo.getFormatedPoints();
            // read vo.getIsLast()
            voIsLast = vo.getIsLast();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(voIsSoldOut) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(voIsLast) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read vo.isSoldOut() ? View.VISIBLE : View.GONE
        soldOutTextVISIBLESoldOutTextGONE = (voIsSoldOut) ? View.VISIBLE : View.GONE;
        // read vo.getIsLast() ? View.GONE : View.VISIBLE
        lastViewGONELastViewVISIBLE = (voIsLast) ? View.GONE : View.VISIBLE;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The same gift_default drawable is passed for both trailing arguments of loadThumbnail.
        com.quanonix.ticket.app.ui.adapter2.BindingAdapters.loadThumbnail(this.thumbnail, voThumbnailImg, getDrawableFromResource(thumbnail, R.drawable.gift_default), getDrawableFromResource(thumbnail, R.drawable.gift_default));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, voGetDesc);
        com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setFormattedText(this.pointsText, voGetFormatedPoints);
        this.soldOutText.setVisibility(soldOutTextVISIBLESoldOutTextGONE);
        this.lastView.setVisibility(lastViewGONELastViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, voGetName);
    }
  }
}
