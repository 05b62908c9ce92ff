/*
 * Robolectric tests that build BlurLockView on a bare Activity and log every listener call and
 * EventBus post into heard. They compare the whole log, so both the events and their order are
 * checked. Prefs are written before a keypad is built because BlurLockView reads them only in its
 * constructor.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.type;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HeartImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlurLockViewTest {
    /**
     * Holds one string per event in arrival order; List.toString gives the "[a, b]" form the
     * assertions match.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        TestSupport.startHost();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BlurLockView keypad(int length) {
        BlurLockView keypad = new BlurLockView(activity);
        keypad.setPasswordLength(length);
        // "abcd" can never be typed on a digits-only keypad, so every full entry is logged as
        // "entered".
        keypad.setCorrectPassword("abcd");
        // The right button gets its text only here, and that text is how the tests find it.
        keypad.setRightButton("Cancel");
        keypad.setOnPasswordInputListener(new BlurLockView.OnPasswordInputListener() {
            @Override
            public void onInput(String input) {
                heard.add("input " + input);
            }

            @Override
            public void onCorrectPassword(String input) {
                heard.add("correct " + input);
            }

            @Override
            public void onIncorrectPassword(String input) {
                heard.add("entered " + input);
            }
        });
        return keypad;
    }

    @Subscribe
    public void onEvent(String event) {
        heard.add("posted " + event);
    }

    /**
     * Matches content descriptions only, which createKey sets to the digit, so this still works
     * with hidden numbers; the first match is taken.
     */
    private static ViewGroup key(View keypad, int digit) {
        ArrayList<View> keys = new ArrayList<>();
        keypad.findViewsWithText(keys, String.valueOf(digit), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return (ViewGroup) keys.get(0);
    }

    @Test
    public void aFullEntryArrivesWithEachDigitHeardOnTheWay() {
        type(keypad(3), "907");
        // The third digit logs its input before the full-entry call, the order onDigit uses.
        assertEquals("[input 9, input 90, input 907, entered 907]", heard.toString());
    }

    @Test
    public void rightButtonTakesADigitBackThenPostsFinish() {
        EventBus.getDefault().register(this);
        BlurLockView keypad = keypad(2);
        // "5" is typed, then Cancel removes it without an event. "67" fills the length-2 entry and
        // clears it, and Cancel on the empty keypad posts "finish". The log reads "input 6", not
        // "56", because the 5 was taken back.
        type(keypad, "5");
        click(withText(keypad, "Cancel").get(0));
        type(keypad, "67");
        click(withText(keypad, "Cancel").get(0));
        EventBus.getDefault().unregister(this);
        assertEquals("[input 5, input 6, input 67, entered 67, posted finish]", heard.toString());
    }

    @Test
    public void leftButtonShowsOnlyWithTextAndCallsItsListener() {
        BlurLockView keypad = keypad(4);
        keypad.setLeftButton("Forgot passcode");
        keypad.setOnLeftButtonClickListener(new BlurLockView.OnLeftButtonClickListener() {
            @Override
            public void onClick() {
                heard.add("left");
            }
        });
        View left = withText(keypad, "Forgot passcode").get(0);
        click(left);
        assertEquals("[left]", heard.toString());
        // Empty text sets the same view back to INVISIBLE.
        keypad.setLeftButton("");
        assertEquals(View.INVISIBLE, left.getVisibility());
    }

    @Test
    public void keysFollowThemePicturesAndHiddenNumbers() throws Exception {
        File picture = TestSupport.writePicture(new File(activity.getCacheDir(), "key7.png"));
        // Theme 2 selects HeartImageView. The picture is stored for key 7 only, so key 3 keeps a3,
        // and hidden numbers leave each key with one child.
        prefs().edit().putInt("theme", 2).putString("image_7", picture.getAbsolutePath()).putBoolean("hide_keypad_key", true).apply();
        BlurLockView keypad = keypad(4);
        ImageView three = (ImageView) key(keypad, 3).getChildAt(0);
        assertTrue(three instanceof HeartImageView);
        assertEquals(R.drawable.a3, shadowOf(three.getDrawable()).getCreatedFromResId());
        assertEquals(1, key(keypad, 3).getChildCount());
        TestSupport.awaitPicture((ImageView) key(keypad, 7).getChildAt(0));

        // With prefs cleared the defaults apply: theme 0 gives the circle, and the label "3" sits
        // at child 1.
        prefs().edit().clear().apply();
        View plain = key(keypad(4), 3);
        assertTrue(((ViewGroup) plain).getChildAt(0) instanceof CircularImageView);
        assertEquals("3", ((TextView) ((ViewGroup) plain).getChildAt(1)).getText().toString());
    }
}
