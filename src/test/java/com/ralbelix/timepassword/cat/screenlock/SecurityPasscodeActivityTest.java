/*
 * Checks the recovery setup screen. With an empty answer, save must show a toast, store nothing
 * and keep the screen open. With spinner position 1 and "Paris", it must store that question's
 * text from the security_question array and the answer lower-cased as "paris", enable forgot
 * passcode, and finish with RESULT_OK.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityPasscodeActivityTest {

    @Test
    public void emptyAnswerIsRefusedAndAnAnswerIsSavedLowerCased() {
        SecurityPasscodeActivity activity = Robolectric.buildActivity(SecurityPasscodeActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_save));
        assertEquals("Please enter recovery answer!", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("recovery_question", null));
        assertFalse(activity.isFinishing());

        // The stored question is expected to be the array text at the spinner position, which is
        // why the assertion reads index 1 of the same array.
        activity.spinner.setSelection(1);
        activity.etSecurityAnswer.setText("Paris");
        click(activity.findViewById(R.id.ll_save));
        assertEquals(activity.getResources().getStringArray(R.array.security_question)[1], prefs().getString("recovery_question", null));
        assertEquals("paris", prefs().getString("recovery_passcode", null));
        assertTrue(prefs().getBoolean("enable_forgot_passcode", false));
        // RESULT_OK is how a caller waiting on this screen learns that a question was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
