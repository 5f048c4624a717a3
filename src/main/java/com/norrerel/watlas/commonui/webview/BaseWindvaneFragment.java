/*
 * Hosts a web page in a fragment and connects it to the native title bar, progress bar, empty view
 * and a URL intercept panel. Arguments are parsed into the URL, title, title config and flags, and
 * the URL is loaded once the fragment is both created and visible, unless the whitelist check
 * intercepts it. The fragment registers itself with the web view as JavaScript feature providers.
 * Title-bar menu clicks, back presses and scroll requests are forwarded to the page as events, and
 * the page can drive the nav bar or close the window through the feature interfaces. Subclasses
 * supply the web view through onCreateWebView.
 */
package com.norrerel.watlas.commonui.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ali.yulebao.utils.StringUtils;
import com.ali.yulebao.utils.ToastUtil;
import com.ali.yulebao.utils.FragmentUtils;
import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ClickUtils;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBarMenuClickListener;
import com.norrerel.watlas.base.featurebridge.IFeature;
import com.norrerel.watlas.base.featurebridge.IFeatureBridge;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.ITitleBarFeature;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarItem;
import com.norrerel.watlas.base.featurebridge.titlebar.NavBarModel;
import com.norrerel.watlas.base.featurebridge.webview.IWebViewFeature;
import com.norrerel.watlas.base.featurebridge.webview.JsResultModel;
import com.norrerel.watlas.commonui.AppResources;
import com.norrerel.watlas.commonui.framework.fragment.WatlasFragment;
import com.norrerel.watlas.commonui.titlebar.TitleBarConfig;
import com.norrerel.watlas.commonui.webview.single.WhiteListConfig;
import com.norrerel.watlas.h5.H5Config;
import com.norrerel.watlas.h5.bridge.EventBridge;
import com.norrerel.watlas.service.biz.share.DataParcel;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.util.EmptyViewUtils;
import com.norrerel.watlas.widget.widget.H5Progress;
import com.norrerel.watlas.widget.widget.IGoTopAndRefresh;
import com.norrerel.watlas.widget.widget.emptyview.EmptyType;
import com.norrerel.watlas.widget.widget.emptyview.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * windvane 的容器
 */
