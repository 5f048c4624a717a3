package com.quanonix.ticket.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisaro.movie.seat.YunSeatTable;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;

/**
 * The start command (see README): runs the app under Robolectric as Android would. The backend
 * replacement comes up first, then the Application that the manifest names, then the launcher activity
 * (or the activity named by -Dactivity, with -Dextras=key=value,...). Each screen that the app opens in
 * turn is followed for -Dseconds (default 5) of the app's time; the texts of each screen are printed and
 * a PNG of it is written to target/screens/. The runner answers as a user would: it allows the
 * permissions that the manifest asks for, and taps the confirm button of a dialog that asks for one
 * (the agreement on a first start) after printing its texts, unless the next tap is meant for it; with -Dtap=text,... it taps, on each screen that
 * opens nothing by itself, the next of those texts (a city on the city choice, a tab, a film…). With
 * -Dlogin=mobile:password the user is signed in first, through the app's own login call, and with
 * -Dcinema=cinemaLinkId that cinema of the backend is the chosen one, as if the user had chosen it before. A
 * tap "type:text" types the text into the first empty field (or else the first field) of the dialog that is
 * shown, or else of the screen; an extra's value "@type/name" is the int id of that resource (a layout the
 * screen is opened with), and "[a;b]" a list of texts ("/path" the backend's address); a tap "seat:row-column" touches that seat of the seat map, "scroll:text" scrolls that text onto the screen, "rate:N" touches the Nth star of a rating bar. A dialog that is shown takes a
 * tap before the screen under it, and its texts and PNG are written after the screen's. The
 * services that the app starts are run as Android runs them; -Dlaunches=N opens the app again from its
 * launcher when the followed screens end, its stored data kept, up to N launches; -Dscreens=N (default 16)
 * bounds the screens that one launch shows; -Dthen=Screen (with -Dthen.extras=...) opens that screen after the
 * launches, as -Dactivity does first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    private static Backend backend;
    /** The -Dtap texts still to tap. */
    private static final ArrayDeque<String> taps = new ArrayDeque<>();
    /** The screen shown now, and the dialog that confirmDialog saw showing at its last look. */
    private static Activity current;
    private static Dialog seenDialog;

    /** Before the Application is created: its onCreate already calls the gateway (the time sync). */
    @BeforeClass
    public static void backendUp() throws Exception {
        // The backend replacement on a free port of 127.0.0.1; start points ticket.gateway at it.
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @Test
    public void start() throws Exception {
        int seconds = Integer.getInteger("seconds", 5);
        try {
            installProviders();
            grantPermissions();
            signIn(System.getProperty("login", ""));
            chooseCinema(System.getProperty("cinema", ""));
            for (String tap : System.getProperty("tap", "").split(",")) {
                if (!tap.trim().isEmpty()) {
                    taps.add(tap.trim());
                }
            }
            int screen = 0;
            // -Dlaunches=N: when the followed screens end, the user opens the app again from its launcher
            // -Dthen=Screen (with -Dthen.extras): that screen is opened last, after the launches, the data kept
            int launches = Integer.getInteger("launches", 1);
            String then = System.getProperty("then", "");
            for (int launch = 0; launch < launches + (then.isEmpty() ? 0 : 1); launch++) {
                Intent intent = launch == 0 ? namedIntent(System.getProperty("activity", ""), System.getProperty("extras", ""))
                        : launch < launches ? launcherIntent() : namedIntent(then, System.getProperty("then.extras", ""));
                // the screens below the shown one, which it goes back to when it closes
                ArrayDeque<ActivityController<Activity>> below = new ArrayDeque<>();
                ActivityController<Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).setup();
                for (int shown = 0; shown < Integer.getInteger("screens", 16) && controller != null; shown++, screen++) {
                    Activity activity = controller.get();
                    current = activity;
                    Intent next = follow(activity, seconds);
                    show(activity, screen);
                    boolean tapped = false;
                    if (next == null && !taps.isEmpty() && tap(activity.getWindow().getDecorView(), taps.peek())) {
                        System.out.println("   (tapped " + taps.poll() + ")");
                        next = follow(activity, seconds);
                        tapped = true;
                    }
                    if (next != null) {
                        controller.pause().stop();
                        Class<Activity> nextClass = activityClass(next);
                        // FLAG_ACTIVITY_CLEAR_TOP: a screen of that class closes with those above it, as Android does
                        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && (activity.getClass() == nextClass
                                || below.stream().anyMatch(c -> c.get().getClass() == nextClass))) {
                            ActivityController<Activity> closing = controller;
                            closing.destroy();
                            while (closing.get().getClass() != nextClass) {
                                closing = below.pop();
                                closing.destroy();
                            }
                        } else {
                            below.push(controller);
                        }
                        controller = Robolectric.buildActivity(nextClass, next).setup();
                    } else if (activity.isFinishing() && !below.isEmpty()) {
                        controller.pause().stop();
                        controller = below.pop();
                        backTo(controller.get(), activity);
                        // one that closes on that result is never shown again: back to the one below it
                        while (controller.get().isFinishing() && !below.isEmpty()) {
                            Activity closed = controller.get();
                            controller = below.pop();
                            backTo(controller.get(), closed);
                        }
                        controller.restart().resume();
                    } else if (!tapped) {
                        // a tap that changed the screen in place (a tab) shows it again, for the next tap
                        controller = null;
                    }
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Signs in with "mobile:password" as the login screen does, and waits for the answer; nothing for "". */
    private static void signIn(String login) throws InterruptedException {
        int colon = login.indexOf(':');
        if (colon < 0) {
            return;
        }
        final String[] answer = new String[1];
        LoginManager.getInstance().loginWithMobile(null, login.substring(0, colon), login.substring(colon + 1), null, null, "0086", false,
                new LoginViewListener() {
                    @Override
                    public void onSuccess(LoginMo loginMo) {
                        // the phone-login screen keeps the number, which the order confirmations read
                        AppCache.setUserPhone(login.substring(0, colon));
                        answer[0] = "signed in as " + login.substring(0, colon);
                    }

                    @Override
                    public void onFail(int errorType, int code, String message) {
                        answer[0] = "sign-in failed: " + message;
                    }
                });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("== " + answer[0]);
    }

    /** Makes the backend's cinema of that id the chosen one, as the cinema choice keeps it; nothing for "". */
    private static void chooseCinema(String cinemaLinkId) throws Exception {
        if (cinemaLinkId.isEmpty()) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(Backend.GATEWAY_PROPERTY)
                + "/gw/ykse.cinema.getCinemaDetail/1.0").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.addProperty("cinemaLinkId", cinemaLinkId);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            CinemaMo cinema = new Gson().fromJson(answer.getAsJsonObject("data").get("bizValue"), CinemaMo.class);
            AppCache.setCinemaVo(new CinemaVo(cinema));
            System.out.println("== cinema " + cinema.cinemaName);
        }
    }

    /** Hands the result of a closed screen to the one below it, when that one asked for it. */
    private static void backTo(Activity below, Activity closed) {
        try {
            shadowOf(below).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        } catch (RuntimeException notForResult) {
            // it was opened without asking for a result
        }
    }

    /** Lets the app run for up to the given seconds of its time; the screen that it opens meanwhile, if any. */
    private static Intent follow(Activity activity, int seconds) {
        Intent next = null;
        for (int s = 0; s < seconds && next == null; s++) {
            confirmDialog();
            // the gateway's answers come on worker threads, in real time
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            runStartedServices();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static int serviceStarts;

    /** Runs each service that the app started, as Android would (Robolectric only records the start). */
    private static void runStartedServices() {
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(s, 0);
            if (info == null) {
                continue;
            }
            try {
                Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), s)
                        .create().startCommand(0, ++serviceStarts);
                System.out.println("   (service " + info.serviceInfo.name + ")");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the shown view whose text is the given one, as a finger would: a list row, or what takes the click. */
    private static boolean tap(View root, String text) {
        if (text.startsWith("type:")) {
            Dialog dialog = shownDialog();
            View where = dialog != null ? dialog.getWindow().getDecorView() : root;
            EditText field = findField(where, true);
            field = field != null ? field : findField(where, false);
            if (field != null) {
                field.setText(text.substring("type:".length()));
            }
            return field != null;
        }
        if (text.startsWith("scroll:")) {
            // a finger that scrolls the screen until that text shows (a comment below the film's details); one already shown is there
            View shown = findText(root, text.substring("scroll:".length()));
            if (shown != null) {
                shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            }
            return shown != null;
        }
        if (text.startsWith("seat:")) {
            // the seat map is drawn, not text: a finger on the seat of that row and column
            View table = find(root, YunSeatTable.class);
            if (table == null) {
                return false;
            }
            String[] rowColumn = text.substring("seat:".length()).split("-");
            float x = Integer.parseInt(rowColumn[1]) * 40 + 10;
            float y = Integer.parseInt(rowColumn[0]) * 40 + 10;
            long now = SystemClock.uptimeMillis();
            table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return true;
        }
        if (text.startsWith("rate:")) {
            // a finger on that star of the rating bar (a film's comment)
            RatingBar bar = (RatingBar) find(root, RatingBar.class);
            if (bar == null) {
                return false;
            }
            float x = bar.getWidth() * (Integer.parseInt(text.substring("rate:".length())) - 0.5f) / bar.getNumStars();
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
            return true;
        }
        // a dialog that is shown takes the finger before the screen under it
        Dialog dialog = shownDialog();
        View view = dialog == null ? null : findText(dialog.getWindow().getDecorView(), text);
        view = view != null ? view : findText(root, text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                return v.performClick();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    private static View find(View view, Class<? extends View> kind) {
        if (kind.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The newest dialog of the shown screen that still shows (one over another may have closed; a dialog
     * that a screen below left open is not over this one).
     */
    private static Dialog shownDialog() {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && dialog.getWindow() != null && (owner == current || !(owner instanceof Activity))) {
                return dialog;
            }
        }
        return null;
    }

    private static EditText findField(View view, boolean empty) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText && (!empty || ((EditText) view).getText().length() == 0)) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findField(((ViewGroup) view).getChildAt(i), empty);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a finger on the view reaches a click: itself or a parent takes clicks, or a parent is a list. */
    private static boolean tappable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && tappable(view) && (text.equals(String.valueOf(((TextView) view).getText()).trim())
                || ((TextView) view).getText().length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The content providers that the manifest declares, created as Android creates them at start. */
    private static void installProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
    }

    private static void grantPermissions() throws PackageManager.NameNotFoundException {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
    }

    /**
     * Confirms the shown dialog that asks for it, unless the next tap is meant for that dialog; a dialog is
     * looked at once it has shown for a round of follow, when what it loads has arrived.
     */
    private static void confirmDialog() {
        Dialog dialog = shownDialog();
        if (dialog != seenDialog) {
            seenDialog = dialog;
            return;
        }
        if (dialog == null) {
            return;
        }
        View confirm = dialog.findViewById(com.quanonix.ticket.R.id.btn_confirm);
        String next = taps.peek();
        boolean tapHere = next != null && (next.startsWith("type:") || findText(dialog.getWindow().getDecorView(), next) != null);
        if (confirm != null && !tapHere) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
            System.out.println("   (confirmed)");
            confirm.performClick();
        }
    }

    /** The intent of the named screen (the launcher's for "") with its extras "key=value,...". */
    private static Intent namedIntent(String name, String extras) {
        Intent intent;
        if (name.isEmpty()) {
            intent = launcherIntent();
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    name.contains(".") ? name : "com.quanonix.ticket.app.ui.activity." + name);
        }
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.startsWith("@", eq + 1)) {
                String[] resource = pair.substring(eq + 2).split("/");
                intent.putExtra(pair.substring(0, eq), RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier(resource[1], resource[0], RuntimeEnvironment.getApplication().getPackageName()));
            } else if (eq > 0 && pair.startsWith("[", eq + 1) && pair.endsWith("]")) {
                // "[a;b]": a list of texts (the large stills that the grid hands on); "/path" is the backend's address
                java.util.ArrayList<String> list = new java.util.ArrayList<>();
                for (String item : pair.substring(eq + 2, pair.length() - 1).split(";")) {
                    list.add(item.startsWith("/") ? System.getProperty(Backend.GATEWAY_PROPERTY) + item : item);
                }
                intent.putStringArrayListExtra(pair.substring(0, eq), list);
            } else if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    private static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** The screen that an intent opens; an intent by action is resolved through the manifest, as Android does. */
    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no screen of the manifest takes " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        printTexts(root);
        writePng(root, screen + "-" + activity.getClass().getSimpleName());
        Dialog dialog = shownDialog();
        if (dialog != null) {
            System.out.println("== dialog over screen " + screen);
            printTexts(dialog.getWindow().getDecorView());
            writePng(dialog.getWindow().getDecorView(), screen + "-" + activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private static void writePng(View root, String name) throws Exception {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("   " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
