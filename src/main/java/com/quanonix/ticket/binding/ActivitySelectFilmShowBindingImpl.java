/*
 * Each setter stores its value, sets its own dirty bit and requests a rebind; onFieldChange turns
 * a change in a watched slot into bits. executeBindings takes a snapshot of the flags, clears
 * them, and then runs each step only if its mask matches: registering the view model's fields,
 * building the adapters, setting the three listeners, the page state, the schedule texts and
 * visibilities, and the empty-state dialog. Every mask except the empty state's includes 0x40, so
 * invalidateAll reruns all of those steps, and each step reads the latest values.
 */
package com.quanonix.ticket.binding;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quanonix.mvvm.adapter.BaseListViewAdapter;
import com.quanonix.mvvm.adapter.BindingListAdapter;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ErrorViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.LoadingStateViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;

/**
 * Binds R.layout.activity_select_film_show to a SchedulePageViewModel (vm, variable 131).
 *
 * The view model changes its lists in place and reports through its observable fields, so this
 * binding watches those fields (local fields 2 to 15) and, on any change, redraws the lists and
 * sets the texts and visibilities again. The page state (local field 1 and the state it holds, 16)
 * shows the loading text, or an error with a retry button. The view model's empty state (local
 * field 17), the tip of a show that can't be sold any more, shows as a dialog when it is set.
 *
 * Dirty bits: 0x1 vm, 0x2 page state, 0x4 film selection listener, 0x8 and 0x10 the summary
 * listeners, 0x20 item layouts, 0x40 full rebind, 0x80 a watched field changed, 0x100 the empty
 * state set.
 */
