/*
 * Receives status bar notification events once the user grants notification access. It keeps the
 * application context from onCreate and logs each removal, while onNotificationPosted takes no
 * action.
 */
package com.ralbelix.timepassword.cat.screenlock.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@SuppressLint("OverrideAbstract")
public class NotService extends NotificationListenerService {
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        // The application context is kept rather than the service itself, because it stays valid
        // for as long as the process lives.
        context = getApplicationContext();

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");

    }

}
