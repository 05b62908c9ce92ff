/*
 * Forwards each signal-strength change to the ShutterPassChangeActivity it was given, as the level
 * from SignalStrength.getLevel().
 */
package com.ralbelix.timepassword.cat.screenlock.util;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.ralbelix.timepassword.cat.screenlock.ShutterPassChangeActivity;

/**
 * Hands each change of the signal's level to the lock screen's status bar.
 */
public class SignalStrengthListener extends PhoneStateListener {
    private final ShutterPassChangeActivity activity;

    public SignalStrengthListener(ShutterPassChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // getLevel yields 0 to 4, the range ScreenHelper.getSignalIcon maps to icons.
        activity.updateSignalStrength(signalStrength.getLevel());
    }
}
