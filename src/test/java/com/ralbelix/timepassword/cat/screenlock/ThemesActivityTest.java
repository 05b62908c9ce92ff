/*
 * Builds ThemesActivity and checks that its list shows nine themes with even spacing, and that
 * tapping one saves its position under theme and closes the screen.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    @Test
    public void nineEvenlySpacedThemesAndATapSavesItsPosition() {
        // Picasso's provider and sound support must exist before the activity starts.
        TestSupport.startHost();
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        idle(100);
        assertEquals(9, activity.rvThemes.getAdapter().getItemCount());
        Rect left = new Rect();
        Rect right = new Rect();
        View first = activity.rvThemes.getChildAt(0);
        View second = activity.rvThemes.getChildAt(1);
        // The decorated bounds include the item's decorations and margins, so these gaps measure
        // the spacing the list adds around each item.
        activity.rvThemes.getDecoratedBoundsWithMargins(first, left);
        activity.rvThemes.getDecoratedBoundsWithMargins(second, right);
        // The first item's left gap must equal the second item's right gap, and the top gap below
        // must be exactly 50 pixels.
        assertEquals(first.getLeft() - left.left, right.right - second.getRight());
        assertEquals(50, first.getTop() - left.top);

        click(activity.rvThemes.findViewHolderForAdapterPosition(1).itemView);
        // Position 1 must be saved; -1 is the default, so a missing key would fail here.
        assertEquals(1, prefs().getInt("theme", -1));
        assertTrue(activity.isFinishing());
    }
}
