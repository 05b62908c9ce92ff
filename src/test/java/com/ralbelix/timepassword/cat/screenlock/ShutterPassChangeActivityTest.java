/*
 * Robolectric tests that drive ShutterPassChangeActivity the way a user would. Each test writes
 * settings into the default preferences, builds the activity through lock(), taps keypad keys
 * through TestSupport.type, and judges the outcome with unlocked(), which needs the activity to be
 * finishing and its pager to be gone from the window. The expected passcode is a PIN followed by
 * the current time in the lock type's pattern, read through now() so that it cannot go stale while
 * the keys are tapped. Other tests read the clock page and the battery and signal icons of
 * statusBar, and draw the pages to check the wallpaper behind them.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.type;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.timepassword.cat.screenlock.util.ScreenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShutterPassChangeActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so that Picasso can load pictures and the shadow media player
        // accepts the activity's sounds.
        TestSupport.startHost();
    }

    /**
     * Settings are written before the activity is built, so the activity sees them from its first
     * setup; lockType and pin fill the lock_type and passcode keys.
     */
    private ShutterPassChangeActivity lock(int lockType, String pin) {
        prefs().edit().putInt("lock_type", lockType).putString("passcode", pin).apply();
        ShutterPassChangeActivity activity = Robolectric.buildActivity(ShutterPassChangeActivity.class).setup().get();
        // Lets posted work and work delayed up to 100 ms run, so the pages and keypad exist before
        // a test taps them.
        idle(100);
        return activity;
    }

    private static BlurLockView keypad(ShutterPassChangeActivity activity) {
        // The keypad is looked up under the pager, since it lives in one of the pager's pages.
        return activity.viewPager.findViewById(R.id.blurlockview);
    }

    private static boolean unlocked(ShutterPassChangeActivity activity) {
        // Both conditions are needed: finishing alone could hold while the lock screen is still on
        // show.
        return activity.isFinishing() && !activity.viewPager.isAttachedToWindow();
    }

    /** The time in pattern, taken well before the minute turns, so that it holds while the test uses it. */
    private static String now(String pattern) throws InterruptedException {
        // At 12:04:57, for example, this sleeps in 100 ms steps until 12:05:00 and then formats,
        // which leaves at least five seconds before the minute, hour or day can turn.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) {
            Thread.sleep(100);
        }
        return ScreenHelper.formatTime(pattern);
    }

    @Test
    public void eachLockTypeUnlocksWithThePasscodeOfItsRule() throws Exception {
        // Indexed by lock type 0 to 5; the expected entry is the PIN followed by the current time
        // in that pattern, so type 2 at hour 09 with PIN 12 expects 1209.
        String[] patterns = {"hhmm", "hhmm", "hh", "mm", "", "dd"};
        for (int type = 0; type < patterns.length; type++) {
            // Type 4 takes the four-digit PIN 1234, type 0 takes no PIN at all, and every other
            // type takes the PIN 12.
            String pin = type == 4 ? "1234" : type == 0 ? "" : "12";
            String passcode = pin + now(patterns[type]);
            ShutterPassChangeActivity activity = lock(type, pin);
            // The lock screen must be showing before typing, or unlocked() would not prove that
            // the passcode opened it.
            assertTrue(activity.viewPager.isAttachedToWindow());
            type(keypad(activity), passcode);
            assertTrue("lock type " + type, unlocked(activity));
        }
    }

    @Test
    public void twentyFourHourClockAndReverseModifierChangeThePasscode() throws Exception {
        prefs().edit().putBoolean("is_screenlock_clock_24hour", true).putBoolean("is_reverse_modifier_enabled", true).apply();
        // PIN and hour reversed each, then joined; 35 is no hour, so the whole string reversed never matches
        String passcode = "53" + new StringBuilder(now("HH")).reverse();
        ShutterPassChangeActivity activity = lock(2, "35");
        type(keypad(activity), passcode);
        assertTrue(unlocked(activity));
    }

    @Test
    public void wrongPasscodeClearsTheEntryAndThreeOffersTheRecoveryQuestion() {
        ShutterPassChangeActivity retry = lock(4, "1234");
        // One wrong four-digit entry must clear itself, or the next taps would make 12001234 and
        // the right PIN would not unlock.
        type(keypad(retry), "1200");
        assertFalse(unlocked(retry));
        type(keypad(retry), "1234");
        assertTrue(unlocked(retry));

        // A fresh activity with a recovery question and answer, so the failure count starts from
        // nothing.
        prefs().edit().putString("recovery_question", "Pet?").putString("recovery_passcode", "tom").apply();
        ShutterPassChangeActivity activity = lock(4, "1234");
        BlurLockView keypad = keypad(activity);
        type(keypad, "9999");
        type(keypad, "9999");
        // Two failures are not enough to show the recovery link; the third, below, makes it
        // appear.
        assertTrue(withText(keypad, "Forgot passcode").isEmpty());
        type(keypad, "9999");
        assertFalse(unlocked(activity));

        click(withText(keypad, "Forgot passcode").get(0));
        View panel = activity.viewPager.findViewById(R.id.ll_forgot_passcode);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Pet?", ((TextView) panel.findViewById(R.id.tv_security_question)).getText().toString());
        EditText answer = panel.findViewById(R.id.et_security_answer);
        answer.setText("rex");
        click(panel.findViewById(R.id.tv_open_lock));
        // A wrong answer sets an error on the field and keeps the screen locked.
        assertNotNull(answer.getError());
        assertFalse(unlocked(activity));
        // Tom differs from the stored tom only in case and still unlocks, so the answer is
        // compared without regard to case.
        answer.setText("Tom");
        click(panel.findViewById(R.id.tv_open_lock));
        assertTrue(unlocked(activity));
    }

    @Test
    public void clockPageShowsOwnerSlideTextAndChosenColours() throws Exception {
        // The colours are opaque ARGB strings, #ff00ff00 pure green and #ffff0000 pure red,
        // matched below against Color.GREEN and Color.RED.
        prefs().edit().putString("my_name", "Ann").putString("slide_text", "Swipe me").putString("clock_text_color", "#ff00ff00")
                .putString("my_name_text_color", "#ffff0000").apply();
        // Read before the activity starts, so the clock it shows has the same minute.
        String time = now("hh:mm");
        ShutterPassChangeActivity activity = lock(0, "");
        // The pager opens on page 1, the clock page, not on page 0.
        assertEquals(1, activity.viewPager.getCurrentItem());
        TextView owner = activity.viewPager.findViewById(R.id.tv_owner_name);
        assertEquals("Ann", owner.getText().toString());
        assertEquals(Color.RED, owner.getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) activity.viewPager.findViewById(R.id.textView1)).getCurrentTextColor());
        // The slide text is shown with a > put in front of it.
        assertEquals(">Swipe me", ((TextView) activity.viewPager.findViewById(R.id.shimmer_tv)).getText().toString());
        assertEquals(time, ((TextView) activity.viewPager.findViewById(R.id.textView1)).getText().toString());

        // Level 42 while plugged into USB must give the label 42% and the charging icon; idle(0)
        // delivers the broadcast on the main looper.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        idle(0);
        View statusBar = activity.statusBar;
        assertEquals("42%", ((TextView) statusBar.findViewById(R.id.battery_label)).getText().toString());
        assertEquals(R.drawable.battery_charging,
                shadowOf(((ImageView) statusBar.findViewById(R.id.battery_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signalLevelShowsInTheStatusBarUntilTheLockScreenIsDestroyed() {
        // The SIM is marked ready before the activity is built, so the activity starts with a
        // usable phone state.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        ActivityController<ShutterPassChangeActivity> controller = Robolectric.buildActivity(ShutterPassChangeActivity.class).setup();
        ShadowTelephonyManager phone = shadowOf(controller.get().getSystemService(TelephonyManager.class));
        ImageView signal = controller.get().statusBar.findViewById(R.id.signal_strength);
        // An RSSI of -51 dBm is the strongest GSM reading, and it must show as signal_strong.
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthGsmBuilder.newBuilder().setRssi(-51).build())).build());
        idle(0);
        assertEquals(R.drawable.signal_strong, shadowOf(signal.getDrawable()).getCreatedFromResId());

        controller.destroy();
        // After destroy, an empty signal strength must not reach the icon, so the strong icon
        // stays and the activity has stopped following the signal.
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        idle(0);
        assertEquals(R.drawable.signal_strong, shadowOf(signal.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bundledWallpaperCoversBothPagesEdgeToEdge() {
        ShutterPassChangeActivity activity = lock(4, "1234");
        // The pager's parent is drawn, so the wallpaper behind the pages is in the picture.
        View screen = (View) activity.viewPager.getParent();
        for (int page = 0; page < 2; page++) {
            // Without a smooth scroll the page is in place at once, before the draw.
            activity.viewPager.setCurrentItem(page, false);
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // One pixel in from each side edge, at half height, must not be black on either page,
            // which shows the wallpaper reaches both edges.
            for (int x : new int[]{1, shot.getWidth() - 2}) {
                assertNotEquals("page " + page + ", x " + x, Color.BLACK, shot.getPixel(x, shot.getHeight() / 2));
            }
        }
    }

    @Test
    public void galleryWallpaperShowsBehindThePages() throws Exception {
        // An 8 by 8 PNG in the cache folder serves as the gallery picture; source 1 selects the
        // gallery, and the bg view must end up with Picasso's bitmap rather than a resource.
        File wallpaper = TestSupport.writePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png"));
        prefs().edit().putInt("wallpaper_select_from", 1).putString("gallery_wallpaper_url", wallpaper.getAbsolutePath()).apply();
        TestSupport.awaitPicture(lock(0, "").bg);
    }
}
