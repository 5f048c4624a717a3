/*
 * Base activity that ties each screen's lifecycle to app-wide services. It finishes app
 * initialization if the application skipped it, and keeps the page registered with the account-id
 * cache and the page tracker while it is active. It forwards lifecycle, back, result and
 * state-save events to an optional view model from getVm(), which subclasses override. Skin
 * changes reach the activity only between onResume and onPause, while it is in the application's
 * listener set, and onResume catches up on any change made meanwhile.
 */
package com.quanonix.ticket.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.norrerel.watlas.commonui.ext.watlasservice.ut.IUTFeature;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UTServiceCallback;
import com.norrerel.watlas.commonui.ext.watlasservice.ut.UtPageTracker;
import com.quanonix.mvvm.BaseVM;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.tracker.PageLifecycleManager;
import com.quanonix.ticket.common.pay.impl.UNIONPAYPay;
import com.quanonix.ticket.common.pay.model.PayResultIntentMapper;
import com.quanonix.ticket.common.skin.SkinRefreshListener;
import com.quanonix.ticket.common.widget.dialog.CommonDialogManager;
import com.quanonix.ticket.log.LogActivity;
import com.quanonix.ticket.log.SimpleLog;

public class TicketBaseActivity<SKIN> extends AppCompatActivity implements IUTFeature, SkinRefreshListener<SKIN> {

    //  抽离通用方法 onCreate,onResume,onStart,onStop,onPause,onDestroy, onKeyDown, refreshSkin 等
    public static final int REQUEST_CODE_UNION_PAY = 10;
    /**
     * Zero means no volume-key hold is being timed; otherwise this is the time in ms of the first
     * key-down in the current hold.
     */
    long                 lastPress; // 上次按键时间
    private UTServiceCallback utServiceCallback; // UT 统计回调

    /**
     * Compared by reference with the application's skin in onResume to decide whether the views
     * need rebinding.
     */
    public SKIN skin; // 换肤信息
    /**
     * Set true in onStop and false only in onResume, so it stays true between onStart and
     * onResume.
     */
    public boolean isStop = false; // activity 是否停止

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 应用尚未初始化时补做初始化
         */
        if (!TicketBaseApplication.getInstance().getHasInit()) {
            TicketBaseApplication.getInstance().initMain();
        }
        // The class name is the key, and it is registered again in every onStart after the onStop
        // unregister.
        AccountIdCache.getInstance().register(this.getClass().getName());

        SimpleLog.logWithDetail("current activity", getClass().getName());

        // Must be created before onResume and onPause, which call it without a null check.
        utServiceCallback = new UtPageTracker(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isStop = false;
        // Skin broadcasts reach this activity only while it is resumed; onPause removes it again.
        TicketBaseApplication.getInstance().addRefreshSkinListener(this);
        if (TicketBaseApplication.getInstance().skin != null) {
            // A null application skin keeps the current one; only a different instance triggers
            // reBindSkin.
            if (skin != TicketBaseApplication.getInstance().skin) {
                skin = (SKIN) TicketBaseApplication.getInstance().skin;
                reBindSkin();
            }
        }

        // getVm() returns null unless a subclass overrides it, in which case every forward here is
        // skipped.
        if (getVm() != null) {
            getVm().onResume();
        }
        PageLifecycleManager.getInstance().register(this);

        utServiceCallback.onResume();
    }

    /**
     * 重新绑定换肤，供继承的子类来重写
     */
    public void reBindSkin() {

    }

    @Override
    public void onPause() {
        super.onPause();
        TicketBaseApplication.getInstance().removeRefreshSkinListener(this);

        if (getVm() != null) {
            getVm().onPause();
        }
        PageLifecycleManager.getInstance().unregister(this);
        utServiceCallback.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (getVm() != null) {
            // The view model may return a replacement bundle; if it returns null,
            // super.onSaveInstanceState is not called at all.
            Bundle bundle = getVm().onSaveInstanceState(outState);
            if (bundle != null) { super.onSaveInstanceState(bundle); }
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getVm() != null) {
            getVm().onActivityResult(requestCode, resultCode, data);
        }

        // Only a successful result for request code 10 is parsed from the returned intent and
        // handed to the UnionPay handler.
        if (requestCode == REQUEST_CODE_UNION_PAY && resultCode == RESULT_OK) {
            UNIONPAYPay.processResult(PayResultIntentMapper.parseIntentResult(data));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (getVm() != null) {
            // With a view model, back handling is entirely its choice; the default finish runs
            // only when there is no view model.
            getVm().clickBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AccountIdCache.getInstance().register(this.getClass().getName());
        if (getVm() != null) {
            getVm().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getVm() != null) {
            getVm().onStop();
        }
        // Marked stopped after the view model's onStop, then the account-id registration from
        // onStart is dropped.
        isStop = true;
        AccountIdCache.getInstance().unregister(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getVm() != null) {
            getVm().destroy();
        }
        // Dialogs held by the shared dialog manager are dismissed so none outlive this window.
        CommonDialogManager.getInstance().dismissAll();
    }

    @Override
    public void refreshSkin(SKIN skin) {
        // The argument is ignored; the application stores its skin before notifying, so both refer
        // to the same object.
        this.skin = (SKIN) TicketBaseApplication.getInstance().skin;
        reBindSkin();
    }

    /**
     * Subclasses return their view model here; the result is read again on each lifecycle call.
     */
    public BaseVM getVm() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hold-to-open-log gesture works only when logging is enabled, which the application
        // sets for debuggable builds.
        if (SimpleLog.enabled) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN //音量降低
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {   //音量调高
                if (lastPress == 0) {
                    lastPress = System.currentTimeMillis();
                } else {
                    //判断是否长按超过1.5s
                    if ((System.currentTimeMillis() - lastPress) > 1500) {
                        lastPress = 0;
                        showLog();
                    }
                }
            } else {
                // Any other key breaks the gesture and restarts timing.
                lastPress = 0;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key resets the timer, so the hold must be continuous.
        lastPress = 0;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean shouldSkipPage() {
        return false;
    }

    @Override
    public String getUTPageName() {
        return null;
    }

    @Override
    public String getUTPrePageSpm() {
        // Returns the "spm" extra from the launching intent; an absent or empty value yields null.
        if (getIntent() != null) {
            final String spm = getIntent().getStringExtra("spm");
            if (!TextUtils.isEmpty(spm)) {
                return spm;
            }
        }

        return null;
    }

    void showLog() {
        startActivity(new Intent(this, LogActivity.class));
    }
}
