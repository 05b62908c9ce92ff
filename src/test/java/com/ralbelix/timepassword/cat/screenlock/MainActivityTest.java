/*
 * Exercises the main settings screen one row at a time. Each click is expected to write that row's
 * preference key and toggle its switch, and where needed to start a service, a settings screen or
 * another activity. setUp builds one MainActivity per test, runs the work queued during creation,
 * and clears what it started, so each test reads only its own starts. nextStarted and dialog give
 * the tests a short way to read the next start and the current dialog. Results are fed back with
 * receiveResult to drive the activity's result handling.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.pickFromGallery;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mlsdev.rximagepicker.PickerActivity;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;
import com.ralbelix.timepassword.cat.screenlock.service.NotService;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.startHost();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) runs work posted during creation before the queue is cleared. Without it, a late
        // start could be read as one triggered by the test.
        idle(0);
        shadowOf(activity).clearNextStartedActivities();
    }

    private String nextStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents report their class name. Implicit ones have no component and report
        // their action, so settings screens and classes can be compared with one helper.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private AlertDialog dialog() {
        // Returns the most recently shown dialog. The cast expects the support AlertDialog, whose
        // buttons and list the tests press.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void enableLockRowNeedsTheOverlayPermissionThenStartsAndStopsTheService() {
        // Without the overlay permission, the enable row must ask first. Its positive button opens
        // the overlay settings screen, and the lock stays off.
        ShadowSettings.setCanDrawOverlays(false);
        click(activity.findViewById(R.id.ll_enable_lock));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted());
        assertFalse(prefs().getBoolean("is_screenlock_activated", false));

        ShadowSettings.setCanDrawOverlays(true);
        // Earlier service starts are dropped, so the next one read is the LockService start caused
        // by this click.
        shadowOf(app).clearStartedServices();
        click(activity.findViewById(R.id.ll_enable_lock));
        assertTrue(prefs().getBoolean("is_screenlock_activated", false));
        assertTrue(activity.scEnableLock.isChecked());
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second click switches the lock off and must stop LockService rather than start it.
        click(activity.findViewById(R.id.ll_enable_lock));
        assertFalse(prefs().getBoolean("is_screenlock_activated", true));
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void securityTypeZeroIsSavedAtOnceOthersGoThroughThePinScreen() {
        click(activity.findViewById(R.id.tv_change_passcode));
        // performItemClick picks from the security-type list. Position 0 is saved as lock_type 0
        // at once, switches the lock on and then opens SecurityPasscodeActivity, because no
        // recovery question exists yet.
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals(0, prefs().getInt("lock_type", -1));
        assertTrue(activity.scEnableLock.isChecked());
        assertTrue(prefs().getBoolean("is_screenlock_activated", false));
        assertEquals(SecurityPasscodeActivity.class.getName(), nextStarted());

        prefs().edit().putString("recovery_question", "Pet?").apply();
        click(activity.findViewById(R.id.tv_change_passcode));
        // Position 3 is not saved directly. It opens ChangePassCodeActivity with the chosen type
        // in its "lock_type" extra.
        dialog().getListView().performItemClick(null, 3, 3);
        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePassCodeActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(3, pin.getIntExtra("lock_type", 0));
        // Before the result arrives, type 3 is stored, the question is emptied and the lock is
        // turned off. The OK result is then expected to switch the lock on, label type 3 as "PIN +
        // Minute" and open SecurityPasscodeActivity.
        prefs().edit().putInt("lock_type", 3).putString("recovery_question", "").putBoolean("is_screenlock_activated", false).apply();
        shadowOf(activity).receiveResult(pin, Activity.RESULT_OK, null);
        assertTrue(prefs().getBoolean("is_screenlock_activated", false));
        assertEquals("Security Type - PIN + Minute", ((TextView) activity.findViewById(R.id.tv_lock_type)).getText().toString());
        assertEquals(SecurityPasscodeActivity.class.getName(), nextStarted());
    }

    @Test
    public void switchesSaveTheirKeysAndLockDuringCallAsksForThePhonePermission() {
        // One click each must store sound and vibration as off, and the 24-hour clock and number
        // hiding as on.
        click(activity.findViewById(R.id.sc_sound));
        click(activity.findViewById(R.id.sc_vibration));
        click(activity.findViewById(R.id.sc_24_hour_format));
        click(activity.findViewById(R.id.sc_unlock_number));
        assertFalse(prefs().getBoolean("is_sound_enable", true));
        assertFalse(prefs().getBoolean("is_vibration_enable", true));
        assertTrue(prefs().getBoolean("is_screenlock_clock_24hour", false));
        assertTrue(prefs().getBoolean("hide_keypad_key", false));

        // READ_PHONE_STATE is not granted yet, so the first click checks the switch and requests a
        // permission. After the grant, the next click turns the option off and saves false.
        click(activity.findViewById(R.id.sc_enable_lock_during_call));
        assertTrue(activity.scEnableLockDuringCall.isChecked());
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click(activity.findViewById(R.id.sc_enable_lock_during_call));
        assertFalse(prefs().getBoolean("is_lock_enable_during_call", true));
    }

    @Test
    public void slideTextDialogRefusesFewerThanFiveCharacters() {
        click(activity.findViewById(R.id.tv_change_slide_text));
        EditText text = dialog().findViewById(R.id.et_slide_text);
        // " abc " is five characters long but only three without the spaces. The test expects it
        // to be refused, so the five-character check must ignore surrounding spaces.
        text.setText(" abc ");
        dialog().findViewById(R.id.tv_change_btn).performClick();
        assertEquals("Sliding text should have atleast 5 characters.", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("slide_text", null));
        // "Swipe up" has eight characters. It must be saved unchanged, and the dialog must close
        // only after this valid save.
        text.setText("Swipe up");
        dialog().findViewById(R.id.tv_change_btn).performClick();
        assertEquals("Swipe up", prefs().getString("slide_text", null));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void reverseModifierRowShowsItsNoteAndOkSavesIt() {
        // With lock_type 4, the modifier note is expected to say it applies to PIN only. OK stores
        // the reverse modifier as on.
        prefs().edit().putInt("lock_type", 4).apply();
        click(activity.findViewById(R.id.ll_modifier));
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("PIN only"));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(prefs().getBoolean("is_reverse_modifier_enabled", false));
        // The second row click must turn the modifier off directly, with no dialog button pressed.
        click(activity.findViewById(R.id.ll_modifier));
        assertFalse(prefs().getBoolean("is_reverse_modifier_enabled", true));
    }

    @Test
    public void forgotPasscodeRowSetsUpTheQuestionCancelKeepsTheLockAndATapTurnsItOff() {
        // The overlay permission is granted and a question is stored, so the enable click below
        // really switches the lock on before the forgot-passcode row is tried.
        ShadowSettings.setCanDrawOverlays(true);
        prefs().edit().putString("recovery_question", "Pet?").apply();
        click(activity.findViewById(R.id.ll_enable_lock));
        click(activity.findViewById(R.id.ll_forgot_passcode));
        // The forgot row opens SecurityPasscodeActivity. A cancelled result must leave the lock
        // and its switch on.
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityPasscodeActivity.class.getName(), setup.getComponent().getClassName());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_CANCELED, null);
        assertTrue(prefs().getBoolean("is_screenlock_activated", false));
        assertTrue(activity.scEnableLock.isChecked());

        click(activity.findViewById(R.id.ll_forgot_passcode));
        // An OK result turns forgot-passcode on. A further tap turns it off with no setup screen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(activity.scForgotPasscode.isChecked());
        assertTrue(prefs().getBoolean("enable_forgot_passcode", false));
        click(activity.findViewById(R.id.ll_forgot_passcode));
        assertFalse(activity.scForgotPasscode.isChecked());
        assertFalse(prefs().getBoolean("enable_forgot_passcode", true));
    }

    @Test
    public void settingsRowsOpenNotificationListenerAndSystemLockSettings() {
        click(activity.findViewById(R.id.ll_notification));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextStarted());
        // resolveService checks the manifest: NotService must answer the notification listener
        // action in this package and be guarded by the bind permission.
        ResolveInfo listener = app.getPackageManager().resolveService(
                new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0);
        assertEquals(NotService.class.getName(), listener.serviceInfo.name);
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", listener.serviceInfo.permission);

        // The system lock row must open the platform's set-new-password screen, reported here by
        // action.
        click(activity.findViewById(R.id.tv_disable_system_lock));
        assertEquals("android.app.action.SET_NEW_PASSWORD", nextStarted());
    }

    @Test
    public void linkRowsRateFeedbackShareAndMoreApps() {
        click(activity.findViewById(R.id.tv_rate_us));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // With activities unchecked, the market URI starts as it is.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());
        // Once activities must resolve and only the web page is registered, the market intent
        // fails and the row must fall back to the web URL. Checking is switched off again so the
        // later rows start freely.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(activity.findViewById(R.id.tv_rate_us));
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(app).checkActivities(false);

        click(activity.findViewById(R.id.tv_feedback));
        // Feedback and share open a chooser whose real intent sits under EXTRA_INTENT, so that
        // inner intent is the one inspected.
        Intent feedback = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:feedback@example.com"), feedback.getData());

        click(activity.findViewById(R.id.tv_share_with_friends));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must contain the package name, so the shared message points at this app's
        // store listing.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        click(activity.findViewById(R.id.tv_more_app));
        assertEquals(MoreActivity.class.getName(), nextStarted());
    }

    @Test
    public void rateDialogOnBackRatesAndRemembersIt() {
        // Back shows the rate dialog. Its positive button must open the market page, store
        // "is_app_rated" and finish the activity.
        activity.onBackPressed();
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(prefs().getBoolean("is_app_rated", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperFromGalleryIsPickedCroppedAndSaved() throws Exception {
        // Without READ_EXTERNAL_STORAGE the gallery row starts nothing and only requests
        // permissions.
        click(activity.findViewById(R.id.tv_wallpaper_gallery));
        assertNull(nextStarted());
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent crop = pickFromGallery(activity, activity.findViewById(R.id.tv_wallpaper_gallery));
        File cropped = TestSupport.crop(activity, crop);
        assertEquals(cropped.getAbsolutePath(), prefs().getString("gallery_wallpaper_url", ""));
        // "wallpaper_select_from" set to 1 marks the gallery as the wallpaper source, next to the
        // saved crop path.
        assertEquals(1, prefs().getInt("wallpaper_select_from", 0));
    }

    @Test
    public void wallpaperFromCameraCapturesIntoAnAppFileThenCrops() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.tv_wallpaper_camera));
        // The image picker's own activity is built from the intent MainActivity started, so the
        // camera intent it sends can be inspected.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture must write to a Uri whose authority is the package name plus
        // ".rximagepicker". The image is therefore stored in an app file and not returned in the
        // result data.
        assertEquals(app.getPackageName() + ".rximagepicker", output.getAuthority());
        // A RESULT_OK with no data is enough because the image lives at the output Uri. idle(0)
        // passes the picker's result back so MainActivity can start the crop.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        idle(0);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        Uri source = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The crop input must be a file inside the app's cache directory.
        assertTrue(source.getPath().startsWith(app.getCacheDir().getAbsolutePath()));
    }

    @Test
    public void hideIconRowNeedsAdsRemovedOrARewardAndTheRewardAdFails() {
        // Without removed ads or a reward, the row asks to watch a reward ad. Under test the ad
        // fails, so the expected outcome is the error toast, no start and no reward stored.
        click(activity.findViewById(R.id.ll_hide_icon));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Something went wrong! please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(prefs().getBoolean("user_rewarded", false));

        // With "user_rewarded" already set, the row must open HideAppIcon straight away.
        prefs().edit().putBoolean("user_rewarded", true).apply();
        click(activity.findViewById(R.id.ll_hide_icon));
        assertEquals(HideAppIcon.class.getName(), nextStarted());
    }

    @Test
    public void removeAdsItemBuysNothing() {
        // Choosing the remove-ads item must not set "is_ads_removed", and the native ad card stays
        // visible.
        activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.action_remove_ads));
        assertFalse(prefs().getBoolean("is_ads_removed", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_native).getVisibility());

        prefs().edit().putBoolean("is_ads_removed", true).apply();
        // A fresh activity built with "is_ads_removed" set must hide both the banner and the
        // native card, so the flag is read while the screen is created.
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.cv_native).getVisibility());
    }
}
