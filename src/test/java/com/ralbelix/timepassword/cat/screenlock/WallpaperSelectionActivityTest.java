/*
 * Tests WallpaperSelectionActivity: eighteen thumbnails, a tap that previews one into
 * selectedWallpaper, a select button that saves that drawable id together with the bundled source,
 * and a cancel button that saves nothing; both buttons close the screen.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.idle;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSelectionActivityTest {
    private WallpaperSelectionActivity activity;

    @Before
    public void setUp() {
        TestSupport.startHost();
        // A fresh activity is built for each test and idled 100 ms, so the list has laid out its
        // rows before preview looks them up.
        activity = Robolectric.buildActivity(WallpaperSelectionActivity.class).setup().get();
        idle(100);
    }

    private void preview(int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the position must
        // be on screen.
        click(activity.rvWallpapers.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void thumbnailPreviewsAndSelectSavesIt() {
        assertEquals(18, activity.rvWallpapers.getAdapter().getItemCount());
        preview(2);
        // Position 2 maps to the drawable b.
        assertEquals(R.drawable.b, activity.selectedWallpaper);
        click(activity.findViewById(R.id.ll_select_wallpaper));
        assertEquals(R.drawable.b, prefs().getInt("selected_wallpaper_url", 0));
        // 0 records the bundled wallpapers as the source; the default of -1 shows the key was
        // written.
        assertEquals(0, prefs().getInt("wallpaper_select_from", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelSavesNothing() {
        preview(1);
        click(activity.findViewById(R.id.ll_cancel));
        // A preview alone writes nothing before cancel.
        assertFalse(prefs().contains("selected_wallpaper_url"));
        assertTrue(activity.isFinishing());
    }
}
