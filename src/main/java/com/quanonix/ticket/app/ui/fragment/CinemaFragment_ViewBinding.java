/*
 * ButterKnife binding that takes the fragment and its root view and fills the fragment's view
 * fields by id. It also hooks four views to the fragment's click methods through debouncing
 * listeners. Besides a missing id, castView and findRequiredViewAsType also fail when the view is
 * of another type than the field. The clickable views are kept in fields so unbind can detach
 * their listeners after it has nulled the fragment's fields. unbind may be called only once.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

/**
 * Connects the cinema tab's views and its four clicks (location, search, refresh, filter) to the
 * fragment. The constructor fails if any of the views is missing from source.
 */
public class CinemaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as already released.
   */
  private CinemaFragment target;

  /**
   * These four references exist only so unbind can remove the listeners, since the fragment's own
   * fields are nulled before that.
   */
  private View btnCinemaSearchView;

  private View btnCinemaScreenView;

  private View ifrRefreshBtView;

  private View layoutLocationView;

  @UiThread
  public CinemaFragment_ViewBinding(final CinemaFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Views that need only a field are found and cast in one step.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", TextView.class);
    // A clickable view is found as a plain View first, so the listener can be attached to it
    // directly. The description names both the field and the method, for the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.btn_cinema_search, "field 'btnCinemaSearch' and method 'onClickSearchBtn'");
    // Throws if the found view is not an IconfontTextView.
    target.btnCinemaSearch = Utils.castView(view, R.id.btn_cinema_search, "field 'btnCinemaSearch'", IconfontTextView.class);
    btnCinemaSearchView = view;
    // The debouncing listener drops a click that follows closely on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener uses the final constructor parameter, which is why target is
        // declared final.
        target.onClickSearchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cinema_screen, "field 'btnCinemaScreen' and method 'onClickScreenBtn'");
    target.btnCinemaScreen = Utils.castView(view, R.id.btn_cinema_screen, "field 'btnCinemaScreen'", IconfontTextView.class);
    btnCinemaScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenBtn();
      }
    });
    // The list, banner and toolbar get no listeners, so no extra View reference is kept for them.
    target.listviewCinema = Utils.findRequiredViewAsType(source, R.id.listview_cinema, "field 'listviewCinema'", ListView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'", Button.class);
    ifrRefreshBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrErrorImg = Utils.findRequiredViewAsType(source, R.id.ifr_error_img, "field 'ifrErrorImg'", ImageView.class);
    target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", LinearLayout.class);
    target.layoutCinemaList = Utils.findRequiredViewAsType(source, R.id.layout_cinema_list, "field 'layoutCinemaList'", LinearLayout.class);
    // Location clicks come from this layout; btnLocation itself is bound only as a field.
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onClickLocationBtn'");
    target.layoutLocation = Utils.castView(view, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    CinemaFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed view tree.
    target.btnLocation = null;
    target.btnCinemaSearch = null;
    target.btnCinemaScreen = null;
    target.listviewCinema = null;
    target.bannerView = null;
    target.toolbar = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrErrorImg = null;
    target.ifrRefreshLayout = null;
    target.layoutCinemaList = null;
    target.layoutLocation = null;

    // Removing each listener drops the view's hold on the anonymous listener, which in turn holds
    // the fragment.
    btnCinemaSearchView.setOnClickListener(null);
    btnCinemaSearchView = null;
    btnCinemaScreenView.setOnClickListener(null);
    btnCinemaScreenView = null;
    ifrRefreshBtView.setOnClickListener(null);
    ifrRefreshBtView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
  }
}
