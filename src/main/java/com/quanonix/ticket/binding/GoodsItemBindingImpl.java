/*
 * Keeps one goods row's views in step with its GoodVo and routes the row's plus and minus clicks
 * to a GoodSelectPresenter. Setters and observed field changes OR bits into mDirtyFlags under the
 * instance lock and request a rebind; executeBindings later takes and clears those bits and
 * touches only the views whose bits are set. The GoodVo is registered in observable slot 0, so its
 * notifications arrive through onFieldChange, while the presenter is not observed and is read only
 * when a click arrives. The constructor runs invalidateAll last, because that first full pass is
 * also the one that attaches the click callbacks.
 */
package com.quanonix.ticket.binding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class GoodsItemBindingImpl extends GoodsItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the gi_good_info_rl id to slot 8 of the array that mapBindings fills, so that view is
     * located by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds     = new SparseIntArray();

    /**
     * Minus and plus handlers; each one carries its source id, 1 or 2, back into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final LinearLayout mLayout;
    @NonNull
    private final TextView     value;
    @NonNull
    private final MarkView     privilegeMark;
    /**
     * Bit 1 marks the GoodVo replaced, 2 the presenter, 4 a change to the GoodVo's field 73, and 8
     * a full rebind requested by invalidateAll.
     */
    private       long         mDirtyFlags                = -1L;

    static{
        sViewsWithIds.put(R.id.gi_good_info_rl,8);
    }

    public GoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        this(bindingComponent,root,mapBindings(bindingComponent,root,9,sIncludes,sViewsWithIds));
    }

    private GoodsItemBindingImpl(DataBindingComponent bindingComponent,View root,Object[] binding){
        // Slot order from mapBindings: 0 root LinearLayout, 1 picture, 2 name, 3 description text,
        // 4 price, 5 original price, 6 plus-minus control, 7 privilege mark, 8 info layout; the 1
        // is the single observable slot used by the GoodVo.
        super(bindingComponent,root,1,(PlusMinusView)binding[6],(RelativeLayout)binding[8],(TextView)binding[2],(CircleImageView)binding[1],(TextView)binding[5],(TextView)binding[4]);
        this.plusMinus.setTag(null);
        this.goodsName.setTag(null);
        this.picture.setTag(null);
        this.mLayout = (LinearLayout)binding[0];
        this.mLayout.setTag(null);
        this.value = (TextView)binding[3];
        this.value.setTag(null);
        this.privilegeMark = (MarkView)binding[7];
        this.privilegeMark.setTag(null);
        this.originalPrice.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this,1);
        this.mCallback2 = new OnClickListener(this,2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // The bits are replaced rather than ORed; 8 alone is enough because every mask in
            // executeBindings includes it, so all views and both click listeners are refreshed.
            this.mDirtyFlags = 8L;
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
        // Ids 2 and 103 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, which tells the caller this layout has no such variable.
        if(2 == variableId){
            setPresenter((GoodSelectPresenter)variable);
        }else{
            if(103 != variableId){
                variableSet = false;
                return variableSet;
            }
            setGoodVo((GoodVo)variable);
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable GoodSelectPresenter presenter){
        this.presenter = presenter;
        synchronized(this){
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setGoodVo(@Nullable GoodVo goodVo){
        // Moves the observer in slot 0 to the new object, so notifications from the previous
        // GoodVo no longer reach onFieldChange.
        updateRegistration(0,goodVo);
        this.goodVo = goodVo;
        synchronized(this){
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,Object object,int fieldId){
        boolean rebindException = false;
        switch(localFieldId){
            case 0:
                rebindException = onChangeGoodVo((GoodVo)object,fieldId);
        }
        return rebindException;
    }

    private boolean onChangeGoodVo(GoodVo GoodVo,int fieldId){
        boolean rebindException = false;
        // Field id 0 means the whole object changed and takes bit 1, the full row refresh; field
        // 73 takes only bit 4, which executeBindings applies to the selection count alone.
        if(fieldId == 0)
            synchronized(this){
                this.mDirtyFlags |= 1L;
                return true;
            }
        if(fieldId == 73)
            synchronized(this){
                this.mDirtyFlags |= 4L;
                return true;
            }
        return rebindException;
    }

    @Override
    protected void executeBindings(){
        SpannableString goodVoPriceLabel = null;
        String goodVoGoodsName = null;
        long dirtyFlags = 0L;
        SpannableString goodVoFormatDescription = null;
        String goodVoPicUrl = null;
        String goodVoPrivText2 = null;
        String goodVoPrivText1 = null;
        String goodsVoOriginalPriceLabel = null;
        Drawable goodVoPrivilegeTagBg = null;
        Drawable drawable = null;
        int selectionCount = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass leaves its bits for the next pass, so no update is lost.
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GoodSelectPresenter presenter = this.presenter;
        GoodVo goodVo = this.goodVo;
        boolean goodVoIsCardActivity = false;
        boolean drawableCard = false;
        int visibility = 0;
        // Example: a GoodVo notification for field 73 leaves dirtyFlags at 4; 4 & 0xd is non-zero,
        // so the count is reread, but 4 & 9 is zero, so the name, image, prices and mark stay
        // unchanged.
        if((dirtyFlags & 0xdL) != 0L){
            if((dirtyFlags & 9L) != 0L)
                if(goodVo != null){
                    goodVoIsCardActivity = goodVo.isCardActivity();
                    goodVoPicUrl = goodVo.getPicUrl();
                    goodVoPrivText2 = goodVo.getPrivText2();
                    drawableCard = goodVo.isHasPrivillege();
                    goodVoFormatDescription = goodVo.getFormatDescription();
                    goodsVoOriginalPriceLabel = goodVo.getOriginalPriceLabel();
                    goodVoGoodsName = goodVo.getGoodsName();
                    goodVoPrivText1 = goodVo.getPrivText1();
                    goodVoPrivilegeTagBg = goodVo.getPrivilegeTagBg();
                    goodVoPriceLabel = goodVo.getPriceLabel();
                }
            if((dirtyFlags & 9L) != 0L)
                if(goodVoIsCardActivity)
                    dirtyFlags |= 32L;
                else
                    dirtyFlags |= 16L;
            if((dirtyFlags & 9L) != 0L)
                if(drawableCard)
                    dirtyFlags |= 128L;
                else
                    dirtyFlags |= 64L;
            if((dirtyFlags & 9L) != 0L){
                // The background is chosen by the card-activity flag; the mark's visibility is
                // chosen by the privilege flag, where false removes the mark from layout with
                // GONE.
                drawable = getDrawableFromResource(this.privilegeMark,goodVoIsCardActivity ? R.drawable.bg_privilege_label_card : R.drawable.bg_privilege_label_activity);
                visibility = drawableCard ? View.VISIBLE : View.GONE;
            }
            if(goodVo != null)
                selectionCount = goodVo.getSelectionCountLabel();
        }
        // Listeners are attached only on a full rebind; setGoodVo and setPresenter never set bit
        // 8, so the callbacks stay the same final objects created in the constructor.
        if((dirtyFlags & 8L) != 0L){
            BindingAdapters.setOnMinusClickListener(this.plusMinus,this.mCallback1);
            BindingAdapters.setOnPlusClickListener(this.plusMinus,this.mCallback2);
        }
        if((dirtyFlags & 0xdL) != 0L)
            BindingAdapters.setPlusMinusCount(this.plusMinus,selectionCount);
        if((dirtyFlags & 9L) != 0L){
            TextViewBindingAdapter.setText(this.goodsName,goodVoGoodsName);
            BindingAdapters.loadImage(this.picture,goodVoPicUrl,getDrawableFromResource(this.picture,R.drawable.default_good),getDrawableFromResource(this.picture,R.drawable.default_good));
            TextViewBindingAdapter.setText(this.value,goodVoFormatDescription);
            ViewBindingAdapter.setBackground(this.privilegeMark,drawable);
            this.privilegeMark.setVisibility(visibility);
            this.privilegeMark.setMarkLeftBackground(goodVoPrivilegeTagBg);
            this.privilegeMark.setMarkText1(goodVoPrivText1);
            this.privilegeMark.setMarkText2(goodVoPrivText2);
            TextViewBindingAdapter.setText(this.originalPrice,goodsVoOriginalPriceLabel);
            TextViewBindingAdapter.setText(this.price,goodVoPriceLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId,View callbackArg_0){
        GoodSelectPresenter presenter;
        GoodVo goodVo;
        boolean presenterNotNull = false;
        switch(sourceId){
            case 1:
                presenter = this.presenter;
                goodVo = this.goodVo;
                presenterNotNull = presenter != null;
                if(presenterNotNull)
                    presenter.deselectGood(goodVo);
                break;
            case 2:
                presenter = this.presenter;
                goodVo = this.goodVo;
                if(presenter != null)
                    presenterNotNull = true;
                if(presenterNotNull)
                    presenter.selectGood(goodVo);
                break;
        }
    }
}
