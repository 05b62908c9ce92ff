/*
 * Lets the user pick text colors for six lock-screen elements, each shown as a row with a round
 * swatch of its stored color. A row click opens a color picker whose dialog id is the row's view
 * id and whose starting color comes from preferences. onColorSelected maps that id back to the
 * row, saves the color as a hex string under the row's key and redraws the swatch. All colors live
 * in default preferences as strings, "#ffffff" when unset, and onCreate paints every swatch from
 * them. An ad banner loads unless "is_ads_removed" is true.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

public class ColorSelectionActivity extends AppCompatActivity implements ColorPickerDialogListener {
    private SharedPreferences preferences;
    @BindView(R.id.tv_battery)
    TextView tvBatteryColor;
    @BindView(R.id.tv_clock_color)
    TextView tvClockColor;
    @BindView(R.id.tv_keypad)
    TextView tvKeypad;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.tv_sliding_text)
    TextView tvSlidingText;

    @OnClick({R.id.tv_battery, R.id.tv_clock_color, R.id.tv_keypad, R.id.tv_my_name, R.id.tv_network, R.id.tv_sliding_text})
    public void onClick(View view) {
        // Using the view id as the dialog id is what lets onColorSelected tell which row a choice
        // belongs to. Presets and the alpha slider are turned off.
        ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(false).setDialogId(view.getId()).setColor(colorForViewId(view.getId())).setShowAlphaSlider(false).show(this);
    }

    /**
     * Returns the row's stored color, or white when unset. An unknown id gives opaque white too.
     */
    private int colorForViewId(int viewId) {
        switch (viewId) {
            case R.id.tv_my_name:
                return Color.parseColor(this.preferences.getString("my_name_text_color", "#ffffff"));
            case R.id.tv_battery:
                return Color.parseColor(this.preferences.getString("battery_text_color", "#ffffff"));
            case R.id.tv_clock_color:
                return Color.parseColor(this.preferences.getString("clock_text_color", "#ffffff"));
            case R.id.tv_keypad:
                return Color.parseColor(this.preferences.getString("keypad_text_color", "#ffffff"));
            case R.id.tv_network:
                return Color.parseColor(this.preferences.getString("network_name_text_color", "#ffffff"));
            case R.id.tv_sliding_text:
                return Color.parseColor(this.preferences.getString("sliding_text_color", "#ffffff"));
            default:
                return Color.WHITE;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Each case pairs a row's view with the same preference key that colorForViewId and
        // onCreate read; an unknown id saves nothing. Integer.toHexString writes the ARGB int in
        // lowercase, so opaque red (-65536, 0xFFFF0000) is saved as "#ffff0000", which
        // Color.parseColor reads back as an alpha-red-green-blue string.
        switch (dialogId) {
            case R.id.tv_battery:
                saveAndApplyColor(this.tvBatteryColor, "#" + Integer.toHexString(color), "battery_text_color");
                return;
            case R.id.tv_clock_color:
                saveAndApplyColor(this.tvClockColor, "#" + Integer.toHexString(color), "clock_text_color");
                return;
            case R.id.tv_keypad:
                saveAndApplyColor(this.tvKeypad, "#" + Integer.toHexString(color), "keypad_text_color");
                return;
            case R.id.tv_my_name:
                saveAndApplyColor(this.tvMyName, "#" + Integer.toHexString(color), "my_name_text_color");
                return;
            case R.id.tv_network:
                saveAndApplyColor(this.tvNetwork, "#" + Integer.toHexString(color), "network_name_text_color");
                return;
            case R.id.tv_sliding_text:
                saveAndApplyColor(this.tvSlidingText, "#" + Integer.toHexString(color), "sliding_text_color");
                return;
            default:
                return;
        }
    }

    private void saveAndApplyColor(TextView textView, String color, String preferenceName) {
        // apply writes asynchronously. The swatch is redrawn from the same string, so the row
        // updates without re-reading preferences.
        this.preferences.edit().putString(preferenceName, color).apply();
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(color), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_selection);
        // The toolbar must become the support action bar before getSupportActionBar is used below,
        // and preferences must be loaded before the swatches are painted.
        setSupportActionBar(findViewById(R.id.toolbar));
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Paints each row's swatch from its stored color, so the screen shows the saved choices on
        // every start.
        this.tvClockColor.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("clock_text_color")), null);
        this.tvBatteryColor.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("battery_text_color")), null);
        this.tvMyName.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("my_name_text_color")), null);
        this.tvNetwork.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("network_name_text_color")), null);
        this.tvSlidingText.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("sliding_text_color")), null);
        this.tvKeypad.setCompoundDrawablesWithIntrinsicBounds(null, null, createColorDrawable(getColorPref("keypad_text_color")), null);
        AdView adView = findViewById(R.id.adView);
        // Hides the banner when ads have been removed; otherwise it requests an ad.
        if (this.preferences.getBoolean("is_ads_removed", false)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Unset keys give white, matching colorForViewId's default.
     */
    private String getColorPref(String key) {
        return this.preferences.getString(key, "#ffffff");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. The call still goes to super so other items get the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the swatch as a 100 by 100 px shape with corner radius 50, half its side, so it draws
     * as a circle with a 5 px dark border. An unparsable color string makes Color.parseColor
     * throw.
     */
    private Drawable createColorDrawable(String colorString) {
        int borderColor = Color.parseColor("#2E3135");
        int color = Color.parseColor(colorString);
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setSize(100, 100);
        colorDrawable.setColor(color);
        colorDrawable.setCornerRadius(50.0f);
        colorDrawable.setStroke(5, borderColor);
        return colorDrawable;
    }
}
