/*
 * Binds one goods row to a GoodVo and a GoodsViewModel. Each setter stores its variable, sets a
 * dirty bit and asks for a rebind; executeBindings later copies the good's name, picture,
 * description, prices and count into the views. Changes reported by the observed good reach
 * onFieldChange and set the same bit as setGoodVo. The counter's minus and plus taps go through
 * two callbacks, attached once on a full invalidate, to _internalCallbackOnClick, which reads the
 * view model at tap time. All reads and writes of the dirty bits happen under the instance lock.
 */
package com.quanonix.ticket.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.viewhelper.GoodsViewModel;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Binds R.layout.recycle_item_goods_content. Bits: 1 the good, 2 the view model, 4 invalidate all.
 */
public class RecycleItemGoodsContentBinding extends RecycleItemGoodsContentBindingBase implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 stays the root, which is why
        // the constructor casts slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture, 1);
        sViewsWithIds.put(R.id.goods_name, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.original, 5);
        sViewsWithIds.put(R.id.plus_minus, 6);
    }

    @Nullable
    private final View.OnClickListener mCallbackMinus;
    @Nullable
    private final View.OnClickListener mCallbackPlus;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public RecycleItemGoodsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the views under root and fills an Object array indexed by the slots in
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecycleItemGoodsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setGoodVo uses slot 0 for the good.
        super(bindingComponent, root, 1, (CircleImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (PlusMinusView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so a later bind of the same view can find it.
        setRootTag(root);
        // 1 is minus, 2 is plus.
        mCallbackMinus = new OnClickListener(this, 1);
        mCallbackPlus = new OnClickListener(this, 2);
        // Sets the full-invalidate bit, so the first executeBindings also attaches the two click
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing into them. 0x4 alone still passes both masks in
            // executeBindings (0x4 & 0x4 and 0x4 & 0x5 are nonzero), so every view is redrawn.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 103 or 131 returns false and leaves state unchanged. A known id with a
        // value of the wrong type fails the cast with a ClassCastException.
        if (103 == variableId) {
            setGoodVo((GoodVo) variable);
        } else if (131 == variableId) {
            setViewModel((GoodsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoodVo(@Nullable GoodVo goodVo) {
        // Slot 0 observes the good, so its count changes redraw the counter.
        updateRegistration(0, goodVo);
        this.mGoodVo = goodVo;
        synchronized (this) {
            // Bit 0x1 passes the 0x5 mask in executeBindings, so the texts, image and count are
            // rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable with id 103, the same id setVariable
        // routes here, has changed.
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GoodsViewModel viewModel) {
        // The view model is read at tap time, so no view changes with it.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests (0x4 and 0x5), so a
            // view-model-only change rebinds nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the good registered in setGoodVo. A change in any other slot returns false,
        // which reports nothing to redraw.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass sets
            // a fresh bit for the next pass, so its mark is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodVo good = mGoodVo;
        String goodsName = null;
        String picUrl = null;
        SpannableString description = null;
        SpannableString priceLabel = null;
        String originalPriceLabel = null;
        // With no good, every text and the image URL stay null and the counter gets 0.
        int count = 0;
        if (good != null) {
            goodsName = good.getGoodsName();
            picUrl = good.getPicUrl();
            description = good.getFormatDescription();
            priceLabel = good.getPriceLabel();
            originalPriceLabel = good.getOriginalPriceLabel();
            count = good.getSelectionCountLabel();
        }
        // The listeners depend on no variable, so they are attached only on a full invalidate and
        // not on every good change.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setOnMinusClickListener(this.plusMinus, mCallbackMinus);
            BindingAdapters.setOnPlusClickListener(this.plusMinus, mCallbackPlus);
        }
        // 0x5 covers a good change (0x1) and a full invalidate (0x4). For example, flags of 0x2
        // give 0x2 & 0x5 = 0, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.goodsName, goodsName);
            BindingAdapters.loadImage(this.picture, picUrl, getDrawableFromResource(this.picture, R.drawable.default_good),
                    getDrawableFromResource(this.picture, R.drawable.default_good));
            TextViewBindingAdapter.setText(this.description, description);
            TextViewBindingAdapter.setText(this.price, priceLabel);
            TextViewBindingAdapter.setText(this.originalPrice, originalPriceLabel);
            BindingAdapters.setPlusMinusCount(this.plusMinus, count);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the view model when the tap happens. A tap with no view model set is dropped.
        GoodsViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            // Passes the current good, which is null if none has been set.
            viewModel.onGoodMinus(mGoodVo);
        } else if (sourceId == 2) {
            viewModel.onGoodAdd(mGoodVo);
        }
    }
}
