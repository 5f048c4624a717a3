/*
 * Concrete binding for a member card point row. It caches six views, tracks work in a dirtyFlags
 * bit mask, and observes the bound MemberCardVo as local field 0. Setters store a value, set a bit
 * and request a rebind. executeBindings then takes and clears the mask under the object lock and
 * updates only the views whose bits are set. The card drives texts, selection and visibility, and
 * the skin drives the container selector. Taps on the container go through clickCallback to
 * _internalCallbackOnClick, which forwards the current position to the current click listener.
 */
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

import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class MemberCardPointItemBindingImpl extends MemberCardPointItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits: 0x1 card, 0x2 position, 0x4 click listener, 0x8 skin, 0x10 full invalidate. Higher bits
   * are set while branches are chosen in executeBindings.
   */
  private long dirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout clickableContainer;
    @NonNull
    private final android.widget.TextView discountTag;
    @NonNull
    private final android.widget.LinearLayout priceContainer;
    @NonNull
    private final android.widget.TextView descriptionText;
    @NonNull
    private final android.widget.TextView discountPriceText;
    @NonNull
    private final android.widget.TextView payPointsText;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener clickCallback;

  public MemberCardPointItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, one for each tagged view from the container down to the pay points text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MemberCardPointItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 observes the MemberCardVo, so its change notifications reach
    // onFieldChange.
    super(bindingComponent, root, 1
        );
    this.clickableContainer = (LinearLayout) bindings[0];
    this.clickableContainer.setTag(null);
    this.discountTag = (android.widget.TextView) bindings[1];
    this.discountTag.setTag(null);
    this.priceContainer = (android.widget.LinearLayout) bindings[2];
    this.priceContainer.setTag(null);
    this.descriptionText = (android.widget.TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.discountPriceText = (android.widget.TextView) bindings[4];
    this.discountPriceText.setTag(null);
    this.payPointsText = (android.widget.TextView) bindings[5];
    this.payPointsText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
    // The click callback is created before invalidateAll, so it exists when the first pass sees
    // bit 0x10 and attaches it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is part of every mask executeBindings tests (0x11, 0x18 and 0x10), so a full
            // invalidate refreshes all views and reattaches the listener.
            dirtyFlags = 0x10L;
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
    // Ids 142, 149, 189 and 210 dispatch to the card, position, click listener and skin setters.
    // Any other id returns false.
    if (142 == variableId) {
      setMemberCard((MemberCardVo) variable);
    }
    else if (149 == variableId) {
      setPosition((Integer) variable);
    }
    else if (189 == variableId) {
      setClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
    }
    else if (210 == variableId) {
      setSkin((Skin) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMemberCard(@Nullable MemberCardVo MemberCard) {
    // updateRegistration(0, ...) moves the field-0 observer from the previous card to this one, so
    // notifications from the new card reach onChangeMemberCard.
    updateRegistration(0, MemberCard);
    this.mMemberCard = MemberCard;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }
  @Override
  public void setPosition(@Nullable Integer Position) {
    // The position is read in _internalCallbackOnClick when a tap happens, so a new value applies
    // to the next tap without any view update.
    this.mPosition = Position;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener ClickListener) {
    // Like the position, the listener is looked up at tap time rather than attached to a view.
    this.mClickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }
  @Override
  public void setSkin(@Nullable Skin Skin) {
    // A new skin (0x8) refreshes only the selector on the clickable container.
    this.mSkin = Skin;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(210);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the member card, is registered; other ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeMemberCard((MemberCardVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMemberCard(MemberCardVo MemberCard, int fieldId) {
    // fieldId 0 is the whole-object notification. It marks the card dirty and returns true so a
    // rebind follows. Notifications for single properties return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear the mask under the lock; bits set afterwards schedule another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MemberCardVo memberCard = mMemberCard;
    Integer position = mPosition;
    com.quanonix.mvvm.adapter.listener.OnClickListener clickListener = mClickListener;
    Skin skin = mSkin;
    java.lang.String memberCardPayPoints = null;
    java.lang.String memberCardDiscountPrice = null;
    boolean memberCardNotUseMemberCardPoint = false;
    java.lang.String memberCardDecription = null;
    boolean memberCardSelected = false;
    boolean visibleValue = false;
    int priceContainerVisibility = 0;
    int discountPriceViewVisibility = 0;
    int discountTagVisibility = 0;
    int priceContainerVisibility1 = 0;
    com.quanonix.ticket.common.skin.SkinSelectorModule skinBgCircleCornerPrivilegeSelectorModule = null;

    // Mask 0x11 means a new or changed card, or a full invalidate.
    if ((dirtyFlags & 0x11L) != 0) {

      if (memberCard != null) {
        // read memberCard.payPoints
        memberCardPayPoints = memberCard.payPoints;
        // read memberCard.discountPrice
        memberCardDiscountPrice = memberCard.discountPrice;
        // read memberCard.notUseMemberCardPoint
        memberCardNotUseMemberCardPoint = memberCard.notUseMemberCardPoint;
        // read memberCard.decription
        memberCardDecription = memberCard.getDecription();
        // read memberCard.selected
        memberCardSelected = memberCard.selected;
      }
      if((dirtyFlags & 0x11L) != 0) {
        if(memberCardNotUseMemberCardPoint) {
                dirtyFlags |= 0x40L;
        } else {
                dirtyFlags |= 0x20L;
        }
      }

        // Example: notUseMemberCardPoint true shows discountTag and hides the price container,
        // discount price and pay points. False does the reverse.
        visibleValue = !memberCardNotUseMemberCardPoint;
        discountTagVisibility = (memberCardNotUseMemberCardPoint) ? View.VISIBLE : View.GONE;
      if((dirtyFlags & 0x11L) != 0) {
        if(visibleValue) {
                dirtyFlags |= 0x100L;
        } else {
                dirtyFlags |= 0x80L;
        }
      }

        priceContainerVisibility1 = (visibleValue) ? View.VISIBLE : View.GONE;
        priceContainerVisibility = (visibleValue) ? View.VISIBLE : View.GONE;
        discountPriceViewVisibility = (visibleValue) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x18L) != 0) {
        if(skin != null) {
            // With a null skin, null is passed on to setSkinSelector.
            skinBgCircleCornerPrivilegeSelectorModule = skin.getSkinBgCircleCornerPrivilegeSelectorModule();
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // clickCallback never changes, so it is attached only on a full invalidate.
      this.clickableContainer.setOnClickListener(this.clickCallback);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSkinSelector(this.clickableContainer, skinBgCircleCornerPrivilegeSelectorModule);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // The selected flag comes from the card, and is false when the card is null.
      com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSelected(this.clickableContainer, memberCardSelected);
      this.discountTag.setVisibility(discountTagVisibility);
      this.priceContainer.setVisibility(priceContainerVisibility1);
      TextViewBindingAdapter.setText(this.descriptionText, memberCardDecription);
      TextViewBindingAdapter.setText(this.discountPriceText, memberCardDiscountPrice);
      this.discountPriceText.setVisibility(priceContainerVisibility);
      TextViewBindingAdapter.setText(this.payPointsText, memberCardPayPoints);
      this.payPointsText.setVisibility(discountPriceViewVisibility);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    Integer position = mPosition;
    // Both fields are read at tap time, so the latest listener and position set on the binding are
    // used. sourceId is not consulted because only callback id 1 is created.
    com.quanonix.mvvm.adapter.listener.OnClickListener clickListener = mClickListener;
    boolean clickListenerJavaLangObjectNull = false;

    // A null listener makes the tap do nothing.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {

      clickListener.onClick(position);
    }
  }
}
