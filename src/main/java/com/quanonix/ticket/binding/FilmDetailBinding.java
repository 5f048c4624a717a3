/*
 * Exposes the film detail screen's thirteen mapped views, passed in by the subclass constructor,
 * and two bound strings, the film name and the English name. The views cover the want-see texts,
 * the actor count and poster RecyclerView, and the buy-ticket layout. They also cover the comment
 * section with its list, empty state, write and more entries, and a collapsible plot text. Getters
 * return the stored strings; the abstract setters are where a subclass must store the value and
 * request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_film_detail as its screens use it.
 */
public abstract class FilmDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView iconWantSee;
    @NonNull
    public final android.widget.LinearLayout layoutActorCount;
    @NonNull
    public final android.widget.LinearLayout layoutBuyTicket;
    @NonNull
    public final android.widget.LinearLayout layoutCommentList;
    @NonNull
    public final android.widget.LinearLayout layoutCommentSection;
    @NonNull
    public final android.widget.LinearLayout layoutNoComment;
    @NonNull
    public final android.widget.LinearLayout layoutWriteComment;
    /**
     * Comments use a ListView while actor posters use a RecyclerView, so their adapters are of
     * different kinds.
     */
    @NonNull
    public final android.widget.ListView lvCommentList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvActorPosters;
    @NonNull
    public final android.widget.TextView tvActorCount;
    @NonNull
    public final android.widget.TextView tvMoreComment;
    @NonNull
    public final com.quanonix.ticket.app.ui.widget.CollapsibleTextView tvPlot;
    @NonNull
    public final android.widget.TextView tvWantSee;
    @Nullable
    protected String mFilmEnName;
    @Nullable
    protected String mFilmName;

    /**
     * The views follow the three base arguments in the same order as the fields. Many share the
     * LinearLayout or TextView type, so a swapped pair still compiles but maps the wrong view.
     */
    protected FilmDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView iconWantSee, android.widget.LinearLayout layoutActorCount, android.widget.LinearLayout layoutBuyTicket, android.widget.LinearLayout layoutCommentList, android.widget.LinearLayout layoutCommentSection, android.widget.LinearLayout layoutNoComment, android.widget.LinearLayout layoutWriteComment, android.widget.ListView lvCommentList, androidx.recyclerview.widget.RecyclerView rvActorPosters, android.widget.TextView tvActorCount, android.widget.TextView tvMoreComment, com.quanonix.ticket.app.ui.widget.CollapsibleTextView tvPlot, android.widget.TextView tvWantSee) {
        super(bindingComponent, root, localFieldCount);
        this.iconWantSee = iconWantSee;
        this.layoutActorCount = layoutActorCount;
        this.layoutBuyTicket = layoutBuyTicket;
        this.layoutCommentList = layoutCommentList;
        this.layoutCommentSection = layoutCommentSection;
        this.layoutNoComment = layoutNoComment;
        this.layoutWriteComment = layoutWriteComment;
        this.lvCommentList = lvCommentList;
        this.rvActorPosters = rvActorPosters;
        this.tvActorCount = tvActorCount;
        this.tvMoreComment = tvMoreComment;
        this.tvPlot = tvPlot;
        this.tvWantSee = tvWantSee;
    }

    @Nullable
    public String getFilmEnName() {
        return mFilmEnName;
    }

    public abstract void setFilmEnName(@Nullable String filmEnName);

    @Nullable
    public String getFilmName() {
        return mFilmName;
    }

    public abstract void setFilmName(@Nullable String filmName);

}
