/*
 * Runs the settings screen, where ButterKnife binds click handlers for cache cleaning, password
 * change, server URL entry, a debug page, feedback and logout. onResume shows the logout row only
 * while LoginManager holds a session token. Cache cleaning first clears stored H5 data and
 * preferences, then deletes the cache directory on an AsyncTask behind a loading dialog. Logout
 * asks for confirmation, then calls LoginManager with a listener that resets AppCache state and
 * finishes the activity on success. onDestroy cancels a running clean task and unregisters the
 * logout listener.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.base.watlas.bridge.OrderParamStore;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyPasswordViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.SwitchViewModel;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.binding.SettingBinding;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LogoutResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.SharedPrefsUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.io.File;

public class SettingActivity extends TicketActivity<SettingBinding> {

    private static final String TAG = SettingActivity.class.getSimpleName();
    LogoutResultListener logoutListener;

    SwitchViewModel settingViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and its view model are set before super.onCreate, and ButterKnife.bind runs
        // after setContentView so the views it looks up already exist.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        settingViewModel = new SwitchViewModel(this);
        binding.setViewModel(settingViewModel);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        binding.setToolbarTitle(getString(R.string.setting));
    }

    private boolean isLoggedIn() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is checked on every resume, so the logout row reflects a login or logout done on
        // another screen while this one was paused.
        if (LoginManager.getInstance().hasSessionToken()) {
            binding.logoutContainer.setVisibility(View.VISIBLE);
        } else {
            binding.logoutContainer.setVisibility(View.GONE);
        }

        // The user info and login tip rows are hidden on every resume, whatever the login state.
        binding.userInfoLayout.setVisibility(View.GONE);
        binding.loginTipLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id.as_clean_cache_layout)
    public void onCleanCacheClick() {
        Logger.info(TAG, getCacheDir().toString());

        // Stored H5 data is cleared synchronously on the main thread, both in OrderParamStore and
        // under the "h5data" preference key, before the file deletion starts.
        OrderParamStore.clearH5Data();
        SharedPrefsUtil.remove(TicketApplication.getInstance(), "h5data");

        // The task is kept in a field so onDestroy can cancel it; each click starts a new task and
        // replaces the reference.
        cacheClearTask = new CacheClearTask(this);
        cacheClearTask.execute(getCacheDir());
    }

    /**
     * //点击跳转到修改密码
     */
    @OnClick(R.id.layout_modify_pass)
    public void onModifyPassClick() {
        ObjectFactory.newModifyPasswordNavigator()
                .params(VmRequestIntentBuilder.create()
                        .setVmClz(ModifyPasswordViewModel.class))
                .start(this);
    }

    @OnClick(R.id.btn_seturl)
    public void onSetUrlClick() {
        Intent i = new Intent(this, ModifyURLActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.btn_watlas_debug)
    public void onGo2WatlasDebug() {
        WatlasContext.getNavigatorService().navigatorTo("watlas://debug");
    }

    @OnClick(R.id.as_problem_layout)
    public void onClickProblem() {
        ObjectFactory.newProblemFeedbackNavigator()
                .start(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        // Cancel, the left button, does nothing; confirm, the right button, starts the logout.
        DialogManager.getInstance().showMessageDialog(this, getString(R.string.logout_tip),
                getString(R.string.cancel), getString(R.string.ensure), new SwitchLayoutCallBack() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        logout();
                    }
                }).show();
    }

    private void logout() {
        // The listener is created once and reused on later logouts, and onDestroy unregisters this
        // same instance.
        if (logoutListener == null) {
            logoutListener = new LogoutResultListener() {
                @Override
                public void onLogoutSuccess() {
                    DialogManager.getInstance().dismissLoading();
                    AppUtils.getInstance().showMessage(getString(R.string.logout_success));
                    // On success the cached user state is reset: the main cinema list is flagged
                    // for refresh, the phone number is emptied, the level buy limit is turned off
                    // and the logged-out flag is set, then the screen closes.
                    AppCache.setNeedRefreshMainCinemaList(true);
                    MemberCardHelper.getInstance().clearReinputPswCards();
                    AppCache.setUserPhone("");
                    AppCache.setLevelBuyLimit(false);
                    AppCache.setUserLogour(true);
                    finish();
                }

                @Override
                public void onLogoutFail() {
                    DialogManager.getInstance().dismissLoading();
                    AppUtils.getInstance().showMessage(getString(R.string.logout_failed));
                }
            };
        }
        // The loading dialog is shown before the logout call, and both listener callbacks dismiss
        // it.
        DialogManager.getInstance().showLoading(this, null, false);
        LoginManager.getInstance().logout(logoutListener);
    }


    /**
     * This is a non-static inner class, so it holds the activity and uses its getString; the
     * activity passed in is used for the dialog and the toast.
     */
    private class CacheClearTask extends AsyncTask<File, Void, Void> {
        private Activity activity;

        public CacheClearTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogManager.getInstance().showLoading(
                    activity, getString(R.string.cleaning), false);
        }

        @Override
        protected Void doInBackground(File... params) {
            // Only the first argument is used; the caller passes getCacheDir(), and that directory
            // is removed together with its contents.
            File dir = params[0];
            deleteRecursively(dir);

            // The sleep adds 500 ms after deletion, so the loading dialog stays up at least that
            // long. A cancel(true) from onDestroy interrupts it, the exception is printed, and
            // AsyncTask then skips onPostExecute because the task is cancelled.
            try {
                Thread.currentThread().sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            DialogManager.getInstance().dismissLoading();
            AppUtils.getInstance().showToast(activity, getString(R.string.clean_success));
        }

        private void deleteRecursively(File dir) {
            // listFiles returns null when dir is not a directory or cannot be read; in that case
            // only the final delete runs.
            File[] files = dir.listFiles();

            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteRecursively(f);
                    } else {
                        f.delete();
                    }
                }
            }
            // The directory is deleted last, after its children, because File.delete removes only
            // empty directories.
            dir.delete();
        }
    }

    CacheClearTask cacheClearTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A task that is still pending or running is cancelled, with interruption of its thread.
        if (cacheClearTask != null && cacheClearTask.getStatus() != AsyncTask.Status.FINISHED) {
            cacheClearTask.cancel(true);
        }

        if (logoutListener != null) {
            // Unregistered so LoginManager no longer holds this listener, which references the
            // destroyed activity.
            LoginManager.getInstance().removeLogoutListener(logoutListener);
        }
    }
}
