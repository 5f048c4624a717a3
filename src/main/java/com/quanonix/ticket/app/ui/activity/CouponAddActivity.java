/*
 * Adds a coupon: onCreate fills integer-keyed tables of activity classes, message strings and row
 * layouts, then passes them with the saved state and launching intent to an AddCouponViewModel. It
 * then binds that view model to the layout and sets up a vertical RecyclerView. Camera permission
 * results come back here and either start the view model's scan or show a toast.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.AddCouponViewModel;
import com.quanonix.ticket.binding.ActivityCouponAddBinding;
import com.quanonix.ticket.common.util.AppUtils;

public class CouponAddActivity extends TicketActivity<ActivityCouponAddBinding> {
    private SparseArray<String> messageMap;
    private SparseArray<Class<?>> classMap;
    private SparseArray<Integer> layoutMap;
    private AddCouponViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both tables are built before the constructor, which takes them as arguments; called
        // afterwards, the view model would receive null maps.
        initClassMap();
        initMessages();
        viewModel = new AddCouponViewModel(savedInstanceState, getIntent(), classMap, messageMap, layoutMap);
        viewModel.attach(this);
        // Binding is assigned before super.onCreate, so the base class's onCreate already sees the
        // view model and the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_layout);
        super.onCreate(savedInstanceState);

        // Position is written only for a non-zero request code; 0 leaves the layout's default.
        if (viewModel.getRequestCode() != 0) {
            binding.setPosition(viewModel.getRequestCode());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        binding.setVm(viewModel);
    }

    private void initMessages() {
        messageMap = new SparseArray<>();
        messageMap.append(103, getString(R.string.empty_coupon));
        messageMap.append(108, getString(R.string.coupon_cant_use));
        messageMap.append(104, getString(R.string.has_coupon));
        messageMap.append(105, getString(R.string.illegalValue));
        messageMap.append(106, getString(R.string.get_coupon));
        messageMap.append(107, getString(R.string.get_coupon_fail));
        messageMap.append(116, getString(R.string.add_vou));
        messageMap.append(113, getString(R.string.online_coupon_empty));
        messageMap.append(115, getString(R.string.online_coupon_cant_use));
        messageMap.append(114, getString(R.string.has_online_coupon));
        messageMap.append(111, getString(R.string.check_online_coupon));
        messageMap.append(112, getString(R.string.get_online_coupon_fail));
        messageMap.append(117, getString(R.string.add_online_coupon));


        // Row layouts are keyed by integers just like the messages, so this method fills layoutMap
        // too.
        layoutMap = new SparseArray<>();
        layoutMap.append(2001, R.layout.adapter_coupon);
        layoutMap.append(2002, R.layout.adapter_online_coupon_layout);
    }

    private void initClassMap() {
        classMap = new SparseArray<>();
        classMap.append(3, BarcodeActivity.class);

    }


    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    public void onPause() {
        // The keyboard is hidden on every pause, before the base pause runs.
        AppUtils.getInstance().hideKeyboard(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == AddCouponViewModel.REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // falls to the toast just like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.startScan();
            } else {
                AppUtils.getInstance().showToast(this, getString(R.string.user_permission_camera));
            }
        }
    }
}
