/*
 * Holds the sixteen views of the schedule layout, which the subclass constructor passes in from
 * its view array, as public final fields. It also holds the bindable variables: the view model,
 * the page state, three listeners, five item layout ids and a variable id. Only the view model has
 * a getter; every setter is abstract, so the implementation chooses which dirty bits each one
 * marks and whether it rebinds.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;

/**
 * Binding of R.layout.activity_select_film_show as its screens use it: the schedule page of one
 * cinema. The films of the cinema are a poster gallery, the chosen film's days a horizontal list,
 * the day's shows a list; the cinema's activities and the day's privileges sit above the shows,
 * and a summary panel slides over the page. The item layouts of the lists are variables.
 */
public abstract class ActivitySelectFilmShowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final TextView cinemaNameText;
    @NonNull
    public final CoverGallery filmGallery;
    @NonNull
    public final RecyclerView horizontalList;
    @NonNull
    public final RecyclerView privilegeRecyclerView;
    @NonNull
    public final LinearLayout privilegeTagsLayout;
    @NonNull
    public final TextView privilegeTagText;
    @NonNull
    public final TextView privilegeCountText;
    @NonNull
    public final TextView dateTipText;
    @NonNull
    public final TextView moreDateButton;
    @NonNull
    public final ListView scheduleListView;
    @NonNull
    public final LinearLayout pageStateLayout;
    @NonNull
    public final TextView pageStateText;
    @NonNull
    public final Button pageStateButton;
    @NonNull
    public final FrameLayout summaryOverlay;
    @NonNull
    public final LinearLayout summaryPanel;

    /**
     * Its observable fields are what the implementation watches to redraw the page.
     */
    @Bindable
    protected SchedulePageViewModel mVm;
    /**
     * An ObservableField, so the implementation can watch both the field (slot 1) and the
     * LoadingStateViewModel it holds (slot 16).
     */
    @Bindable
    protected ObservableField<LoadingStateViewModel> mPageState;
    /**
     * Set on the film gallery by the implementation.
     */
    @Bindable
    protected AdapterView.OnItemSelectedListener mOnFilmSelectedListener;
    /**
     * Set on the privilege tags layout by the implementation.
     */
    @Bindable
    protected View.OnClickListener mOnShowSummaryClickListener;
    /**
     * Set on the summary overlay by the implementation.
     */
    @Bindable
    protected View.OnClickListener mOnHideSummaryClickListener;
    /**
     * Layout resource ids for the list items; the implementation builds no adapter for a list
     * whose id is 0.
     */
    @Bindable
    protected int mActivityItemLayout;
    @Bindable
    protected int mFilmItemLayout;
    @Bindable
    protected int mShowDateItemLayout;
    @Bindable
    protected int mScheduleItemLayout;
    /**
     * Stored by the implementation, but no bit or rebind follows.
     */
    @Bindable
    protected int mSpecialOfferItemLayout;
    /**
     * Stored only; the implementation neither marks itself dirty nor rebinds when this is set.
     */
    @Bindable
    protected int mVariableId;

    /**
     * localFieldCount is the number of observable slots the subclass may register; the
     * implementation passes 18.
     */
    protected ActivitySelectFilmShowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout backgroundLayout, TextView cinemaNameText, CoverGallery filmGallery, RecyclerView horizontalList,
            RecyclerView privilegeRecyclerView, LinearLayout privilegeTagsLayout, TextView privilegeTagText,
            TextView privilegeCountText, TextView dateTipText, TextView moreDateButton, ListView scheduleListView,
            LinearLayout pageStateLayout, TextView pageStateText, Button pageStateButton, FrameLayout summaryOverlay,
            LinearLayout summaryPanel) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.cinemaNameText = cinemaNameText;
        this.filmGallery = filmGallery;
        this.horizontalList = horizontalList;
        this.privilegeRecyclerView = privilegeRecyclerView;
        this.privilegeTagsLayout = privilegeTagsLayout;
        this.privilegeTagText = privilegeTagText;
        this.privilegeCountText = privilegeCountText;
        this.dateTipText = dateTipText;
        this.moreDateButton = moreDateButton;
        this.scheduleListView = scheduleListView;
        this.pageStateLayout = pageStateLayout;
        this.pageStateText = pageStateText;
        this.pageStateButton = pageStateButton;
        this.summaryOverlay = summaryOverlay;
        this.summaryPanel = summaryPanel;
    }

    public abstract void setVm(@Nullable SchedulePageViewModel vm);

    @Nullable
    public SchedulePageViewModel getVm() {
        return mVm;
    }

    public abstract void setPageState(@Nullable ObservableField<LoadingStateViewModel> pageState);

    public abstract void setOnFilmSelectedListener(@Nullable AdapterView.OnItemSelectedListener onFilmSelectedListener);

    public abstract void setOnShowSummaryClickListener(@Nullable View.OnClickListener onShowSummaryClickListener);

    public abstract void setOnHideSummaryClickListener(@Nullable View.OnClickListener onHideSummaryClickListener);

    /**
     * In the implementation, all four item layout setters share bit 0x20, so changing any one of
     * them rebuilds the adapters.
     */
    public abstract void setActivityItemLayout(int activityItemLayout);

    public abstract void setFilmItemLayout(int filmItemLayout);

    public abstract void setShowDateItemLayout(int showDateItemLayout);

    public abstract void setScheduleItemLayout(int scheduleItemLayout);

    public abstract void setSpecialOfferItemLayout(int specialOfferItemLayout);

    public abstract void setVariableId(int variableId);
}
