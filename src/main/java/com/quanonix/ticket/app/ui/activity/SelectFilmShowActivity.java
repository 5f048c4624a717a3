/*
 * Runs the film schedule screen: a film gallery, a privilege or activity list, date and schedule
 * lists, and a summary overlay whose panel slides in and out. SchedulePageViewModel owns the data
 * and is bound into the layout. It is built from the saved state, the launch intent, two
 * SparseArray tables filled here and two item heights. The activity only wires listeners, layout
 * managers and animations. Choosing a film records its position, and after a 300 ms debounce
 * PosterUpdater selects that film on the view model and asks BackgroundManager for a page
 * background made from the poster bitmap, which backgroundCallback applies. Schedules reload on
 * every new intent and on an OK result for request code 1.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.viewhelper.SchedulePageViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivitySelectFilmShowBinding;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.BackgroundManager;

@Route(path = "/yunzhi/filmSchedule")
public class SelectFilmShowActivity extends TicketActivity<ActivitySelectFilmShowBinding> {



    /**
     * Only a RESULT_OK answer carrying this request code makes onActivityResult reload the
     * schedules.
     */
    private static final int REFRESH_REQUEST_CODE = 1;
    private SchedulePageViewModel scheduleVm;
    /**
     * Integer keys mapped to activity classes; the whole table is passed to the view model's
     * constructor.
     */
    private SparseArray<Class<? extends Activity>> activityClassMap;
    /**
     * Integer keys mapped to display strings, mostly empty-list and status texts; also passed to
     * the view model's constructor.
     */
    private SparseArray<String> emptyMessages;



    /**
     * Puts the drawable that BackgroundManager builds onto backgroundLayout; created in
     * initListeners and set to null in onDestroy.
     */
    private BackgroundManager.CallBack backgroundCallback;

    private AdapterView.OnItemSelectedListener scheduleItemSelectedListener;
    private View.OnClickListener toggleClickListener;
    private View.OnClickListener summaryClickListener;
    private View.OnClickListener emptyClickListener;

    /**
     * WeakHandler bound to this activity; it carries the debounced PosterUpdater posts.
     */
    private Handler handler;
    private PosterUpdater posterUpdater;
    /**
     * Gallery position of the latest selection, written by the item-selected listener and read
     * later by PosterUpdater.
     */
    private int selectedIndex;

    /**
     * The four animations are loaded on the first show or hide and reused after that.
     */
    private Animation hideAnimation;
    private Animation showAnimation;
    private Animation alphaShowAnimation;
    private Animation alphaHideAnimation;
    /**
     * Cached lookup of the privileges list; it stays null until the first toggle click, and stays
     * null if the current layout has no such view.
     */
    private ListView privilegesListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both tables must be filled before the view model is built, because both are constructor
        // arguments.
        initActivityClassMap();
        initEmptyMessages();
        // Default and maximum schedule item heights, in pixels, passed to the view model.
        int scheduleItemDefaultHeight = TicketApplication.getRes().getDimensionPixelOffset(R.dimen.schedule_item_default_height);
        int scheduleItemMaxHeight = TicketApplication.getRes().getDimensionPixelOffset(R.dimen.schedule_item_max_height);
        scheduleVm = new SchedulePageViewModel(savedInstanceState, getIntent(), activityClassMap, emptyMessages, scheduleItemDefaultHeight, scheduleItemMaxHeight);
        scheduleVm.attach(SelectFilmShowActivity.this);
        // The view model exists before this line and the binding exists before super.onCreate, so
        // getVm and binding are both set when the base class's onCreate runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_film_show);
        scheduleVm.setRecyclerView(binding.privilegeRecyclerView);
        super.onCreate(savedInstanceState);
        // Listeners must be created before the setters below pass them to the binding; otherwise
        // the binding would receive null.
        initListeners();
        binding.setPageState(scheduleVm.getPageState());
        binding.setOnFilmSelectedListener(scheduleItemSelectedListener);
        binding.setOnShowSummaryClickListener(toggleClickListener);
        binding.setOnHideSummaryClickListener(summaryClickListener);
        // initRecyclerView replaces this activity item layout with one chosen by the list
        // orientation.
        binding.setActivityItemLayout(R.layout.recycle_item_activity);
        binding.setFilmItemLayout(R.layout.gallery_item_film_show);
        binding.setShowDateItemLayout(R.layout.recycle_item_show_data);
        binding.setScheduleItemLayout(R.layout.listitem_film_schedule_mvvm);
        binding.setSpecialOfferItemLayout(R.layout.listitem_special_offer_mvvm);
        binding.setVariableId(210);
        initRecyclerView(binding);
        binding.setVm(this.scheduleVm);
        // Handler and updater together implement the 300 ms poster debounce; onDestroy detaches
        // the updater and empties the handler's queue.
        handler = new WeakHandler<>(this);
        posterUpdater = new PosterUpdater(this);
    }

    private void initRecyclerView(ActivitySelectFilmShowBinding binding) {
        setupLayoutManager();
        configureList(binding.horizontalList, 0);
    }

    /**
     * The flavor value is passed directly as the LinearLayoutManager orientation, where 1 is
     * VERTICAL and 0 is HORIZONTAL. In the vertical case the list height is fixed at 88 dp
     * converted to pixels and the vertical item layout is used. Any other value gets the
     * horizontal item layout plus small_margin spacing between items.
     */
    private void setupLayoutManager() {
        int rowCount = AppGlobals.flavorConfig.privilegeListDirectionInSchedulePage();
        binding.privilegeRecyclerView.setLayoutManager(new LinearLayoutManager(this, rowCount, false));
        if (rowCount == 1) {
            ViewGroup.LayoutParams layoutParams = binding.privilegeRecyclerView.getLayoutParams();
            layoutParams.height = AppUtils.getInstance().dp2px(88, getApplicationContext());
            binding.privilegeRecyclerView.setLayoutParams(layoutParams);
            binding.setActivityItemLayout(R.layout.recycle_item_activity_verticle);
        } else {
            binding.setActivityItemLayout(R.layout.recycle_item_activity);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.small_margin));
            binding.privilegeRecyclerView.addItemDecoration(spaceItemDecoration);
        }
    }

    /**
     * Gives the list a horizontal linear layout. A borderSpace of 0, as passed for horizontalList,
     * adds no spacing decoration.
     */
    private void configureList(RecyclerView recyclerView, int borderSpace) {
        if (borderSpace != 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(borderSpace));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public BaseVM getVm() {
        return scheduleVm;
    }

    private void initActivityClassMap() {
        activityClassMap = new SparseArray<>();
        activityClassMap.put(30, CinemaDetailActivity.class);
        activityClassMap.put(31, ActivityDetailActivity.class);
        activityClassMap.put(32, SeatActivity.class);
        activityClassMap.put(2, MemberCardBindActivity.class);
    }

    private void initEmptyMessages() {
        // The keys are not in ascending order. SparseArray.append falls back to a normal put when
        // a key is not larger than the last one, so the resulting map is still correct.
        emptyMessages = new SparseArray<>();
        emptyMessages.append(124, getString(R.string.no_schedule_select_day));
        emptyMessages.append(128, getString(R.string.today));
        emptyMessages.append(121, getString(R.string.no_schedule_today));
        emptyMessages.append(122, getString(R.string.no_schedule_select_day_no_date_tag));
        emptyMessages.append(123, getString(R.string.empty_film_list));
        emptyMessages.append(125, getString(R.string.no_found_schedule_list));
        emptyMessages.append(120, getString(R.string.no_mobile_number_warn_tips));
        emptyMessages.append(118, TicketBaseApplication.getStr(R.string.loading_schedule_list));
        emptyMessages.append(126, TicketBaseApplication.getStr(R.string.schedule_stop_sell_tips));
        emptyMessages.append(127, TicketBaseApplication.getStr(R.string.ok));
    }

    private void initListeners() {
        backgroundCallback = new BackgroundManager.CallBack() {
            @Override
            public void onSuccess(final Object o) {
                // The result is cast to GradientDrawable, so any other result type throws
                // ClassCastException here.
                binding.backgroundLayout.setBackgroundDrawable((GradientDrawable) o);
            }

            @Override
            public void onFail() {
            }
        };

        scheduleItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                schedulePosterUpdate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privileges adapter is rebound on every click. The summary is shown only when
                // the overlay is hidden, so clicking while it is open refreshes the list without
                // restarting the animation.
                refreshPrivilegeList();
                boolean showing = (binding.summaryOverlay.getVisibility() == View.VISIBLE);
                if (!showing) {
                    showSummary();
                }
            }
        };

        summaryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only while the overlay is visible; once the hide animation has set it
                // GONE, further clicks do nothing.
                boolean showing = (binding.summaryOverlay.getVisibility() == View.VISIBLE);
                if (showing) {
                    hideSummary();
                }
            }
        };

    }

    /**
     * Slides the panel out while the overlay fades. Only the panel animation has a listener, and
     * its end sets the overlay GONE, which is what the visibility checks in the click listeners
     * test.
     */
    public void hideSummary() {
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.loadAnimation(binding.summaryOverlay.getContext(), R.anim.hide_summary);
            alphaHideAnimation = AnimationUtils.loadAnimation(binding.summaryOverlay.getContext(), R.anim.alpha_hide_half_second);

            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.summaryOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // Clearing first cancels any show animation still running, so the hide starts fresh.
        binding.summaryOverlay.clearAnimation();
        binding.summaryPanel.clearAnimation();
        binding.summaryPanel.startAnimation(hideAnimation);
        binding.summaryOverlay.startAnimation(alphaHideAnimation);
    }

    /**
     * There is no visibility check here; the toggle listener checks first. The overlay is made
     * VISIBLE before its fade starts so the fade-in can be seen.
     */
    public void showSummary() {
        if (showAnimation == null) {
            showAnimation = AnimationUtils.loadAnimation(binding.summaryOverlay.getContext(), R.anim.show_summary);
            alphaShowAnimation = AnimationUtils.loadAnimation(binding.summaryOverlay.getContext(), R.anim.alpha_show_half_second);
        }
        binding.summaryPanel.clearAnimation();
        binding.summaryOverlay.clearAnimation();
        binding.summaryOverlay.setVisibility(View.VISIBLE);
        binding.summaryPanel.startAnimation(showAnimation);
        binding.summaryOverlay.startAnimation(alphaShowAnimation);
    }


    /**
     * Each selection cancels the pending run and posts a new one 300 ms later. For example,
     * selecting positions 2, 3 and 4 within 100 ms of each other gives one run, about 300 ms after
     * the last selection, using selectedIndex 4.
     */
    private void schedulePosterUpdate() {
        handler.removeCallbacks(posterUpdater);
        handler.postDelayed(posterUpdater, 300);
    }

    /**
     * A fresh adapter from the view model is set on every call, so the list reflects the view
     * model's current data.
     */
    private void refreshPrivilegeList() {
        if (privilegesListView == null) {
            privilegesListView = (ListView) findViewById(R.id.schedule_privileges_list);
        }

        if (privilegesListView != null) {
            privilegesListView.setAdapter(scheduleVm.getPrivilegeAdapter(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and cancelled results, go only to super.
        if (REFRESH_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            scheduleVm.requestSchedules();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog left open by this screen.
        DialogManager.getInstance().dismissLoading();
        posterUpdater.clearActivity();
        backgroundCallback = null;
        // A null token removes every pending PosterUpdater post and message.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the schedules every time the activity receives a new intent.
        scheduleVm.requestSchedules();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getUTPageName() {
        return "SCHEDULE_PAGE";
    }

    /**
     * Static nested Runnable that keeps the activity in a plain field rather than an implicit
     * outer reference, so clearActivity can cut the link in onDestroy. Any run after that does
     * nothing.
     */
    static class PosterUpdater implements Runnable {
        private SelectFilmShowActivity activity;

        public PosterUpdater(SelectFilmShowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null) {
                // The film is selected on the view model before any poster lookup, even when the
                // gallery has no selected view.
                activity.scheduleVm.selectFilm(activity.selectedIndex);
                View selectedView = activity.binding.filmGallery.getSelectedView();
                // With no selected view there is no poster to sample, so the background stays as
                // it is.
                if (selectedView == null) {
                    return;
                }
                ImageView schedulePoster = ((ImageView) selectedView.findViewById(R.id.gifs_poster));
                try {
                    // Uses the poster's tag as a String key together with its bitmap. A non-String
                    // tag, a drawable that is not a BitmapDrawable, or a missing gifs_poster view
                    // throws; the catch logs the error and leaves the background unchanged.
                    BackgroundManager.getInstance().createBackground((String) schedulePoster.getTag(), ((BitmapDrawable) schedulePoster.getDrawable()).getBitmap(), activity.backgroundCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void clearActivity() {
            this.activity = null;
        }
    }
}
