/*
 * Binds a FilmSimpleVo and a Skin to a row holding a poster, film name, show time and a buy
 * button. Unlike the other row bindings here, it observes the film object itself: property changes
 * on the film mark it dirty without calling the setter again. Film and skin use separate dirty
 * bits, so a skin change re-applies only the button selectors and a film change reloads only the
 * poster and texts. Position is stored without triggering any rebind.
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

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;

public class ItemToCommentFilmBindingImpl extends ItemToCommentFilmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Change bits: 0x1 means film changed, 0x4 means skin changed and 0x8 means rebind everything.
     * Bit 0x2 is never set by the shown setters.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView posterImage;
    @NonNull
    private final TextView filmNameText;
    @NonNull
    private final TextView showTimeText;
    @NonNull
    private final TextView buyButton;
    public ItemToCommentFilmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ItemToCommentFilmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the film set through setFilmInfo.
        super(bindingComponent, root, 1
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.filmNameText = (TextView) bindings[2];
        this.filmNameText.setTag(null);
        this.showTimeText = (TextView) bindings[3];
        this.showTimeText.setTag(null);
        this.buyButton = (TextView) bindings[4];
        this.buyButton.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass binds film and skin views even if
        // both are null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
        // Ids 192, 222 and 210 route to film, position and skin; any other id returns false.
        if (192 == variableId) {
            setFilmInfo((FilmSimpleVo) variable);
        }
        else if (222 == variableId) {
            setPosition((Integer) variable);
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
    public void setFilmInfo(@Nullable FilmSimpleVo FilmInfo) {
        // updateRegistration moves the slot-0 listener from the previous film to this one, or
        // drops it when null is passed. This is how changes on the current film reach
        // onFieldChange.
        updateRegistration(0, FilmInfo);
        this.filmInfo = FilmInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        // Stores only: no dirty bit and no rebind request.
        this.position = position;
    }
    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            // The skin bit is separate from the film bit, so only the button branch reruns.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the film registered in setFilmInfo; no other slot exists.
                return onVoChanged((FilmSimpleVo) object, fieldId);
        }
        return false;
    }
    private boolean onVoChanged(FilmSimpleVo FilmInfo, int fieldId) {
        // Only a notification with field id 0 marks the film dirty; any other id returns false and
        // triggers no rebind.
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
            // Snapshot and clear are one locked step, so a change during the pass sets a new bit
            // for a later rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String filmInfoFormatedShowTime = null;
        String filmInfoPoster = null;
        String filmInfoFilmName = null;
        com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo filmInfo = this.filmInfo;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        com.quanonix.ticket.common.skin.SkinSelectorModule skinBtnSelectedColor = null;
        com.quanonix.ticket.common.skin.SkinSelectorModule skinBtnSelectedBorder = null;

        // Mask 0x9 means the film changed or a full rebind is pending.
        if ((dirtyFlags & 0x9L) != 0) {
            if (filmInfo != null) {
                filmInfoFormatedShowTime = filmInfo.getFormatedShowTime();
                filmInfoPoster = filmInfo.getPoster();
                filmInfoFilmName = filmInfo.getFilmName();
            }
        }
        // Mask 0xc means the skin changed or a full rebind is pending. Example: after only setSkin
        // the flags are 0x4. Then 0x4 & 0x9 = 0 leaves the film views untouched, while 0x4 & 0xc =
        // 4 re-applies the button selectors.
        if ((dirtyFlags & 0xcL) != 0) {
            if (skin != null) {
                // The buy-color selector module feeds applySkinColorSelector, and the default
                // selector module feeds applySkinSelector below.
                skinBtnSelectedColor = skin.getSkinBtnBuyColorSelectorModule();
                skinBtnSelectedBorder = skin.getSkinBtnDefaultSelectorModule();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // image_default2 is passed for both drawable arguments; a null film gives a null
            // poster path and null texts.
            BindingAdapters.loadImage(this.posterImage, filmInfoPoster, getDrawableFromResource(this.posterImage, R.drawable.image_default2), getDrawableFromResource(this.posterImage, R.drawable.image_default2));
            TextViewBindingAdapter.setText(this.filmNameText, filmInfoFilmName);
            TextViewBindingAdapter.setText(this.showTimeText, filmInfoFormatedShowTime);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both selectors go to the same buy view; with a null skin, both receive null.
            BindingAdapters.applySkinSelector(this.buyButton, skinBtnSelectedBorder);
            BindingAdapters.applySkinColorSelector(this.buyButton, skinBtnSelectedColor);
        }
    }
}
