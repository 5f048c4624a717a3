/*
 * Shows the user's points. The view model is created, attached and starts loading before the
 * layout exists. The binding is then set before super.onCreate, after which the view model is
 * bound, the header is set, and the points value carried in the launching intent is written into
 * pointsText.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.intent.PointIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.MyPointsViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.BaseTicketBinding;

public class MinePointsActivity extends TicketActivity<BaseTicketBinding> {
    MyPointsViewModel pointsVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pointsVm = new MyPointsViewModel();
        this.pointsVm.attach(this);
        this.pointsVm.loadPoints();
        // The binding is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_points);
        super.onCreate(savedInstanceState);
        this.binding.setViewModel(this.pointsVm);
        setTitleText();
        applyIntentData();
    }

    public void setTitleText() {
        this.binding.setHeader(getResources().getString(R.string.mine_points));
    }

    public void applyIntentData() {
        // The intent's point field goes straight into pointsText; PointIntentBuilder unpacks the
        // extras.
        this.pointsVm.pointsText.set(PointIntentBuilder.paramsFromIntent(getIntent()).point);
    }

    @Override
    public BaseVM getVm() {
        return this.pointsVm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialogs left open through DialogManager, then releases the binding.
        DialogManager.getInstance().dismissAll();
        this.binding.unbind();
    }
}
