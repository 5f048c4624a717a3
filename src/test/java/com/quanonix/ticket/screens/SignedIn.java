package com.quanonix.ticket.screens;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisaro.mcopsdk.xstate.XState;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the screen tests of a signed-in user share: the sign-in through the app's own login call
 * against the backend replacement, the backend calls that stand for the user's earlier steps
 * (an order bought before the screen opens), and the texts a screen shows.
 */
final class SignedIn {

    private SignedIn() {
    }

    /** Signs in with mobile and password as the login screen does; waits for the answer. */
    static void login(String mobile, String password) {
        final boolean[] done = new boolean[2];
        LoginManager.getInstance().loginWithMobile(null, mobile, password, null, null, "0086", false, new LoginViewListener() {
            @Override
            public void onSuccess(LoginMo loginMo) {
                done[0] = true;
                done[1] = true;
            }

            @Override
            public void onFail(int errorType, int code, String message) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        assertTrue("login failed", done[1]);
    }

    /** Runs the main looper (in steps of 50 ms of app time) until the condition holds, for at most 10 s of real time. */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A call to the backend in the signed-in session, as the app sends it; returns bizValue. */
    static JsonObject call(int port, String api, String... params) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.addProperty(params[i], params[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/gw/" + api + "/1.0").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("x-sid", XState.getSessionId());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        assertTrue(api + ": " + answer, data.has("bizValue") && data.get("bizCode").getAsInt() == 0);
        return data.get("bizValue").isJsonObject() ? data.getAsJsonObject("bizValue") : new JsonObject();
    }

    /** A ticket order of seats of a show, paid with a member card of the same cinema; returns its id. */
    static String paidTicketOrder(int port, String scheduleId, String seatIds, String cardNumber, String cardPassword) throws Exception {
        String lock = call(port, "ykse.seat.lockSeats", "scheduleId", scheduleId, "seatIds", seatIds).get("lockOrderId").getAsString();
        String orderId = call(port, "ykse.order.createTicketOrder", "scheduleId", scheduleId, "lockOrderId", lock,
                "payMethod", "CARD", "mobile", "13800000001").get("orderId").getAsString();
        call(port, "ykse.card.payOrderWithCard", "cardNumber", cardNumber, "cardPassword", cardPassword, "orderId", orderId);
        return orderId;
    }

    /** The texts of the visible text views under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the visible view whose text is the given one; fails if there is none. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text + " in " + texts(root), view != null);
        // as a finger does: the text's own click, or else what around it takes the click (a list's row)
        for (View v = view; v != null && v != root; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** The text of the app's toast (one toast with its own view, which the app reuses), or null before the first. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    /** True when a view under root shows exactly the text, laid out with a size and inside its window. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View window = view.getRootView();
            if (at[0] < window.getWidth() && at[1] < window.getHeight() && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Closes the loading dialog that the app's dialog manager (a singleton) may still hold, while the
     * screen that showed it is alive (the next test's screens run on a new main looper), and signs
     * out: the login manager and the session are singletons that outlive the test.
     */
    static void signOut() {
        // the gateway calls still under way answer first, so that none lands after the session ends
        ThreadPoolExecutor gatewayCalls = (ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        try {
            for (int i = 0; i < 100 && gatewayCalls.getActiveCount() > 0; i++) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        DialogManager.getInstance().dismissLoading();
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager.getInstance().clearLoginInfo();
    }

    static Backend start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
        return backend;
    }
}
