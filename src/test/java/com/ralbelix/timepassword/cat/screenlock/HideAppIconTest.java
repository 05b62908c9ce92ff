/*
 * Exercises the hide-icon screen and the dial code that brings the app back. Clicking the hide row
 * switches the SplashScreen launcher component between disabled and enabled, and keeps the switch
 * and the "is_app_icon_hidden" flag in step. The buttons start a dial intent carrying the code and
 * an app-details settings page that has a fallback. An outgoing-call broadcast carrying the code
 * opens HiddenMainActivity, and any other number starts nothing.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HideAppIconTest {
    /**
     * The package manager checks, the broadcasts and the started-activity queue in the last test
     * all go through this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowDisablesAndEnablesTheLauncherEntry() {
        HideAppIcon activity = Robolectric.buildActivity(HideAppIcon.class).setup().get();
        // SplashScreen is the component whose enabled state the row toggles, so its setting is
        // what shows whether the icon is hidden.
        ComponentName launcher = new ComponentName(app, SplashScreen.class);
        click(activity.findViewById(R.id.ll_hide_icon));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertTrue(activity.scHideIcon.isChecked());
        assertTrue(prefs().getBoolean("is_app_icon_hidden", false));

        // The second click must undo all three changes. The component is expected to be set
        // explicitly to ENABLED rather than left at the default state.
        click(activity.findViewById(R.id.ll_hide_icon));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        assertFalse(activity.scHideIcon.isChecked());
        assertFalse(prefs().getBoolean("is_app_icon_hidden", true));
    }

    @Test
    public void dialTestAndAppSettingsButtonsWithTheirFallback() {
        HideAppIcon activity = Robolectric.buildActivity(HideAppIcon.class).setup().get();
        // Clears anything started during setup, so the next intent read is the one the try button
        // sends.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.btn_try));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("#666#6", dial.getData().getSchemeSpecificPart());

        // Activities are not checked yet, so the app-details intent with "package:<name>" data
        // starts without being resolved.
        click(activity.findViewById(R.id.btn_try_manage_space));
        assertEquals("package:" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Once started activities must resolve and only MANAGE_APPLICATIONS_SETTINGS is
        // registered, the app-details intent can no longer start. The same button is then expected
        // to fall back to the applications list.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"), new android.content.pm.ResolveInfo());
        click(activity.findViewById(R.id.btn_try_manage_space));
        assertEquals("android.settings.MANAGE_APPLICATIONS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void dialledCodeOpensTheHiddenEntryAndOtherNumbersPass() {
        // An ordered broadcast of an ordinary number must start no activity. The main looper is
        // idled so the receiver has run before the check.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5551234"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Only the exact code "#666#6" is expected to open HiddenMainActivity from the broadcast.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "#666#6"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HiddenMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
