/*
 * Runs the smaller account screens against one backend replacement that SignedIn starts for the
 * class: email, gender, region, personal info fields, interest lists, phone, and the SMS quick
 * login. Each test signs in where it needs an account and opens the screen from a navigator's
 * recorded intent or a plain intent. It acts on the screen by visible text or bound views and
 * waits for it to finish. It then checks the result intent and, for saved fields, the account that
 * the backend returns from ykse.account.getAccountBySid. Every test ends signed out.
 */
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
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.presenter.intent.PersonalInfoParamsBuilder;
import com.quanonix.ticket.app.presenter.intent.SelectTypeIntent;
import com.quanonix.ticket.app.presenter.viewhelper.PhoneLoginViewModel;
import com.quanonix.ticket.app.ui.activity.CountryZoneNavigator;
import com.quanonix.ticket.app.ui.activity.GenderNavigator;
import com.quanonix.ticket.app.ui.activity.LoginQuickActivity;
import com.quanonix.ticket.app.ui.activity.MemberPerfectPersonalInfoActivity;
import com.quanonix.ticket.app.ui.activity.ModifyEmailActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPhoneActivity;
import com.quanonix.ticket.app.ui.activity.SelectCountryZoneActivity;
import com.quanonix.ticket.app.ui.activity.SelectGenderActivity;
import com.quanonix.ticket.app.ui.activity.SelectInterestOrIndustryActivity;
import com.quanonix.ticket.app.ui.activity.SelectTypeNavigator;
import com.quanonix.ticket.common.intent.ActivityLauncher;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.factory.ObjectFactory;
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

import java.util.Arrays;

