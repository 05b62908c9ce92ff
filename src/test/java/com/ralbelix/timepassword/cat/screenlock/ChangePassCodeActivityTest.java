/*
 * Robolectric tests that open ChangePassCodeActivity with a "lock_type" extra and drive its
 * blurLockView field. They check what lands in prefs, the latest toast and the activity's result.
 * Each test types as many digits as the lock_type it passes.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.type;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePassCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startHost();
    }

    private ChangePassCodeActivity open(int lockType) {
        Intent intent = new Intent().putExtra("lock_type", lockType);
        return Robolectric.buildActivity(ChangePassCodeActivity.class, intent).setup().get();
    }

    @Test
    public void samePinTwiceSavesItWithItsLockType() {
        ChangePassCodeActivity activity = open(4);
        type(activity.blurLockView, "1234");
        // After the first full entry, the keypad's title is expected to ask for the passcode
        // again.
        assertTrue(withText(activity.blurLockView, "Re-Enter New Passcode").get(0).isShown());
        type(activity.blurLockView, "1234");
        // A matching second entry is expected to save both the passcode and the lock type, then
        // finish with RESULT_OK.
        assertEquals("1234", prefs().getString("passcode", ""));
        assertEquals(4, prefs().getInt("lock_type", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void differentSecondPinIsAMismatchAndSavesNothing() {
        ChangePassCodeActivity activity = open(2);
        type(activity.blurLockView, "12");
        type(activity.blurLockView, "21");
        assertEquals("Passcode mismatch", ShadowToast.getTextOfLatestToast());
        // The null default tells a missing key apart from a stored empty string.
        assertNull(prefs().getString("passcode", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelClosesWithoutAResult() {
        ChangePassCodeActivity activity = open(2);
        // With nothing typed, the right button takes BlurLockView's "finish" path, and the
        // activity is expected to close with RESULT_CANCELED.
        click(withText(activity.blurLockView, "Cancel").get(0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
