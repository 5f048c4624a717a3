/*
 * Declares the binding for the listitem_ticket_pos row. It exposes sixteen of the row's views as
 * public final fields, so code holding the binding can reach them directly, plus one bindable Skin
 * variable. The subclass constructor supplies the views, already mapped, in a fixed parameter
 * order. Static inflate and bind overloads create or attach the binding for listitem_ticket_pos,
 * using DataBindingUtil's default component when none is given.
 */
package com.quanonix.ticket.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.TimerTextView;

public abstract class ListitemTicketPosBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView cinemaHallView;
    @NonNull
    public final TextView filmNameView;
    @NonNull
    public final TextView filmTimeView;
    @NonNull
    public final TextView goodsCinemaNameView;
    @NonNull
    public final TextView goodsPriceView;
    @NonNull
    public final TextView hasPosView;
    @NonNull
    public final IconfontTextView iconView;
    @NonNull
    public final LinearLayout countDownLayout;
    @NonNull
    public final LinearLayout mixLayout;
    @NonNull
    public final TextView mixPriceView;
    @NonNull
    public final TextView orderStatusView;
    @NonNull
    public final LinearLayout posLayout;
    @NonNull
    public final TextView posView;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TimerTextView countDownTimer;
    // variables
    @Bindable
    protected Skin mSkin;

    /**
     * The view parameters are positional. ListitemTicketPosBindingImpl passes array slots in
     * exactly this order, so reordering them here means reordering the casts there.
     */
    protected ListitemTicketPosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView, TextView cinemaHallView, TextView filmNameView, TextView filmTimeView
        , TextView goodsCinemaNameView, TextView goodsPriceView, TextView hasPosView, IconfontTextView iconView
        , LinearLayout countDownLayout, LinearLayout mixLayout, TextView mixPriceView, TextView orderStatusView
        , LinearLayout posLayout, TextView posView, LinearLayout statusLayout, TimerTextView countDownTimer
    ) {
        // The base constructor receives the local field count, which is 0 in the subclass because
        // nothing observable is tracked.
        super( bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cinemaHallView = cinemaHallView;
        this.filmNameView = filmNameView;
        this.filmTimeView = filmTimeView;
        this.goodsCinemaNameView = goodsCinemaNameView;
        this.goodsPriceView = goodsPriceView;
        this.hasPosView = hasPosView;
        this.iconView = iconView;
        this.countDownLayout = countDownLayout;
        this.mixLayout = mixLayout;
        this.mixPriceView = mixPriceView;
        this.orderStatusView = orderStatusView;
        this.posLayout = posLayout;
        this.posView = posView;
        this.statusLayout = statusLayout;
        this.countDownTimer = countDownTimer;
    }

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    @NonNull
    public static ListitemTicketPosBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemTicketPosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The parent is null and attachToRoot is false, so the row comes back detached.
        return (ListitemTicketPosBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_ticket_pos,
                null, false, component);
    }

    @NonNull
    public static ListitemTicketPosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemTicketPosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When a root is given, it supplies layout parameters. The row joins it only if
        // attachToRoot is true.
        return (ListitemTicketPosBinding) DataBindingUtil.inflate(inflater, R.layout.listitem_ticket_pos, root, attachToRoot, component);
    }

    public static ListitemTicketPosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListitemTicketPosBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view came from listitem_ticket_pos.
        return (ListitemTicketPosBinding) bind(component, view, R.layout.listitem_ticket_pos);
    }


    /**
     * Implemented in ListitemTicketPosBindingImpl, which marks the skin dirty and requests a
     * rebind.
     */
    public abstract void setSkin(@Nullable Skin Skin);

}
