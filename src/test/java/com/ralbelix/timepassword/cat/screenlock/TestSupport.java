/*
 * Static helpers that every test here shares: startHost sets up what Android would have running,
 * prefs gives the settings store, idle steps the main looper's fake clock, and click, type and
 * withText act on views as a user would. pickFromGallery and crop together play the picker and
 * UCrop sides of choosing a picture, and must be called in that order, with crop given the intent
 * that pickFromGallery returns. writePicture makes a picture file and awaitPicture waits for
 * Picasso to show one. Most helpers end with idle, so any work they cause has run before the test
 * looks.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.mlsdev.rximagepicker.PickerActivity;

import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** Does the parts that Android does and Robolectric skips, and what every test needs. */
final class TestSupport {
    private TestSupport() {
    }

    /** Android creates Picasso's provider at start, and plays the app's sounds. */
    static void startHost() {
        // Picasso.get() finds its context through this provider, so without it Picasso loads in
        // the app fail; the authority is the application id followed by the library's package
        // name.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.ralbelix.timepassword.cat.screenlock.com.squareup.picasso");
        // The shadow media player refuses a data source it has no information for; this answers
        // every source with a default MediaInfo, so sounds can be set up and played.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's queued work, and that of the next ms milliseconds. */
    static void idle(long ms) {
        // With ms 0 only work already due runs; with 100, tasks posted with delays of up to 100 ms
        // run too, as the clock moves forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click as a person makes it: ButterKnife lets the next click through only after a post. */
    static void click(View view) {
        view.performClick();
        idle(0);
    }

    /**
     * Answers the gallery pick that the click on row started from activity, as Android delivers
     * it, and returns what activity started next (the crop).
     */
    static Intent pickFromGallery(Activity activity, View row) {
        click(row);
        // The click started the picker activity; it is built from that intent and must itself ask
        // Android to pick an image.
        Intent pickerIntent = shadowOf(activity).getNextStartedActivity();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker gets the chosen content URI back as Android would return it, then passes it
        // on to the activity, which must next start UCropActivity.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        idle(0);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /** UCrop's answer: the cropped picture written where the crop was asked to put it. */
    static File crop(Activity activity, Intent crop) throws IOException {
        // The picture is written at the output path the crop intent names, and the result then
        // carries the same URI back, so the activity reads the file that was just written; the
        // file is returned for the test to check.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File cropped = writePicture(new File(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return cropped;
    }

    static File writePicture(File file) throws IOException {
        // Makes the folders first, since the output path may point into one that does not exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for Picasso to put a loaded picture (not a drawable resource) into view. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // Picasso decodes off the main thread, so each round sleeps 20 ms of real time and then
        // runs 50 ms of main looper work to deliver the result. It stops once the view holds a
        // bitmap not made from a resource, or after 100 rounds, about 2 s of sleep.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() == -1); i++) {
            Thread.sleep(20);
            idle(50);
        }
        // Fails the test when no loaded picture arrived within those rounds.
        assertEquals(-1, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The views under root that show text. */
    static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match ignores case and accepts any text that contains the one given.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps the keypad keys of the digits in entry. */
    static void type(BlurLockView keypad, String entry) {
        for (char digit : entry.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            // Each key is found by content description, taking the first view whose description
            // contains the digit; a character with no such key throws from get(0), and an empty
            // entry taps nothing.
            keypad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            click(keys.get(0));
        }
    }
}
