/*
 * Looks up the order code screen's views under a root view and stores them in the activity's
 * fields. It also hooks three of those views to the activity's click handlers through debouncing
 * listeners. The one-argument constructor only picks the window's decor view as the root; the
 * two-argument one does all the lookups. Every lookup uses ButterKnife's required-view helpers,
 * which throw when an id is missing from the layout or the view has a different type. unbind
 * reverses the work exactly once: it nulls the activity's fields and detaches the listeners, and a
 * second call throws.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Finds the order code screen's views and connects its close, close-tips and get-later clicks to
 * the screen; unbind clears them again.
 */
public class ShowOrderCodeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays non-null until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private ShowOrderCodeActivity target;
    /**
     * The three clickable views are kept here, apart from the activity's fields, so unbind can
     * still detach their listeners after it has nulled those fields.
     */
    private View view_takeTicketBtnClose;
    private View view_takeTicketBtnGetLater;
    private View view_takeTicketIvClose;

    /**
     * Searches the window's decor view, so the activity's content must already be set; otherwise
     * the required lookups below throw.
     */
    @UiThread
    public ShowOrderCodeActivity_ViewBinding(ShowOrderCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target's fields receive the views it finds.
     */
    @UiThread
    public ShowOrderCodeActivity_ViewBinding(final ShowOrderCodeActivity target, View source) {
        this.target = target;
        // Reused for each clickable view: it is found untyped, so the same object can be cast into
        // the field, remembered, and given a listener.
        View view;
        target.takeTicketTvTitle = Utils.findRequiredViewAsType(source, R.id.take_ticket_tv_title, "field 'takeTicketTvTitle'", TextView.class);
        target.layoutCodeInfo = Utils.findRequiredViewAsType(source, R.id.layout_code_info, "field 'layoutCodeInfo'", RelativeLayout.class);
        target.viewpagerCode = Utils.findRequiredViewAsType(source, R.id.viewpager_code, "field 'viewpagerCode'", ViewPager.class);
        target.layoutBottomCircle = Utils.findRequiredViewAsType(source, R.id.layout_bottom_circle, "field 'layoutBottomCircle'", LinearLayout.class);
        // The description names both the field and the handler method, so a failure message points
        // at both.
        view = Utils.findRequiredView(source, R.id.take_ticket_iv_close, "field 'ivClose' and method 'onClickCloseBtn'");
        // castView checks the found view against IconfontTextView and throws on a mismatch.
        target.ivClose = Utils.castView(view, R.id.take_ticket_iv_close, "field 'ivClose'", IconfontTextView.class);
        view_takeTicketIvClose = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so onClickCloseBtn does not run twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseBtn();
            }
        });
        // Same pattern as the close icon: find, cast to Button, remember, then attach a debounced
        // handler.
        view = Utils.findRequiredView(source, R.id.take_ticket_btn_close, "field 'btnClose' and method 'onClickCloseTipsBtn'");
        target.btnClose = Utils.castView(view, R.id.take_ticket_btn_close, "field 'btnClose'", Button.class);
        view_takeTicketBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseTipsBtn();
            }
        });
        // Only stored; this binding attaches no click handler to this image.
        target.icCloseDialog = Utils.findRequiredViewAsType(source, R.id.ic_close_dialog, "field 'icCloseDialog'", ImageView.class);
        // The third clickable view follows the same find, cast, remember and listen order, so its
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.take_ticket_btn_get_later, "field 'btnGetLater' and method 'onClickGetLaterBtn'");
        target.btnGetLater = Utils.castView(view, R.id.take_ticket_btn_get_later, "field 'btnGetLater'", Button.class);
        view_takeTicketBtnGetLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetLaterBtn();
            }
        });
        // The remaining film and goods info views are plain typed lookups with no listeners, and
        // each one is required in the layout.
        target.takeTicketGoodsMoreTips = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_more_tips, "field 'takeTicketGoodsMoreTips'", TextView.class);
        target.takeTicketCinemaHall = Utils.findRequiredViewAsType(source, R.id.take_ticket_cinema_hall, "field 'takeTicketCinemaHall'", TextView.class);
        target.takeTicketPlayTime = Utils.findRequiredViewAsType(source, R.id.take_ticket_play_time, "field 'takeTicketPlayTime'", TextView.class);
        target.takeTicketFilmPicture = Utils.findRequiredViewAsType(source, R.id.take_ticket_film_picture, "field 'takeTicketFilmPicture'", ImageView.class);
        target.takeTicketFilmName = Utils.findRequiredViewAsType(source, R.id.take_ticket_film_name, "field 'takeTicketFilmName'", TextView.class);
        target.takeTicketFilmStyle = Utils.findRequiredViewAsType(source, R.id.take_ticket_film_style, "field 'takeTicketFilmStyle'", TextView.class);
        target.takeTicketFilmNumber = Utils.findRequiredViewAsType(source, R.id.take_ticket_film_number, "field 'takeTicketFilmNumber'", TextView.class);
        target.takeTicketGoodsTotalTips = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_total_tips, "field 'takeTicketGoodsTotalTips'", TextView.class);
        target.takeTicketGoodsPicture = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_picture, "field 'takeTicketGoodsPicture'", ImageView.class);
        target.takeTicketGoodsName = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_name, "field 'takeTicketGoodsName'", TextView.class);
        target.takeTicketGoodsNumber = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_number, "field 'takeTicketGoodsNumber'", TextView.class);
        target.takeTicketGoods2Name = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods2_name, "field 'takeTicketGoods2Name'", TextView.class);
        target.takeTicketGoods2Number = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods2_number, "field 'takeTicketGoods2Number'", TextView.class);
        target.takeTicketFilmInfoLayout = Utils.findRequiredViewAsType(source, R.id.take_ticket_film_info_layout, "field 'takeTicketFilmInfoLayout'", RelativeLayout.class);
        target.takeTicketGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.take_ticket_goods_info_layout, "field 'takeTicketGoodsInfoLayout'", RelativeLayout.class);
    }

    /**
     * Subclasses that override this must call it, or the fields and listeners below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShowOrderCodeActivity target = this.target;
        // The guard makes unbind single-use; a repeated call fails here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before any other work, so even a later exception
        // leaves it marked as cleared.
        this.target = null;

        // Dropping these references stops the activity from pointing at views of a layout that is
        // being torn down.
        target.takeTicketTvTitle = null;
        target.layoutCodeInfo = null;
        target.viewpagerCode = null;
        target.layoutBottomCircle = null;
        target.ivClose = null;
        target.btnClose = null;
        target.icCloseDialog = null;
        target.btnGetLater = null;
        target.takeTicketGoodsMoreTips = null;
        target.takeTicketCinemaHall = null;
        target.takeTicketPlayTime = null;
        target.takeTicketFilmPicture = null;
        target.takeTicketFilmName = null;
        target.takeTicketFilmStyle = null;
        target.takeTicketFilmNumber = null;
        target.takeTicketGoodsTotalTips = null;
        target.takeTicketGoodsPicture = null;
        target.takeTicketGoodsName = null;
        target.takeTicketGoodsNumber = null;
        target.takeTicketGoods2Name = null;
        target.takeTicketGoods2Number = null;
        target.takeTicketFilmInfoLayout = null;
        target.takeTicketGoodsInfoLayout = null;

        // The anonymous listeners capture target, so leaving them attached would keep the activity
        // reachable from its views; each view is detached and then forgotten.
        view_takeTicketBtnClose.setOnClickListener(null);
        view_takeTicketBtnClose = null;
        view_takeTicketBtnGetLater.setOnClickListener(null);
        view_takeTicketBtnGetLater = null;
        view_takeTicketIvClose.setOnClickListener(null);
        view_takeTicketIvClose = null;
    }
}
