/*
 * Holds the views of the seat selection layout. It declares four variables, whose setters a
 * subclass must supply: two layout ints, a film name and a SeatSelectViewModel. The constructor
 * only stores the views it receives in public final fields, so screens reach the seat table, the
 * two recyclers, the section tabs, the bottom bar and the price and info texts directly. The
 * getters return the protected fields that the abstract setters are left to fill.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.SeatSelectViewModel;

/**
 * Binding of R.layout.activity_seat as its screens use it.
 */
public abstract class SeatBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView areaRecycler;
    @NonNull
    public final android.widget.TextView arrowIcon;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.TextView cinemaNameText;
    @NonNull
    public final android.widget.TextView dateTimeText;
    @NonNull
    public final android.widget.LinearLayout glassesContainer;
    @NonNull
    public final android.widget.TextView glassesText;
    @NonNull
    public final android.widget.TextView hallNameText;
    @NonNull
    public final android.widget.TextView languageVisionText;
    @NonNull
    public final android.widget.LinearLayout seatContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView seatRecycler;
    /**
     * The seat map view; it is the only field of type YunSeatTable, so it is the one to use for
     * seat drawing calls.
     */
    @NonNull
    public final com.prisaro.movie.seat.YunSeatTable seatTable;
    @NonNull
    public final android.widget.TextView sectionAddition1;
    @NonNull
    public final android.widget.TextView sectionAddition2;
    @NonNull
    public final android.widget.TextView sectionAddition2Label;
    @NonNull
    public final android.widget.TextView sectionFirst;
    @NonNull
    public final android.widget.TextView sectionLast;
    @NonNull
    public final android.widget.LinearLayout sectionTabsBottom;
    @NonNull
    public final android.widget.LinearLayout sectionTabsTop;
    @NonNull
    public final android.widget.TextView selectedCountText;
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.widget.TextView totalPriceText;
    /**
     * An int, so it reads 0 until a setter stores a value.
     */
    @Nullable
    protected int mAreaPriceLayout;
    /**
     * Stays null until setFilmName stores a value.
     */
    @Nullable
    protected String mFilmName;
    /**
     * Stays null until setSeatViewModel stores a value.
     */
    @Nullable
    protected SeatSelectViewModel mSeatViewModel;
    /**
     * An int, so it reads 0 until a setter stores a value.
     */
    @Nullable
    protected int mTicketPriceLayout;

    /**
     * Each view argument goes into the field of the same name, in parameter order. Swapping two
     * arguments of the same type, such as two of the many TextViews, would still compile but bind
     * the wrong view.
     */
    protected SeatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView areaRecycler, android.widget.TextView arrowIcon, android.widget.LinearLayout bottomBar, android.widget.TextView cinemaNameText, android.widget.TextView dateTimeText, android.widget.LinearLayout glassesContainer, android.widget.TextView glassesText, android.widget.TextView hallNameText, android.widget.TextView languageVisionText, android.widget.LinearLayout seatContainer, androidx.recyclerview.widget.RecyclerView seatRecycler, com.prisaro.movie.seat.YunSeatTable seatTable, android.widget.TextView sectionAddition1, android.widget.TextView sectionAddition2, android.widget.TextView sectionAddition2Label, android.widget.TextView sectionFirst, android.widget.TextView sectionLast, android.widget.LinearLayout sectionTabsBottom, android.widget.LinearLayout sectionTabsTop, android.widget.TextView selectedCountText, android.widget.ImageView thumbnailImage, android.widget.TextView totalPriceText) {
        // localFieldCount passes unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.areaRecycler = areaRecycler;
        this.arrowIcon = arrowIcon;
        this.bottomBar = bottomBar;
        this.cinemaNameText = cinemaNameText;
        this.dateTimeText = dateTimeText;
        this.glassesContainer = glassesContainer;
        this.glassesText = glassesText;
        this.hallNameText = hallNameText;
        this.languageVisionText = languageVisionText;
        this.seatContainer = seatContainer;
        this.seatRecycler = seatRecycler;
        this.seatTable = seatTable;
        this.sectionAddition1 = sectionAddition1;
        this.sectionAddition2 = sectionAddition2;
        this.sectionAddition2Label = sectionAddition2Label;
        this.sectionFirst = sectionFirst;
        this.sectionLast = sectionLast;
        this.sectionTabsBottom = sectionTabsBottom;
        this.sectionTabsTop = sectionTabsTop;
        this.selectedCountText = selectedCountText;
        this.thumbnailImage = thumbnailImage;
        this.totalPriceText = totalPriceText;
    }

    /**
     * Returns 0 when no value has been set, because the field is a primitive.
     */
    @Nullable
    public int getAreaPriceLayout() {
        return mAreaPriceLayout;
    }

    /**
     * An implementation must write mAreaPriceLayout, because getAreaPriceLayout reads that field.
     */
    public abstract void setAreaPriceLayout(@Nullable int areaPriceLayout);

    @Nullable
    public String getFilmName() {
        return mFilmName;
    }

    /**
     * An implementation must write mFilmName, because getFilmName reads that field.
     */
    public abstract void setFilmName(@Nullable String filmName);

    @Nullable
    public SeatSelectViewModel getSeatViewModel() {
        return mSeatViewModel;
    }

    /**
     * An implementation must write mSeatViewModel, because getSeatViewModel reads that field.
     */
    public abstract void setSeatViewModel(@Nullable SeatSelectViewModel seatViewModel);

    @Nullable
    public int getTicketPriceLayout() {
        return mTicketPriceLayout;
    }

    /**
     * An implementation must write mTicketPriceLayout, because getTicketPriceLayout reads that
     * field.
     */
    public abstract void setTicketPriceLayout(@Nullable int ticketPriceLayout);

}
