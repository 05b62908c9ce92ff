/*
 * Reacts to alarm-clock broadcasts by changing the shared LockService.alarmActive flag. While an
 * alarm rings it posts "remove lock" on the default EventBus. When the alarm finishes, it reopens
 * the lock activity, but only if the lock preference is enabled and LockService.lockPending is
 * true. LockService registers this receiver at runtime with the alarm actions it listens for.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbelix.timepassword.cat.screenlock.ShutterPassChangeActivity;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Matching uses contains rather than equals, so any action whose text includes ALARM_ALERT
        // counts, whatever its prefix.
        if (intent.getAction().contains("ALARM_ALERT")) {
            //alarm ringing
            LockService.alarmActive = true;
            EventBus.getDefault().post("remove lock");
        }

        if (intent.getAction().contains("ALARM_DONE")) {
            //alarm done
            LockService.alarmActive = false;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences.getBoolean("is_screenlock_activated", false) && LockService.lockPending) {
                // The flag is cleared before the activity starts, so a second finished-alarm
                // broadcast does not open the lock again.
                LockService.lockPending = false;
                Intent pass = new Intent(context, ShutterPassChangeActivity.class);
                pass.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(pass);
            }

        }
    }
}
