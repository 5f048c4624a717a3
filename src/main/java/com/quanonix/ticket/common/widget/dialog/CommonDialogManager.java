/*
 * Builds and tracks the app's common dialogs from one lazily created instance. Each builder
 * inflates a layout into a Dialog, wires its buttons to the caller's callbacks, and records the
 * dialog in a SparseArray under a fixed key (1 loading, 100 switch, 101 list, 102 share).
 * putDialog and removeDialog let callers register other dialogs. Switch and list dialogs drop
 * their key when closed through their own handlers. dismissAll dismisses whatever is registered
 * and showing, then empties the registry. The loading dialog is also kept in its own field, and
 * its show and dismiss paths lock on the manager.
 */
package com.quanonix.ticket.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.social.ShareHelper;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.FeatureUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.WaveView;

/**
 * 对话框工程类(单例)
 */
public class CommonDialogManager {

    /**
     * Computed once when the class loads: the screen width minus twice dp2px(25). With a
     * 1080-pixel screen and dp2px(25) returning 75, the width is 930 pixels.
     */
    public static final int dialogWidth = AppUtils.getAppDisplayMetrics().widthPixels - 2
            * AppUtils.getInstance().dp2px(25, TicketBaseApplication.getInstance());

    /**
     * Holds one dialog per key. SparseArray.append with a key already present replaces the earlier
     * dialog, so a second switch dialog drops the first from the registry without dismissing it.
     */
    private SparseArray<Dialog> dialogs;

    private final int loadingKey = 1;

    private final int switchKey = 100;

    private final int listKey = 101;

    private final int shareKey = 102;

    private CommonDialogManager(){
        dialogs = new SparseArray<>();
    }

