/*
 * Renders one selectable grid cell: the check box's text and checked state come from a
 * SelectParamVo, its background and text color come from a Skin, and a click passes the stored
 * count to the stored listener. Each setter ORs its own bit into mDirtyFlags and requests a
 * rebind; only the model is registered for change notifications, in slot 0. executeBindings takes
 * and clears the bits and refreshes only the view properties whose masks match, while the listener
 * and count cause no view work because they are read only when a click happens.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.SelectParamVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class GridItemInterestIndustryBindingImpl extends GridItemInterestIndustryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is looked up by id; slot 0 of the mapped array is the root LinearLayout and slot 1
     * is the check box.
     */
    @Nullable
    private static final SparseIntArray                sViewsWithIds     = null;

    static{
        sIncludes = null;
    }

    @Nullable
    private final View.OnClickListener  mCallback;
    @NonNull
    private final LinearLayout          mRoot;
    /**
     * Bits: 1 model replaced, 2 listener, 4 count, 8 skin, 16 model field 123 changed, 32 full
     * rebind from invalidateAll.
     */
    private       long                  mDirtyFlags = -1L;

    public GridItemInterestIndustryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        this(bindingComponent,root,mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));
    }

    private GridItemInterestIndustryBindingImpl(DataBindingComponent bindingComponent,View root,Object[] binding){
        super(bindingComponent,root,1,(CheckBox)binding[1]);
        this.checkBox.setTag(null);
        this.mRoot = (LinearLayout)binding[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this,1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // 32 alone is enough because every mask in executeBindings includes it, so the text,
            // checked state, skin and click listener are all refreshed.
            this.mDirtyFlags = 32L;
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
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and stores nothing.
        if(192 == variableId){
            setModel((SelectParamVo)variable);
        }else if(315 == variableId){
            setListener((com.quanonix.mvvm.adapter.listener.OnClickListener)variable);
        }else if(222 == variableId){
            setCount((Integer)variable);
        }else{
            if(210 != variableId){
                variableSet = false;
                return variableSet;
            }
            setSkin((Skin)variable);
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectParamVo model){
        // Moves the observer in slot 0 to the new model, so only that model's notifications reach
        // onFieldChange.
        updateRegistration(0,model);
        this.model = model;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener listener){
        this.listener = listener;
        synchronized(this){
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(315);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count){
        this.count = count;
        synchronized(this){
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin){
        this.skin = skin;
        synchronized(this){
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,Object object,int fieldId){
        boolean rebindException = false;
        switch(localFieldId){
            case 0:
                rebindException = onChangeModel((SelectParamVo)object,fieldId);
        }
        return rebindException;
    }

    private boolean onChangeModel(SelectParamVo Model,int fieldId){
        boolean rebindException = false;
        // Field 0 means the whole model changed and takes bit 1, which refreshes both the text and
        // the checked state; field 123 takes bit 16, and only the checked-state mask 0x31 covers
        // that bit.
        if(fieldId == 0)
            synchronized(this){
                this.mDirtyFlags |= 1L;
                return true;
            }
        if(fieldId == 123)
            synchronized(this){
                this.mDirtyFlags |= 16L;
                return true;
            }
        return rebindException;
    }

    @Override
    protected void executeBindings(){
        long dirtyFlags = 0L;
        String modelName = null;
        SkinSelectorModule skinBgCircleCornerTextSelectorModule = null;
        SkinSelectorModule skinBgCircleCornerBtnSelectorModule = null;
        boolean modelChecked = false;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectParamVo model = this.model;
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = this.listener;
        Integer count = this.count;
        Skin skin = this.skin;
        // Example: the model notifies field 123, so dirtyFlags is 16; 16 & 0x31 is non-zero and
        // the checked state is reread, but 16 & 0x21 is zero, so the name stays as it was.
        if((dirtyFlags & 0x31L) != 0L){
            if(model != null)
                modelChecked = model.getChecked();
            if((dirtyFlags & 0x21L) != 0L)
                if(model != null)
                    modelName = model.getName();
        }
        if((dirtyFlags & 0x28L) != 0L)
            if(skin != null){
                skinBgCircleCornerTextSelectorModule = skin.getSkinBtnSelectWhiteTextSelectorModule();
                skinBgCircleCornerBtnSelectorModule = skin.getSkinBgCircleCornerBtnSelectorModule();
            }
        if((dirtyFlags & 0x31L) != 0L)
            CompoundButtonBindingAdapter.setChecked(this.checkBox,modelChecked);
        // The click callback is attached only on a full rebind, because no setter or field change
        // sets bit 32.
        if((dirtyFlags & 0x20L) != 0L)
            this.checkBox.setOnClickListener(this.mCallback);
        if((dirtyFlags & 0x21L) != 0L)
            TextViewBindingAdapter.setText(this.checkBox,modelName);
        if((dirtyFlags & 0x28L) != 0L){
            BindingAdapters.setSkinBackground(this.checkBox,skinBgCircleCornerBtnSelectorModule);
            BindingAdapters.setSkinTextColor(this.checkBox,skinBgCircleCornerTextSelectorModule);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId,View callbackArg_0){
        Integer count = this.count;
        com.quanonix.mvvm.adapter.listener.OnClickListener listener = this.listener;
        if((listener != null ? true : false))
            listener.onClick(count);
    }
}
