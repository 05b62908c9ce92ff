/*
 * Starts LockService on every broadcast it receives. It adds the is_boot_completed extra only when
 * the lock preference is enabled and the action is BOOT_COMPLETED, and that extra makes
 * LockService.onStartCommand open the lock screen at once.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbelix.timepassword.cat.screenlock.service.LockService;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //restart service
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intentLockService = new Intent(context, LockService.class);
        if (preferences.getBoolean("is_screenlock_activated", false)) {
            if ("android.intent.action.BOOT_COMPLETED".equalsIgnoreCase(intent.getAction())) {
                intentLockService.putExtra("is_boot_completed", true);
            }
        }
        // The service is started even when the lock is disabled, so its receivers are registered
        // either way.
        context.startService(intentLockService);
    }
}