    public static CommonDialogManager getInstance() {
        // The JVM runs the holder's class initialization once, so concurrent first calls all
        // receive the same object.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 加载条的dialog
     */
    private Dialog loadingDialog = null;

    /**
     *
     * @param context
     * @param tips 文字
     */
    public void showLoading(final Activity context, final String tips, final Boolean canceledOnTouchOutside, final Boolean backEnable, final int waves, final int wavesRes) {
        // Locks on the manager so that showLoading and dismissLoading do not interleave.
        synchronized (this) {
            // A call made while a loading dialog is showing does nothing, so its tips and flags
            // are not updated.
            if ((loadingDialog == null) || (!loadingDialog.isShowing())) {
                // Nothing is built for a null or finishing activity.
                if (context != null && !context.isFinishing()) {
                    View view = LayoutInflater.from(context).inflate(R.layout.loading_view_dialog, null);
                    loadingDialog = new Dialog(context, R.style.NoTitleDialogAndTransparent);
                    loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    TextView textTips = (TextView) view.findViewById(R.id.lvd_tips);
                    WaveView waveView = (WaveView) view.findViewById(R.id.wave_view);
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.lvd_progressbar);

                    // Both indicators start hidden, and then one is made visible. The wave view is
                    // used when waves and wavesRes are both nonzero; otherwise the Lottie view or
                    // the progress bar is shown.
                    waveView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (waves != 0 && wavesRes != 0) {
                        waveView.setVisibility(View.VISIBLE);
                        waveView.setBackgroundResource(wavesRes);
                    } else {
                        if (FeatureUtil.isFeatureEnabled("", "loading")) {
                            LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.loading_lottie_view);
                            // fromFileSync parses loading.json from assets on the calling thread,
                            // and the images folder supplies the animation's bitmaps.
                            animationView.setComposition(LottieComposition.Factory.fromFileSync(context, "loading.json"));

                            animationView.setImageAssetsFolder("images");
                            animationView.playAnimation();
                            animationView.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!AppUtils.getInstance().isEmpty(tips)) {
                        textTips.setText(tips);
                        textTips.setVisibility(View.VISIBLE);
                    } else {
                        textTips.setText("");
                        textTips.setVisibility(View.GONE);
                    }
                    // Both Boolean flags are unboxed, here and at the back-key check below, so
                    // neither may be null.
                    loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                    if (loadingDialog != null) {
                        try {
                            if (!loadingDialog.isShowing() && !context.isFinishing()) {
                                // The dialog is registered before show, so the entry exists even
                                // if show throws and the exception is swallowed.
                                dialogs.append(loadingKey, loadingDialog);
                                loadingDialog.show();
                            }
                        } catch (Exception error) {
                        }
                    }
                    // The key listener is attached after show. With backEnable false it consumes
                    // every back event, press and release alike, so back cannot cancel the dialog.
                    if (!backEnable) {
                        loadingDialog.setOnKeyListener(new OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        }
    }

    public void dismissLoading() {
        synchronized (this) {
            // Only a showing dialog is unregistered and dismissed. The field keeps the old
            // reference, which the next showLoading replaces.
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                dialogs.remove(loadingKey);
                loadingDialog.dismiss();
            }
        }
    }


    public Dialog showSwitchDialog(Activity context, String tips, final Spannable tipsSpannable, String left, String mid, String right,
                                   final SwitchLayoutCallBack switchLayoutCallBack, final SwitchLayoutCallback3 switchCallback3,
                                   boolean canceledOnTouchOutside, boolean backEnable) {
        // Passes no title and returns the dialog unshown, so the caller must call show.
        return createSwitchDialog(context, null, tips, tipsSpannable, left, mid, right, switchLayoutCallBack, switchCallback3,
                canceledOnTouchOutside, backEnable, R.layout.pop_switch_dialog);
    }

    /**
     * 显示垂直显示的dialog
     */
    public Dialog showVerticalSwitchDialog(Activity context, String cardName, String tips,
                                            final Spannable tipsSpannable, String left, String mid, String right,
                                            final SwitchLayoutCallBack switchLayoutCallBack, final SwitchLayoutCallback3 switchCallback3,
                                            boolean canceledOnTouchOutside, boolean backEnable) {
        // cardName fills the title slot of the vertical layout.
        Dialog dialog = createSwitchDialog(context, cardName, tips, tipsSpannable, left, mid, right, switchLayoutCallBack, switchCallback3,
                canceledOnTouchOutside, backEnable, R.layout.pop_vertical_switch_dialog);

        // Setting the layout after setContentView fixes the width to dialogWidth and lets the
        // height follow the content.
        dialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public Dialog showHeaderDialog(Activity context, String title, String tips, final Spannable tipsSpannable, String left, String mid, String right,
                                   final SwitchLayoutCallBack switchLayoutCallBack, final SwitchLayoutCallback3 switchCallback3,
                                   boolean canceledOnTouchOutside, boolean backEnable) {
        Dialog dialog = createSwitchDialog(context, title, tips, tipsSpannable, left, mid, right, switchLayoutCallBack, switchCallback3,
                canceledOnTouchOutside, backEnable, R.layout.pop_header_dialog);
        dialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Shared builder for the three switch variants. It does not show the dialog, but it registers
     * it under switchKey, replacing any earlier switch entry. Each button runs its callbacks
     * first, then unregisters and dismisses the dialog.
     */
    public Dialog createSwitchDialog(Activity context, String title, String tips, final Spannable tipsSpannable, String left, String mid, String right,
                                     final SwitchLayoutCallBack switchLayoutCallBack, final SwitchLayoutCallback3 switchCallback3,
                                     boolean canceledOnTouchOutside, boolean backEnable, int layoutRes) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(layoutRes);

        TextView psdTip = (TextView) dialog.findViewById(R.id.psd_tips);
        TextView psdLeft = (TextView) dialog.findViewById(R.id.psd_left);
        TextView psdMid = (TextView) dialog.findViewById(R.id.psd_middle);
        TextView psdRight = (TextView) dialog.findViewById(R.id.psd_right);

        View psdLine2 = dialog.findViewById(R.id.psd_line2);
        View psdMidLine = dialog.findViewById(R.id.psd_line_middle);

        TextView title_tv = (TextView) dialog.findViewById(R.id.pvsd_title);


        // Plain tips take precedence over tipsSpannable; when both are empty, the tip view keeps
        // the layout's own text.
        if (!AppUtils.getInstance().isEmpty(tips)) {
            psdTip.setText(tips);
        } else if (tipsSpannable != null) {
            psdTip.setText(tipsSpannable);
        }
        // Left and right share psdLine2, so an empty label on either side hides that separator.
        bindText(left, psdLeft, psdLine2);
        bindText(mid, psdMid, psdMidLine);
        bindText(right, psdRight, psdLine2);
        bindText(title, title_tv, null);

        // The left button notifies both callback kinds, so a caller may pass either one or both.
        psdLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击左边按钮
                if (switchLayoutCallBack != null) {
                    switchLayoutCallBack.onClickLeft();
                }

                if (switchCallback3 != null) {
                    switchCallback3.onClickLeft();
                }
                dialogs.remove(switchKey);
                dialog.dismiss();
            }
        });
        // The middle button reports only to the three-way callback.
        psdMid.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击中间按钮
                if (switchCallback3 != null) {
                    switchCallback3.onClickMiddle();
                }
                dialogs.remove(switchKey);
                dialog.dismiss();
            }
        });
        psdRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (switchLayoutCallBack != null) {
                    switchLayoutCallBack.onClickRight();
                }
                if (switchCallback3 != null) {
                    switchCallback3.onClickRight();
                }
                dialogs.remove(switchKey);
                dialog.dismiss();
            }
        });

        // With either false, the back key is consumed and the dialog stays up. With both true, back
        // cancels the dialog as usual.
        if (!canceledOnTouchOutside || !backEnable) {
            dialog.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // Consumes the key, so the dialog remains visible and registered.
                        return true;
                    }
                    return false;
                }
            });
        }
        // Touching outside never cancels, whatever canceledOnTouchOutside says; that flag only
        // feeds the back-key choice above.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_window_anim);


        // Registered while not yet showing, so dismissAll will not dismiss it before it is shown,
        // but will still clear its entry.
        dialogs.append(switchKey, dialog);

        return dialog;

    }

    private void bindText(String text, TextView textView, View line) {
        // findViewById gives null when the layout lacks the view, and that case is ignored.
        if (textView == null) return;
        if (!AppUtils.getInstance().isEmpty(text)) {
            textView.setText(text);
        } else {
            // Empty text hides the view and, when one is given, its separator line.
            textView.setVisibility(View.GONE);
            if (line != null) line.setVisibility(View.GONE);
        }
    }

    /**
     * Shown and registered under listKey at once. height is in pixels and goes straight to
     * setLayout. Item clicks reach only the listener, so they do not dismiss the dialog.
     */
    public Dialog showTwoItemDialog(Activity context, String title,
                                            AdapterView.OnItemClickListener listener, ListAdapter adapter, int height) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_two_item);
        TextView dti_title = (TextView) dialog.findViewById(R.id.dti_title);
        final ListView dti_list = (ListView) dialog.findViewById(R.id.dti_list);
        TextView dti_cancel = (TextView) dialog.findViewById(R.id.dti_cancel);
        dti_title.setText(title);
        dti_list.setAdapter(adapter);
        dti_list.setOnItemClickListener(listener);

        dti_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Detaching after dismiss drops the list's reference to the caller's adapter.
                dti_list.setAdapter(null);
                dialogs.remove(listKey);
            }
        });

        dialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back performs the same cleanup as Cancel and consumes the event. Since the
                // action is not checked, this runs on both press and release.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    dti_list.setAdapter(null);
                    dialogs.remove(listKey);
                    return true;
                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(dialogWidth,height);
        dialog.show();
        dialogs.append(listKey, dialog);

        return dialog;
    }


    /**
     * Shows a bottom sheet of share targets right away and registers it under shareKey. The two
     * Weixin entries share through ShareHelper, using the app id from resources. Weibo, Other and
     * Close only notify selectCallback, which may be null. No button removes shareKey, so the
     * entry stays until removeDialog or dismissAll.
     */
    public Dialog showShareDialog(final Activity activity, final String title, final String describe, final String url,
                                  final Bitmap bitmap, final boolean weibo, final SelectShareCallback selectCallback) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.popup_share_to_dialog);
        IconfontTextView close = (IconfontTextView) dialog.findViewById(R.id.pstd_close);
        LinearLayout weixinL = (LinearLayout) dialog.findViewById(R.id.pstd_weixin);
        LinearLayout weixinFriendL = (LinearLayout) dialog.findViewById(R.id.pstd_weixin_f);
        LinearLayout weiboL = (LinearLayout) dialog.findViewById(R.id.pstd_weibo);
        LinearLayout otherL = (LinearLayout) dialog.findViewById(R.id.pstd_other);

        // With weibo false the entry is hidden; its listener is still attached but cannot be
        // tapped.
        if (!weibo) {
            weiboL.setVisibility(View.GONE);
        }

        final String weixinAppId = TicketBaseApplication.getStr(R.string.weixin_app_id);

        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    selectCallback.close();
                }
                dialog.dismiss();
            }
        });
        weixinL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareHelper.shareWebpageToWeixinSession(activity, url, title, describe, weixinAppId, bitmap);
                dialog.dismiss();
            }
        });
        weixinFriendL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareHelper.shareWebpageToWeixinTimeline(activity, url, title, describe, weixinAppId, bitmap);
                dialog.dismiss();
            }
        });
        weiboL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    selectCallback.clickWeiBo();
                }
                dialog.dismiss();
            }
        });
        otherL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    selectCallback.clickOther();
                }
                dialog.dismiss();
            }
        });
        // Unlike the other dialogs here, touching outside closes this one, without calling
        // selectCallback.close.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Bottom gravity plus full width places the dialog along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        dialog.show();
        dialogs.append(shareKey, dialog);

        return dialog;
    }


    /**
     * 添加弹框
     * @param key
     * @param dialog
     */
    public void putDialog(int key, Dialog dialog) {
        // append replaces any entry with the same key, including the built-in keys 1 and 100 to
        // 102.
        dialogs.append(key, dialog);
    }

    /**
     * 移除弹框
     * @param key
     */
    public void removeDialog(int key) {
        // Only unregisters the dialog; it is not dismissed.
        dialogs.remove(key);
    }

    /**
     * 关闭并清除所有的dialog
     */
    public void dismissAll() {
        // 当含有对话框
        if (dialogs.size() != 0) {
            // Dialogs built here remove keys only in button and key handlers, which dismiss does
            // not trigger, so the registry does not change mid-loop. Null or hidden entries are
            // skipped.
            for (int i = 0; i < dialogs.size(); i++) {
                Dialog dialog = dialogs.get(dialogs.keyAt(i));
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // Clearing after the loop also drops the hidden entries, including switch dialogs that
            // were never shown.
            dialogs.clear();
        }
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which happens on the first getInstance call.
         */
        private static CommonDialogManager INSTANCE = new CommonDialogManager();
    }

}
