/*
 * Tracks calls through the shared LockService.inCall flag: ringing or off-hook sets it, and idle
 * clears it. Ringing also posts "remove lock" on the default EventBus. Returning to idle shows the
 * lock activity if the lock preference is enabled and LockService.lockPending is true, and it
 * clears that flag so the lock opens only once per pending request.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.ralbelix.timepassword.cat.screenlock.ShutterPassChangeActivity;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;

import org.greenrobot.eventbus.EventBus;

/**
 * BroadcastReceiver to determine when the device is receiving or ending a phone call.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        //if call idle
        if (extraState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
            LockService.inCall = false;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences.getBoolean("is_screenlock_activated", false) && LockService.lockPending) {
                // Clearing lockPending before starting the activity keeps a repeated idle
                // broadcast from stacking another launch.
                LockService.lockPending = false;
                Intent pass = new Intent(context, ShutterPassChangeActivity.class);
                pass.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(pass);
            }
        }

        //if phone off hook
        if (extraState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            // Off-hook keeps inCall true without posting "remove lock", so answering a call that
            // was already ringing changes nothing else.
            LockService.inCall = true;
        }
        //if phone ringing
        if (extraState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
            LockService.inCall = true;
            EventBus.getDefault().post("remove lock");
        }
    }

}
