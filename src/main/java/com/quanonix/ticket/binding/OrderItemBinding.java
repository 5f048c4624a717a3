/*
 * Keeps one order row in step with an OrdersItemVo. Setters and observable callbacks OR bits into
 * the shared dirtyFlags field and request a rebind. executeBindings later takes and clears those
 * bits under the lock, recomputes only the values whose bits are set and writes them into the
 * views. The item and its payTimeflag and remainingPayTime observables hold listener slots 0, 1
 * and 2, so a change to either nested field refreshes only the pay-time view. Row and pay-button
 * clicks come in through two callback objects with source ids 1 and 2 and are forwarded with the
 * current position.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.OrdersItemVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class OrderItemBinding extends OrderItemBindingBase implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickableLayout;
    /**
     * Routes row clicks back into _internalCallbackOnClick with source id 1; it is created once
     * and attached only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener itemClickHandler;
    @NonNull
    private final Button payButton;
    /**
     * Same as itemClickHandler, but for the pay button with source id 2.
     */
    @Nullable
    private final View.OnClickListener payClickHandler;

    /**
     * Pending-change bits: 0x1 item, 0x2 payTimeflag, 0x4 remainingPayTime, 0x8 pay listener, 0x10
     * item listener, 0x20 position, 0x80 full rebind. Starts at -1 (all bits set) until the
     * constructor's invalidateAll; every read and write is inside synchronized(this).
     */
    private long dirtyFlags = -1;
    @NonNull
    private final IconfontTextView remainingPayTimeIcon;
    @NonNull
    private final ImageView orderTypeIcon;
    @NonNull
    private final TextView orderNameView;
    @NonNull
    private final TextView buyCountView;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final TextView itemView;
    @NonNull
    private final TextView paidAmountView;
    @NonNull
    private final TextView remainingPayTimeView;
    @NonNull
    private final TextView orderStatusView;
    public OrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 12 views of the row and returns them indexed 0 to 11; the private
        // constructor casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding uses: the item and its two nested
        // observable fields.
        super(bindingComponent, root, 3
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.payButton = (Button) bindings[10];
        this.payButton.setTag(null);
        this.remainingPayTimeIcon = (IconfontTextView) bindings[11];
        this.remainingPayTimeIcon.setTag(null);
        this.orderTypeIcon = (ImageView) bindings[2];
        this.orderTypeIcon.setTag(null);
        this.orderNameView = (TextView) bindings[3];
        this.orderNameView.setTag(null);
        this.buyCountView = (TextView) bindings[4];
        this.buyCountView.setTag(null);
        this.timeView = (TextView) bindings[5];
        this.timeView.setTag(null);
        this.itemView = (TextView) bindings[6];
        this.itemView.setTag(null);
        this.paidAmountView = (TextView) bindings[7];
        this.paidAmountView.setTag(null);
        this.remainingPayTimeView = (TextView) bindings[8];
        this.remainingPayTimeView.setTag(null);
        this.orderStatusView = (TextView) bindings[9];
        this.orderStatusView.setTag(null);
        // Each view's tag is cleared once it has been located, and setRootTag attaches this
        // binding to the root view.
        setRootTag(root);
        this.itemClickHandler = new OnClickListener(this, 1);
        this.payClickHandler = new OnClickListener(this, 2);
        // Queues the first full pass, so every view and both click handlers are set before the row
        // is first drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone stands for everything: each guard mask in executeBindings includes
                // it, so a full pass runs every branch.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id goes to its typed setter. An id this row doesn't handle returns false, so the
        // caller can tell the variable wasn't applied.
        if (194 == variableId) {
            setItem((com.quanonix.ticket.app.presenter.vModel.OrdersItemVo) variable);
        }
        else if (119 == variableId) {
            setPayClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setItemClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        }
        else if (200 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quanonix.ticket.app.presenter.vModel.OrdersItemVo Item) {
        // Moves the slot-0 observer from the previous item to the new one, so onChangeItem only
        // hears about the current item; passing null leaves the slot empty.
        updateRegistration(0, Item);
        this.Item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 194 is the same id that setVariable routes to setItem.
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setPayClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener payClickListener) {
        this.payClickListener = payClickListener;
        synchronized(this) {
            // No guard mask in executeBindings includes 0x8 or 0x10. The listeners are read at
            // click time, so these bits only make the binding report pending work.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            // Like the listener bits, 0x20 triggers no view update; the position is read when a
            // click arrives.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        // Only stores the skin: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings does not read it.
        this.skin = skin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the binding is now dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.quanonix.ticket.app.presenter.vModel.OrdersItemVo) object, fieldId);
            case 1 :
                return onChangePayTimeFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRemainingPayTime((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.quanonix.ticket.app.presenter.vModel.OrdersItemVo item, int fieldId) {
        // fieldId 0 reports a change of the whole object. Notifications for single properties are
        // ignored here and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayTimeFlag(androidx.databinding.ObservableField<java.lang.Boolean> PayTimeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only under the 0x83 mask, so only the visibility of
                    // remainingPayTimeView is recomputed, not the item's other fields.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemainingPayTime(androidx.databinding.ObservableField<java.lang.CharSequence> RemainingPayTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls only under the 0x85 mask, so only the remaining-time text is read
                    // again.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes a snapshot of the bits and clears them under the lock. A change that lands
            // while the views are being updated sets fresh bits and causes another pass instead of
            // being lost.
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, and every derived value starts as null, false or 0.
        // Those defaults are what the views receive when item is null.
        com.quanonix.ticket.app.presenter.vModel.OrdersItemVo item = this.Item;
        java.lang.String itemOrderStatusName = null;
        java.lang.String itemPaidAmount = null;
        boolean payTimeFlagGet = false;
        java.lang.String itemTime = null;
        com.quanonix.mvvm.adapter.listener.OnClickListener payClickListener = this.payClickListener;
        com.quanonix.mvvm.adapter.listener.OnClickListener itemClickListener = this.itemClickListener;
        java.lang.Integer position = this.position;
        int itemOrderTypeIconId = 0;
        java.lang.String itemBuyCount = null;
        boolean itemProductHasUsed = false;
        boolean itemShowPayButton = false;
        int itemShowPayButtonViewVISIBLEViewGONE = 0;
        int itemProductHasUsedViewVISIBLEViewGONE = 0;
        int payTimeFlagGetViewVISIBLEViewGONE = 0;
        boolean itemOrderStatusNameJavaLangObjectNull = false;
        int itemOrderStatusColor = 0;
        int itemShowTimeViewVISIBLEViewGONE = 0;
        boolean itemShowTime = false;
        java.lang.CharSequence remainingPayTimeGet = null;
        java.lang.String itemOrderName = null;
        java.lang.String itemItem = null;
        java.lang.String itemProductHasUsedIcon = null;
        java.lang.Boolean payTimeFlagGetObjectNull = null;
        ObservableField<Boolean> payTimeFlag = null;
        int itemProductHasUsedTimeViewB3TimeViewT2 = 0;
        int itemProductHasUsedItemViewB3ItemViewT2 = 0;
        int itemProductHasUsedBuyCountViewB3BuyCountViewT2 = 0;
        int itemProductHasUsedPaidAmountViewB3PaidAmountViewT1 = 0;
        int itemProductHasUsedOrderNameViewB3OrderNameViewT1 = 0;
        ObservableField<CharSequence> remainingPayTime = null;
        boolean itemShowItem = false;
        int itemShowItemViewVISIBLEViewGONE = 0;
        boolean itemProductHasUsedItemOrderStatusNameJavaLangObjectNull = false;
        int itemProductHasUsedItemOrderStatusNameJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // 0x87 covers item, both nested observables and a full rebind; the inner blocks narrow it
        // further. The listener and position bits fall outside it.
        if ((dirtyFlags & 0x87L) != 0) {

            // 0x81 means the item was replaced or everything was invalidated. Only then are the
            // item's plain fields read again.
            if ((dirtyFlags & 0x81L) != 0) {

                if (item != null) {
                    // read item.orderStatusName
                    itemOrderStatusName = item.orderStatusName;
                    // read item.orderTypeIconId
                    itemOrderTypeIconId = item.orderTypeIconId;
                    // read item.paidAmount
                    itemPaidAmount = item.paidAmount;
                    // read item.showTime()
                    itemShowTime = item.showTime();
                    // read item.showPayButton
                    itemShowPayButton = item.showPayButton;
                    // read item.productHasUsed
                    itemProductHasUsed = item.productHasUsed;
                    // read item.buyCount
                    itemBuyCount = item.buyCount;
                    // read item.productHasUsedIcon
                    itemProductHasUsedIcon = item.productHasUsedIcon;
                    // read item.item
                    itemItem = item.item;
                    // read item.orderStatusColor
                    itemOrderStatusColor = item.orderStatusColor;
                    // read item.showItem()
                    itemShowItem = item.showItem();
                    // read item.orderName
                    itemOrderName = item.orderName;
                    // read item.time
                    itemTime = item.time;
                }
            // The bits set in these branches record which way each condition went, but only on the
            // local copy, never on the field. Of them, only 0x400 is read later.
            if ((dirtyFlags & 0x81L) != 0) {
                if(itemShowTime) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if(itemShowPayButton) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Example: productHasUsed false sets 0x100, 0x400 and others, and the 0x400 bit later
            // allows the order-status null check. productHasUsed true sets 0x200, 0x800 and others
            // instead.
            if ((dirtyFlags & 0x81L) != 0) {
                if(itemProductHasUsed) {
                        dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if(itemShowItem) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read item.showTime() ? View.VISIBLE : View.GONE
                itemShowTimeViewVISIBLEViewGONE = itemShowTime ? View.VISIBLE : View.GONE;
                // read item.showPayButton ? View.VISIBLE : View.GONE
                itemShowPayButtonViewVISIBLEViewGONE = itemShowPayButton ? View.VISIBLE : View.GONE;
                // read item.productHasUsed ? View.VISIBLE : View.GONE
            itemProductHasUsedViewVISIBLEViewGONE = itemProductHasUsed ? View.VISIBLE : View.GONE;
                // read item.productHasUsed ? @color/b3 : @color/t2
            itemProductHasUsedTimeViewB3TimeViewT2 = itemProductHasUsed ? getColorFromResource(timeView, R.color.b3) : getColorFromResource(timeView, R.color.t2);
                // read item.productHasUsed ? @color/b3 : @color/t2
            itemProductHasUsedBuyCountViewB3BuyCountViewT2 = itemProductHasUsed ? getColorFromResource(buyCountView, R.color.b3) : getColorFromResource(buyCountView, R.color.t2);
                // read item.productHasUsed ? @color/b3 : @color/t2
            itemProductHasUsedItemViewB3ItemViewT2 = itemProductHasUsed ? getColorFromResource(itemView, R.color.b3) : getColorFromResource(itemView, R.color.t2);
                // read item.productHasUsed ? @color/b3 : @color/t1
            itemProductHasUsedPaidAmountViewB3PaidAmountViewT1 = itemProductHasUsed ? getColorFromResource(paidAmountView, R.color.b3) : getColorFromResource(paidAmountView, R.color.t1);
                // read item.productHasUsed ? @color/b3 : @color/t1
            itemProductHasUsedOrderNameViewB3OrderNameViewT1 = itemProductHasUsed ? getColorFromResource(orderNameView, R.color.b3) : getColorFromResource(orderNameView, R.color.t1);
                // read item.showItem() ? View.VISIBLE : View.GONE
                itemShowItemViewVISIBLEViewGONE = itemShowItem ? View.VISIBLE : View.GONE;
            }
        // 0x83 means the item was replaced, its payTimeflag changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0x83L) != 0) {

                if (item != null) {
                    // read item.payTimeflag
                    payTimeFlag = item.payTimeflag;
                }
                // Re-registers slot 1 on the current item's payTimeflag and drops the previous
                // one, so later changes to the flag reach onChangePayTimeFlag.
                updateRegistration(1, payTimeFlag);

                if (payTimeFlag != null) {
                    // read item.payTimeflag.get()
                    payTimeFlagGetObjectNull = payTimeFlag.get();
                }

                    // safeUnbox turns a null Boolean into false, so a missing flag, or a flag
                    // holding null, hides remainingPayTimeView.
                    payTimeFlagGet = ViewDataBinding.safeUnbox(payTimeFlagGetObjectNull);
            if ((dirtyFlags & 0x83L) != 0) {
                if(payTimeFlagGet) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read payTimeFlag.get() ? View.VISIBLE : View.GONE
                payTimeFlagGetViewVISIBLEViewGONE = payTimeFlagGet ? View.VISIBLE : View.GONE;
        }
        // 0x85 means the item was replaced, its remainingPayTime changed, or everything was
        // invalidated. If the field is null or holds null, the text is cleared.
        if ((dirtyFlags & 0x85L) != 0) {

                if (item != null) {
                    // read item.remainingPayTime
                    remainingPayTime = item.remainingPayTime;
                }
                // Slot 2 follows the current item's remainingPayTime in the same way slot 1
                // follows payTimeflag.
                updateRegistration(2, remainingPayTime);

                if (remainingPayTime != null) {
                    // read remainingPayTime.get()
                    remainingPayTimeGet = remainingPayTime.get();
                }
        }
        }
        // Runs only when productHasUsed was false in this pass. Example: with productHasUsed
        // false, orderStatusName "x" gives false and the status shows, while null gives true and
        // hides it. With productHasUsed true the status is hidden whatever the name is.
        if ((dirtyFlags & 0x400L) != 0) {

                // read (item.orderStatusName) == (null)
                itemOrderStatusNameJavaLangObjectNull = (itemOrderStatusName) == (null);
        }
        // The status view is hidden when the product has been used or when there is no status
        // name.
        if ((dirtyFlags & 0x81L) != 0) {

                // read item.productHasUsed ? true : (item.orderStatusName) == (null)
            itemProductHasUsedItemOrderStatusNameJavaLangObjectNull = itemProductHasUsed ? true : itemOrderStatusNameJavaLangObjectNull;
            if ((dirtyFlags & 0x81L) != 0) {
                if(itemProductHasUsedItemOrderStatusNameJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read item.productHasUsed ? true : (item.orderStatusName) == (null) ? View.GONE : View.VISIBLE
            itemProductHasUsedItemOrderStatusNameJavaLangObjectNullViewGONEViewVISIBLE = itemProductHasUsedItemOrderStatusNameJavaLangObjectNull ? View.GONE : View.VISIBLE;
        }

        // The handlers are final and call back into this binding, so they are attached only on a
        // full rebind, which the constructor's pass provides.
        if ((dirtyFlags & 0x80L) != 0) {

            this.clickableLayout.setOnClickListener(itemClickHandler);
            this.payButton.setOnClickListener(payClickHandler);
        }
        // Everything read straight from the item is written here. Text colors follow
        // productHasUsed (b3 when used, otherwise t1 or t2), while orderStatusView takes
        // item.orderStatusColor as is.
        if ((dirtyFlags & 0x81L) != 0) {

            this.payButton.setVisibility(itemShowPayButtonViewVISIBLEViewGONE);
                    TextViewBindingAdapter.setText(this.remainingPayTimeIcon, itemProductHasUsedIcon);
            this.remainingPayTimeIcon.setVisibility(itemProductHasUsedViewVISIBLEViewGONE);
                    // Passes item.orderTypeIconId to BindingAdapters.setImageResource; the value
                    // stays 0 when item is null.
                    BindingAdapters.setImageResource(this.orderTypeIcon, itemOrderTypeIconId);
                    TextViewBindingAdapter.setText(this.orderNameView, itemOrderName);
            this.orderNameView.setTextColor(itemProductHasUsedOrderNameViewB3OrderNameViewT1);
                    TextViewBindingAdapter.setText(this.buyCountView, itemBuyCount);
            this.buyCountView.setTextColor(itemProductHasUsedBuyCountViewB3BuyCountViewT2);
                    TextViewBindingAdapter.setText(this.timeView, itemTime);
            this.timeView.setVisibility(itemShowTimeViewVISIBLEViewGONE);
            this.timeView.setTextColor(itemProductHasUsedTimeViewB3TimeViewT2);
                    TextViewBindingAdapter.setText(this.itemView, itemItem);
            this.itemView.setVisibility(itemShowItemViewVISIBLEViewGONE);
            this.itemView.setTextColor(itemProductHasUsedItemViewB3ItemViewT2);
                    TextViewBindingAdapter.setText(this.paidAmountView, itemPaidAmount);
            this.paidAmountView.setTextColor(itemProductHasUsedPaidAmountViewB3PaidAmountViewT1);
                    TextViewBindingAdapter.setText(this.orderStatusView, itemOrderStatusName);
            this.orderStatusView.setTextColor(itemOrderStatusColor);
            this.orderStatusView.setVisibility(itemProductHasUsedItemOrderStatusNameJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Text and visibility of remainingPayTimeView come from separate slots, so a text change
        // (0x4) leaves the visibility alone, and a flag change (0x2) leaves the text alone.
        if ((dirtyFlags & 0x85L) != 0) {

                    TextViewBindingAdapter.setText(this.remainingPayTimeView, remainingPayTimeGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

                    this.remainingPayTimeView.setVisibility(payTimeFlagGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 for the
        // row, 2 for the pay button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quanonix.mvvm.adapter.listener.OnClickListener itemClickListener = this.itemClickListener;
                java.lang.Integer position = this.position;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onClick(position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                java.lang.Integer position = this.position;
                // Same rule as the row click: no pay listener means nothing happens, and the
                // current position, possibly null, is passed on.
                com.quanonix.mvvm.adapter.listener.OnClickListener payClickListener = this.payClickListener;
                // payClickListener != null
                boolean payClickListenerJavaLangObjectNull = false;



                payClickListenerJavaLangObjectNull = (payClickListener) != (null);
                if (payClickListenerJavaLangObjectNull) {


                    payClickListener.onClick(position);
                }
                break;
            }
        }
    }
}
