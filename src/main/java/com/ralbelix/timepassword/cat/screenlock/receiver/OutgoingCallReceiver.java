/*
 * Compares each outgoing call's dialled number with SECRET_CODE; on a match it cancels that call
 * and starts HiddenMainActivity.
 */
package com.ralbelix.timepassword.cat.screenlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralbelix.timepassword.cat.screenlock.HiddenMainActivity;

/**
 * Opens the app when #666#6 is dialled, the way in while its launcher icon is hidden. That call is
 * ended; other numbers pass untouched.
 */
public class OutgoingCallReceiver extends BroadcastReceiver {
    private static final String SECRET_CODE = "#666#6";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SECRET_CODE.equals(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER))) {
            // Clearing the result data of the ordered outgoing-call broadcast stops the call from
            // being placed.
            setResultData(null);
            Intent open = new Intent(context, HiddenMainActivity.class);
            // Required because a receiver's context is not an Activity.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        }
    }
}
