/*
 * Clears LockService.alarmActive on any broadcast it receives, so ScreenOffReceiver is no longer
 * kept from showing the lock by an alarm flag that is still set.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbelix.timepassword.cat.screenlock.service.LockService;

public class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LockService.alarmActive = false;
    }
}
