/*
 * Constant action names for the alarm broadcasts of several clock apps, with one ringing action
 * and one finished action per app.
 */
package com.ralbelix.timepassword.cat.screenlock.util;

/**
 * The broadcasts that alarm clock apps send when an alarm rings (ALARM_ALERT) and when it is
 * dismissed or snoozed (ALARM_DONE).
 */
public class QuickAlarmClock {
    /**
     * Listed in pairs: each ALARM_ALERT is followed by the same app's ALARM_DONE.
     */
    public static final String[] QAC_ACTIONS = {
            "com.android.deskclock.ALARM_ALERT",
            "com.android.deskclock.ALARM_DONE",
            "com.android.alarmclock.ALARM_ALERT",
            "com.android.alarmclock.ALARM_DONE",
            "com.google.android.deskclock.ALARM_ALERT",
            "com.google.android.deskclock.ALARM_DONE",
            "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT",
            "com.samsung.sec.android.clockpackage.alarm.ALARM_DONE"
    };
}
