package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.presenter.mgr.MallTabManager;
import com.quanonix.ticket.app.presenter.mgr.TabManager;
import com.quanonix.ticket.app.presenter.viewhelper.MainViewModel;
import com.quanonix.ticket.binding.ActivityMainMvvmBinding;

/**
 * The main screen: four tabs (films, cinemas with their goods, activities, the user's page) that
 * the tab manager builds into the fragment container, and the "page" extra that picks one.
 */
public class NewMainActivity extends TicketActivity<ActivityMainMvvmBinding> {

    private MainViewModel viewModel;
    private TabManager tabManager;

    @Override
    public BaseVM getVm() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_mvvm);
        viewModel = new MainViewModel(this);
        tabManager = new MallTabManager();
        tabManager.setActivity(this);
        tabManager.setTabContainer(binding.tabLayout);
        tabManager.initFrags();
        viewModel.setTabManager(tabManager);
        binding.setViewModel(viewModel);
        binding.setSkin(skin);
        viewModel.handleIntentData(getIntent());
        viewModel.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model selects the first tab on its first resume; a "page" extra then picks its
        // own tab, once, since handlePageIntent clears it.
        viewModel.handlePageIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.handlePageIntent(intent);
        viewModel.handleIntentData(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshSkin(Skin skin) {
        super.refreshSkin(skin);
        tabManager.refreshSkin(this.skin);
    }
}
