/*
 * Checks that the launcher resolves to SplashScreen, that SplashScreen starts MainActivity and
 * finishes about five seconds later, and that pressing back during the wait finishes it with
 * nothing started.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Resolving the launcher intent through the package manager proves that the manifest makes
     * SplashScreen the entry point, not merely that the class can be built.
     */
    private ActivityController<SplashScreen> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashScreen.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup();
    }

    @Test
    public void launcherSplashOpensMainActivityAfterFiveSeconds() {
        Activity splash = launch().get();
        // At 4.9 s nothing has started; 200 ms more, to 5.1 s, must start MainActivity, which pins
        // the delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the very intent the splash sent checks that it opens with the
        // lock switch row showing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.ll_enable_lock).isShown());
    }

    @Test
    public void backDuringSplashStartsNothing() {
        Activity splash = launch().get();
        splash.onBackPressed();
        // Six seconds is past the five-second delay, so the start was cancelled by back and was
        // not simply still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
