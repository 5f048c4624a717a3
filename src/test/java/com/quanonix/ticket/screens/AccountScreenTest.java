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
import android.view.KeyEvent;
import android.widget.TextView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.intent.PasswordControlIntent;
import com.quanonix.ticket.app.presenter.intent.VmRequestIntentBuilder;
import com.quanonix.ticket.app.presenter.viewhelper.ModifyPasswordViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.MyMessageViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.PersonalInfoViewModel2;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.app.presenter.viewhelper.ResetPasswordViewModel;
import com.quanonix.ticket.app.ui.activity.LoginDefaultActivity;
import com.quanonix.ticket.app.ui.activity.LoginDefaultNavigator;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneActivity;
import com.quanonix.ticket.app.ui.activity.LoginUserPhoneNavigator;
import com.quanonix.ticket.app.ui.activity.MineMessagesActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyUserNameActivity;
import com.quanonix.ticket.app.ui.activity.PersonalInfoActivity;
import com.quanonix.ticket.app.ui.activity.PersonalInfoNavigator;
import com.quanonix.ticket.app.ui.activity.ResetPasswordActivity;
import com.quanonix.ticket.app.ui.activity.ResetPasswordNavigator;
import com.quanonix.ticket.app.ui.activity.SettingActivity;
import com.quanonix.ticket.app.ui.activity.SettingNavigator;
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

    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    /** The sign-in is the app's process-wide state: later tests start signed out. */
    @After
    public void signOut() {
        SignedIn.signOut();
    }

    static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(ActivityLauncher<?> navigator) {
        navigator.start(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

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

    /** Signs in through the app's LoginManager as the login screens do. */
    static void signIn(String mobile, String password) throws Exception {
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
        assertTrue("sign-in failed", done[1]);
    }

    @Test
    public void phoneLoginSignsInTheBackendAccountAndCloses() throws Exception {
        LoginManager.getInstance().clearLoginInfo();
        LoginUserPhoneActivity login = Robolectric.buildActivity(LoginUserPhoneActivity.class,
                started(new LoginUserPhoneNavigator())).setup().get();
        login.binding.phoneNumberEdit.setText("13800000001");
        login.binding.passwordEdit.setText("123456");
        login.binding.nextButton.performClick();
        until(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("影迷小王", LoginManager.getInstance().getCurrentAccount().nickname);
    }

    @Test
    public void phoneLoginWithAWrongPasswordShowsTheBackendsMessage() throws Exception {
        LoginManager.getInstance().clearLoginInfo();
        LoginUserPhoneActivity login = Robolectric.buildActivity(LoginUserPhoneActivity.class,
                started(new LoginUserPhoneNavigator())).setup().get();
        login.binding.phoneNumberEdit.setText("13800000001");
        login.binding.passwordEdit.setText("654321");
        login.binding.nextButton.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);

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
        PhoneLoginViewModel vm = (PhoneLoginViewModel) login.getVm();
        vm.phoneNumber.set("13800000002");
        vm.sendVerifyCode();
        until(() -> !vm.canSendCode.get());
        vm.verificationCode.set("246810");
        vm.submitLogin();
        until(login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals("13800000002", LoginManager.getInstance().getCurrentAccount().mobile);
    }

    /** A backend of its own, from the data file, for a test that changes a password. */
    static Backend ownBackend() throws Exception {
        Backend own = Backend.start(0);
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + own.port());
        return own;
    }

    static void backTo(Backend own) {
        own.stop();
        System.setProperty(Backend.GATEWAY_PROPERTY, "http://127.0.0.1:" + backend.port());
    }

    @Test
    public void backOnTheDefaultLoginCancelsIt() throws Exception {
        LoginDefaultActivity login = Robolectric.buildActivity(LoginDefaultActivity.class,
                started(new LoginDefaultNavigator())).setup().get();
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertTrue(LoginManager.getInstance().getCurrentAccount() == null);
    }

    @Test
    public void personalInfoShowsTheAccountOfTheBackend() throws Exception {
        signIn("13800000001", "123456");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(new PersonalInfoNavigator())).setup().get();
        PersonalInfoViewModel2 vm = (PersonalInfoViewModel2) info.getVm();
        until(() -> vm.account.get() != null);

        assertEquals("影迷小王", vm.account.get().getNickname());
        assertEquals("138****0001", vm.account.get().getMobile());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("影迷小王", ((TextView) info.findViewById(R.id.tv_info_nickname)).getText().toString());
    }

    @Test
    public void modifiedUserNameReachesTheBackend() throws Exception {
        signIn("13800000002", "abcdef");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserNameActivity.class);
        ModifyUserNameActivity modify = Robolectric.buildActivity(ModifyUserNameActivity.class, intent).setup().get();
        assertEquals("小李", modify.binding.nicknameEdit.getText().toString());

        modify.binding.nicknameEdit.setText("李同学");
        modify.binding.getRightClickListener().onClick(null);
        until(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("李同学", shadowOf(modify).getResultIntent().getStringExtra("userName"));

        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                started(new PersonalInfoNavigator())).setup().get();
        PersonalInfoViewModel2 vm = (PersonalInfoViewModel2) info.getVm();
        until(() -> vm.account.get() != null);
        assertEquals("李同学", vm.account.get().getNickname());
    }

    @Test
    public void messagesListTheUsersMessagesOfTheBackend() throws Exception {
        signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineMessagesActivity.class);
        MineMessagesActivity messages = Robolectric.buildActivity(MineMessagesActivity.class, intent).setup().get();
        MyMessageViewModel vm = (MyMessageViewModel) messages.getVm();
        until(() -> !vm.messages.isEmpty());

        assertEquals(2, vm.messages.size());
        assertEquals("订单提醒", vm.messages.get(0).getTitle());
        assertFalse(vm.isEmpty.get());
        android.widget.ListView list = messages.findViewById(R.id.lv_messages);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单提醒", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void settingsLogoutEndsTheSession() throws Exception {
        signIn("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                started(new SettingNavigator())).setup().get();
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.logout_container).getVisibility());

        settings.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
        until(settings::isFinishing);

        assertTrue(settings.isFinishing());
        assertFalse(LoginManager.getInstance().hasSessionToken());
    }

    @Test
    public void modifiedPasswordSignsInAfterwards() throws Exception {
        Backend own = ownBackend();
        try {
            signIn("13800000002", "abcdef");
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                    started(new SettingNavigator())).setup().get();
            settings.findViewById(R.id.layout_modify_pass).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());

            ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
            ModifyPasswordViewModel vm = (ModifyPasswordViewModel) modify.getVm();
            vm.oldPassword.set("abcdef");
            vm.newPassword.set("abc789");
            vm.submit();
            until(modify::isFinishing);

            assertEquals(LoginDefaultActivity.class.getName(),
                    shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
            signIn("13800000002", "abc789");
        } finally {
            backTo(own);
        }
    }

    @Test
    public void resetPasswordWithTheSmsCodeSignsInAfterwards() throws Exception {
        Backend own = ownBackend();
        try {
            Intent intent = started(new ResetPasswordNavigator()
                    .params(PasswordControlIntent.create().setNeedControl(false).setResetPassword(true)));
            ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
            ResetPasswordViewModel vm = (ResetPasswordViewModel) reset.getVm();
            vm.phone.set("13800000001");
            vm.sendCode();
            until(() -> !vm.sendEnabled.get());
            vm.code.set("246810");
            vm.password.set("new789");
            vm.resetPassword();
            Intent[] next = new Intent[1];
            until(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null);

            assertEquals(LoginDefaultActivity.class.getName(), next[0].getComponent().getClassName());
            signIn("13800000001", "new789");
        } finally {
            backTo(own);
        }
    }

    static String toast() {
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
        modify.binding.nicknameEdit.setText("abcdefghi");
        modify.binding.getRightClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(modify.getString(R.string.user_name_length_over), toast());
        assertFalse(modify.isFinishing());
    }
}
