/*
 * Binds the optional-food selection popup to a GoodVo, a Skin and an IGoodDialogCallBack. Each
 * setter stores its value, sets its dirty bit and requests a rebind. The GoodVo is also registered
 * as observable slot 0, so its property changes arrive through onFieldChange and set narrower
 * bits. executeBindings reads only the values whose bits are set and updates the image, name,
 * price label and the confirm button's enabled state, color, text and skin. Clicks on the icon and
 * the button go through shared OnClickListener objects to _internalCallbackOnClick, which forwards
 * the current GoodVo to the callback.
 */
package com.quanonix.ticket.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.app.ui.listener.IGoodDialogCallBack;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class GoodOptionalSelectionBindingImpl extends PopupChooseOptionalFoodBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes    = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds;
    @NonNull
    private final LinearLayout          mboundView0;
    @NonNull
    private final IconfontTextView      mboundView1;
    @NonNull
    private final CircleImageView       mboundView2;
    @NonNull
    private final TextView              mboundView3;
    @NonNull
    private final TextView              mboundView4;
    @NonNull
    private final Button                mboundView5;
    @Nullable
    private final View.OnClickListener  mCallback3;
    @Nullable
    private final View.OnClickListener  mCallback4;
    private       long                  mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the selection list is found by id, at slot 6; slots 0 to 5 are the tagged views
        // assigned in the constructor.
        sViewsWithIds.put(R.id.selection_list, 6);
    }

    public GoodOptionalSelectionBindingImpl(@Nullable final DataBindingComponent component, @NonNull final View view) {
        this(component, view, mapBindings(component, view, 7, GoodOptionalSelectionBindingImpl.sIncludes, GoodOptionalSelectionBindingImpl.sViewsWithIds));
    }

    private GoodOptionalSelectionBindingImpl(final DataBindingComponent component, final View view, final Object[] array) {
        // The 1 is the number of observable slots; slot 0 holds the GoodVo registered in setGood.
        super(component, view, 1, (ExpandableListView)array[6]);
        this.mboundView0 = (LinearLayout)array[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (IconfontTextView)array[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CircleImageView)array[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)array[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)array[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button)array[5];
        this.mboundView5.setTag(null);
        this.setRootTag(view);
        // Source id 2 is the confirm action and id 1 the cancel action; _internalCallbackOnClick
        // switches on these ids, and executeBindings attaches mCallback3 to the button and
        // mCallback4 to the icon.
        this.mCallback3 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 2);
        this.mCallback4 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // The good and callback are read at click time, so a click uses whatever was set most
        // recently even if no rebind has run; with a null callback the click does nothing.
        switch (sourceId) {
            case 1: {
                final GoodVo mGoodVo = this.mGoodVo;
                final IGoodDialogCallBack mCallback = this.mCallback;
                int hasCallback;
                if (mCallback != null) {
                    hasCallback = 1;
                }
                else {
                    hasCallback = 0;
                }
                if (hasCallback != 0) {
                    mCallback.cancelOptionalSelection(mGoodVo);
                    return;
                }
                break;
            }
            case 2: {
                final GoodVo mGoodVo2 = this.mGoodVo;
                final IGoodDialogCallBack mCallback2 = this.mCallback;
                int hasCallback;
                if (mCallback2 != null) {
                    hasCallback = 1;
                }
                else {
                    hasCallback = 0;
                }
                if (hasCallback != 0) {
                    mCallback2.confirmOptionalSelection(mGoodVo2);
                }
            }
            default: {
            }
        }
    }

    // Dirty flags: 0x1 good, 0x2 callback, 0x4 skin, 0x8/0x10 good properties, 0x20 all
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final IGoodDialogCallBack mCallback = this.mCallback;
        final Skin mSkin = this.mSkin;
        final GoodVo mGoodVo = this.mGoodVo;
        String goodsName = null;
        SkinSelectorModule skinSelectorModule = null;
        // The skin's selector module is fetched only when the skin changed or everything is
        // invalid; a null skin leaves it null, and that null is then passed to setSkinSelector.
        if ((mDirtyFlags & 0x24L) != 0L && mSkin != null) {
            skinSelectorModule = mSkin.getSkinBtNextSelectorModule();
        }
        boolean allOptionalSelected = false;
        String picUrl;
        int textColor;
        String selectionDescription;
        SpannableString priceLabel;
        // 0x39 is the union of the good-related bits. For example, a change of property 204 alone
        // sets 0x8, which passes this test and the 0x29 test below but fails 0x21 and 0x31. Only
        // the enabled state and text color are recomputed, while the image, name, price and
        // description keep their current values.
        if ((0x39L & mDirtyFlags) != 0x0L) {
            final long enabledFlags = mDirtyFlags & 0x29L;
            if (enabledFlags != 0x0L) {
                if (mGoodVo != null) {
                    allOptionalSelected = mGoodVo.isAllOptionalSelected();
                }
                if (enabledFlags != 0x0L) {
                    if (allOptionalSelected) {
                        mDirtyFlags |= 0x80L;
                    }
                    else {
                        mDirtyFlags |= 0x40L;
                    }
                }
                // The text color is resolved to white on every pass that touches the enabled
                // state, whether or not all options are selected.
                textColor = getColorFromResource(this.mboundView5, R.color.white);
            }
            else {
                textColor = 0;
            }
            // With a null GoodVo the image URL, name and price fall back to null and are still
            // written below, so replacing the good with null clears those views.
            if ((mDirtyFlags & 0x21L) != 0x0L && mGoodVo != null) {
                picUrl = mGoodVo.getPicUrl();
                goodsName = mGoodVo.getGoodsName();
                priceLabel = mGoodVo.getPriceLabel();
            }
            else {
                picUrl = null;
                goodsName = null;
                priceLabel = null;
            }
            if ((mDirtyFlags & 0x31L) != 0x0L && mGoodVo != null) {
                selectionDescription = mGoodVo.getSelectionDescription();
            }
            else {
                selectionDescription = null;
            }
        }
        else {
            priceLabel = null;
            selectionDescription = null;
            picUrl = null;
            textColor = 0;
            allOptionalSelected = false;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers; the
        // listener fields are final and never change.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            this.mboundView1.setOnClickListener(this.mCallback4);
            this.mboundView5.setOnClickListener(this.mCallback3);
        }
        if ((mDirtyFlags & 0x21L) != 0x0L) {
            BindingAdapters.loadImage(this.mboundView2, picUrl, getDrawableFromResource(this.mboundView2, R.drawable.default_good), getDrawableFromResource(this.mboundView2, R.drawable.default_good));
            TextViewBindingAdapter.setText(this.mboundView3, goodsName);
            TextViewBindingAdapter.setText(this.mboundView4, priceLabel);
        }
        if ((mDirtyFlags & 0x29L) != 0x0L) {
            // A null GoodVo leaves allOptionalSelected false, so the confirm button stays disabled
            // until a good reports all options selected.
            this.mboundView5.setEnabled(allOptionalSelected);
            this.mboundView5.setTextColor(textColor);
        }
        // Property 304 alone sets 0x10, which reaches only this step and replaces the button text
        // with the selection description.
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView5, selectionDescription);
        }
        if ((mDirtyFlags & 0x24L) != 0x0L) {
            BindingAdapters.setSkinSelector(this.mboundView5, skinSelectorModule);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeGoodVo((GoodVo)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeGoodVo(final GoodVo goodVo, final int fieldId) {
        // Field id 0 is handled like setting a new good and refreshes every good-driven view. Ids
        // 204 and 304 refresh only the parts their bits reach in executeBindings, and any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 204) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 304) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCallback(@Nullable final IGoodDialogCallBack callback) {
        // No step in executeBindings tests bit 0x2; the click handlers read mCallback directly, so
        // the new callback is used on the next click.
        super.mCallback = callback;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(324);
        super.requestRebind();
    }

    @Override
    public void setGood(@Nullable final GoodVo goodVo) {
        // Registering before storing moves the change listener from the old good to the new one,
        // so a replaced good no longer drives this binding.
        this.updateRegistration(0, goodVo);
        super.mGoodVo = goodVo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable final Skin skin) {
        super.mSkin = skin;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Each variable id matches the id its setter passes to notifyPropertyChanged (324
        // callback, 210 skin, 103 good); any other id returns false.
        if (324 == variableId) {
            this.setCallback((IGoodDialogCallBack)variable);
            return true;
        }
        if (210 == variableId) {
            this.setSkin((Skin)variable);
            return true;
        }
        if (103 != variableId) {
            return false;
        }
        this.setGood((GoodVo)variable);
        return true;
    }


}
