/*
 * Runs on every screen-off broadcast that LockService registers it for. When the lock preference
 * is enabled, it opens the lock activity in a new task.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralbelix.timepassword.cat.screenlock.ShutterPassChangeActivity;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;

/**
 * Shows the lock screen when the screen turns off, unless an alarm or a call is active.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // These flags are set by AlarmReceiver and PhoneStateReceiver; while either is true the
        // screen can turn off without the lock appearing, and lockPending is not touched here.
        if (LockService.alarmActive || LockService.inCall) {
            return;//if alarm on or in call do not launch shutter
        }

        boolean isActivated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_screenlock_activated", false);
        Log.e("log1", "ScreenOnReceiver.onReceive()" + isActivated);
        if (isActivated) {
            Log.e("log", "ScreenOnReceiver.onReceive()" + isActivated);
            Intent sendToShutter = new Intent(context, ShutterPassChangeActivity.class);
            // NEW_TASK is required because the start comes from a receiver context rather than an
            // activity, and CLEAR_TOP drops anything above an existing lock activity.
            sendToShutter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendToShutter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(sendToShutter);
        }
    }
}
