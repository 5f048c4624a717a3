/*
 * Backs a place-contact screen. The constructor reads the place's parameters from the launching
 * activity's intent, so the intent must already carry them when the model is built. Those
 * parameters feed everything else here: the title bar, the picture URL, an information dialog, a
 * clipboard copy and the dialer. The dialog shows name and address, and its right button copies
 * the address to the clipboard. dialPhone hands the stored phone number to the system dialer.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.NearbyStarsIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.NearbyStarsParams;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.widget.dialog.SwitchLayoutCallback3;

public class ContactViewModel extends BaseViewModel {

    public TitleBarVo titleBar;
    public NearbyStarsParams params;
    public String picUrl;

    public ContactViewModel(Activity activity) {
        super(activity);
        // Every later method reads from params, and the code uses it with no null check, so this
        // assignment must succeed before any of them runs.
        params = NearbyStarsIntentBuilder.paramsFromIntent(activity.getIntent());
        // Only the first picture is kept. With a null or empty array, picUrl stays null.
        if (params.poiPic != null && params.poiPic.length > 0) {
            picUrl = params.poiPic[0];
        }

        titleBar = new TitleBarVo(View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE, null, params.title);
    }

    public void showCallDialog() {
        // The body puts the name on one line and the address on the next. The middle button gets
        // no label, and it and the left button do nothing when clicked.
        DialogManager.getInstance().showMessageDialog3(activity,
                params.poiName + "\n" + params.poiAddr,
                TicketApplication.getStr(R.string.cancel),
                null,
                TicketApplication.getStr(R.string.nearby_copy_addr),
                new SwitchLayoutCallback3() {
                    @Override
                    public void onClickRight() {
                        copyAddress();
                    }

                    @Override
                    public void onClickMiddle() {

                    }

                    @Override
                    public void onClickLeft() {

                    }
                }, true).show();
    }

    public void dialPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + params.poiTel));
        activity.startActivity(intent);
    }

    void copyAddress() {
        copyToClipboard(TicketApplication.getStr(R.string.nearby_copy_addr_label), params.poiAddr);
    }

    /**
     * Puts the text on the system clipboard under the given label, then confirms it with a toast.
     */
    void copyToClipboard(String label, String text) {
        ClipData clip = ClipData.newPlainText(label, text);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
        AppUtils.getInstance().showToast(activity, TicketApplication.getStr(R.string.nearby_copied));
    }
}
