/*
 * Drives the keypad picture screen from pick to reset. A digit button picks a gallery image and
 * sends it to UCrop with a 1:1 aspect ratio. The cropped file's path is saved under
 * "image_<digit>" and shown on that button. The reset button then removes every digit key and puts
 * the button back to its bundled drawable.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class KeypadImageSettingActivityTest {

    @Test
    public void digitPictureIsPickedSquareCroppedAndSavedAndResetClearsAll() throws Exception {
        TestSupport.startHost();
        // The read permission is granted first, so the button goes straight to the gallery instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        KeypadImageSettingActivity activity = Robolectric.buildActivity(KeypadImageSettingActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();

        Intent crop = TestSupport.pickFromGallery(activity, activity.btn3);
        // Both aspect extras must be 1, so every digit picture is cropped square. The default of 0
        // would fail if an extra were missing.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        File cropped = TestSupport.crop(activity, crop);
        assertEquals(cropped.getAbsolutePath(), prefs().getString("image_3", ""));
        TestSupport.awaitPicture(activity.btn3);

        // A second digit key is planted so the reset is seen clearing every digit and not just the
        // one that was picked.
        prefs().edit().putString("image_8", cropped.getAbsolutePath()).apply();
        click(activity.findViewById(R.id.left_button));
        assertFalse(prefs().contains("image_3"));
        assertFalse(prefs().contains("image_8"));
        // After the reset the button's drawable must come from the R.drawable.a3 resource again.
        assertEquals(R.drawable.a3, shadowOf(activity.btn3.getDrawable()).getCreatedFromResId());
    }
}
