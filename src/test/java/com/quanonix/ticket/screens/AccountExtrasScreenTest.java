package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.app.ui.activity.CountryZoneNavigator;
import com.quanonix.ticket.app.ui.activity.GenderNavigator;
import com.quanonix.ticket.app.ui.activity.LoginQuickActivity;
import com.quanonix.ticket.app.ui.activity.ModifyEmailActivity;
import com.quanonix.ticket.app.ui.activity.SelectCountryZoneActivity;
import com.quanonix.ticket.app.ui.activity.SelectGenderActivity;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.common.login.LoginManager;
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

/**
 * The account screens beside the main ones: email, gender and region choice and the
 * quick login, each against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountExtrasScreenTest {

    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    @Before
    public void picassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    @After
    public void signOut() {
        SignedIn.signOut();
    }

    private static Intent started(ActivityLauncher<?> navigator) {
        navigator.start(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void tapRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void modifiedEmailReachesTheBackend() throws Exception {
        SignedIn.login("13800000001", "123456");
        ModifyEmailActivity modify = Robolectric.buildActivity(ModifyEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyEmailActivity.class)).setup().get();
        TextView email = modify.findViewById(R.id.edit_email);
        assertEquals("wang@example.com", email.getText().toString());

        email.setText("wang2@example.com");
        modify.binding.getRightAction().onClick(null);
        SignedIn.waitFor(modify::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("wang2@example.com", shadowOf(modify).getResultIntent().getStringExtra("email"));
        assertEquals("wang2@example.com", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("email").getAsString());
    }

    @Test
    public void chosenGenderIsSavedAndReturned() throws Exception {
        SignedIn.login("13800000002", "abcdef");
        SelectGenderActivity select = Robolectric.buildActivity(SelectGenderActivity.class,
                started(new GenderNavigator())).setup().get();
        tapRow(select.findViewById(R.id.listview_options), 1);
        SignedIn.waitFor(select::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(select.getString(R.string.gender_1), shadowOf(select).getResultIntent().getStringExtra("selectItem"));
        assertEquals("0", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("gender").getAsString());
    }

    @Test
    public void chosenRegionIsReturned() {
        SelectCountryZoneActivity select = Robolectric.buildActivity(SelectCountryZoneActivity.class,
                started(new CountryZoneNavigator())).setup().get();
        String[] regions = select.getResources().getStringArray(R.array.register_region);
        tapRow(select.findViewById(R.id.listview_options), 1);

        assertTrue(select.isFinishing());
        assertEquals(regions[1], shadowOf(select).getResultIntent().getStringExtra("ChooseCountryZone"));
    }

    @Test
    public void quickLoginSignsInWithTheSmsCode() {
        LoginQuickActivity login = Robolectric.buildActivity(LoginQuickActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginQuickActivity.class)).setup().get();
        PhoneLoginViewModel vm = (PhoneLoginViewModel) login.getVm();
        vm.phoneNumber.set("13800000002");
        vm.sendVerifyCode();
        SignedIn.waitFor(() -> !vm.canSendCode.get());
        vm.verificationCode.set("246810");
        vm.submitLogin();
        SignedIn.waitFor(login::isFinishing);

        assertEquals("小李", LoginManager.getInstance().getCurrentAccount().nickname);
    }
}
