/*
 * Keeps the lock running as a foreground service. onCreate registers the screen-off, alarm and
 * phone-state receivers at runtime and posts a minimal ongoing notification. onDestroy unregisters
 * them, posts "remove lock" and broadcasts a restart action. The static flags inCall, alarmActive
 * and lockPending are the state shared between the receivers, and the receivers read and write
 * them from their onReceive calls on the main thread. onStartCommand opens the lock activity at
 * once only when the start intent carries is_boot_completed.
 */
package com.ralbelix.timepassword.cat.screenlock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralbelix.timepassword.cat.screenlock.R;
import com.ralbelix.timepassword.cat.screenlock.ShutterPassChangeActivity;
import com.ralbelix.timepassword.cat.screenlock.receiver.AlarmReceiver;
import com.ralbelix.timepassword.cat.screenlock.receiver.PhoneStateReceiver;
import com.ralbelix.timepassword.cat.screenlock.receiver.ScreenOffReceiver;
import com.ralbelix.timepassword.cat.screenlock.util.QuickAlarmClock;

import org.greenrobot.eventbus.EventBus;

public class LockService extends Service {

    /**
     * Set when the phone rings or goes off-hook and cleared when it goes idle; ScreenOffReceiver
     * skips the lock while it is true.
     */
    public static boolean inCall = false;
    public static boolean alarmActive = false;
    /**
     * Defaults to false. When a call goes idle or an alarm finishes while it is true, the receiver
     * clears it and opens the lock activity once.
     */
    public static boolean lockPending;
    private ScreenOffReceiver screenOffReceiver;
    private AlarmReceiver alarmReceiver;
    private PhoneStateReceiver phoneStateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // All three receivers are tied to this service's lifetime and must be unregistered in
        // onDestroy, or the system reports them as leaked.
        registerScreenOffReceiver();
        registerAlarmReceiver();
        registerPhoneStateReceiver();
        startForegroundNotification();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundNotification() {

        // Notification channels exist only from API 26, so older versions never create one and
        // keep the empty id.
        String myChannel = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myChannel = createNotificationChannel();
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, myChannel);
        // Below Lollipop the bare Notification is passed as it is; from Lollipop on, the builder's
        // ongoing, minimum-priority notification replaces it.
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = mBuilder.setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setCategory("service")
                    .build();
        }

        // The startForeground() API expects a notification ID of type int.
        startForeground(105, notification);
    }

    @RequiresApi(26)
    @NonNull
    private String createNotificationChannel() {
        String myChannel = "love_service";

        String name = "Locking service";

        // IMPORTANCE_NONE keeps the channel's notifications from being shown, and
        // VISIBILITY_SECRET hides them on the lock screen as well.
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel channel = new NotificationChannel(myChannel, name, importance);

        channel.setLightColor(Color.BLUE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager service = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists does not fail, so a later onCreate can
        // safely call this again.
        service.createNotificationChannel(channel);

        return myChannel;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates this sticky service after killing it;
        // in that case no lock is opened here.
        if (intent != null) {
            boolean isBootComplete = intent.getBooleanExtra("is_boot_completed", false);
            if (isBootComplete) {
                launchLockIfActivated();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and re-registers the receivers.
        return START_STICKY;
    }

    /**
     * launch the lock screen activity if the lock is activated
     */
    private void launchLockIfActivated() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // onStartCommand checks only the extra, so this preference read is what decides whether
        // the boot start shows the lock.
        if (preferences.getBoolean("is_screenlock_activated", false)) {
            Intent pass = new Intent(this, ShutterPassChangeActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing lock activity instead of stacking
            // another copy, and NEW_TASK is required when starting from a service.
            pass.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(pass);
        }
    }

    private void registerScreenOffReceiver() {
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.setPriority(999);
        screenOffReceiver = new ScreenOffReceiver();
        registerReceiver(screenOffReceiver, screenFilter);
    }

    /**
     * Registers for the alarm clock broadcasts.
     */
    private void registerAlarmReceiver() {
        IntentFilter deviceFilter = new IntentFilter();
        // Every action in QuickAlarmClock.QAC_ACTIONS goes into one filter, so AlarmReceiver must
        // tell them apart by the action text.
        for (String deviceAction : QuickAlarmClock.QAC_ACTIONS) {
            deviceFilter.addAction(deviceAction);
        }

        alarmReceiver = new AlarmReceiver();
        registerReceiver(alarmReceiver, deviceFilter);
    }

    private void registerPhoneStateReceiver() {
        IntentFilter phoneStateFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneStateFilter.setPriority(999);

        phoneStateReceiver = new PhoneStateReceiver();
        registerReceiver(phoneStateReceiver, phoneStateFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // unregisterReceiver throws for a receiver that is not registered. Any such failure is
        // logged, and the steps after this block still run.
        try {
            if (screenOffReceiver != null) {
                unregisterReceiver(screenOffReceiver);
            }

            if (alarmReceiver != null) {
                unregisterReceiver(alarmReceiver);
            }

            if (phoneStateReceiver != null) {
                unregisterReceiver(phoneStateReceiver);
            }

        } catch (Throwable th) {
            Log.e(LockService.class.getName(), "error in unregister receiver");
        }
        // Posts "remove lock" so EventBus subscribers drop the lock when the service stops, then
        // sends a broadcast with the custom restart action.
        EventBus.getDefault().post("remove lock");
        Intent broadcastIntent = new Intent("com.ralbelix.screenlock.love.timepasswrod.RestartService");
        sendBroadcast(broadcastIntent);
    }
}