public abstract class BaseWindvaneFragment extends WatlasFragment implements IFeatureBridge, ITitleBarFeature, IWebViewFeature,
    IGoTopAndRefresh {

  private static final String TAG = "WDV";

  /**
   * Id given to the native back item, so a nav-bar click carrying this id can be told apart from
   * items set by the page.
   */
  public final String ID_NATIVE_BTN_BACK = "native_btn_back";

  /**
   * Only the WVWebView and WVUCWebView types get lifecycle, reload, scroll and destroy calls
   * below. Other IWVWebView types only load URLs and receive events.
   */
  protected IWVWebView mWebView;

  /**
   * Built from the "url" argument, with the "spm" argument appended as a query parameter when the
   * URL lacks one. An allowed intercepted URL can replace it.
   */
  protected String mUrl;

  /**
   * Guards loadInitUrl so the first URL loads at most once per view. onDestroyView clears it so a
   * recreated view loads again.
   */
  protected boolean bUrlLoaded;

  private String sourceSpm;

  private String title;

  private String imgUrl;

  /**
   * Starts true. postReload sets it false, and it is read by the 10-second check after a reload.
   */
  private AtomicBoolean reloadFinished = new AtomicBoolean(true);

  /**
   * Parsed from the "title_config" JSON argument. When present, its title and divider setting
   * override the plain "title" argument in initTitleBar.
   */
  private TitleBarConfig titleConfig;

  protected View interceptView;

  protected TextView url;
  protected TextView tip;
  protected TextView continueVisit;
  /**
   * Set once a URL has been intercepted. Nothing in this class clears it.
   */
  protected boolean isPageIntercepted = false;

  private boolean bHideTitleBarByDefault;

  {
    // Runs before the constructor body. The later declarations of these fields have no
    // initializers, so the values set here are kept. parseArguments may still change the progress
    // and title-bar flags.
    mEnableProgressBar = false;
    mProgressNotifier = new H5Progress.ProgressNotifier() {

      @Override public void onProgressBegin() {
        Logger.d(TAG, "H5Progress onProgressBegin");
      }

      @Override public void onProgressEnd() {
        // When the bar reports the end of loading, it is hidden and reset so the next reload
        // starts from empty.
        Logger.i(TAG, "H5Progress onProgressEnd");
        if (mH5Progress != null) {
          mH5Progress.hideAndResetProgress();
        }
      }
    };
    bHideTitleBarByDefault = false;
    // Both listeners route clicks to onMenuItemClicked, which passes the item to the page unless a
    // subclass blocks it.
    leftMenuClickListener = new IWatlasTitleBarMenuClickListener() {
      @Override public void onMenuClicked(Map<String, Object> menuItemData) {
        BaseWindvaneFragment.this.onMenuItemClicked(menuItemData);
      }
    };
    rightMenuClickListener = new IWatlasTitleBarMenuClickListener() {
      @Override public void onMenuClicked(Map<String, Object> menuItemData) {
        BaseWindvaneFragment.this.onMenuItemClicked(menuItemData);
      }
    };
  }

  private H5Progress mH5Progress;

  private boolean mEnableProgressBar;

  private H5Progress.ProgressNotifier mProgressNotifier;

  @Override protected void initTitleBar(IWatlasTitleBar titleBar) {
    super.initTitleBar(titleBar);
    if (titleBar == null) {
      return;
    }
    // Hides the bar at first when the "hideTitleBar" argument was "true". showErrorEmptyView
    // brings back a default bar if loading later fails.
    if (bHideTitleBarByDefault && titleBar instanceof View) {
      ((View) titleBar).setVisibility(View.GONE);
    }
    if (title != null) {
      titleBar.setNavBarTitle(NavBarItem.createTextItem(title));
    }
    titleBar.setNavBarLeftItem(getBackButtonItem(), new IWatlasTitleBarMenuClickListener() {
      @Override public void onMenuClicked(Map<String, Object> menuItemData) {
        // Gives onBackPressed the first chance, so page history or a page-side back hook is used
        // before the activity is closed with RESULT_CANCELED.
        if (onBackPressed()) {
          //消费了返回事件
          return;
        }
        if (getActivity() != null) {
          getActivity().setResult(Activity.RESULT_CANCELED);
        }
        finishActivity();
      }
    });
    //use titleBar config params if specified
    if (titleConfig != null) {
      // The field takes the config title even when it is empty, so the nav bar keeps the argument
      // title while buildDefShareContent shares the empty one. For example, title "A" with config
      // title "" leaves "A" on screen and "" in the share data.
      title = titleConfig.title;
      if (!TextUtils.isEmpty(titleConfig.title)) {
        titleBar.setNavBarTitle(NavBarItem.createTextItem(title));
      }
      if (titleConfig.bottomLineVisible != null) {
        titleBar.setDividerLineVisible(titleConfig.bottomLineVisible);
      }
    }

    // mH5Progress exists only after onCreateContentView, so this shows the bar only if the content
    // view was built first.
    if (mEnableProgressBar && mH5Progress != null) {
      mH5Progress.setVisibility(View.VISIBLE);
    }
  }

  protected NavBarItem getBackButtonItem() {
    NavBarItem menuItem = new NavBarItem();
    menuItem.id = ID_NATIVE_BTN_BACK;
    menuItem.type = NavBarItem.NAV_BAR_TYPE_TEXT;
    // getString needs the fragment to be attached. A detached call returns an item with no text.
    if (isAdded()) {
      menuItem.content = getString(AppResources.string.icon_font_watlas_back);
    }
    return menuItem;
  }

  /**
   * enable progress bar
   *
   * @param enable enable or not
   */
  protected void setEnableProgressBar(boolean enable) {
    // Skips the work when the flag is unchanged. Otherwise the visibility follows the new flag at
    // once, if the bar view already exists.
    if (mEnableProgressBar == enable) {
      return;
    }
    mEnableProgressBar = enable;
    if (mH5Progress != null) {
      mH5Progress.setVisibility(mEnableProgressBar ? View.VISIBLE : View.GONE);
    }
  }

  protected void updateProgress(int current) {
    if (mEnableProgressBar && mH5Progress != null) {
      mH5Progress.updateProgress(current);
    }
  }

  protected void notifyProgressEnd() {
    if (mEnableProgressBar && mH5Progress != null) {
      // Fills the bar to its maximum value to mark loading as complete.
      updateProgress(mH5Progress.getMax());
    }
  }

  /**
   * show progress bar if enable
   */
  protected void showProgressIfEnable() {
    if (mEnableProgressBar && mH5Progress != null) {
      Logger.d("H5Progress", "showProgressIfEnable");
      mH5Progress.setVisibility(View.VISIBLE);
      // Starts the bar at 10 rather than 0, so it shows some progress as soon as a reload begins.
      mH5Progress.updateProgress(10);
    }
  }

  protected void showLoading() {
  }

  protected void dismissLoading() {
  }

  protected void showTitleBar() {
    updateTitleBarVisibleStatus(true);
  }

  protected void hideTitleBar() {
    updateTitleBarVisibleStatus(false);
  }

  @Override
  public void updateTitleBarVisibleStatus(boolean visible) {
    if (mTitleBar == null) {
      return;
    }
    // Changes visibility only when needed. For example, an INVISIBLE bar asked to hide becomes
    // GONE, while a GONE bar asked to hide is left as it is.
    if (mTitleBar.getVisibility() != View.VISIBLE && visible) {
      mTitleBar.setVisibility(View.VISIBLE);
    } else if (mTitleBar.getVisibility() != View.GONE && !visible) {
      mTitleBar.setVisibility(View.GONE);
    }
  }

  protected void showDefaultTitleBar() {
    NavBarModel navBarModel = new NavBarModel();
    navBarModel.left = new ArrayList<>();
    navBarModel.left.add(getBackButtonItem());
    if (baseTitleBar != null) {
      // Unlike the back item from initTitleBar, this one closes the activity straight away and
      // does not go through onBackPressed or page history.
      baseTitleBar.setNavBar(navBarModel, new IWatlasTitleBarMenuClickListener() {
        @Override public void onMenuClicked(Map<String, Object> menuItemData) {
          if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_CANCELED);
          }
          finishActivity();
        }
      }, null);
      showTitleBar();
    }
  }

  private IWatlasTitleBarMenuClickListener leftMenuClickListener;
  private IWatlasTitleBarMenuClickListener rightMenuClickListener;

  /**
   * Used for nav bars sent by the page as JSON. Left and right clicks both end in
   * onMenuItemClicked.
   */
  private void setNavBar(NavBarModel navBarModel) {
    if (baseTitleBar != null) {
      baseTitleBar.setNavBar(navBarModel, leftMenuClickListener, rightMenuClickListener);
    }
  }

  protected boolean isInBackListForHardwareAcceleration() {
    return H5Config.isBackListed();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Parses the arguments again here. setArguments already parsed them if it was called, so the
    // fields are set twice from the same bundle.
    parseArguments(getArguments());
  }

  @Override protected void initEmptyView(EmptyView emptyView) {
    super.initEmptyView(emptyView);
    EmptyViewUtils.setupEmptyView(emptyView);
  }

  @Override protected void onEmptyViewClicked(EmptyType type) {
    // Ignores taps that come within 500 ms of the previous one, so a single failure cannot start
    // several reloads.
    if (ClickUtils.isFastClick(500)) {
      return;
    }
    // Hides the bar again because showErrorEmptyView showed the default bar for the error state.
    if (bHideTitleBarByDefault) {
      hideTitleBar();
    }
    refresh();
    if (emptyView != null) {
      emptyView.setCurrType(EmptyType.HIDE);
    }
  }

  /**
   * 由子类实现该方法，构建WebView，无需处理初始化地址
   */
  protected abstract View onCreateWebView();

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent. The caller attaches the returned view.
    ViewGroup parent = (ViewGroup) inflater.inflate(AppResources.layout.holder_webview, null);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    View view = onCreateWebView();
    if (view != null) {
      // Index 0 puts the web view first among the children, so later siblings such as the progress
      // bar and the intercept panel are drawn above it. mWebView is not assigned here.
      parent.addView(view, 0, params);
    }
    // Assumes the layout contains the progress bar. A missing view would fail on the next line.
    mH5Progress = parent.findViewById(AppResources.id.pb_web);
    mH5Progress.setNotifier(mProgressNotifier);
    mH5Progress.setVisibility(mEnableProgressBar ? View.VISIBLE : View.GONE);

    interceptView = parent.findViewById(AppResources.id.intercept_view);
    url = parent.findViewById(AppResources.id.url);
    tip = parent.findViewById(AppResources.id.tip);
    continueVisit = parent.findViewById(AppResources.id.continue_visit);
    return parent;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Lets the library show the fragment's empty view as its error page for both web view types.
    if (mWebView instanceof WVWebView) {
      ((WVWebView) mWebView).getWvUIModel().setErrorView(emptyView);
    } else if (mWebView instanceof WVUCWebView) {
      ((WVUCWebView) mWebView).getWvUIModel().setErrorView(emptyView);
    }
    view.setBackgroundColor(Color.WHITE);
    addFeaturesForBridge();
  }

  private void addFeaturesForBridge() {
    if (mWebView == null) {
      return;
    }
    if (this instanceof ITipsBarFeature) {
      // Registers this fragment as a JavaScript object under the same keys that getFeature
      // answers. The class implements the title-bar and web-view features itself, so those two are
      // always added. Tips bar and keyboard hook are added only when a subclass implements them.
      mWebView.addJsObject("provider_tips_bar", this);
    }

    if (this instanceof ITitleBarFeature) {
      mWebView.addJsObject("provider_title_bar", this);
    }

    if (this instanceof IWebViewFeature) {
      mWebView.addJsObject("provider_web_view", this);
    }

    if (this instanceof IKeyboardHookFeature) {
      mWebView.addJsObject("provider_keyboard_hook", this);
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Logger.d("helen", "onActivityCreated  ");
    // Loads only if the fragment is visible to the user. Hidden pages in a pager wait for
    // setUserVisibleHint.
    if (getUserVisibleHint()) {
      loadInitUrl();
    }
    performanceSetCurrentUrl(mUrl);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    Logger.d("helen", "setUserVisibleHint  isVisibleToUser:" + isVisibleToUser);
    // Loads only when the view is already shown. A hint that arrives before creation is handled by
    // onActivityCreated, and bUrlLoaded prevents a second load.
    if (isVisibleToUser && isVisible()) {
      loadInitUrl();
    }
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override protected boolean performanceNeedRenderInfo() {
    return true;
  }

  @Override public void onPause() {
    // Pauses the web view before the fragment's own pause.
    if (mWebView != null) {
      if (mWebView instanceof WVUCWebView) {
        ((WVUCWebView) mWebView).onPause();
      } else if (mWebView instanceof WVWebView) {
        ((WVWebView) mWebView).onPause();
      }
    }
    super.onPause();
  }

  @Override public void onResume() {
    if (mWebView != null) {
      if (mWebView instanceof WVUCWebView) {
        ((WVUCWebView) mWebView).onResume();
      } else if (mWebView instanceof WVWebView) {
        ((WVWebView) mWebView).onResume();
      }
    }
    super.onResume();
  }

  @Override public boolean onBackPressed() {
    // A hooked back press goes to the page as "navbar::back-click" and counts as consumed.
    // Otherwise page history is tried, then the default behaviour.
    if (isBackHooked()) {
      notifyH5BackPressed();
      return true;
    }

    if (mWebView != null) {
      if (mWebView instanceof WebView) {
        if (((WebView) mWebView).canGoBack()) {
          ((WebView) mWebView).goBack();
          return true;
        }
      } else if (mWebView instanceof WVUCWebView) {
        if (((WVUCWebView) mWebView).canGoBack()) {
          ((WVUCWebView) mWebView).goBack();
          return true;
        }
      }
    }
    return super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    Logger.e("Kian", "WebViewFragment onDestroy");
    // 告知externalInfo Render检查结束
    performanceNotifyRenderFinished();
    // Only a web view that is a ViewGroup is torn down. The order is: hide it, drop its children,
    // detach it from its parent, turn off JavaScript, then destroy it.
    if (mWebView != null && mWebView instanceof ViewGroup) {
      Logger.e("Kian", "WebView onDestroy");
      ((View) mWebView).setVisibility(View.GONE);
      ((ViewGroup) mWebView).removeAllViews();

      if (((View) mWebView).getParent() != null) {
        ((ViewGroup) ((View) mWebView).getParent()).removeView((View) mWebView);
      }

      if (mWebView instanceof WVWebView) {
        ((WVWebView) mWebView).getSettings().setJavaScriptEnabled(false);
        ((WVWebView) mWebView).destroy();
      } else if (mWebView instanceof WVUCWebView) {
        ((WVUCWebView) mWebView).getSettings().setJavaScriptEnabled(false);
        ((WVUCWebView) mWebView).coreDestroy();
      }
      // Cleared so later calls such as postEvent and scrollToTop do nothing after destruction.
      mWebView = null;
    }
    // An exception from the superclass's destroy is logged and swallowed, so it does not escape
    // the lifecycle call.
    try {
      super.onDestroy();
    } catch (Exception e) {
      Logger.e("Kian", "WebView onDestroy Exception");
      e.printStackTrace();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The web view object survives here, so clearing the flag lets loadInitUrl load the URL again
    // into the recreated view.
    bUrlLoaded = false;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results, for example from file choosers the page opened, to the web view type in
    // use.
    if (mWebView instanceof WVWebView) {
      ((WVWebView) mWebView).onActivityResult(requestCode, resultCode, data);
    } else if (mWebView instanceof WVUCWebView) {
      ((WVUCWebView) mWebView).onActivityResult(requestCode, resultCode, data);
    }
  }

  //=====================调试接口===========================

  /**
   * 开启WebView调试开关
   */
  public void enableDebug() {
    // WebView debugging is a process-wide switch, so this affects every WebView in the app, and it
    // needs API 19 or higher.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  //=====================内部实现===========================
  protected void loadInitUrl() {
    // The whitelist check runs first, so an intercepted URL is never loaded here. The panel's
    // button then decides what happens.
    if (isInterceptUrl(mUrl)) {
      return;
    }
    Logger.d("helen", "load init url" + mUrl);
    if (!bUrlLoaded && mWebView != null && !TextUtils.isEmpty(mUrl)) {
      bUrlLoaded = true;
      mWebView.loadUrl(mUrl);
    }
  }

  private void parseArguments(Bundle args) {
    Logger.d("helen", "parseArguments");
    if (args == null) {
      return;
    }

    mUrl = args.getString("url");
    sourceSpm = args.getString("spm");
    Logger.d("helen", "parseArguments," + mUrl + " spm:" + sourceSpm);
    mUrl = appendUrlSpm(mUrl, sourceSpm);

    title = args.getString("title");
    titleConfig =
        JsonUtils.parseObject(args.getString("title_config"), TitleBarConfig.class);
    imgUrl = args.getString("imgUrl");
    bHideTitleBarByDefault = Boolean.parseBoolean(args.getString("hideTitleBar", "false"));
    // The progress flag changes only when the key exists. Any non-null value turns it on, the
    // value itself is not read, and a key mapped to null turns it off.
    if (args.containsKey("showProgress")) {
      mEnableProgressBar = args.get("showProgress") != null;
    }
  }

  private String appendUrlSpm(String url, String spm) {
    // Leaves the URL unchanged when either value is empty or when an "spm" parameter already
    // exists. For example, "/page?a=1" with spm "s" becomes "/page?a=1&spm=s".
    if (StringUtils.isEmpty(url) || StringUtils.isEmpty(spm)) {
      return url;
    }

    Uri uri = Uri.parse(url);
    if (uri == null) {
      return url;
    }
    Set<String> set = uri.getQueryParameterNames();
    if (set != null && set.contains("spm")) {
      return url;
    }
    return uri.buildUpon().appendQueryParameter("spm", spm).build().toString();
  }

  @Override public void setArguments(Bundle args) {
    super.setArguments(args);
    // Parses at once so the fields are usable before onCreate runs.
    parseArguments(args);
  }

  //=====================工具代码===========================
  public void refresh() {
    if (mWebView != null) {
      if (mWebView instanceof WVWebView) {
        ((WVWebView) mWebView).reload();
        // Starts the 10-second reload check only for the two web view types that can reload.
        postReload();
      } else if (mWebView instanceof WVUCWebView) {
        ((WVUCWebView) mWebView).reload();
        postReload();
      }
    }
  }

  private void postReload() {
    // Without an empty view there is nothing to post the check to, so no loading state or timeout
    // is shown.
    if (emptyView == null) {
      return;
    }
    reloadFinished.set(false);
    showLoading();
    showProgressIfEnable();
    // After 10000 ms the error view appears unless reloadTimeOut(false) was called in the meantime
    // to set the flag back to true.
    emptyView.postDelayed(new Runnable() {
      @Override public void run() {
        dismissLoading();
        Logger.w("Kian", "TimeOut状态：" + reloadFinished.get());
        if (!reloadFinished.get()) {
          showErrorEmptyView();
        } else {
          reloadTimeOut(false);
        }
      }
    }, 10 * 1000);
  }

  protected void showErrorEmptyView() {
    if (emptyView != null) {
      emptyView.setCurrType(EmptyType.ERROR);
      if (bHideTitleBarByDefault) {
        // The default bar gives the user a way back when the page's own bar was hidden by default.
        showDefaultTitleBar();
      }
    }
  }

  protected void reloadTimeOut(boolean timeOut) {
    // Passing true marks the reload as failed so the pending check shows the error view. Passing
    // false marks it as done.
    reloadFinished.set(!timeOut);
  }

  @Override
  public void scrollToTop() {
    if (mWebView != null) {
      scroll2TopInternal();
      // Scrolls the native view first, then asks the page to scroll its own content. The payload
      // is null here, while scrollToTopAndRefresh sends {"refresh":true}.
      EventBridge.sendEvent(mWebView, "navbar::reqeust-to-scroll-top", null);
    }
  }

  @Override
  public void scrollToTopAndRefresh() {
    if (mWebView != null) {
      scroll2TopInternal();
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("refresh", true);
      EventBridge.sendEvent(mWebView, "navbar::reqeust-to-scroll-top", jsonObject.toJSONString());
    }
  }

  private void scroll2TopInternal() {
    if (mWebView == null) {
      return;
    }

    if (mWebView instanceof WVUCWebView) {
      ((WVUCWebView) mWebView).scrollTo(0, 0);
    } else if (mWebView instanceof WVWebView) {
      ((WVWebView) mWebView).scrollTo(0, 0);
    }
  }

  public DataParcel buildDefShareContent() {
    DataParcel dataParcel = new DataParcel();
    // Uses the current title field, which the title config may have replaced, and the URL with spm
    // appended.
    dataParcel.setTitle(title);
    dataParcel.setUrl(mUrl);
    dataParcel.setImgUrl(imgUrl);
    return dataParcel;
  }

  public void postEvent(String event, String data) {
    if (mWebView == null) {
      return;
    }
    EventBridge.sendEvent(mWebView, event, data);
  }

  @Override public <T extends IFeature> T getFeature(String key) {
    // Keys are matched without regard to case. The unchecked cast returns this fragment, and null
    // comes back for unknown keys or features the class does not implement.
    if ("provider_web_view".equalsIgnoreCase(key) && (this instanceof IWebViewFeature)) {
      return (T) this;
    }
    if ("provider_title_bar".equalsIgnoreCase(key) && (this instanceof ITitleBarFeature)) {
      return (T) this;
    }

    if ("provider_tips_bar".equalsIgnoreCase(key) && (this instanceof ITipsBarFeature)) {
      return (T) this;
    }

    if ("provider_keyboard_hook".equalsIgnoreCase(key) && (this instanceof IKeyboardHookFeature)) {
      return (T) this;
    }
    return null;
  }

  @Override public void popWebWindow(JsResultModel model) {
    if (FragmentUtils.isHostedInActivity(this)) {
      // A window not started for a result is just closed, and the page's result is dropped.
      if (getActivity().getCallingActivity() == null) {
        getActivity().finish();
        return;
      }
      // The result value "success" in any case gives RESULT_OK, and anything else, including a
      // null model, gives RESULT_CANCELED. For example, "SUCCESS" gives RESULT_OK.
      int code = model != null && "success".equalsIgnoreCase(model.result) ? Activity.RESULT_OK
          : Activity.RESULT_CANCELED;
      Intent intent = new Intent();
      intent.putExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA",
          model != null ? JsonUtils.toJsonString(model.data) : null);
      getActivity().setResult(code, intent);
      getActivity().finish();
    }
  }

  @Override public void setNavBar(String navBarJson) {
    // Parses the page's JSON into a model and applies it with the shared left and right listeners.
    setNavBar(JsonUtils.parseObject(navBarJson, NavBarModel.class));
  }

  @Override public void setNavBarTitle(NavBarItem model) {
    if (baseTitleBar != null) {
      baseTitleBar.setNavBarTitle(model);
    }
  }

  @Override public void setNavBarRightItem(List<NavBarItem> navBarList) {
    if (baseTitleBar != null) {
      baseTitleBar.setNavBarRightItemList(navBarList, rightMenuClickListener);
    }
  }

  @Override public void setNavBarLeftItem(List<NavBarItem> navBarList) {
    if (baseTitleBar != null) {
      baseTitleBar.setNavBarLeftItemList(navBarList, leftMenuClickListener);
    }
  }

  //返回按钮按下
  private void notifyH5BackPressed() {
    if (mWebView != null) {
      EventBridge.sendEvent(mWebView, "navbar::back-click", null);
    }
  }

  protected void onMenuItemClicked(Map<String, Object> menuItemData) {
    if (shouldBlockMenuItemClicked(menuItemData)) {
      return;
    }
    // Only the "item" entry of the click data is sent to the page, as JSON. Clicks without it are
    // dropped.
    if (menuItemData != null && menuItemData.get("item") != null) {
      EventBridge.sendEvent(mWebView, "MVPNavBar.menuItem.clicked",
          JsonUtils.toJsonString(menuItemData.get("item")));
    }
  }

  protected boolean shouldBlockMenuItemClicked(Map<String, Object> menuItemData) {
    return false;
  }

  protected boolean isInterceptUrl(String url) {
    // With force mode off, no URL is intercepted and loadInitUrl always proceeds.
    if (!WhiteListConfig.forceMode) {
      return false;
    }
    // An untrusted URL is intercepted on every call until a URL has been loaded for this view.
    // Once bUrlLoaded is true, this method returns false and loadInitUrl's guard skips the load.
    if (!bUrlLoaded && WhiteListConfig.isUntrustedUrl(url)) {
      isPageIntercepted = true;
      // With the whitelist enabled, the panel lets the user continue to the URL. Otherwise the
      // panel only offers to copy the link.
      if (WhiteListConfig.whiteListEnabled) {
        interceptRequestAlert(url);
      } else {
        interceptRequestCompletely(url);
      }
      return true;
    }
    return false;
  }

  private void interceptRequestCompletely(final String interceptedUrl) {
    // Shows the panel over the web view. The page is not loaded, and the button copies the URL and
    // confirms it with a toast.
    interceptView.setVisibility(View.VISIBLE);
    url.setText(interceptedUrl);
    tip.setText(WhiteListConfig.whiteList);
    continueVisit.setText(getContext().getString(AppResources.string.paste_link));
    continueVisit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        pasteLinkToClipboard(interceptedUrl);
        ToastUtil.showToast(getContext(),
            getContext().getString(AppResources.string.paste_link_success));
      }
    });
  }

  private void interceptRequestAlert(final String interceptedUrl) {
    interceptView.setVisibility(View.VISIBLE);
    url.setText(interceptedUrl);
    tip.setText(WhiteListConfig.thirdPartyRule);
    continueVisit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Replaces the fragment URL and loads it directly, skipping isInterceptUrl, so the same
        // URL is not intercepted again.
        mUrl = interceptedUrl;
        bUrlLoaded = false;
        interceptView.setVisibility(View.GONE);
        if (!bUrlLoaded && mWebView != null && !TextUtils.isEmpty(mUrl)) {
          bUrlLoaded = true;
          mWebView.loadUrl(mUrl);
        }
      }
    });
  }

  private void pasteLinkToClipboard(String label) {
    ClipboardManager manager =
        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // The URL is used as the clip's text, and the clip's label is left empty.
    ClipData clipData = ClipData.newPlainText("", label);
    manager.setPrimaryClip(clipData);
  }
}
