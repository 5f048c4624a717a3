/*
 * Covers the sign-in, registration, personal info, messages, settings and password screens. They
 * run against a backend replacement that the class starts and points the app's gateway property
 * at. Tests that change passwords or profile data use ownBackend to start a fresh backend and
 * repoint the gateway. backTo restores the shared one in a finally block, so the shared accounts
 * keep their data. The helpers drive the paused main looper: until polls a condition, signIn logs
 * in through LoginManager, texts collects visible text, and laidOut checks a view's size and
 * place, while an after-each hook signs out.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prisaro.mcopsdk.security.util.SecurityUtils;
import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.AccountInfoViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentListViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyPasswordViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MyMessageViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.ResetPasswordViewModel;
import com.quanonix.ticket.app.ui.activity.BindingPhoneActivity;
import com.quanonix.ticket.app.ui.activity.FilmCommentReplyActivity;
import com.quanonix.ticket.app.ui.activity.LoginDefaultActivity;
import com.quanonix.ticket.app.ui.activity.LoginDefaultNavigator;
import com.quanonix.ticket.app.ui.activity.LoginRegisterActivity;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneActivity;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.MineMessagesActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyPhoneActivity;
import com.quanonix.ticket.app.ui.activity.ModifyUserNameActivity;
import com.quanonix.ticket.app.ui.activity.MyMessageActivity;
import com.quanonix.ticket.app.ui.activity.PersonalInfoActivity;
import com.quanonix.ticket.app.ui.activity.PersonalInfoNavigator;
import com.quanonix.ticket.app.ui.activity.ProblemCommitSuccessActivity;
import com.quanonix.ticket.app.ui.activity.ProblemFeedbackActivity;
import com.quanonix.ticket.app.ui.activity.ResetPasswordActivity;
import com.quanonix.ticket.app.ui.activity.SettingActivity;
import com.quanonix.ticket.app.ui.activity.SettingNavigator;
import com.quanonix.ticket.binding.ActivityUserRegisterBinding;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.LoginViewListener;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The sign-in and account screens, against the accounts of the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountScreenTest {

    /**
     * One backend for the whole class, shared by every test that does not start its own.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        // The backend's own port is read back and put into the gateway system property as a
        // loopback URL, which is where the app's calls go.
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() {
        // Registers Picasso's provider under the app's authority before each screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    /** The sign-in is the app's process-wide state: later tests start signed out. */
    @After
    public void signOut() {
        SignedIn.signOut();
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each round, so about 10 s
     * in all. On timeout it returns quietly after one more idle, leaving the assertion after it to
     * fail.
     */
    static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the intent that the navigator's start recorded on the application, or null if none.
     */
    static Intent started(ActivityLauncher<?> navigator) {
        navigator.start(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth first, it appends each TextView's text, buttons and edit fields included, each
     * followed by a newline; views of other kinds add nothing but their children's text.
     */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Fails unless the view is shown, laid out with a size, and inside its window. */
    static void laidOut(android.view.View view) {
        // Only the top-left corner is compared with the root view's size, so a view that starts
        // inside but runs past the edge still passes.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.view.View window = view.getRootView();
        // Width and height stay zero until layout, so a view never measured fails here.
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is off-screen", at[0] < window.getWidth() && at[1] < window.getHeight());
    }

    /** Signs in through the app's LoginManager as the login screens do. */
    static void signIn(String mobile, String password) throws Exception {
        // done[0] marks that an answer came and done[1] that it was a success; until waits on the
        // first, and the assertion checks the second.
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
        until(() -> done[0]);
        // A timeout leaves done[1] false too, so no answer also fails here.
        assertTrue("sign-in failed", done[1]);
    }

    @Test
    public void phoneLoginSignsInTheBackendAccountAndCloses() throws Exception {
        // Any sign-in left from an earlier step is cleared first.
        LoginManager.getInstance().clearLoginInfo();
        LoginUserPhoneActivity login = Robolectric.buildActivity(LoginUserPhoneActivity.class,
                started(new LoginUserPhoneNavigator())).setup().get();
        // Checks that the next button really has a size and a place on screen, not only that it
        // exists.
        laidOut(login.binding.nextButton);
        // the password field stands below the phone field, not over it
        int[] phone = new int[2];
        int[] password = new int[2];
        login.binding.phoneNumberEdit.getLocationInWindow(phone);
        login.binding.passwordEdit.getLocationInWindow(password);
        // Worked: a phone field at y 200 with height 100 needs the password field at y 300 or
        // lower down.
        assertTrue(password[1] >= phone[1] + login.binding.phoneNumberEdit.getHeight());
        login.binding.phoneNumberEdit.setText("13800000001");
        login.binding.passwordEdit.setText("123456");
        login.binding.nextButton.performClick();
        // Signing in calls the backend, so the test waits up to about 10 s for the screen to
        // finish.
        until(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The nickname comes from the backend's account for this number.
        assertEquals("影迷小王", LoginManager.getInstance().getCurrentAccount().nickname);
    }

    @Test
    public void phoneLoginRefusesAnEmptyPhoneAndShowsTheBackendsMessageForAWrongPassword() throws Exception {
        LoginManager.getInstance().clearLoginInfo();
        LoginUserPhoneActivity login = Robolectric.buildActivity(LoginUserPhoneActivity.class,
                started(new LoginUserPhoneNavigator())).setup().get();
        // Only the password is set, so the phone field is empty.
        login.binding.passwordEdit.setText("654321");
        login.binding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the phone empty the screen refuses at once, so one idle is enough for the toast.
        assertEquals(login.getString(R.string.phone_pass_not_null), toast());

        login.binding.phoneNumberEdit.setText("13800000001");
        login.binding.nextButton.performClick();
        // The wrong-password answer comes from the backend, so the test waits for a dialog whose
        // texts hold its message.
        until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号或密码错误"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertTrue(LoginManager.getInstance().getCurrentAccount() == null);
    }

    @Test
    public void defaultLoginSignsInWithTheSmsCode() throws Exception {
        LoginManager.getInstance().clearLoginInfo();
        LoginDefaultActivity login = Robolectric.buildActivity(LoginDefaultActivity.class,
                started(new LoginDefaultNavigator())).setup().get();
        // getVm gives the base type; the default login's view model is the phone login one, driven
        // directly here.
        PhoneLoginViewModel vm = (PhoneLoginViewModel) login.getVm();
        vm.phoneNumber.set("13800000002");
        vm.sendVerifyCode();
        // Waits until sending is locked, the sign that the code request returned, before the code
        // goes in.
        until(() -> !vm.canSendCode.get());
        vm.verificationCode.set("246810");
        vm.submitLogin();
        until(login::isFinishing);

        assertTrue(login.isFinishing());
        // The default login signs in by SMS code, so the account is matched by mobile.
        assertEquals("13800000002", LoginManager.getInstance().getCurrentAccount().mobile);
    }

    @Test
    public void goRegisterOpensTheRegisterScreenWhichSignsInTheNewNumber() throws Exception {
        // Registering adds an account, so this runs on a backend of its own.
        Backend own = ownBackend();
        try {
            LoginDefaultActivity login = Robolectric.buildActivity(LoginDefaultActivity.class,
                    started(new LoginDefaultNavigator())).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The register link is tapped by its text; the started intent is checked before a
            // screen is built from it.
            SignedIn.tap(login.getWindow().getDecorView(), login.getString(R.string.go_register));
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());

            // The register screen is built from the intent the login started, so it gets the same
            // extras.
            LoginRegisterActivity register = Robolectric.buildActivity(LoginRegisterActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ActivityUserRegisterBinding page = register.binding;
            // Both the code button's label and the back arrow's icon-font sign must be shown.
            assertTrue(SignedIn.shows(page.getRoot(), register.getString(R.string.obtain_verification_code)));
            assertTrue(SignedIn.shows(page.getRoot(), register.getString(R.string.iconf_xiangzuojiantou)));
            laidOut(page.etRegisterPhone);
            laidOut(page.btnRegisterSubmit);
            page.etRegisterPhone.setText("13900000009");
            page.tvRegisterSendCode.performClick();
            // Waits for the send button to be disabled, which follows the code being sent.
            until(() -> !page.tvRegisterSendCode.isEnabled());
            page.etRegisterCode.setText("246810");
            page.etRegisterPassword.setText("abc123");
            // Clears earlier toasts so the count below covers only this submit.
            ShadowToast.reset();
            page.btnRegisterSubmit.performClick();
            // Registration then signs in, so the wait is for the screen to finish.
            until(register::isFinishing);
            // the app's one toast shows the registration, then the sign-in: "logined" once
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals(register.getString(R.string.logined), toast());

            assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
            // The current account is the new number, so registering also signed it in.
            assertEquals("13900000009", LoginManager.getInstance().getCurrentAccount().mobile);
            // the login below takes the registered sign-in and closes too
            shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
            assertTrue(login.isFinishing());
            // Signing out and back in with the new number and password shows the account was
            // stored with that password.
            LoginManager.getInstance().clearLoginInfo();
            signIn("13900000009", "abc123");
        } finally {
            // Restores the shared backend even when an assertion failed.
            backTo(own);
        }
    }

    /** A backend of its own, from the data file, for a test that changes a password. */
    static Backend ownBackend() throws Exception {
        // The fresh backend gets its own port, and the gateway property is moved to it; the shared
        // backend keeps running untouched.
        Backend own = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + own.port());
        return own;
    }

    static void backTo(Backend own) {
        own.stop();
        // Stops the test's backend and points the gateway back at the class-wide one; without
        // this, later tests would be sent to a stopped server.
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @Test
    public void backOnTheDefaultLoginCancelsIt() throws Exception {
        LoginDefaultActivity login = Robolectric.buildActivity(LoginDefaultActivity.class,
                started(new LoginDefaultNavigator())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar's back arrow, as a finger taps it
        SignedIn.tap(login.getWindow().getDecorView(), login.getString(R.string.iconf_xiangzuojiantou));

        assertTrue(login.isFinishing());
        // Leaving without signing in must give RESULT_CANCELED and leave no account.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(LoginManager.getInstance().getCurrentAccount() == null);
    }

    @Test
    public void personalInfoShowsTheAccountOfTheBackend() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = started(new PersonalInfoNavigator());
        assertEquals(PersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        // The masked mobile keeps the first three and last four digits; waiting for it means the
        // account has loaded.
        until(() -> SignedIn.shows(info.getWindow().getDecorView(), "138****0001"));

        assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "影迷小王"));
        assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "Male"));

        // a new registration has no gender set: its row asks for one
        SignedIn.call(backend.port(), "ykse.account.sendSmsCode", "mobile", "13900000008");
        SignedIn.call(backend.port(), "ykse.account.register", "mobile", "13900000008", "smsCode", "246810",
                "password", SecurityUtils.getMd5("abc123").toUpperCase());
        signIn("13900000008", "abc123");
        PersonalInfoActivity fresh = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(new PersonalInfoNavigator())).setup().get();
        until(() -> SignedIn.shows(fresh.getWindow().getDecorView(), "139****0008"));
        // With no gender stored, the gender row shows the select_gender prompt instead of a value.
        assertTrue(SignedIn.shows(fresh.getWindow().getDecorView(), fresh.getString(R.string.select_gender)));
    }

    /** Personal info as the "my" tab opens it, for 13800000001. */
    private static PersonalInfoActivity signedInPersonalInfo() throws Exception {
        signIn("13800000001", "123456");
        return Robolectric.buildActivity(PersonalInfoActivity.class, started(new PersonalInfoNavigator())).setup().get();
    }

    @Test
    public void birthdayChosenOnPersonalInfoIsSavedAndShownAgain() throws Exception {
        Backend own = ownBackend();
        try {
            // Runs on its own backend because the saved birthday would otherwise stay on the
            // shared account.
            PersonalInfoActivity info = signedInPersonalInfo();
            shadowOf(Looper.getMainLooper()).idle();
            info.findViewById(R.id.layout_info_birthday).performClick();
            // The popup is a private field, read by reflection, so the test depends on that
            // field's name.
            java.lang.reflect.Field field = PersonalInfoActivity.class.getDeclaredField("birthdayPopup");
            field.setAccessible(true);
            android.widget.PopupWindow popup = (android.widget.PopupWindow) field.get(info);
            // The birthday row opens this popup during the click, with no idle needed.
            assertTrue(popup.isShowing());
            ((android.widget.DatePicker) popup.getContentView().findViewById(R.id.datepicker_birthday)).updateDate(1990, 4, 17);
            // The popup's right button confirms the date, then a confirm dialog's right button
            // sends it.
            popup.getContentView().findViewById(R.id.ihttb_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
            // Saving goes to the backend, so the screen is polled until the new date shows.
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "1990-05-17"));
            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "1990-05-17"));

            // A new screen instance must load the saved birthday from the backend.
            PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class,
                    started(new PersonalInfoNavigator())).setup().get();
            until(() -> SignedIn.shows(again.getWindow().getDecorView(), "1990-05-17"));
            assertTrue(SignedIn.shows(again.getWindow().getDecorView(), "1990-05-17"));
        } finally {
            backTo(own);
        }
    }

    @Test
    public void editingTheAvatarOpensTheImagePicker() throws Exception {
        PersonalInfoActivity info = signedInPersonalInfo();
        ((AccountInfoViewModel) info.getVm()).editAvatar();
        // Only the started intent is checked; no image is picked.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(AccountInfoViewModel.TYPE_AVATAR, picker.requestCode);
    }

    @Test
    public void mobileRowBindsTheNumberWithItsSmsCodeAndPersonalInfoShowsIt() throws Exception {
        // Binding a new mobile changes the account, so this runs on its own backend.
        Backend own = ownBackend();
        try {
            PersonalInfoActivity info = signedInPersonalInfo();
            // Waits until the account has loaded before tapping the mobile row.
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "138****0001"));
            info.findViewById(R.id.layout_info_mobile).performClick();
            Intent opened = shadowOf(info).getNextStartedActivity();
            assertEquals(BindingPhoneActivity.class.getName(), opened.getComponent().getClassName());
            BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, opened).setup().get();
            bind.binding.phoneInput.setText("13900000123");
            bind.binding.obtainCodeButton.performClick();
            // Waits until no task on AsyncTask's shared pool is active, so the code request
            // started by the button has ended before a code is typed.
            java.util.concurrent.ThreadPoolExecutor calls = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
            until(() -> calls.getActiveCount() == 0);
            // a code other than the one the backend sent is refused, and the screen stays
            bind.binding.codeInput.setText("000000");
            bind.findViewById(R.id.btn_bind).performClick();
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
            assertFalse(bind.isFinishing());
            // Dismissed so it no longer covers the screen for the retry.
            ShadowDialog.getLatestDialog().dismiss();

            bind.binding.codeInput.setText("246810");
            bind.findViewById(R.id.btn_bind).performClick();
            // With 246810, the code the backend replacement accepts, the bind succeeds and the
            // screen finishes.
            until(bind::isFinishing);
            // Hands the bind screen's own result code to personal info, which must then reload and
            // show the new masked number.
            shadowOf(info).receiveResult(opened, shadowOf(bind).getResultCode(), null);
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "139****0123"));
            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "139****0123"));
        } finally {
            backTo(own);
        }
    }

    @Test
    public void phoneHistoryOpensAgainWithTheConfirmedNumber() throws Exception {
        // Needs no sign-in: the confirmed number is kept by the app, and a new instance lists it
        // in its history.
        ModifyPhoneActivity first = Robolectric.buildActivity(ModifyPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class)).setup().get();
        first.binding.phoneEdit.setText("13900000123");
        SignedIn.tap(first.getWindow().getDecorView(), first.getString(R.string.finish));
        assertTrue(first.isFinishing());

        ModifyPhoneActivity again = Robolectric.buildActivity(ModifyPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked only in the history list, not the whole window.
        assertTrue(SignedIn.shows(again.binding.historyListView, "13900000123"));
    }

    @Test
    public void idCardTypedInItsDialogIsSavedAndShown() throws Exception {
        Backend own = ownBackend();
        try {
            PersonalInfoActivity info = signedInPersonalInfo();
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "138****0001"));
            // Tapping the row opens an input dialog. Its ensure button, then a second confirm
            // dialog's right button, save the number.
            info.findViewById(R.id.layout_info_id_card).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog input = ShadowDialog.getLatestDialog();
            TextView field = input.findViewById(R.id.pdic_et_input_coupon);
            // The dialog's input field must be visible and sized before typing into it.
            laidOut(field);
            field.setText("110101199005170011");
            SignedIn.tap(input.getWindow().getDecorView(), info.getString(R.string.ensure));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
            // The full ID number is expected on the screen, unmasked.
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "110101199005170011"));
            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "110101199005170011"));
        } finally {
            backTo(own);
        }
    }

    @Test
    public void realNameAndEmailUpdatedFromPersonalInfoAreSavedAndShown() throws Exception {
        // Both updates change the account, so this runs on its own backend.
        Backend own = ownBackend();
        try {
            PersonalInfoActivity info = signedInPersonalInfo();
            AccountInfoViewModel vm = (AccountInfoViewModel) info.getVm();
            // Calls the view model directly rather than going through its input dialogs.
            vm.updateRealName("王小明");
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "王小明"));
            vm.updateEmail("xiaoming@example.com");
            // The email update asks for confirmation first; the real-name update above did not.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
            until(() -> SignedIn.shows(info.getWindow().getDecorView(), "xiaoming@example.com"));

            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "王小明"));
            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "xiaoming@example.com"));
            // Male still shows, so the two updates left the gender alone.
            assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "Male"));
        } finally {
            backTo(own);
        }
    }

    @Test
    public void modifiedUserNameReachesTheBackend() throws Exception {
        signIn("13800000002", "abcdef");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserNameActivity.class);
        ModifyUserNameActivity modify = Robolectric.buildActivity(ModifyUserNameActivity.class, intent).setup().get();
        // The nickname field starts filled from the signed-in account.
        assertEquals("小李", modify.binding.nicknameEdit.getText().toString());

        modify.binding.nicknameEdit.setText("李同学");
        // Idles so the text change is handled before the ensure tap.
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.tap(modify.getWindow().getDecorView(), modify.getString(R.string.ensure));
        // Saving the nickname calls the backend, so the test waits for the screen to finish.
        until(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("李同学", shadowOf(modify).getResultIntent().getStringExtra("userName"));

        // A new personal info screen must show the new nickname, so it reached the backend.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(new PersonalInfoNavigator())).setup().get();
        until(() -> SignedIn.shows(info.getWindow().getDecorView(), "李同学"));
        assertTrue(SignedIn.shows(info.getWindow().getDecorView(), "李同学"));
    }

    @Test
    public void messagesListTheUsersMessagesOfTheBackend() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMessagesActivity.class);
        MineMessagesActivity messages = Robolectric.buildActivity(MineMessagesActivity.class, intent).setup().get();
        MyMessageViewModel vm = (MyMessageViewModel) messages.getVm();
        // Waits on the view model's list rather than the screen, then checks the screen after an
        // idle.
        until(() -> !vm.messages.isEmpty());

        assertEquals(2, vm.messages.size());
        assertEquals("订单提醒", vm.messages.get(0).getTitle());
        assertFalse(vm.isEmpty.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedIn.shows(messages.getWindow().getDecorView(), "订单提醒"));
        assertTrue(SignedIn.shows(messages.getWindow().getDecorView(), "您获得了50积分。"));

        // Back from the list returns RESULT_OK, not a cancel.
        messages.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(messages).getResultCode());
    }

    @Test
    public void myMessagesListTheUsersCommentsAndOneOpensItsReplies() throws Exception {
        signIn("13800000001", "123456");
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)).setup().get();
        android.view.View window = messages.getWindow().getDecorView();
        // Waits for a comment of this account to show in the list.
        until(() -> SignedIn.shows(window, "很温暖的故事。"));
        assertTrue(SignedIn.shows(window, "很温暖的故事。"));
        // the next page, as the list's load-more asks for it, leaves the rows shown as they open
        FilmCommentListViewModel vm = (FilmCommentListViewModel) messages.getVm();
        vm.loadComments();
        // Waits for the load flag to drop, so the list is stable before its first row is clicked.
        until(() -> !vm.loading.get());

        android.widget.ListView list = messages.findViewById(R.id.comment_list_view);
        // getChildAt(0) needs the rows laid out, which the earlier waits give.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(FilmCommentReplyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsLogoutEndsTheSessionAndClosesPersonalInfo() throws Exception {
        // as personal info opens the settings
        PersonalInfoActivity info = signedInPersonalInfo();
        until(() -> SignedIn.shows(info.getWindow().getDecorView(), "138****0001"));
        SignedIn.tap(info.getWindow().getDecorView(), info.getString(R.string.setting));
        Intent opened = shadowOf(info).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        // Idles so the settings rows are laid out and can be found by text.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View window = settings.getWindow().getDecorView();
        // Each row label is passed as the failure message, so a missing row is named.
        for (int row : new int[] {R.string.lay_modify_password, R.string.clean_cache, R.string.lay_feedback, R.string.lay_logout}) {
            assertTrue(settings.getString(row), SignedIn.shows(window, settings.getString(row)));
        }
        SignedIn.tap(window, settings.getString(R.string.lay_feedback));
        // Reading the next started intent also removes it from the shadow's queue.
        assertEquals(ProblemFeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Idles before the logout tap so anything the feedback tap posted has run.
        shadowOf(Looper.getMainLooper()).idle();

        SignedIn.tap(window, settings.getString(R.string.lay_logout));
        shadowOf(Looper.getMainLooper()).idle();
        // Logout asks for confirmation; the dialog's right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
        // Logout calls the backend and then finishes the settings screen, so the test waits for
        // it.
        until(settings::isFinishing);

        assertTrue(settings.isFinishing());
        // The session token is gone, not only the settings screen.
        assertFalse(LoginManager.getInstance().hasSessionToken());
        // personal info, which the settings close onto, has no account left to show: it closes onto the signed-out "my" tab
        shadowOf(info).receiveResult(opened, shadowOf(settings).getResultCode(), null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void problemFeedbackIsSavedAndOpensTheThanksPage() throws Exception {
        signIn("13800000001", "123456");
        ProblemFeedbackActivity feedback = Robolectric.buildActivity(ProblemFeedbackActivity.class,
                started(new com.quanonix.ticket.app.ui.activity.ProblemFeedbackNavigator())).setup().get();
        // Idles so the form is laid out before its labels are searched.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View window = feedback.getWindow().getDecorView();
        assertTrue(SignedIn.shows(window, feedback.getString(R.string.lay_feedback_suggested_use)));
        // Chooses the ticket problem type by its label.
        SignedIn.tap(window, feedback.getString(R.string.lay_feedback_ticket));
        // The content field is taken as the third child of the problem group's parent, so it
        // depends on the layout's child order.
        android.widget.EditText content = (android.widget.EditText) ((android.view.ViewGroup) feedback.findViewById(R.id.rg_select_problem).getParent()).getChildAt(2);
        laidOut(content);
        content.setText("取票机无法识别二维码");
        SignedIn.tap(window, feedback.getString(R.string.lay_submit));
        // Submitting saves to the backend, then closes the form once the thanks page is started.
        until(feedback::isFinishing);

        assertTrue(feedback.isFinishing());
        assertEquals(ProblemCommitSuccessActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modifiedPasswordSignsInAfterwards() throws Exception {
        // A password change would break later sign-ins on the shared backend, so this uses its
        // own.
        Backend own = ownBackend();
        try {
            signIn("13800000002", "abcdef");
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                    started(new SettingNavigator())).setup().get();
            // The settings row opens the change-password screen; its intent is checked before
            // building it.
            SignedIn.tap(settings.getWindow().getDecorView(), settings.getString(R.string.lay_modify_password));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());

            ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
            // The old and new passwords are set on the view model and submitted directly, without
            // typing.
            ModifyPasswordViewModel vm = (ModifyPasswordViewModel) modify.getVm();
            vm.oldPassword.set("abcdef");
            vm.newPassword.set("abc789");
            vm.submit();
            until(modify::isFinishing);

            // After the change the app sends the user to the default login; signing in with the
            // new password shows it was stored.
            assertEquals(LoginDefaultActivity.class.getName(),
                    shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
            signIn("13800000002", "abc789");
        } finally {
            backTo(own);
        }
    }

    @Test
    public void forgetPasswordOnTheLoginScreenResetsItWithTheSmsCode() throws Exception {
        // Resetting a password changes the shared account, so it runs on its own backend.
        Backend own = ownBackend();
        try {
            LoginDefaultActivity login = Robolectric.buildActivity(LoginDefaultActivity.class,
                    started(new LoginDefaultNavigator())).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SignedIn.tap(login.getWindow().getDecorView(), login.getString(R.string.forget_password));
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
            ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SignedIn.shows(reset.getWindow().getDecorView(), reset.getString(R.string.forget_password)));
            ResetPasswordViewModel vm = (ResetPasswordViewModel) reset.getVm();
            vm.phone.set("13800000001");
            vm.sendCode();
            // Waits for sending to be locked, which follows the code being sent.
            until(() -> !vm.sendEnabled.get());
            vm.code.set("246810");
            vm.password.set("new789");
            vm.resetPassword();
            // A one-element array lets the lambda keep the intent it found, since
            // getNextStartedActivity removes it from the queue on reading.
            Intent[] next = new Intent[1];
            until(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null);

            assertEquals(LoginDefaultActivity.class.getName(), next[0].getComponent().getClassName());
            signIn("13800000001", "new789");
        } finally {
            backTo(own);
        }
    }

    static String toast() {
        // Reads the message view of the latest toast; it throws when no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void modifyPasswordWithAWrongOldPasswordShowsTheBackendsMessageAndStays() throws Exception {
        signIn("13800000001", "123456");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, started(new ModifyPasswordNavigator()
                .params(VmRequestIntentBuilder.create().setVmClz(ModifyPasswordViewModel.class)))).setup().get();
        ModifyPasswordViewModel vm = (ModifyPasswordViewModel) modify.getVm();
        vm.oldPassword.set("wrong1");
        vm.newPassword.set("abc789");
        vm.submit();
        // Any toast ends the wait; the text is then checked to be the backend's message.
        until(() -> ShadowToast.getLatestToast() != null);

        assertEquals("原密码错误", toast());
        assertFalse(modify.isFinishing());
        assertTrue(LoginManager.getInstance().hasSessionToken());
    }

    @Test
    public void modifyUserNameRejectsANameOverEightLetters() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserNameActivity.class);
        ModifyUserNameActivity modify = Robolectric.buildActivity(ModifyUserNameActivity.class, intent).setup().get();
        // Nine letters, one over the eight that the test's name allows.
        modify.binding.nicknameEdit.setText("abcdefghi");
        // Calls the binding's right-click listener directly, passing null as the clicked view.
        modify.binding.getRightClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        // The length check answers in a toast without closing the screen.
        assertEquals(modify.getString(R.string.user_name_length_over), toast());
        assertFalse(modify.isFinishing());
    }
}
