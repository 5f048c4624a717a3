/*
 * Maps no views of its own and binds two variables, a nullable boxed position and a special offer
 * item. Getters return these as stored, and subclasses set them through abstract setters.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;

/**
 * Base of CinemaSpecialOfferBindingImpl: the views it maps and the variables it binds.
 */
public abstract class CinemaSpecialOfferBinding extends ViewDataBinding {

    /**
     * Boxed Integer, so an unset position stays null rather than reading as 0.
     */
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected CinemaSpecialOfferVo mSpecialOffer;

    protected CinemaSpecialOfferBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public CinemaSpecialOfferVo getSpecialOffer() {
        return mSpecialOffer;
    }

    public abstract void setSpecialOffer(@Nullable CinemaSpecialOfferVo specialOffer);

}
