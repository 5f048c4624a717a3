/*
 * Two dirty bits drive the rebind: setGroup stores the item in the inherited goods field and sets
 * bit 1, and invalidateAll replaces the flags with bit 2. executeBindings takes and clears those
 * bits under the lock. If either bit is set, it reads the type name and name and writes them to
 * the title view and the label. A null item writes null to both views, which clears their texts.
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

import com.quanonix.ticket.app.presenter.vModel.GoodsGroupVo;

/**
 * Binds a GoodsGroupVo to the parent's title view and to a label inside a LinearLayout. The
 * item is not observed because there are no local fields, so changes inside it only show after
 * setGroup is called again.
 */
public class ItemDetailBinding extends GoodsGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds  = null;
    /**
     * Slot 0 of the mapped array; slot 1 is the inherited title view and slot 2 is the label.
     */
    @NonNull
    private final LinearLayout          mContainer;
    @NonNull
    private final TextView              mLabel;
    private       long                  mDirtyFlags  = -1L;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,sIncludes,sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent,View root,Object[] binding){
        // A local field count of 0 reserves no observable slots, which matches the absence of any
        // updateRegistration call.
        super(bindingComponent,root,0,(TextView)binding[1]);
        this.mContainer = (LinearLayout)binding[0];
        this.mContainer.setTag(null);
        this.mLabel = (TextView)binding[2];
        this.mLabel.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Bit 2 on its own is enough because the only mask used, 3, covers both bits.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        boolean variableSet = true;
        // 261 must match the id that setGroup passes to notifyPropertyChanged; any other id
        // returns false.
        if(261 == variableId){
            setGroup((GoodsGroupVo)variable);
        }else{
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroup(@Nullable GoodsGroupVo ItemVo){
        // Stored in the inherited field, which executeBindings reads back on the next pass.
        this.goods = ItemVo;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        String itemVoName = null;
        long dirtyFlags;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GoodsGroupVo itemVo = this.goods;
        String itemVoTypeName = null;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is non-zero, so both texts are
        // written even if setGroup was never called, which leaves them null.
        if((dirtyFlags & 3L) != 0L && itemVo != null){
            itemVoTypeName = itemVo.getTypeName();
            itemVoName = itemVo.getName();
        }
        if((dirtyFlags & 3L) != 0L){
            TextViewBindingAdapter.setText(this.mLabel,itemVoName);
            TextViewBindingAdapter.setText(this.titleView,itemVoTypeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId,Object object,int fieldId){
        // This never schedules a rebind, since no object is registered in a local slot.
        return false;
    }
}
