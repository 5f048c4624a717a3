/*
 * Connects the Weex settings page to native actions. These are reading and toggling push, clearing
 * the cache, checking for updates, opening the feedback, about, password and debug URL screens,
 * and logging out. clearCache shows a loading dialog, deletes the app cache directory on an IO
 * thread through deleteFilesByDirectory, then returns to the main thread to dismiss the dialog and
 * show a toast. logout asks for confirmation first, and only its right button reaches doLogout.
 * doLogout resets cached user state once the login manager reports success, then closes the
 * activity.
 */
package com.quanonix.ticket.app.presenter.weex;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyPasswordViewModel;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LogoutResultListener;
import com.quanonix.ticket.common.updater.AppUpdater;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingModule extends WXModule
{
    @JSMethod
    public void getSettings(JSCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The JS callback receives a map whose single key, "openPush", holds the current push
        // setting.
        map.put("openPush", PushAlarmHelper.isPushEnabled());
        callback.invoke(map);
    }

    @JSMethod
    public void clearCache() {
        String loadingText = TicketApplication.getStr(R.string.cleaning);
        DialogManager.getInstance()
                .showLoading((Activity) mWXSDKInstance.getContext(), loadingText, false);

        // The empty string only starts the chain. The map step runs on an IO scheduler, and its
        // result is delivered on the Android main thread, where the dialog and toast are handled.
        Observable.just("").subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return clearCacheInBackground(s);
                    }

                    public String clearCacheInBackground(String data) {
                        try {
                            deleteFilesByDirectory(mWXSDKInstance.getContext().getCacheDir());
                            // The pause keeps the loading dialog up for at least half a second
                            // after deletion. An interrupt is printed, and the chain still emits.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        onCacheCleared(s);
                    }

                    public void onCacheCleared(String data) {
                        DialogManager.getInstance()
                                .dismissLoading();
                        AppUtils.getInstance()
                                .showToastRes(R.string.clean_success);
                    }
                });
    }

    private void deleteFilesByDirectory(File directory) {
        // listFiles returns null for a non-directory or on an I/O error. In that case only the
        // final delete of the path itself is tried.
        File[] files = directory.listFiles();

        if(files != null) {
            for (File file: files) {
                if(file.isDirectory()) {
                    deleteFilesByDirectory(file);
                } else {
                    file.delete();
                }
            }
        }

        // The directory itself, including the top cache directory, is deleted last, after its
        // contents, because File.delete removes only empty directories.
        directory.delete();
    }

    @JSMethod
    public void setPushOpen(boolean open) {
        // setPushEnabled is given the host context cast to Activity.
        PushAlarmHelper.setPushEnabled((Activity) mWXSDKInstance.getContext(), open);
    }

    @JSMethod
    public void update() {
        AppUpdater.getInstance()
                .checkUpdate(mWXSDKInstance.getContext(), true, AppGlobals.flavorConfig.getLoadingView(), AppGlobals.flavorConfig.getLoadingViewBackground());
    }

    @JSMethod
    public void feedBack() {
        ObjectFactory.newProblemFeedbackNavigator()
                .start(mWXSDKInstance.getContext());
    }

    @JSMethod
    public void about() {
        ObjectFactory.newAboutNavigator()
                .start(mWXSDKInstance.getContext());
    }

    @JSMethod
    public void modifyPwd() {
        ObjectFactory.newModifyPasswordNavigator()
                .params(VmRequestIntentBuilder.create()
                .setVmClz(ModifyPasswordViewModel.class))
                .start(mWXSDKInstance.getContext());
    }

    @JSMethod
    public void logout() {
        // Cancel is passed as the first label and confirm as the second, so onClickLeft does
        // nothing and onClickRight logs out.
        DialogManager.getInstance()
                .showMessageDialog(((Activity) mWXSDKInstance.getContext()), TicketApplication.getStr(R.string.logout_tip),
                        TicketApplication.getStr(R.string.cancel), TicketApplication.getStr(R.string.ensure), new SwitchLayoutCallBack()
                        {
                            @Override
                            public void onClickLeft()
                            {
                            }

                            @Override
                            public void onClickRight()
                            {
                                doLogout();
                            }
                        })
                .show();
    }

    @JSMethod
    public void debugUrl() {
        ObjectFactory.newDebugUrlNavigator()
                .start(mWXSDKInstance.getContext());
    }

    void doLogout()
    {
        DialogManager.getInstance()
                .showLoading((Activity)mWXSDKInstance.getContext(), null, false);
        LoginManager.getInstance()
                .logout(new LogoutResultListener()
                {
                    @Override
                    public void onLogoutSuccess()
                    {
                        DialogManager.getInstance()
                                .dismissLoading();
                        AppUtils.getInstance()
                                .showToastRes(R.string.logout_success);
                        // On success the cached user state is reset before the activity finishes.
                        // The main cinema list is marked for refresh, cards needing password
                        // re-entry are cleared, the phone is blanked, the level buy limit is
                        // turned off and setUserLogour is set.
                        AppCache.setNeedRefreshMainCinemaList(true);
                        MemberCardHelper.getInstance()
                                .clearReinputPswCards();
                        AppCache.setUserPhone("");
                        AppCache.setLevelBuyLimit(false);
                        AppCache.setUserLogour(true);

                        ((Activity)mWXSDKInstance.getContext()).finish();
                    }

                    @Override
                    public void onLogoutFail()
                    {
                        // On failure the dialog is dismissed and a message is shown. The activity
                        // stays open and no cached state changes.
                        DialogManager.getInstance()
                                .dismissLoading();
                        AppUtils.getInstance()
                                .showMessage(TicketApplication.getStr(R.string.logout_failed));
                    }
                });
    }
}
