/*
 * Static helpers for the lock screen's clock and status bar; none of them keeps state.
 */
package com.ralbelix.timepassword.cat.screenlock.util;

import android.content.Context;

import com.ralbelix.timepassword.cat.screenlock.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lock screen's clock and status bar: the time in a pattern, and the icons for battery and
 * signal.
 */
public class ScreenHelper {

    public static String formatTime(String pattern) {
        // Builds a fresh formatter on each call, in the default locale. "HH:mm" at 9:05 pm gives
        // "21:05".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name and returns 0 if it is missing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** plugged is BatteryManager.EXTRA_PLUGGED: 0 when on battery. */
    public static int getBatteryIcon(int level, int plugged) {
        // Charging wins over level, so a plugged-in phone at 10% still shows the charging icon.
        if (plugged != 0) {
            return R.drawable.battery_charging;
        }
        // Levels up to 20 are low, 21 to 79 medium, and 80 and above full.
        if (level <= 20) {
            return R.drawable.battery_low;
        }
        return level < 80 ? R.drawable.battery_medium : R.drawable.battery_full;
    }

    /** level is SignalStrength.getLevel(): 0 (none) to 4 (great). */
    public static int getSignalIcon(int level) {
        if (level <= 0) {
            return R.drawable.signal_none;
        }
        // 1 and 2 show weak; 3 and 4 show strong.
        return level <= 2 ? R.drawable.signal_weak : R.drawable.signal_strong;
    }
}
