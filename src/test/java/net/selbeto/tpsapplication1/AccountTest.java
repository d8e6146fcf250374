/*
 * Robolectric tests that drive the app's screens as a user would: they type into fields, tap
 * buttons and answer dialogs, then check the session in shared preferences and which screen is
 * started next. The static helpers at the top are shared by all tests, and login and register are
 * full flows that other tests start from. The tests share one preferences file, and next,
 * waitUntil and server.api come from AppTest.
 */
package net.selbeto.tpsapplication1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the account and home jobs, each tried as a new user would. */
public class AccountTest extends AppTest {

    /**
     * The preferences file whose keys, such as userLoggedIn, token and mobile, the tests set to
     * steer the app and read to check it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
    }

    /**
     * Sets the text directly, so no key events are simulated; text watchers on the field still see
     * the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so its effects are visible to the
        // next assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long seconds) {
        // Advances the paused main looper's clock and runs the delayed tasks that fall due within
        // that time, such as splash delays and countdowns.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The texts the shown dialog holds, joined by "|" ("" when none is shown). */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog can already be dismissed, so isShowing is checked to avoid reading
        // stale text.
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    static String texts(View v) {
        // Only shown TextViews count, and their texts are collected depth first, each followed by
        // a bar. For example, a title Done and a message OK give Done|OK|.
        String s = v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : "";
        // Because the instanceof test is in the loop condition, the loop ends at once for a view
        // that is not a group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    static void press(int which) {
        // button1 and button2 are the platform ids of an alert dialog's positive and negative
        // buttons, so any other value taps the negative one.
        ShadowDialog.getLatestDialog().findViewById(which == Dialog.BUTTON_POSITIVE ? android.R.id.button1
                : android.R.id.button2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class the app last asked to start (without starting it). */
    static String started() {
        // getNextStartedActivity also removes the intent from the queue, so each call checks the
        // next start in turn.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    static CharSequence error(Activity a, int layoutId) {
        // Reads the error shown on the TextInputLayout itself, not on its inner EditText.
        return ((TextInputLayout) a.findViewById(layoutId)).getError();
    }

    /** Logs in through the login screen and waits until the session is stored. */
    static void login(String mobile, String password) {
        // Clearing the flag first means the wait below succeeds only on a session stored by this
        // login.
        prefs().edit().putBoolean("userLoggedIn", false).commit();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.username_et, mobile);
        type(a, R.id.password_et, password);
        tap(a, R.id.login_btn);
        // The login answer arrives later, so the flag is waited on rather than read once.
        waitUntil("login", 10, () -> prefs().getBoolean("userLoggedIn", false));
        // Drops the screens the login started, so the caller sees only the starts it causes
        // itself.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Registers through the register screen (confirm dialog, OK) and returns the confirmation screen. */
    static ConfirmRegistration register(String mobile) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.name_et, "Ali Saleh");
        type(a, R.id.phone_et, mobile);
        type(a, R.id.password_et, "secret123");
        type(a, R.id.confirm_password_et, "secret123");
        tap(a, R.id.register_btn);
        // The confirm dialog must show the number entered, and the dialog text serves as the
        // failure message.
        assertTrue(dialog(), dialog().contains(mobile));
        press(Dialog.BUTTON_POSITIVE);
        // The register screen finishes once registration succeeds; the confirmation screen is then
        // taken from the started queue.
        waitUntil("registration", 10, () -> a.isFinishing());
        return next(ConfirmRegistration.class);
    }