public class ActivitySelectFilmShowBindingImpl extends ActivitySelectFilmShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.background_layout, 1);
        sViewsWithIds.put(R.id.cinema_name_text, 2);
        sViewsWithIds.put(R.id.film_gallery, 3);
        sViewsWithIds.put(R.id.horizontal_list, 4);
        sViewsWithIds.put(R.id.privilege_recycler_view, 5);
        sViewsWithIds.put(R.id.privilege_tags_layout, 6);
        sViewsWithIds.put(R.id.privilege_tag_text, 7);
        sViewsWithIds.put(R.id.privilege_count_text, 8);
        sViewsWithIds.put(R.id.date_tip_text, 9);
        sViewsWithIds.put(R.id.more_date_button, 10);
        sViewsWithIds.put(R.id.schedule_list_view, 11);
        sViewsWithIds.put(R.id.page_state_layout, 12);
        sViewsWithIds.put(R.id.page_state_text, 13);
        sViewsWithIds.put(R.id.page_state_button, 14);
        sViewsWithIds.put(R.id.summary_overlay, 15);
        sViewsWithIds.put(R.id.summary_panel, 16);
    }

    /**
     * Named slot indices; slots 2 to 15 hold the view model's fields and are numbered directly in
     * executeBindings.
     */
    private static final int FIELD_VM = 0;
    private static final int FIELD_PAGE_STATE = 1;
    private static final int FIELD_STATE = 16;
    private static final int FIELD_EMPTY_STATE = 17;

    /**
     * The constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * The film and schedule lists use BaseListViewAdapter, built with a context; the date and
     * activity lists use BindingListAdapter, built from the item layout alone.
     */
    private BaseListViewAdapter filmAdapter;
    private BindingListAdapter dateAdapter;
    private BindingListAdapter activityAdapter;
    private BaseListViewAdapter scheduleAdapter;
    /** The view model's film index last applied to the gallery. */
    private int appliedFilmIndex = -1;
    /** The chosen film's name, under the gallery. */
    @NonNull
    private final TextView mboundView17;

    /**
     * Reads mVm at click time, so it stays valid across setVm calls; with no view model, a click
     * does nothing.
     */
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SchedulePageViewModel vm = mVm;
            if (vm != null) {
                vm.requestSchedules();
            }
        }
    };

    private final View.OnClickListener moreDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SchedulePageViewModel vm = mVm;
            if (vm != null) {
                vm.selectNextAvailableDate();
            }
        }
    };

    public ActivitySelectFilmShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, the sixteen views with ids, and slot 17, the film name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySelectFilmShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 local fields: slot 0 the view model, 1 the page state, 2 to 15 the view model's
        // fields, 16 the held state and 17 the empty state.
        super(bindingComponent, root, 18
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (CoverGallery) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ListView) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (Button) bindings[14]
                , (FrameLayout) bindings[15]
                , (LinearLayout) bindings[16]);
        ((View) bindings[0]).setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every step's mask except the empty state's includes 0x40, so this single bit reruns
            // those steps; it also replaces any bits already pending.
            mDirtyFlags = 0x40L;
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
        // Only the view model (131) can be set by variable id; the other variables need their
        // setters.
        if (131 == variableId) {
            setVm((SchedulePageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SchedulePageViewModel vm) {
        // The view model itself is watched in slot 0, so its own change notifications arrive as
        // bit 0x80.
        updateRegistration(FIELD_VM, vm);
        this.mVm = vm;
        setDirty(0x1L);
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setPageState(@Nullable ObservableField<LoadingStateViewModel> pageState) {
        // Watches the field itself in slot 1; the state it holds is registered in slot 16 by
        // bindPageState.
        updateRegistration(FIELD_PAGE_STATE, pageState);
        this.mPageState = pageState;
        setDirty(0x2L);
        super.requestRebind();
    }

    @Override
    public void setOnFilmSelectedListener(@Nullable AdapterView.OnItemSelectedListener onFilmSelectedListener) {
        this.mOnFilmSelectedListener = onFilmSelectedListener;
        setDirty(0x4L);
        super.requestRebind();
    }

    @Override
    public void setOnShowSummaryClickListener(@Nullable View.OnClickListener onShowSummaryClickListener) {
        this.mOnShowSummaryClickListener = onShowSummaryClickListener;
        setDirty(0x8L);
        super.requestRebind();
    }

    @Override
    public void setOnHideSummaryClickListener(@Nullable View.OnClickListener onHideSummaryClickListener) {
        this.mOnHideSummaryClickListener = onHideSummaryClickListener;
        setDirty(0x10L);
        super.requestRebind();
    }

    @Override
    public void setActivityItemLayout(int activityItemLayout) {
        this.mActivityItemLayout = activityItemLayout;
        // Shares bit 0x20 with the other item layouts; mask 0x61 then rebuilds every adapter whose
        // layout and module are both set.
        setDirty(0x20L);
        super.requestRebind();
    }

    @Override
    public void setFilmItemLayout(int filmItemLayout) {
        this.mFilmItemLayout = filmItemLayout;
        setDirty(0x20L);
        super.requestRebind();
    }

    @Override
    public void setShowDateItemLayout(int showDateItemLayout) {
        this.mShowDateItemLayout = showDateItemLayout;
        setDirty(0x20L);
        super.requestRebind();
    }

    @Override
    public void setScheduleItemLayout(int scheduleItemLayout) {
        this.mScheduleItemLayout = scheduleItemLayout;
        setDirty(0x20L);
        super.requestRebind();
    }

    /** Kept for the special-offer items of the cinema; this layout shows none. */
    @Override
    public void setSpecialOfferItemLayout(int specialOfferItemLayout) {
        this.mSpecialOfferItemLayout = specialOfferItemLayout;
    }

    /** The variable id under which the item bindings would take the skin; kept, items are bound by their modules. */
    @Override
    public void setVariableId(int variableId) {
        this.mVariableId = variableId;
    }

    /**
     * Uses the same lock as the snapshot in executeBindings, so no bit is lost between reading and
     * clearing the flags.
     */
    private void setDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
    }

    /** Any change of a watched field (the view model, the page state or one of the view model's fields). */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A new state in the page state field sets 0x2 and 0x80, so bindPageState (mask 0xe3) and
        // bindSchedules with changed set both run. A change inside the held state (slot 16) falls
        // to the last branch as 0x80, which also runs bindPageState.
        if (localFieldId == FIELD_PAGE_STATE) {
            setDirty(0x2L | 0x80L);
        } else if (localFieldId == FIELD_EMPTY_STATE) {
            // The empty state sets only 0x100, so setting it shows the dialog without redrawing
            // the page.
            setDirty(0x100L);
        } else {
            setDirty(0x80L);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a change arriving during this pass
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SchedulePageViewModel vm = mVm;

        // The view model's fields are watched again whenever the view model changes.
        if ((dirtyFlags & 0x41L) != 0) {
            if (vm != null) {
                updateRegistration(2, vm.loading);
                updateRegistration(3, vm.loadingText);
                updateRegistration(4, vm.dateTip);
                updateRegistration(5, vm.privilegeListVisible);
                updateRegistration(6, vm.moreVisible);
                updateRegistration(7, vm.privilegeTagsVisible);
                updateRegistration(8, vm.privilegeTagText);
                updateRegistration(9, vm.privilegeCountText);
                updateRegistration(10, vm.hasActivities);
                updateRegistration(11, vm.selectedIndex);
                updateRegistration(12, vm.filmIndex);
                updateRegistration(13, vm.privilegeCount);
                updateRegistration(14, vm.cinema);
                updateRegistration(15, vm.selectedFilm);
                updateRegistration(FIELD_EMPTY_STATE, vm.emptyState);
            } else {
                // With no view model, slots 2 to 15 and 17 are cleared, so the old model's fields
                // stop causing rebinds.
                for (int i = 2; i <= 15; i++) {
                    updateRegistration(i, (Observable) null);
                }
                updateRegistration(FIELD_EMPTY_STATE, (Observable) null);
            }
        }

        // The lists get their adapters from the item layouts and the view model's modules.
        if ((dirtyFlags & 0x61L) != 0) {
            bindAdapters(vm);
        }

        // Each listener is reapplied only for its own bit or a full rebind.
        if ((dirtyFlags & 0x44L) != 0) {
            this.filmGallery.setOnItemSelectedListener(mOnFilmSelectedListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.privilegeTagsLayout.setOnClickListener(mOnShowSummaryClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.summaryOverlay.setOnClickListener(mOnHideSummaryClickListener);
        }

        // 0xe3 is 0x1, 0x2, 0x20, 0x40 and 0x80.
        if ((dirtyFlags & 0xe3L) != 0) {
            bindPageState(vm);
        }
        // 0xe1 is 0x1, 0x20, 0x40 and 0x80.
        if ((dirtyFlags & 0xe1L) != 0) {
            // changed is true only when 0x80 is set. A setVm alone (0x1) rewrites the texts
            // without calling notifyDataSetChanged, because bindAdapters has just built the
            // adapters in the same pass.
            bindSchedules(vm, (dirtyFlags & 0x80L) != 0);
        }
        // Only bit 0x100 runs this step, so the dialog appears once each time the empty state is
        // set, not on every redraw.
        if ((dirtyFlags & 0x100L) != 0) {
            showEmptyState(vm);
        }
    }

    /** The tip that the view model sets (an ErrorViewModel) shows as the dialog manager's dialog. */
    private void showEmptyState(SchedulePageViewModel vm) {
        // With no view model there is no state, so no dialog.
        Object state = vm != null ? vm.emptyState.get() : null;
        // The dialog needs an Activity context; with any other context, or a state that is not an
        // ErrorViewModel, nothing is shown.
        if (state instanceof ErrorViewModel && getRoot().getContext() instanceof Activity) {
            // the dialog manager hands the dialog back unshown, for its caller to show
            Dialog shown = DialogManager.getInstance().showPayDialog((Activity) getRoot().getContext(), (ErrorViewModel) state);
            if (shown != null) {
                shown.show();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void bindAdapters(SchedulePageViewModel vm) {
        if (vm == null) {
            return;
        }
        // If the layout is 0 or the module is null, the current adapter is left as it is; the same
        // rule applies to the three lists below.
        if (mFilmItemLayout != 0 && vm.filmList.get() != null) {
            if (filmAdapter != null) {
                // Before a new adapter takes the module, the old adapter is given a null module.
                filmAdapter.addAdapterMoudle(null);
            }
            filmAdapter = new BaseListViewAdapter(getRoot().getContext(), mFilmItemLayout);
            filmAdapter.addAdapterMoudle(vm.filmList.get());
            this.filmGallery.setAdapter(filmAdapter);
            // A new gallery adapter resets the applied index to -1. bindSchedules runs later in
            // the same pass, so it applies the view model's film index again.
            appliedFilmIndex = -1;
        }
        if (mShowDateItemLayout != 0 && vm.dateList.get() != null) {
            if (dateAdapter != null) {
                dateAdapter.setAdapterModule(null);
            }
            dateAdapter = new BindingListAdapter(mShowDateItemLayout);
            dateAdapter.setAdapterModule(vm.dateList.get());
            this.horizontalList.setAdapter(dateAdapter);
        }
        if (mActivityItemLayout != 0 && vm.activityList.get() != null) {
            if (activityAdapter != null) {
                activityAdapter.setAdapterModule(null);
            }
            activityAdapter = new BindingListAdapter(mActivityItemLayout);
            activityAdapter.setAdapterModule(vm.activityList.get());
            this.privilegeRecyclerView.setAdapter(activityAdapter);
        }
        if (mScheduleItemLayout != 0 && vm.scheduleList.get() != null) {
            if (scheduleAdapter != null) {
                scheduleAdapter.addAdapterMoudle(null);
            }
            scheduleAdapter = new BaseListViewAdapter(getRoot().getContext(), mScheduleItemLayout);
            scheduleAdapter.addAdapterMoudle(vm.scheduleList.get());
            this.scheduleListView.setAdapter(scheduleAdapter);
        }
    }

    /**
     * While loading, the loading text shows; after a load the state's title (an error or an
     * empty result) shows with a retry button when the state asks for one; otherwise nothing.
     */
    private void bindPageState(SchedulePageViewModel vm) {
        // The held state is registered in slot 16 on each pass, so the watched state follows
        // whatever the page state field currently holds.
        LoadingStateViewModel state = mPageState != null ? mPageState.get() : null;
        updateRegistration(FIELD_STATE, state);
        // Loading takes priority: if loading is true and the state also has a title, only the
        // loading text shows and the button is hidden.
        boolean loading = vm != null && vm.loading.get();
        if (loading) {
            this.pageStateLayout.setVisibility(View.VISIBLE);
            this.pageStateText.setText(vm.loadingText.get());
            this.pageStateButton.setVisibility(View.GONE);
        } else if (state != null && !TextUtils.isEmpty(state.title)) {
            this.pageStateLayout.setVisibility(View.VISIBLE);
            this.pageStateText.setText(state.title);
            this.pageStateButton.setVisibility(state.showButton ? View.VISIBLE : View.GONE);
            this.pageStateButton.setOnClickListener(retryClickListener);
        } else {
            this.pageStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the cinema and film names, the privilege views, the list, tip and more-date
     * visibilities, and the gallery selection. When changed is true it first tells every existing
     * adapter to redraw.
     */
    private void bindSchedules(SchedulePageViewModel vm, boolean changed) {
        if (vm == null) {
            return;
        }
        this.cinemaNameText.setText(vm.getCinemaName());
        this.mboundView17.setText(vm.selectedFilm.get() != null ? vm.selectedFilm.get().getFilmName() : null);
        this.privilegeRecyclerView.setVisibility(vm.hasActivities.get() ? View.VISIBLE : View.GONE);
        this.privilegeTagsLayout.setVisibility(vm.privilegeTagsVisible.get() ? View.VISIBLE : View.GONE);
        this.privilegeTagText.setText(vm.privilegeTagText.get());
        this.privilegeCountText.setText(vm.privilegeCountText.get());
        // When the schedule list is hidden, the date tip and the more-date button may show in its
        // place.
        boolean showList = vm.privilegeListVisible.get();
        this.scheduleListView.setVisibility(showList ? View.VISIBLE : View.GONE);
        // The tip shows only if the list is hidden and the tip has text; for example, a hidden
        // list with an empty tip hides the tip as well.
        this.dateTipText.setVisibility(!showList && !TextUtils.isEmpty(vm.dateTip.get()) ? View.VISIBLE : View.GONE);
        this.dateTipText.setText(vm.dateTip.get());
        this.moreDateButton.setVisibility(!showList && vm.moreVisible.get() ? View.VISIBLE : View.GONE);
        this.moreDateButton.setOnClickListener(moreDateClickListener);
        if (changed) {
            // The view model fills its lists in place: the adapters redraw from them.
            if (filmAdapter != null) {
                filmAdapter.notifyDataSetChanged();
            }
            if (dateAdapter != null) {
                dateAdapter.notifyDataSetChanged();
            }
            if (activityAdapter != null) {
                activityAdapter.notifyDataSetChanged();
            }
            if (scheduleAdapter != null) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
        if (filmAdapter != null) {
            // The film that the page opened with is selected once; a film that the user picks later stays.
            int index = vm.filmIndex.get();
            // With 5 films, an index of 5 or -1 is skipped. An index equal to the one already
            // applied is also skipped, which is why a film the user picks later is not overridden
            // until the index changes or the adapter is rebuilt.
            if (index != appliedFilmIndex && index >= 0 && index < filmAdapter.getCount()) {
                appliedFilmIndex = index;
                this.filmGallery.setSelection(index);
            }
        }
    }
}
