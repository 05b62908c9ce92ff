/*
 * Covers the lock service and the receivers around it. Creating LockService registers the
 * screen-off, alarm and phone-state receivers and runs the service in the foreground. Destroying
 * it broadcasts a restart action, which starts the service again just as boot completion does. The
 * receivers decide whether to show ShutterPassChangeActivity from the static inCall, alarmActive
 * and lockPending flags on LockService and the "is_screenlock_activated" preference. Because those
 * flags are static they outlive each test, so setUp resets them first.
 */
package com.ralbelix.timepassword.cat.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.ralbelix.timepassword.cat.screenlock.receiver.AlarmReceiver;
import com.ralbelix.timepassword.cat.screenlock.receiver.PhoneStateReceiver;
import com.ralbelix.timepassword.cat.screenlock.receiver.ScreenOffReceiver;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;
import com.ralbelix.timepassword.cat.screenlock.util.QuickAlarmClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.startHost();
        app = RuntimeEnvironment.getApplication();
        // The flags are static and survive from one test to the next in the same process. A
        // leftover true would silently suppress the lock in a later test.
        LockService.inCall = false;
        LockService.alarmActive = false;
        LockService.lockPending = false;
        // Every test starts with the lock switched on. The alarm test turns it off itself when it
        // needs that case.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_screenlock_activated", true).apply();
    }

    /**
     * sendBroadcast only queues delivery on the main looper. Idling the looper runs the receivers
     * before the caller makes its assertions.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next activity started through the application and returns its class name, or null
     * when nothing was started. Each call consumes one entry.
     */
    private String nextStartedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void serviceRegistersItsReceiversRunsInForegroundAndAsksToRestartWhenDestroyed() {
        // Only create() is called, so the receiver registration and the foreground start must
        // happen in onCreate and not in onStartCommand.
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class).create();
        Set<Class<?>> receivers = new HashSet<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers.add(wrapper.broadcastReceiver.getClass());
        }
        assertTrue(receivers.contains(ScreenOffReceiver.class));
        assertTrue(receivers.contains(AlarmReceiver.class));
        assertTrue(receivers.contains(PhoneStateReceiver.class));
        // The foreground notification is expected under id 105.
        assertEquals(105, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        controller.destroy();
        // The restart broadcast must be the last one sent, after anything onCreate broadcast.
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.ralbelix.screenlock.love.timepasswrod.RestartService", last.getAction());
    }

    @Test
    public void startedAfterBootShowsTheLock() {
        // With the "is_boot_completed" extra set, the first start command is expected to show the
        // lock at once.
        Robolectric.buildService(LockService.class, new Intent().putExtra("is_boot_completed", true)).create().startCommand(0, 1);
        assertEquals(ShutterPassChangeActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void bootAndRestartActionStartTheService() {
        // Boot completion must start LockService with the boot extra set. The restart action must
        // start it without the extra.
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("is_boot_completed", false));

        send(new Intent("com.ralbelix.screenlock.love.timepasswrod.RestartService"));
        service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
        assertFalse(service.getBooleanExtra("is_boot_completed", false));
    }

    @Test
    public void screenOffShowsTheLockExceptDuringACallOrAnAlarm() {
        Robolectric.buildService(LockService.class).create();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(ShutterPassChangeActivity.class.getName(), nextStartedActivity());

        // Screen-offs while inCall or alarmActive is set must start nothing. A single null check
        // at the end covers both cases, because any start would still be waiting in the queue.
        LockService.inCall = true;
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        LockService.inCall = false;
        LockService.alarmActive = true;
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(nextStartedActivity());
    }

    @Test
    public void ringingCallRemovesTheLockAndTheEndOfTheCallBringsItBack() {
        Robolectric.buildService(LockService.class).create();
        // A lock activity is already showing, so the test can see it finish when a call rings.
        ShutterPassChangeActivity lock = Robolectric.buildActivity(ShutterPassChangeActivity.class).setup().get();
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertTrue(lock.isFinishing());
        assertTrue(LockService.inCall);

        // The idle state must clear inCall and bring the lock back.
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        assertFalse(LockService.inCall);
        assertEquals(ShutterPassChangeActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void alarmRemovesTheLockItsEndBringsItBackAndATimeChangeClearsTheFlag() {
        Robolectric.buildService(LockService.class).create();
        ShutterPassChangeActivity lock = Robolectric.buildActivity(ShutterPassChangeActivity.class).setup().get();
        // QAC_ACTIONS[0] acts as the alarm start: it removes the lock and sets alarmActive.
        // QAC_ACTIONS[1] acts as the alarm end.
        send(new Intent(QuickAlarmClock.QAC_ACTIONS[0]));
        assertTrue(lock.isFinishing());
        assertTrue(LockService.alarmActive);

        send(new Intent(QuickAlarmClock.QAC_ACTIONS[1]));
        assertFalse(LockService.alarmActive);
        assertEquals(ShutterPassChangeActivity.class.getName(), nextStartedActivity());

        // With the lock switched off, the start and end pair must still leave alarmActive false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_screenlock_activated", false).apply();
        send(new Intent(QuickAlarmClock.QAC_ACTIONS[0]));
        send(new Intent(QuickAlarmClock.QAC_ACTIONS[1]));
        assertFalse(LockService.alarmActive);

        // ACTION_TIME_CHANGED must clear an alarmActive flag that was left set.
        LockService.alarmActive = true;
        send(new Intent(Intent.ACTION_TIME_CHANGED));
        assertFalse(LockService.alarmActive);
    }
}
