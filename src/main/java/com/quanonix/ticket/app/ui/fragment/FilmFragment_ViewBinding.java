/*
 * ButterKnife binding that fills FilmFragment's view fields by id and attaches debouncing click
 * listeners to four views. It also attaches item listeners to two pairs of AdapterViews. The hot
 * banner and hot list share one listener that forwards to onHotFilmItemSelected. The coming banner
 * and list share another that forwards to onCommingFilmItemSelected. The fragment therefore gets
 * the same four arguments from either view of a pair and must use the AdapterView argument to tell
 * them apart. Every view that gets a listener is kept here so unbind can detach it, and unbind may
 * run only once.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx;

/**
 * ButterKnife binding of FilmFragment: its header and retry views, the clicks of the place, the
 * hot/coming switch and the retry button, and the item clicks of the hot and coming lists and
 * grids. The constructor fails if one of these ids is missing from source.
 */
public class FilmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the binding is released.
   */
  private FilmFragment target;

  /**
   * Kept only so unbind can remove listeners; the four AdapterViews have no fragment field of
   * their own.
   */
  private View hotFilmButtonView;
  private View comingFilmButtonView;
  private View refreshButtonView;
  private View layoutLocationView;
  private View bannerListHotView;
  private View listViewHotView;
  private View bannerListComingView;
  private View listViewComingView;

  @UiThread
  public FilmFragment_ViewBinding(final FilmFragment target, View source) {
    this.target = target;

    View view;
    // In this layout btnLocation must be a MarqueeTextViewEx, or the cast fails.
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", MarqueeTextViewEx.class);
    view = Utils.findRequiredView(source, R.id.btn_film_hot, "field 'btnFilmHot' and method 'onClickHotFilmBtn'");
    target.btnFilmHot = Utils.castView(view, R.id.btn_film_hot, "field 'btnFilmHot'", TextView.class);
    hotFilmButtonView = view;
    // Debounced like the other buttons, so a quick second tap on the hot tab is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotFilmBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_film_coming, "field 'btnFilmComing' and method 'onClickComingFilmBtn'");
    target.btnFilmComing = Utils.castView(view, R.id.btn_film_coming, "field 'btnFilmComing'", TextView.class);
    comingFilmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComingFilmBtn();
      }
    });
    // Here the toolbar id must be a LinearLayout, not a Toolbar widget.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.ifrErrorImg = Utils.findRequiredViewAsType(source, R.id.ifr_error_img, "field 'ifrErrorImg'", ImageView.class);
    target.ifrErrorMessage = Utils.findRequiredViewAsType(source, R.id.ifr_error_message, "field 'ifrErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = Utils.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'", Button.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onClickLocationBtn'");
    target.layoutLocation = Utils.castView(view, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
    // One listener instance serves both hot views; the position p2 counts within whichever
    // AdapterView p0 was tapped.
    AdapterView.OnItemClickListener hotListener = new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onHotFilmItemSelected(p0, p1, p2, p3);
      }
    };
    // Only a method is bound, so the view is found without a field type; the cast to AdapterView
    // that follows throws ClassCastException if the id belongs to another kind of view.
    view = Utils.findRequiredView(source, R.id.bannerList_hot, "method 'onHotFilmItemSelected'");
    bannerListHotView = view;
    ((AdapterView<?>) view).setOnItemClickListener(hotListener);
    view = Utils.findRequiredView(source, R.id.listView_hot, "method 'onHotFilmItemSelected'");
    listViewHotView = view;
    ((AdapterView<?>) view).setOnItemClickListener(hotListener);
    // The same arrangement as the hot pair: one shared listener for the coming banner and list.
    AdapterView.OnItemClickListener comingListener = new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCommingFilmItemSelected(p0, p1, p2, p3);
      }
    };
    view = Utils.findRequiredView(source, R.id.bannerList_coming, "method 'onCommingFilmItemSelected'");
    bannerListComingView = view;
    ((AdapterView<?>) view).setOnItemClickListener(comingListener);
    view = Utils.findRequiredView(source, R.id.listView_coming, "method 'onCommingFilmItemSelected'");
    listViewComingView = view;
    ((AdapterView<?>) view).setOnItemClickListener(comingListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the fields can be cleared after this.target is nulled.
    FilmFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are cleared; the AdapterViews never had one.
    target.btnLocation = null;
    target.btnFilmHot = null;
    target.btnFilmComing = null;
    target.toolbar = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.layoutLocation = null;

    // The click listeners come off first, then the shared item listeners of the four AdapterViews.
    // Both kinds of listener hold the fragment through the captured target.
    hotFilmButtonView.setOnClickListener(null);
    hotFilmButtonView = null;
    comingFilmButtonView.setOnClickListener(null);
    comingFilmButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    ((AdapterView<?>) bannerListHotView).setOnItemClickListener(null);
    bannerListHotView = null;
    ((AdapterView<?>) listViewHotView).setOnItemClickListener(null);
    listViewHotView = null;
    ((AdapterView<?>) bannerListComingView).setOnItemClickListener(null);
    bannerListComingView = null;
    ((AdapterView<?>) listViewComingView).setOnItemClickListener(null);
    listViewComingView = null;
  }
}
