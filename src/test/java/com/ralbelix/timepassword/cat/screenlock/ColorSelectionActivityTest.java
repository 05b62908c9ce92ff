/*
 * Checks the keypad colour row from both ends. Tapping the row should open a colour picker preset
 * to the colour saved in preferences and tagged with the row's view id. A pick reported back
 * through onColorSelected should be stored as an #AARRGGBB string and painted on the row's swatch.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static com.ralbelix.timepassword.cat.screenlock.TestSupport.click;
import static com.ralbelix.timepassword.cat.screenlock.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.jrummyapps.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorSelectionActivityTest {

    @Test
    public void rowOpensThePickerOnItsColourAndThePickIsSavedAndShown() {
        // "#ff0000ff" parses to opaque blue, which is why the picker's "color" argument is
        // compared with Color.BLUE.
        prefs().edit().putString("keypad_text_color", "#ff0000ff").apply();
        ColorSelectionActivity activity = Robolectric.buildActivity(ColorSelectionActivity.class).setup().get();
        click(activity.tvKeypad);
        ColorPickerDialog picker = (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
        assertEquals(Color.BLUE, picker.getArguments().getInt("color"));
        assertEquals(R.id.tv_keypad, picker.getArguments().getInt("id"));

        // The activity's listener is called directly with the row id. Color.GREEN is 0xff00ff00,
        // which gives the expected saved string.
        activity.onColorSelected(R.id.tv_keypad, Color.GREEN);
        assertEquals("#ff00ff00", prefs().getString("keypad_text_color", ""));
        // Index 2 of getCompoundDrawables is the right-hand drawable. It must be a
        // GradientDrawable whose fill now holds the picked colour.
        GradientDrawable swatch = (GradientDrawable) activity.tvKeypad.getCompoundDrawables()[2];
        assertEquals(Color.GREEN, swatch.getColor().getDefaultColor());
    }
}
