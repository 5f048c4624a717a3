/*
 * Builds the privilege selection screen, which has four horizontal lists whose items and behaviour
 * come from a FavourableSelectViewModel. Before the view model is built, the activity fills two
 * SparseArrays keyed by int codes. One maps codes to the activity classes to open, and the other
 * maps codes to message strings. Both are passed to the view model along with the saved state and
 * the launch intent. The data binding then receives the view model, the item layout for each list
 * and the text labels, and onDestroy dismisses open dialogs and clears the binding.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.FavourableSelectViewModel;
import com.quanonix.ticket.app.ui.widget.decoration.SpaceItemDecoration;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.SelectPrivilegeBinding;

public class SelectPrivilegeActivity extends TicketActivity<SelectPrivilegeBinding> {
    private FavourableSelectViewModel viewModel;

    private SparseArray<Class<?>> targetActivities;
    private SparseArray<String> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both tables must exist before the view model is constructed, because its constructor
        // receives these references.
        initTargetActivities();
        initMessages();

        viewModel = new FavourableSelectViewModel(this, savedInstanceState, getIntent(), targetActivities, messages);
        // The content view and binding are set before super.onCreate is called, so the base class
        // runs with both already in place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_privilege);
        super.onCreate(savedInstanceState);

        binding.setBindNowText(getString(R.string.bind_now));
        binding.setTitleText(getString(R.string.select_privilege));

        binding.setFavourableItemLayout(R.layout.recycle_item_favourable);
        binding.setCouponItemLayout(R.layout.recycle_item_coupon);
        binding.setMemberCardPointItemLayout(R.layout.recycle_item_membercard_point);
        binding.setOnlineCouponItemLayout(R.layout.recycle_item_online_coupon);

        // Each list gets its layout manager and spacing here, ahead of setViewModel below.
        bindRecyclerViews(binding);

        binding.setViewModel(viewModel);
    }

    private void bindRecyclerViews(SelectPrivilegeBinding viewBinding) {
        setupRecyclerView(viewBinding.favourableRecycler);
        setupRecyclerView(viewBinding.couponRecycler);
        setupRecyclerView(viewBinding.memberCardPointRecycler);
        setupRecyclerView(viewBinding.onlineCouponRecycler);
    }

    /**
     * Creates a new decoration and layout manager on each call, because a RecyclerView layout
     * manager can be attached to only one RecyclerView at a time; items run left to right, spaced
     * by the middle_margin dimension.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.middle_margin));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.setPageState(210);
    }

    private void initTargetActivities() {
        targetActivities = new SparseArray<>();
        // Codes 1 and 16 both open CouponAddActivity and code 2 opens MemberCardBindActivity; a
        // lookup of any other code returns null.
        targetActivities.put(1, CouponAddActivity.class);
        targetActivities.put(2, MemberCardBindActivity.class);
        targetActivities.put(16, CouponAddActivity.class);
    }

    private void initMessages() {
        messages = new SparseArray<>();
        messages.append(101, getString(R.string.get_coupons));
        messages.append(102, getString(R.string.get_coupons_fail));
        messages.append(109, getString(R.string.coupon_discount_price_more_than_goods));
        messages.append(102, getString(R.string.get_coupons_fail));
        messages.append(102, getString(R.string.get_online_coupon_fail));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed on destroy so none stays attached to the finished activity.
        DialogManager.getInstance().dismissAll();
        binding.clear();
    }
}
