/*
 * Tests the web page screen and Weex pages under Robolectric with a paused main looper, against
 * one local backend started before the class whose port goes into every page link. Web screens are
 * reached by resolving an action intent through the manifest, then built and checked with the
 * local find, webView and shown helpers for their title and loaded link. Weex pages are built from
 * an intent carrying a script URL, their WXSDKInstance is taken from the page's first fragment,
 * and module methods are called directly through WXSDKEngine.callModuleMethod. Results are read as
 * global events, started activities or callbacks. After every test SignedIn.signOut runs, so that
 * the login and dialog singletons start empty for the next test.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.webview.single.WindvaneActivity;
import com.norrerel.watlas.commonui.weex.WatlasWeexFragment;
import com.norrerel.watlas.commonui.weex.single.SingleWeexActivity;
import com.norrerel.watlas.commonui.weex.tab.TabWeexActivity;
import com.norrerel.watlas.weex.model.WeexResultModel;
import com.norrerel.watlas.weex.support.schemeconfig.TabWeexSchemeConfig;
import com.norrerel.watlas.service.biz.share.DataParcel;
import com.norrerel.watlas.service.biz.share.IShareService;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.presenter.intent.AssetIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.activity.AboutActivity;
import com.quanonix.ticket.app.ui.activity.MemberCardRecordActivity;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestFactory;
import com.quanonix.ticket.common.pay.callback.EmptyPayCallBack;
import com.quanonix.ticket.common.pay.impl.CTBCPay;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The web page screen that action com.quanonix.ticket.webview opens, and Weex pages: the back key
 * that a page hooks, and the app's modules that a page calls.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebPagesScreenTest {

    /**
     * Shared by all tests of the class; its port builds every page URL, so it must be up before
     * any test runs.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // Starts on port 0, so any free port, and points the app's gateway property at it, so the
        // app's calls reach this backend.
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @After
    public void signOut() {
        // Runs after every test, including those that never sign in: it lets gateway calls under
        // way finish, closes a leftover loading dialog and clears the login.
        SignedIn.signOut();
    }

    /** The view shows: visible, laid out with a size, inside the window. */
    static boolean shown(View view) {
        // Holds the view's x and y in its window.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        // Only the top-left corner is checked against the root's right and bottom edges, so a view
        // partly off the left or top still counts; for example, at {0, 1900} in a root 1920 high,
        // a 40-high view counts as shown.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[1] < root.getHeight() && at[0] < root.getWidth();
    }

    /** The intent resolved through the manifest, as Android does for an intent by action. */
    static Intent resolved(Intent intent) {
        // Null when no activity in the manifest has a filter matching the intent; the assertion
        // then names the intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen of the manifest takes " + intent, info);
        // A copy keeps the extras and gets the resolved activity as its explicit class, leaving
        // the caller's intent as it was.
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** The web page screen opened from an intent: its title shows and its web view loads the link. */
    static WindvaneActivity webPage(Intent intent, String url, String title) {
        // The intent must already name the screen, so callers pass it through resolved first.
        assertEquals(WindvaneActivity.class.getName(), intent.getComponent().getClassName());
        WindvaneActivity page = Robolectric.buildActivity(WindvaneActivity.class, intent).setup().get();
        // With the looper paused, posted work such as setting the title and loading the link runs
        // only here.
        shadowOf(Looper.getMainLooper()).idle();
        View titleView = find(page.getWindow().getDecorView(), title);
        assertNotNull("no title " + title + " in " + SignedIn.texts(page.getWindow().getDecorView()), titleView);
        assertTrue(shown(titleView));
        WebView web = webView(page.getWindow().getDecorView());
        assertNotNull(web);
        // The shadow records the last URL given to the web view, which must equal the link
        // exactly, query included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        return page;
    }

    /**
     * Unlike SignedIn.find, this does not skip hidden views and returns the first depth-first
     * match, so callers check shown separately.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first; returns the first WebView found, or null when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCtbcPayPageOpensInTheWebPageScreenWithItsLinkAndTitle() {
        String url = "http://127.0.0.1:" + backend.port() + "/h5/pay/ctbc.html";
        // An intent by action alone, so the manifest chooses the screen; the link and title travel
        // as extras.
        Intent intent = new Intent("com.quanonix.ticket.webview")
                .putExtra("webviewLinkUrl", url).putExtra("webviewTitle", "中信付款");
        webPage(resolved(intent), url, "中信付款");
    }

    @Test
    public void theCtbcPayPageTellsItsPaymentWhenItClosesByBackOrAtItsReturnAddress() {
        String url = "http://127.0.0.1:" + backend.port() + "/h5/ctbc/pay.html?orderId=O1";
        // The same payment is closed once by the back key and once by reaching the return address.
        for (boolean back : new boolean[] {true, false}) {
            java.util.List<String> heard = new java.util.ArrayList<>();
            // A bare activity stands in for the order screen; CTBCPay starts the web screen from
            // it, which getNextStartedActivity then returns.
            android.app.Activity order = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            BasePayMo mo = new BasePayMo();
            // The link that the pay opens is carried in result.
            mo.result = url;
            mo.orderId = "O1";
            new CTBCPay().pay(order, mo, new EmptyPayCallBack() {
                @Override
                public void onPayFail(int errorCode, String errorMsg) {
                    heard.add(errorMsg);
                }

                @Override
                public void onPaySuccess() {
                    heard.add("paid");
                }
            });
            Intent opened = resolved(shadowOf(order).getNextStartedActivity());
            ActivityController<WindvaneActivity> screen = Robolectric.buildActivity(WindvaneActivity.class, opened).setup();
            WindvaneActivity page = screen.get();
            assertEquals(url, shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());
            if (back) {
                page.onBackPressed();
            } else {
                WebView web = webView(page.getWindow().getDecorView());
                // The page's client must claim loading of the return address with the order id
                // (return true) and finish the screen.
                assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PaymentRequestFactory.baseUrl + "?orderId=O1"));
            }
            assertTrue(page.isFinishing());
            // The pause step of the finishing screen comes before the check of what the callback
            // heard.
            screen.pause();
            // the page cannot tell whether the bank was paid: the order's screen reads the order again
            assertEquals(java.util.List.of(page.getString(com.quanonix.ticket.R.string.pay_handing)), heard);
        }
    }

    /** A Weex page as the navigator opens it, its page instance made. */
    private static ActivityController<SingleWeexActivity> weexPage(Intent intent) {
        // setClass replaces any component of the passed intent while keeping its extras, such as a
        // member card; the url extra points at the backend's page script.
        intent.setClass(RuntimeEnvironment.getApplication(), SingleWeexActivity.class)
                .putExtra("url", "http://127.0.0.1:" + backend.port() + "/h5/weex/page.js");
        ActivityController<SingleWeexActivity> page = Robolectric.buildActivity(SingleWeexActivity.class, intent).setup();
        // Rendering is posted work, so the page instance exists only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WXSDKInstance instanceOf(FragmentActivity page) {
        // Assumes the Weex fragment is the page's first fragment; any other kind fails the cast.
        WatlasWeexFragment fragment = (WatlasWeexFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(fragment.getWXSDKInstance());
        return fragment.getWXSDKInstance();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aWeexTabPagesLabelsEachReadOnOneLineInItsTitleBar() throws Exception {
        // Two tabs, a two-character and a four-character title, both loading the backend's page
        // script.
        TabWeexSchemeConfig config = new TabWeexSchemeConfig();
        config.tabConfigList = new java.util.ArrayList<>();
        String[] titles = {"热映", "即将上映"};
        for (String title : titles) {
            TabWeexSchemeConfig.TabConfig tab = new TabWeexSchemeConfig.TabConfig();
            tab.title = title;
            tab.remoteUrl = "http://127.0.0.1:" + backend.port() + "/h5/weex/page.js";
            config.tabConfigList.add(tab);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabWeexActivity.class).putExtra("schemeConfig", config);
        TabWeexActivity page = Robolectric.buildActivity(TabWeexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (String title : titles) {
            TextView tab = (TextView) find(page.getWindow().getDecorView(), title);
            // A label passes only when shown on one line and its measured text fits the inner
            // width; with width 200 and paddings of 16 each, the text must measure at most 168.
            assertTrue(title + " wraps", shown(tab) && tab.getLineCount() == 1
                    && tab.getPaint().measureText(title) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
        }
    }

    @Test
    public void aWeexPageThatHooksTheBackKeyIsToldOfBackAndStays() throws Exception {
        SingleWeexActivity page = weexPage(new Intent()).get();
        WXSDKInstance instance = instanceOf(page);
        // With the hook on, the back key goes to the page as a global event instead of closing it.
        WXSDKEngine.callModuleMethod(instance, "watlas-module-keyboard-hook", "setHookBackKey", true);

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertTrue(instance.globalEvents().contains("navbar::back-click"));
        // the title bar's back item asks the page the same way
        View back = find(page.getWindow().getDecorView(), page.getString(com.quanonix.ticket.R.string.icon_font_watlas_back));
        // The back item is found by its icon-font text, which must be at most two characters, a
        // glyph rather than a word.
        assertTrue("the back item is no short sign", shown(back) && ((TextView) back).getText().length() <= 2);
        back.performClick();
        assertFalse(page.isFinishing());
        // Two events: one from the back key, one from the title bar's click.
        assertEquals(2, java.util.Collections.frequency(instance.globalEvents(), "navbar::back-click"));

        // With the hook off, back closes the page again.
        WXSDKEngine.callModuleMethod(instance, "watlas-module-keyboard-hook", "setHookBackKey", false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWeexPageSharesItsTitleAndLinkWithItsPicture() throws Exception {
        SingleWeexActivity page = weexPage(new Intent()).get();
        final DataParcel[] shared = new DataParcel[1];
        // A share service under the name watlas_share that only keeps the parcel it is given; the
        // picture is ignored.
        WatlasContext.getServiceRegistry().registerService(new IShareService() {
            public void startShare(android.app.Activity activity, DataParcel dataParcel, android.graphics.Bitmap bitmap) {
                shared[0] = dataParcel;
            }

            public String getServiceName() {
                return "watlas_share";
            }

            public void notifyServiceRegistered(String serviceName) {
            }
        });
        String link = "http://127.0.0.1:" + backend.port() + "/h5/weex/page.js";
        // The page passes title and url as one map.
        WXSDKEngine.callModuleMethod(instanceOf(page), "moviepro-module-ui-helper", "share", java.util.Map.of("title", "星河远航", "url", link));

        assertEquals("星河远航", shared[0].getTitle());
        assertEquals(link, shared[0].getUrl());
    }

    @Test
    public void onlyTheAppsOwnWeexPagesReachItsStorage() throws Exception {
        WXSDKInstance own = instanceOf(weexPage(new Intent()).get());
        // A second instance rendered from another site's address, not from the backend.
        WXSDKInstance other = new WXSDKInstance(RuntimeEnvironment.getApplication());
        other.renderByUrl("page", "https://pages.example.org/weex/page.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        java.util.List<Object> answers = new java.util.ArrayList<>();
        // Both ways of answering are recorded, so answers keep call order: the own page's first,
        // the other's second.
        JSCallback heard = new JSCallback() {
            public void invoke(Object data) {
                answers.add(data);
            }

            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
        // Stores city under the cinema group through the app's own page.
        WXSDKEngine.callModuleMethod(own, "moviepro-module-cache", "setLocalCache", "cinema", "city", "Hangzhou");
        WXSDKEngine.callModuleMethod(own, "moviepro-module-cache", "getLocalCache", "cinema", "city", heard);
        WXSDKEngine.callModuleMethod(other, "moviepro-module-cache", "getLocalCache", "cinema", "city", heard);

        assertEquals("Hangzhou", answers.get(0));
        // The other site's page must get a WeexResultModel whose result is error, not the stored
        // value.
        assertTrue("another site's page read the app's storage: " + answers.get(1),
                answers.get(1) instanceof WeexResultModel && "error".equals(((WeexResultModel) answers.get(1)).result));
    }

    @Test
    public void theAppsWeexModulesAnswerAPagesCalls() throws Exception {
        // The card and coupon modules read the signed-in session; login asserts that sign-in
        // succeeded.
        SignedIn.login("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        MemberCardMo mo = new MemberCardMo();
        mo.cardNumber = "8800001";
        mo.cinemaLinkId = "C1001";
        // The member card travels as a serializable extra; weexPage adds the screen class and
        // script link.
        SingleWeexActivity page = weexPage(AssetIntent.of().setExtraSerializableObject(new MemberCardVo(mo)).buildIntent()).get();
        WXSDKInstance instance = instanceOf(page);

        WXSDKEngine.callModuleMethod(instance, "setting", "about");
        // This screen is read from the application's started activities, while the card record
        // below is read from the page's.
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        WXSDKEngine.callModuleMethod(instance, "cardDetail", "init");
        assertTrue(instance.globalEvents().contains("cardChanged"));
        WXSDKEngine.callModuleMethod(instance, "cardDetail", "gotoMemberCardRecord");
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(MemberCardRecordActivity.class.getName(), record.getComponent().getClassName());

        WXSDKEngine.callModuleMethod(instance, "cardCouponList", "init");
        // Coupons come from the backend asynchronously; waitFor runs the looper for up to 10 s of
        // real time until the event arrives.
        SignedIn.waitFor(() -> instance.globalEvents().contains("couponsLoaded"));
    }
}
