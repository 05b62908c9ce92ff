package com.ralbelix.timepassword.cat.screenlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

/** Does the parts that Android does and Robolectric skips, and what every test needs. */
final class TestSupport {
    private TestSupport() {
    }

    /** Android creates Picasso's provider at start, and plays the app's sounds. */
    static void startHost() {
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.ralbelix.timepassword.cat.screenlock.com.squareup.picasso");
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click as a person makes it: ButterKnife lets the next click through only after a post. */
    static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** Taps the keypad keys of the digits in entry. */
    static void type(BlurLockView keypad, String entry) {
        for (char digit : entry.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            keypad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            click(keys.get(0));
        }
    }
}