    @Test
    public void launchShowsSplashThenRoutesByTheStoredSession() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        later(3);
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // By 5 seconds in all, the splash has started the home screen, which in turn starts login.
        later(2);
        next(HomActivity.class);
        next(LoginActivity.class); // not logged in
        // With the force update flag set, home sends the user to the force update screen, and the
        // next assertion shows it starts no login screen over it.
        prefs().edit().putBoolean("isAppNeedsForceUpdate", true).commit();
        Robolectric.buildActivity(HomActivity.class).setup();
        ForceUpdateActivity force = next(ForceUpdateActivity.class);
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()); // no login over it
        tap(force, R.id.force_update_app_btn);
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store link must carry the app's package id.
        assertTrue(store.getData().toString(), store.getData().toString().contains("id=net.selbeto.tpsapplication1"));
        // A logged-in user whose verification value is the text null is routed to the confirmation
        // screen instead.
        prefs().edit().putBoolean("isAppNeedsForceUpdate", false).putBoolean("userLoggedIn", true)
                .putBoolean("RegisteredNotConfirmed", true).putString("mobile_verified_at", "null").commit();
        Robolectric.buildActivity(HomActivity.class).setup();
        next(ConfirmRegistration.class);
    }

    @Test
    public void homeShowsCardsDrawerAndStartsNews() {
        login("777123456", "password1");
        // Resetting the static running flag lets home start the news service again within this
        // test.
        NewsService.isServiceRunning = false;
        HomActivity home = Robolectric.buildActivity(HomActivity.class).setup().get();
        assertTrue(home.<androidx.viewpager.widget.ViewPager>findViewById(R.id.view_pager).getAdapter()
                instanceof app.pager.HomePagerAdapter);
        assertEquals(NewsService.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        assertEquals(R.id.nav_home, home.navController.getGraph().getStartDestination());
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Each drawer entry must have both a menu item and a navigation destination with the same
        // id.
        for (int id : new int[] {R.id.nav_home, R.id.nav_contact, R.id.nav_login, R.id.nav_delete_my_account,
                R.id.nav_privacy_policy, R.id.nav_instructions, R.id.nav_about}) {
            assertTrue(nav.getMenu().findItem(id) != null && home.navController.getGraph().findNode(id) != null);
        }
        // The first card is looked up inside the pager's pages; clicking it starts the services
        // screen.
        View services = home.findViewById(R.id.view_pager).findViewById(R.id.cardView1);
        services.performClick();
        assertEquals(ServicesActivity.class.getName(), started());
        // Simulates choosing the about entry in the drawer; idling then lets the resulting start
        // happen before it is checked.
        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MainActivity about = next(MainActivity.class);
        // The about entry opens a screen with three tabs.
        assertEquals(3, about.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabs).getTabCount());
    }

    @Test
    public void loginChecksFieldsAndShowsTheServersRefusal() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping login with both fields empty shows the required error on the user field layout.
        tap(a, R.id.login_btn);
        assertEquals(a.getString(R.string.this_field_is_required), error(a, R.id.user_field));
        type(a, R.id.username_et, "777123456");
        type(a, R.id.password_et, "wrong-pass");
        tap(a, R.id.login_btn);
        // The refusal comes back in a dialog and is waited for, because the answer is not
        // immediate.
        waitUntil("refusal", 15, () -> dialog().contains(a.getString(R.string.invalid_password_or_password)));
        press(Dialog.BUTTON_POSITIVE);
        type(a, R.id.password_et, "password1");
        tap(a, R.id.login_btn);
        // The same screen then accepts the right password and finishes, storing the mobile and a
        // non-empty token.
        waitUntil("home", 10, () -> a.isFinishing());
        assertEquals("777123456", prefs().getString("mobile", ""));
        assertFalse(prefs().getString("token", "").isEmpty());
        next(HomActivity.class);
    }

    @Test
    public void registerValidatesThenSendsAndGoesOnToConfirm() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty form stops at the name error and opens no confirm dialog.
        tap(a, R.id.register_btn);
        assertEquals(a.getString(R.string.required), error(a, R.id.name_field));
        assertEquals("", dialog());
        type(a, R.id.name_et, "Ali Saleh");
        type(a, R.id.phone_et, "777123456");
        type(a, R.id.password_et, "secret123");
        type(a, R.id.confirm_password_et, "secret123");
        tap(a, R.id.register_btn);
        // The number is already registered, so after OK in the confirm dialog the refusal arrives
        // and the progress dialog must be closed.
        press(Dialog.BUTTON_POSITIVE);
        waitUntil("refusal", 10, () -> dialog().contains("The mobile has already been taken."));
        assertFalse(a.pDialog.isShowing());
        // A fresh number goes through and leaves the registered-but-unconfirmed flag and the full
        // name in preferences.
        register("777555444");
        assertTrue(prefs().getBoolean("RegisteredNotConfirmed", false));
        assertEquals("Ali Saleh", prefs().getString("userFullName", ""));
    }

    @Test
    public void confirmChecksTheCodeAndResendWaitsForTheCountdown() {
        // The static countdown flag is reset so that the resend button starts disabled, even if an
        // earlier test finished a countdown.
        ConfirmRegistration.countDownFinished = false;
        ConfirmRegistration a = register("777555445");
        assertFalse(a.resendButton.isEnabled());
        type(a, R.id.code_et, "000000");
        tap(a, R.id.confirm_register_btn);
        waitUntil("wrong code", 10, () -> dialog().contains("The verification code is invalid."));
        press(Dialog.BUTTON_POSITIVE);
        // 300 seconds are enough for the countdown to end, after which resend is enabled.
        later(300);
        assertTrue(a.resendButton.isEnabled());
        // The current code is kept so the wait below can tell that resend produced a new one.
        String first = server.api.smsCode("777555445");
        tap(a, R.id.resend_code_btn);
        waitUntil("new code", 10, () -> !first.equals(server.api.smsCode("777555445")));
        waitUntil("toast", 5, () -> ShadowToast.getTextOfLatestToast() != null);
        // The resend starts a new countdown, so the button is disabled again.
        assertFalse(a.resendButton.isEnabled());
        type(a, R.id.code_et, server.api.smsCode("777555445"));
        tap(a, R.id.confirm_register_btn);
        waitUntil("confirmed", 10, () -> dialog().contains(a.getString(R.string.confirm_register_successfully)));
        press(Dialog.BUTTON_POSITIVE);
        // Confirming clears the unconfirmed flag and opens home, finishing this screen.
        assertFalse(prefs().getBoolean("RegisteredNotConfirmed", true));
        next(HomActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheCodeAndWaitsAfterTooManyRequests() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // An empty mobile shows its error on the EditText itself, unlike the login screen's layout
        // error.
        tap(a, R.id.confirm_btn);
        assertEquals(a.getString(R.string.this_field_is_required), a.<TextView>findViewById(R.id.mobile_et).getError());
        type(a, R.id.mobile_et, "777000111");
        tap(a, R.id.confirm_btn);
        waitUntil("code sent", 10, () -> dialog().contains(a.getString(R.string.sms_will_be_sent_to_you)));
        press(Dialog.BUTTON_POSITIVE);
        // After OK, the reset screen receives the mobile as its mobile extra.
        PasswordRestActivity reset = next(PasswordRestActivity.class);
        assertEquals("777000111", reset.getIntent().getStringExtra("mobile"));
        // Three more requests in a row reach the limit, and each one waits for its progress dialog
        // to close before the next tap.
        for (int i = 0; i < 3; i++) {
            tap(a, R.id.confirm_btn);
            waitUntil("answer", 10, () -> !a.progressDialog.isShowing());
        }
        waitUntil("lock", 5, () -> dialog().contains(a.getString(R.string.too_many_attempt)));
        // A minute later the button is still disabled and the countdown text is not empty, so the
        // lock outlasts 60 seconds.
        later(60);
        assertFalse(a.confirmButton.isEnabled());
        assertFalse(a.countdownTv.getText().toString().isEmpty());
    }

    @Test
    public void passwordResetSendsCodeAndNewPassword() {
        register("777555446");
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.mobile_et, "777555446");
        tap(f, R.id.confirm_btn);
        waitUntil("code sent", 10, () -> dialog().contains(f.getString(R.string.sms_will_be_sent_to_you)));
        // The reset screen is built directly, with the mobile extra that the forgot screen would
        // pass.
        PasswordRestActivity a = Robolectric.buildActivity(PasswordRestActivity.class,
                new Intent().putExtra("mobile", "777555446")).setup().get();
        type(a, R.id.newpassword_et, "newpass123");
        type(a, R.id.confirm_newpassword_et, "newpass123");
        tap(a, R.id.confirm_btn);
        // A missing reset code fails with a required error on the code field.
        assertEquals(a.getString(R.string.this_field_is_required), a.<TextView>findViewById(R.id.short_code_et).getError());
        type(a, R.id.short_code_et, "000000");
        tap(a, R.id.confirm_btn);
        waitUntil("wrong code", 10, () -> dialog().contains("The reset code is invalid."));
        // The real code for this number is read back from server.api.
        type(a, R.id.short_code_et, server.api.smsCode("777555446"));
        tap(a, R.id.confirm_btn);
        waitUntil("changed", 10, () -> dialog().contains("Your password has been changed."));
        press(Dialog.BUTTON_POSITIVE);
        next(LoginActivity.class);
        assertTrue(a.isFinishing());
        // Logging in with the new password shows that the change took effect.
        login("777555446", "newpass123");
    }

    @Test
    public void profileUnlocksValidatesSavesAndTakesAnAvatar() throws Exception {
        register("777555447");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Save stays disabled until edit unlocks the form.
        assertFalse(a.saveButton.isEnabled());
        tap(a, R.id.edit_btn);
        type(a, R.id.new_password_et, "short");
        tap(a, R.id.save_btn);
        // A new password under 8 characters is rejected with a field error.
        assertEquals(a.getString(R.string.this_password_must_be_at_least_8_alth), a.new_password_et.getError());
        tap(a, R.id.edit_btn);
        type(a, R.id.username_et, "Saleh Ahmed");
        type(a, R.id.old_password_et, "wrong1234");
        type(a, R.id.new_password_et, "password2");
        type(a, R.id.confirm_new_password_et, "password2");
        tap(a, R.id.save_btn);
        waitUntil("refusal", 10, () -> dialog().contains("The old password is incorrect."));
        // After the refusal the progress bar must be hidden again.
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        press(Dialog.BUTTON_POSITIVE);
        tap(a, R.id.edit_btn);
        type(a, R.id.old_password_et, "secret123");
        type(a, R.id.new_password_et, "password2");
        type(a, R.id.confirm_new_password_et, "password2");
        tap(a, R.id.save_btn);
        // Success is seen through the stored full name changing, and a toast confirms it.
        waitUntil("saved", 10, () -> "Saleh Ahmed".equals(prefs().getString("userFullName", "")));
        assertEquals("Your account details were saved.", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.fab);
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File picked = new File(a.getCacheDir(), "me" + System.nanoTime() + ".png"); // a picture not picked before
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 4 by 4 PNG is written so the app receives an image it can decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file as the chooser's result; the stored avatar path must end with
        // its name and point to a file that exists.
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(prefs().getString("avatar_path", "").endsWith(picked.getName()));
        assertTrue(new File(prefs().getString("avatar_path", "")).exists());
        // picked from Downloads, whose document id names the file ("raw:<path>")
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.name = "com.android.providers.downloads.DownloadStorageProvider";
        provider.authority = "com.android.providers.downloads.documents";
        // Registers the Downloads documents provider with the package manager so that the uri
        // below counts as a document uri of that authority.
        Shadows.shadowOf(a.getPackageManager()).addOrUpdateProvider(provider);
        Shadows.shadowOf(a.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        File download = new File(picked.getParent(), "d" + picked.getName());
        // The same image is renamed so the second result has a different name to check for.
        picked.renameTo(download);
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(provider.authority, "raw:" + download.getPath())));
        assertTrue(prefs().getString("avatar_path", "").endsWith(download.getName()));
    }

    @Test
    public void deleteAccountFromTheDrawerAndLogoutFromTheMenus() {
        login("777123456", "password1");
        HomActivity home = Robolectric.buildActivity(HomActivity.class).setup().get();
        // Logging out from home asks first, and Cancel keeps the session.
        Shadows.shadowOf(home).clickMenuItem(R.id.logout_btn);
        press(Dialog.BUTTON_NEGATIVE);
        assertTrue(prefs().getBoolean("userLoggedIn", false));
        Shadows.shadowOf(home).clickMenuItem(R.id.logout_btn);
        // OK clears the flag, removes the token and mobile keys, and opens login.
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("userLoggedIn", true));
        assertFalse(prefs().contains("token") || prefs().contains("mobile"));
        next(LoginActivity.class);

        login("777123456", "password1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings menu logs out at once, with no dialog to answer.
        Shadows.shadowOf(setting).clickMenuItem(R.id.logout_btn);
        assertFalse(prefs().getBoolean("userLoggedIn", true));
        assertFalse(prefs().contains("token"));
        next(LoginActivity.class);

        register("777555448");
        // A non-null verification value lets home open normally instead of routing to
        // confirmation.
        prefs().edit().putString("mobile_verified_at", "2024-01-01").commit();
        home = Robolectric.buildActivity(HomActivity.class).setup().get();
        // Delete is chosen from the drawer, and the answer shows in a dialog.
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_delete_my_account, 0);
        waitUntil("deleted", 10, () -> dialog().contains("Your account was deleted."));
        press(Dialog.BUTTON_POSITIVE);
        next(LoginActivity.class);
        assertFalse(prefs().getBoolean("userLoggedIn", true));
        assertFalse(prefs().contains("token"));
        // The deleted account's credentials must now be refused.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.username_et, "777555448");
        type(again, R.id.password_et, "secret123");
        tap(again, R.id.login_btn);
        waitUntil("refusal", 15, () -> dialog().contains(again.getString(R.string.invalid_password_or_password)));
    }

    @Test
    public void updateCheckRunsAndADownloadedUpdateIsInstalledFromTheSnackbar() throws Exception {
        login("777123456", "password1");
        // The controller stops at start so the fake update manager can be swapped in before
        // resume.
        org.robolectric.android.controller.ActivityController<HomActivity> c = Robolectric.buildActivity(HomActivity.class).create().start();
        HomActivity home = c.get();
        com.google.android.play.core.appupdate.testing.FakeAppUpdateManager fake =
                new com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(home);
        // The fake is driven to a finished download before home sees it, so resume finds an update
        // ready to install.
        fake.setUpdateAvailable(2);
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), 0, home, 1);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        home.appUpdateManager = fake;
        c.resume();
        later(1);
        assertFalse(home.isFinishing()); // the real check under the test host gives no answer: nothing happens
        assertFalse(prefs().getBoolean("isAppNeedsForceUpdate", false));
        // The install action is the snackbar's button, which is clicked directly.
        TextView install = home.findViewById(com.google.android.material.R.id.snackbar_action);
        install.performClick();
        // Clicking it completes the update through the fake, which then reports its install splash
        // as visible.
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void screensNothingOpensWorkWhenOpenedByIntent() {
        login("777000111", "password1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(profile, R.id.edit_btn);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.account_details_layout).getVisibility());
        // Roles are a JSON list of named permissions; with both add violation and show violation,
        // both admin buttons start their screens.
        prefs().edit().putString("roles", "[{\"name\":\"add violation\"},{\"name\":\"show violation\"}]").commit();
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        tap(admin, R.id.add_my_vehicle);
        assertEquals(MyVehiclesActivity.class.getName(), started());
        tap(admin, R.id.query_violation_btn);
        assertEquals(ViolationDocumentActivity.class.getName(), started());
        // With only show violation, both violation buttons are still visible.
        prefs().edit().putString("roles", "[{\"name\":\"show violation\"}]").commit();
        admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertEquals(View.VISIBLE, admin.queryViolationButton.getVisibility());
        assertEquals(View.VISIBLE, admin.queryViolationEditButton.getVisibility());
        HomeActivity template = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(template, R.id.fab);
        SliderHome slider = Robolectric.buildActivity(SliderHome.class).setup().get();
        assertTrue(slider.<androidx.viewpager.widget.ViewPager>findViewById(R.id.view_pager).getAdapter().getCount() > 0);
        // Each fragment is added to the template screen and must create a view.
        for (androidx.fragment.app.Fragment f : new androidx.fragment.app.Fragment[] {
                new net.selbeto.tpsapplication1.ui.home.HomeFragment(),
                new net.selbeto.tpsapplication1.ui.gallery.GalleryFragment(),
                new net.selbeto.tpsapplication1.ui.slideshow.SlideshowFragment(),
                new net.selbeto.tpsapplication1.ui.contact.ContactFragment(),
                new net.selbeto.tpsapplication1.ui.login.LoginFragment(),
                new net.selbeto.tpsapplication1.ui.instructions.InstructionsFragment(),
                new net.selbeto.tpsapplication1.ui.about.AboutUsFragment.AboutUsFragment()}) {
            // commitNow attaches the fragment synchronously, so its view exists for the check that
            // follows.
            template.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertTrue(f.getView() != null);
        }
    }

    @Test
    public void anExpiredSessionOffersToLogInAgainAndLogsOut() {
        login("777123456", "password1");
        // Replacing the token with an invalid one makes the next request come back as an expired
        // session.
        prefs().edit().putString("token", "expired").commit();
        HomActivity home = Robolectric.buildActivity(HomActivity.class).setup().get();
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_delete_my_account, 0);
        waitUntil("session dialog", 15, () -> dialog().contains(home.getString(R.string.session_timeout_msg)));
        // OK on the session dialog logs out: the flag is cleared, the token removed and login
        // opened.
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("userLoggedIn", true));
        assertFalse(prefs().contains("token"));
        next(LoginActivity.class);
        login("777123456", "password1"); // the account is still there
        prefs().edit().putString("token", "expired").commit();
        // The licence screen's own load meets the same expired token and shows the same dialog
        // without any tap.
        MyDriveLicenseActivity licence = Robolectric.buildActivity(MyDriveLicenseActivity.class).setup().get();
        waitUntil("session dialog", 15, () -> dialog().contains(licence.getString(R.string.session_timeout_msg)));
        press(Dialog.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("userLoggedIn", true));
        next(LoginActivity.class);
    }
}
