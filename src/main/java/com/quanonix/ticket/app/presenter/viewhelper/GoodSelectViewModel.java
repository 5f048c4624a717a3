/*
 * Holds the state behind a goods selection screen. It flattens grouped goods from a GoodsMo into
 * goodVoList, and its bindable getters work out the select count, button text, summary text and
 * total price from that list each time they are read. updateGoods rebuilds the list and re-links
 * the earlier chosen good to its fresh entry, then either adds one unit to it or opens the
 * presenter's optional dialog. The binding field must be set before initAdapter, hideSummary,
 * showSummary or isSummaryVisible run, since they dereference it directly. initAdapter passes
 * goodsGroup to the adapter, and goodsGroup stays null until updateGoods has run.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.presenter.screen.GoodSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroupVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsListVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter.GoodSummaryAdapter;
import com.quanonix.ticket.app.ui.adapter.NewGoodListAdapter;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.app.ui.widget.countdown.TimeCountViewModel;
import com.quanonix.ticket.binding.ActivityGoodsListMvvmBinding;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ListViewUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class GoodSelectViewModel extends BaseViewModel {


    /**
     * A String literal used as the monitor for adapter creation; literals are interned, so any
     * other code that synchronizes on the same literal shares this lock.
     */
    private static final String adapterLock = "adapter_lock";

    public LoadingStateViewModel emptyView;

    public CinemaVo cinema;
    public ScheduleVo schedule;
    public LockSeatsVo lockSeats;
    public GoodSelectPresenter presenter;

    public TimeCountViewModel requestHelper;

    /**
     * Loaded lazily on the first hide or show and reused afterwards; only the hide animation gets
     * an end listener, and it is attached once.
     */
    Animation showSummaryAnim;
    Animation hideSummaryAnim;
    Animation alphaShowAnim;
    Animation alphaHideAnim;

    public ActivityGoodsListMvvmBinding binding;

    public NewGoodListAdapter goodListAdapter;
    public GoodSummaryAdapter summaryAdapter;


    @Bindable
    public List<GoodVo> goodVoList = new ObservableArrayList<>();

    @Bindable
    public GoodsListVo goodsGroup;

    
    /**
     * A good picked before the goods were loaded or reloaded; updateGoods swaps it for the
     * matching fresh GoodVo so later count changes land on the list entry.
     */
    public GoodVo selectedGood;

    /**
     * Accumulator for countSelectedGoods; it is a field because the lambda there cannot assign a
     * captured local.
     */
    int totalSelectCount = 0;

    public ObservableBoolean hasSelected = new ObservableBoolean(false);

    @Bindable
    public boolean showing = true;

    @Bindable
    public boolean checked;

    public ObservableField<String> summaryTitle = new ObservableField<>("");
    public ObservableBoolean summaryEnabled = new ObservableBoolean(false);
    public String summaryText;

    @Bindable
    public GoodsMo goods;

    public GoodSelectViewModel() {
        requestHelper = new TimeCountViewModel();
        emptyView = new LoadingStateViewModel();
        emptyView.setTitle(TicketBaseApplication.getStr(R.string.has_no_good));
    }

    public String getSelectGoodHint() {
        return TicketApplication.getStr(R.string.select_good);
    }

    /**
     * Computing this also refreshes hasSelected, because it goes through countSelectedGoods.
     */
    @Bindable
    public String getNextButtonText() {
        int selectCount = countSelectedGoods();
        if (selectCount <= 0) {
            return TicketBaseApplication.getStr(R.string.next_step);
        } else {
            return TicketBaseApplication.getStr(R.string.statement);
        }
    }

    public void initAdapter(Context context, GoodSelectPresenter presenter) {

        // Double-checked creation: the outer test skips the lock on later calls, and the inner
        // test stops a second adapter from being built if two callers pass the first test
        // together. The groups are null when no goods have loaded yet.
        if (goodListAdapter == null) {
            synchronized (adapterLock) {
                List<GoodsGroupVo> groups = null;
                if (goodsGroup != null) {
                    groups = goodsGroup.getGroups();
                }
                if (goodListAdapter == null) {
                    goodListAdapter = new NewGoodListAdapter(context, presenter, groups);
                    binding.recyclerView.setAdapter(goodListAdapter);
                }
            }
        }
        // Runs on every call, not just the first, so a call after updateGoods pushes the new
        // groups into the existing adapter and resizes the list to its group count.
        goodListAdapter.replaceGoods(goodsGroup);
        ListViewUtils.setItemCount(binding.recyclerView, goodListAdapter.getGroupCount());

    }

    public int countSelectedGoods() {
        // Reset first because the field keeps the last total. Rx with no scheduler sums
        // synchronously here, so select counts of 2, 0 and 1 give 3 before hasSelected is set.
        totalSelectCount = 0;
        if (goodVoList != null) {
            Observable.from(goodVoList).subscribe((Action1<GoodVo>) goodVo -> totalSelectCount += goodVo.getSelectCount());
        }

        hasSelected.set(totalSelectCount > 0);

        return totalSelectCount;

    }

    /**
     * Reading this bound text does more than format it: it hides the summary when the count is
     * zero, rewrites the summary title, and enables the summary only when no seats are locked and
     * at least one good is selected.
     */
    @Bindable
    public String getSelectedCountText() {
        int count = countSelectedGoods();

        if (count <= 0) {
            hideSummary();
        }

        updateSummaryTitle(count);

        summaryEnabled.set(lockSeats == null && count > 0);

        return String.valueOf(count);
    }

    public void updateGoods(GoodsMo result) {
        // The first load builds the group wrapper; later loads reload the same GoodsListVo
        // instance in place.
        if (goodsGroup == null) {
            goodsGroup = new GoodsListVo(result, true);
        } else {
            goodsGroup.reload(result, true);
        }

        // The flat list is rebuilt from scratch in group order. A good that matches selectedGood
        // through isTheSame replaces it, so the selection points at the new object.
        goodVoList.clear();
        if (goodsGroup.getGroups() != null && goodsGroup.getGroups().size() > 0) {
            Observable.from(goodsGroup.getGroups())
                    .flatMap(category -> Observable.from(category.getGoods()))
                    .subscribe((Action1<GoodVo>) goodVo -> {
                        goodVoList.add(goodVo);

                        if (selectedGood != null && selectedGood.isTheSame(goodVo)) {
                            selectedGood = goodVo;
                        }

                    });
        }

        // After re-linking, an unselected good with no categories and a type other than 2 gets one
        // unit added directly. Any other unselected good is marked as a candidate and handed to
        // the presenter's optional dialog, so presenter must be set. A good that already has a
        // count is left as it is.
        if (selectedGood != null) {

            if (AppUtils.getInstance().isEmpty(selectedGood.getCategories())
                    && selectedGood.getType() != 2
                    && selectedGood.getSelectCount() <= 0) {
                selectedGood.addSelectCount();
            } else if (selectedGood.getSelectCount() <= 0) {
                selectedGood.addCandidate();
                presenter.showOptionalDialog(selectedGood);
            }
        }

        notifyPropertyChanged(BR.keeper);
    }

    /**
     * Notifies only on a real change as judged by Objects.equals, which also handles null on
     * either side.
     */
    public void setGoods(GoodsMo goods) {
        if (!java.util.Objects.equals(this.goods, goods)) {
            this.goods = goods;
            notifyPropertyChanged(BR.rawGoods);
        }
    }

    public void setShowing(boolean showing) {
        if (this.showing != showing) {
            this.showing = showing;
            notifyPropertyChanged(BR.contentVisible);
        }
    }

    public boolean hasSeats() {
        return lockSeats != null;
    }

    public String getSeatSelectionLabel() {
        if (hasSeats()) {
            return TicketApplication.getStr(R.string.seat_selection_label, lockSeats.getSeatCount());
        } else {
            return "";
        }
    }

    /**
     * Puts the seat label first. Then comes either the no-selection text, on a new line when seats
     * are locked, or the count text, preceded by a full-width comma when at least one seat is
     * locked. For example, 2 seats and goods with counts 1 and 2 give the seat label, a comma,
     * then the count text for 3.
     */
    @Bindable
    public String getSummaryText() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getSeatSelectionLabel());

        AppUtils appUtils = AppUtils.getInstance();

        int singleCount = 0;
        int multiCount = 0;


        for (GoodVo goodVo : goodVoList) {
            if (appUtils.isEmpty(goodVo.getCategories())) {
                singleCount += goodVo.getSelectCount();
            } else {
                multiCount += goodVo.getSelectCount();
            }
        }

        int selectCount = singleCount + multiCount;

        if (selectCount <= 0) {

            if (lockSeats != null) {
                stringBuilder.append("\n");
            }

            stringBuilder.append(TicketApplication.getStr(R.string.good_no_selection));
        } else {


            if (lockSeats != null && lockSeats.getSeatCount() > 0) {
                stringBuilder.append("，");
            }

            stringBuilder.append(TicketApplication.getStr(R.string.normal_count, selectCount));
        }

        return stringBuilder.toString();
    }

    /**
     * A styled price caption, then the currency string and the total from calculateTotalPrice as
     * formatted by formatCentAmount.
     */
    @Bindable
    public SpannableString getPriceText() {
        Spanny spanny = new Spanny();
        spanny.appendWithSpans(
                TicketApplication.getStr(R.string.good_price),
                ColorUtil.getColor(R.color.t2),
                ColorUtil.getDimen(R.dimen.z6)
        );
        long total = calculateTotalPrice();
        spanny.append(TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatCentAmount(total));
        return new SpannableString(spanny);
    }

    /**
     * Any unparsable price, including null or a decimal string such as "12.5", counts as 0 instead
     * of throwing.
     */
    long parsePrice(String price) {
        try {
            return Long.parseLong(price);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Type 0 goods divide by getPrivilegeMinCount, with 0 treated as 1 so there is no division by
     * zero. The multiplication happens before the long division, so 3 selected at price 1000 with
     * a minimum count of 2 give 3000 / 2 = 1500. Other types add count times price.
     */
    long calculateTotalPrice() {
        long total = 0;

        for (GoodVo goodVo : goodVoList) {

            if(goodVo.getType() == 0) {
                int count = goodVo.getPrivilegeMinCount();
                if (count == 0) {
                    count = 1;
                }


                total += goodVo.getSelectCount() * parsePrice(goodVo.getPrice()) / count;
            } else {
                total += (goodVo.getSelectCount() * parsePrice(goodVo.getPrice()));
            }
        }


        return total;
    }

    public void updateSummaryTitle(int count) {
        String summaryTitleText = TicketApplication.getStr(R.string.good_summary_title);
        // The title text followed by the count in full-width parentheses; a count of 3 yields the
        // title then （3）.
        summaryTitle.set(String.format("%s（%s）", summaryTitleText, count));
    }

    /**
     * Acts only while the summary is visible. The goods list plays the hide animation while the
     * summary fades, and the summary becomes GONE only when the list's hide animation ends.
     */
    public void hideSummary() {
        if (binding.summaryView.getVisibility() == View.VISIBLE) {

            if (hideSummaryAnim == null) {
                hideSummaryAnim = AnimationUtils.loadAnimation(binding.summaryView.getContext(), R.anim.hide_summary);
                alphaHideAnim = AnimationUtils.loadAnimation(binding.summaryView.getContext(), R.anim.alpha_hide_half_second);
                hideSummaryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.summaryView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            // Cancels any show animation still running on either view before the hide starts.
            binding.summaryView.clearAnimation();
            binding.goodsListView.clearAnimation();

            binding.goodsListView.startAnimation(hideSummaryAnim);
            binding.summaryView.startAnimation(alphaHideAnim);
        }
    }

    /**
     * Unlike hideSummary, this runs whatever the current visibility is, and sets the summary
     * VISIBLE before animating so the fade-in can be seen.
     */
    public void showSummary() {

        if (showSummaryAnim == null) {
            showSummaryAnim = AnimationUtils.loadAnimation(binding.summaryView.getContext(), R.anim.show_summary);
            alphaShowAnim = AnimationUtils.loadAnimation(binding.summaryView.getContext(), R.anim.alpha_show_half_second);
        }

        binding.goodsListView.clearAnimation();
        binding.summaryView.clearAnimation();
        binding.summaryView.setVisibility(View.VISIBLE);

        binding.goodsListView.startAnimation(showSummaryAnim);
        binding.summaryView.startAnimation(alphaShowAnim);
    }

    public boolean isSummaryVisible() {
        return binding.summaryView.getVisibility() == View.VISIBLE;
    }

    /**
     * Makes bound views re-read the count, price and button properties by their binding IDs.
     */
    public void refreshBindings() {

        notifyPropertyChanged(BR.goodCountLabel);
        notifyPropertyChanged(BR.goodPriceLabel);

        notifyPropertyChanged(BR.buyButtonText);
        notifyPropertyChanged(BR.goodCount);

    }


}
