/*
 * Shows the About screen: onCreate inflates the data-bound layout, attaches a fresh AboutViewModel
 * and then lets ButterKnife wire the click on version_layout. That click shows a non-cancelable
 * loading dialog and starts a version check through UpdateHelper, passing the installed app
 * version. It then registers an UpdateServiceImpl tied to this activity in the WatlasContext
 * service registry.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.util.AppVersionUtil;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.viewhelper.AboutViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.binding.ActivityAboutBinding;
import com.quanonix.ticket.common.update.UpdateHelper;
import com.quanonix.ticket.common.update.UpdateServiceImpl;

public class AboutActivity extends TicketActivity<ActivityAboutBinding> {
    /**
     * Created in onCreate, so getVm and getViewModel return null until onCreate has run.
     */
    AboutViewModel viewModel;

    @Override
    public BaseVM getVm() {
        return getViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, otherwise the binder's required
        // lookup of version_layout cannot find the view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        viewModel = new AboutViewModel(this);
        binding.setViewModel(viewModel);
        // ButterKnife locates AboutActivity_ViewBinding by its class name and attaches the
        // debounced click listener that calls onUpdateClick.
        ButterKnife.bind(this);
    }

    public AboutViewModel getViewModel() {
        return viewModel;
    }

    @OnClick(R.id.version_layout)
    public void onUpdateClick() {
        // The loading dialog is shown with no message and as non-cancelable; nothing in this class
        // dismisses it.
        DialogManager.getInstance().showLoading(this, null, false);
        checkUpdate();
    }

    private void checkUpdate() {
        // The current version is read from the WatlasContext application, not from this activity,
        // and the final true flag is passed through unchanged to UpdateHelper.
        UpdateHelper.checkVersion(this, "YOUR_APP_ID", "yunzhi_android",
                AppVersionUtil.getAppVersion(WatlasContext.getApplication()), true);

        // A new UpdateServiceImpl is registered on every click, each one holding a reference to
        // this activity.
        WatlasContext.getServiceRegistry().registerService(new UpdateServiceImpl(this));
    }
}
