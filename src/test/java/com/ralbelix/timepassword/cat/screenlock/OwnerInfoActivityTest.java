/*
 * Tests the owner info screen's name row and picture row. The name row refuses to switch on while
 * the name field is empty, saves the typed name when it switches on and stores an empty string
 * when it switches off. The picture row picks and crops a gallery image, stores its path under
 * "my_image_url", turns the show-image switch on and reveals the shape group. The shape choice is
 * stored under "image_style" and replaces the single view in llContent with the matching shape.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.github.siyamed.shapeimageview.StarImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OwnerInfoActivityTest {
    private OwnerInfoActivity activity;

    @Before
    public void setUp() {
        TestSupport.startHost();
        // Each test gets a fresh activity on a fresh application, so preferences start empty.
        activity = Robolectric.buildActivity(OwnerInfoActivity.class).setup().get();
    }

    @Test
    public void nameRowRefusesAnEmptyNameAndSavesAName() {
        click(activity.findViewById(R.id.ll_my_name));
        // An empty name field gives the toast and leaves the switch off.
        assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.scMyName.isChecked());

        activity.etOwnerName.setText("Ann");
        click(activity.findViewById(R.id.ll_my_name));
        assertEquals("Ann", prefs().getString("my_name", ""));
        assertTrue(activity.scMyName.isChecked());
        // The third click switches off. The key remains but holds an empty string, which is why
        // the read uses null as its default.
        click(activity.findViewById(R.id.ll_my_name));
        assertEquals("", prefs().getString("my_name", null));
    }

    @Test
    public void pictureIsPickedCroppedAndShownInTheChosenShape() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).clearNextStartedActivities();
        // Picking and cropping use the same support helpers as the keypad and wallpaper tests. The
        // returned file is the crop output whose path must be saved.
        File cropped = TestSupport.crop(activity, TestSupport.pickFromGallery(activity, activity.findViewById(R.id.ll_my_image)));
        assertEquals(cropped.getAbsolutePath(), prefs().getString("my_image_url", ""));
        assertTrue(activity.scShowImage.isChecked());
        assertEquals(View.VISIBLE, activity.rgImageShape.getVisibility());

        // check() fires the group's listener, which must store the radio button id itself, not a
        // position, and swap a StarImageView in as the only child of llContent.
        activity.rgImageShape.check(R.id.rb_star);
        assertEquals(R.id.rb_star, prefs().getInt("image_style", 0));
        assertTrue(activity.llContent.getChildAt(0) instanceof StarImageView);
        assertEquals(1, activity.llContent.getChildCount());
    }
}