/**
 * The account screens beside the main ones: email, gender and region choice and the
 * quick login, each against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountExtrasScreenTest {

    /**
     * One backend for the class; account changes made by one test stay in it for later tests.
     */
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
        // Registers Picasso's content provider under this app's authority before each screen is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.quanonix.ticket.com.squareup.picasso");
    }

    @After
    public void signOut() {
        // Clears the sign-in after every test so the next one starts without an account.
        SignedIn.signOut();
    }

    /**
     * The navigator only records a start on the application; the recorded intent is returned for
     * building the activity, or null if nothing was started.
     */
    private static Intent started(ActivityLauncher<?> navigator) {
        navigator.start(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void tapRow(ListView list, int position) {
        // Idles first so the list's adapter has its rows. It then builds the row view from the
        // adapter and clicks it, which works even before the list has laid out that child.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void modifiedEmailReachesTheBackend() throws Exception {
        SignedIn.login("13800000001", "123456");
        ModifyEmailActivity modify = Robolectric.buildActivity(ModifyEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyEmailActivity.class)).setup().get();
        TextView email = modify.findViewById(R.id.edit_email);
        // The field starts filled with the signed-in account's email as the backend holds it.
        assertEquals("wang@example.com", email.getText().toString());

        email.setText("wang2@example.com");
        // Tapped by its visible text, as a user finds it, rather than by id.
        SignedIn.tap(modify.getWindow().getDecorView(), modify.getString(R.string.ensure));
        SignedIn.waitFor(modify::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("wang2@example.com", shadowOf(modify).getResultIntent().getStringExtra("email"));
        // The backend's account, fetched directly, must hold the new email, not only the result
        // intent.
        assertEquals("wang2@example.com", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("email").getAsString());
        ModifyEmailActivity again = Robolectric.buildActivity(ModifyEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyEmailActivity.class)).setup().get();
        // A fresh screen, after idling, must show the saved email again, so the value does not
        // come from the first instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedIn.shows(again.getWindow().getDecorView(), "wang2@example.com"));
    }

    @Test
    public void chosenGenderIsSavedAndReturned() throws Exception {
        SignedIn.login("13800000002", "abcdef");
        SelectGenderActivity select = Robolectric.buildActivity(SelectGenderActivity.class,
                started(new GenderNavigator())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedIn.shows(select.getWindow().getDecorView(), select.getString(R.string.gender_0)));
        assertTrue(SignedIn.shows(select.getWindow().getDecorView(), select.getString(R.string.gender_1)));
        ListView list = select.findViewById(R.id.listview_options);
        // getChildAt(1) needs the rows already laid out, which the idle above gives; position 1 is
        // the second option, gender_1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        SignedIn.waitFor(select::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(select.getString(R.string.gender_1), shadowOf(select).getResultIntent().getStringExtra("selectItem"));
        // The backend stores the choice by its index: the second option is saved as 1.
        assertEquals("1", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("gender").getAsString());
    }

    @Test
    public void chosenRegionIsReturned() {
        SelectCountryZoneActivity select = Robolectric.buildActivity(SelectCountryZoneActivity.class,
                started(new CountryZoneNavigator())).setup().get();
        // Row 1 must return regions[1] from the app's register_region array, so the list keeps
        // that array's order.
        String[] regions = select.getResources().getStringArray(R.array.register_region);
        tapRow(select.findViewById(R.id.listview_options), 1);

        // Checked without waiting, so the pick must finish the screen during the click itself.
        assertTrue(select.isFinishing());
        assertEquals(regions[1], shadowOf(select).getResultIntent().getStringExtra("ChooseCountryZone"));

        // opened again, the chosen region's row shows its mark
        SelectCountryZoneActivity again = Robolectric.buildActivity(SelectCountryZoneActivity.class,
                started(new CountryZoneNavigator())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopened, row 1's icon view must show the round check sign from the icon font, so the
        // last choice is remembered across screen instances.
        TextView mark = ((ListView) again.findViewById(R.id.listview_options)).getChildAt(1).findViewById(R.id.ln_icon);
        assertTrue(SignedIn.shows(mark, again.getString(R.string.iconf_roundcheckfill)));
    }

    @Test
    public void perfectPersonalInfoSendsTheFieldsThatTheCardAsksFor() throws Exception {
        SignedIn.login("13800000002", "abcdef");
        // The card's required list decides which inputs show: USERNAME, BIRTHDAY and CERTIFICATE
        // are expected as the real name, ID card and birthday rows checked below.
        ObjectFactory.newMemberPerfectPersonalInfoNavigator().params(PersonalInfoParamsBuilder.create()
                .setCardRequireList(Arrays.asList("USERNAME", "BIRTHDAY", "CERTIFICATE"))).start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MemberPerfectPersonalInfoActivity page = Robolectric.buildActivity(MemberPerfectPersonalInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each label is checked on its own and used as the failure message, so a failure names the
        // missing row.
        for (int label : new int[] {R.string.lay_real_name, R.string.lay_id_card, R.string.lay_birthday}) {
            assertTrue(page.getString(label), SignedIn.shows(page.getWindow().getDecorView(), page.getString(label)));
        }
        page.binding.realNameEdit.setText("李小龙");
        page.binding.idCardEdit.setText("110101199005170011");
        page.binding.birthdayEdit.setText("1990-05-17");
        // With all three fields filled, the submit button must be enabled.
        assertTrue(page.binding.submitButton.isEnabled());
        SignedIn.tap(page.getWindow().getDecorView(), page.getString(R.string.ensure));
        shadowOf(Looper.getMainLooper()).idle();
        // Ensure opens a confirm dialog; its right button sends the data.
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
        SignedIn.waitFor(page::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        com.google.gson.JsonObject account = SignedIn.call(backend.port(), "ykse.account.getAccountBySid");
        assertEquals("李小龙", account.get("realName").getAsString());
        assertEquals("110101199005170011", account.get("idCardNo").getAsString());
        // The backend returns the birthday as epoch milliseconds; formatting it in the default
        // time zone must give the date that was typed.
        assertEquals("1990-05-17", new java.text.SimpleDateFormat("yyyy-MM-dd").format(account.get("birthday").getAsLong()));
    }

    @Test
    public void chosenVocationHobbiesAndFilmTypesAreSaved() throws Exception {
        SignedIn.login("13800000002", "abcdef");
        SelectInterestOrIndustryActivity vocation = Robolectric.buildActivity(SelectInterestOrIndustryActivity.class,
                started(new SelectTypeNavigator().params(SelectTypeIntent.of().setSelectType(1001)))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.tap(vocation.getWindow().getDecorView(), vocation.getString(R.string.industry_medicine));
        SignedIn.tap(vocation.getWindow().getDecorView(), vocation.getString(R.string.ensure));
        SignedIn.waitFor(vocation::isFinishing);
        // The account is fetched after each screen, so each save is checked before the next screen
        // runs.
        assertEquals("MEDICINE", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("vocation").getAsString());

        SelectInterestOrIndustryActivity hobby = Robolectric.buildActivity(SelectInterestOrIndustryActivity.class,
                started(new SelectTypeNavigator().params(SelectTypeIntent.of().setSelectType(1002)))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedIn.shows(hobby.getWindow().getDecorView(), hobby.getString(R.string.interest_photo)));
        SignedIn.tap(hobby.getWindow().getDecorView(), hobby.getString(R.string.interest_photo));
        SignedIn.tap(hobby.getWindow().getDecorView(), hobby.getString(R.string.interest_dance));
        SignedIn.tap(hobby.getWindow().getDecorView(), hobby.getString(R.string.ensure));
        SignedIn.waitFor(hobby::isFinishing);
        // Two ticks are saved as one string joined by '|'.
        assertEquals("PHOTO|DANCE", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("hobby").getAsString());

        SelectInterestOrIndustryActivity films = Robolectric.buildActivity(SelectInterestOrIndustryActivity.class,
                started(new SelectTypeNavigator().params(SelectTypeIntent.of().setSelectType(1003)))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.tap(films.getWindow().getDecorView(), films.getString(R.string.science_fiction_film));
        SignedIn.tap(films.getWindow().getDecorView(), films.getString(R.string.cartoon_film));
        SignedIn.tap(films.getWindow().getDecorView(), films.getString(R.string.ensure));
        SignedIn.waitFor(films::isFinishing);
        assertEquals("SCIENCE_FICTION_FILM|CARTOON_FILM",
                SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("favoriteFilmTypes").getAsString());

        // Passing the saved string as select params opens the list with both films ticked. Tapping
        // each again unticks it, and confirming with none saves an empty string.
        SelectInterestOrIndustryActivity untick = Robolectric.buildActivity(SelectInterestOrIndustryActivity.class,
                started(new SelectTypeNavigator().params(SelectTypeIntent.of().setSelectType(1003)
                        .setSelectParams("SCIENCE_FICTION_FILM|CARTOON_FILM")))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.tap(untick.getWindow().getDecorView(), untick.getString(R.string.science_fiction_film));
        SignedIn.tap(untick.getWindow().getDecorView(), untick.getString(R.string.cartoon_film));
        SignedIn.tap(untick.getWindow().getDecorView(), untick.getString(R.string.ensure));
        SignedIn.waitFor(untick::isFinishing);
        assertEquals("", SignedIn.call(backend.port(), "ykse.account.getAccountBySid").get("favoriteFilmTypes").getAsString());
    }

    @Test
    public void modifyPhoneShowsItsTitleAndFinishReturnsTheNumber() {
        // Needs no sign-in: the checks are on the result intent and AppCache.
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedIn.shows(modify.getWindow().getDecorView(), modify.getString(R.string.modify_phone)));
        modify.binding.phoneEdit.setText("13911112222");
        SignedIn.tap(modify.getWindow().getDecorView(), modify.getString(R.string.finish));

        // Checked without waiting, so finish closes the screen during the tap.
        assertTrue(modify.isFinishing());
        assertEquals("13911112222", shadowOf(modify).getResultIntent().getStringExtra("phone"));
        assertEquals("13911112222", AppCache.getUserPhone());
    }

    @Test
    public void quickLoginSignsInWithTheSmsCode() {
        LoginQuickActivity login = Robolectric.buildActivity(LoginQuickActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginQuickActivity.class)).setup().get();
        // getVm returns the base type; this screen's view model is the phone login one.
        PhoneLoginViewModel vm = (PhoneLoginViewModel) login.getVm();
        vm.phoneNumber.set("13800000002");
        vm.sendVerifyCode();
        // Waits for canSendCode to turn false, the sign that the send went through, before the
        // code is entered.
        SignedIn.waitFor(() -> !vm.canSendCode.get());
        vm.verificationCode.set("246810");
        vm.submitLogin();
        SignedIn.waitFor(login::isFinishing);

        // 246810 is the code this backend replacement accepts; the signed-in nickname comes from
        // its account.
        assertEquals("小李", LoginManager.getInstance().getCurrentAccount().nickname);
    }
}
