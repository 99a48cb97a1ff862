/*
 * Static helpers that start services, send broadcasts, and schedule activity or service launches
 * through AlarmManager, switching to the foreground-service APIs on Android O and later. The
 * class-based scheduling overloads build an explicit intent naming the class inside the caller's
 * package and pass it to the intent-based overloads.
 */
package com.gardelia.baselibrary.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ContextCompat {
    public ContextCompat() {
    }

    public static ComponentName startService(Context context, Intent intent) {
        // On O and later the service is started as a foreground service, which then has to call
        // startForeground itself within the system's time limit.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.startForegroundService(intent) : context.startService(intent);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The flag is added to the caller's intent object itself, so it stays set if that
            // intent is reused.
            intent.addFlags(16777216);
        }

        context.sendBroadcast(intent);
    }

    public static void startActivityAtTime(Context context, Class<? extends Activity> cls, long milliseconds) {
        Intent intent = new Intent();
        // The component is the given class, resolved in the caller's own package.
        intent.setClassName(context.getPackageName(), cls.getCanonicalName());
        startActivityAtTime(context, intent, milliseconds);
    }

    public static void startActivityAtTime(Context context, Intent intent, long milliseconds) {
        // setFlags replaces, rather than adds to, any flags the caller had already put on the
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every activity alarm uses the same request code, so an equal intent yields the same
        // PendingIntent, and a new alarm replaces the one already pending for it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 1001, intent, 0);

        AlarmManager am = (AlarmManager)context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // RTC reads milliseconds as wall-clock time since the epoch and does not wake a sleeping
        // device.
        am.set(AlarmManager.RTC, milliseconds, pendingIntent);
    }

    public static void startServiceAtTime(Context context, Class<? extends Service> cls, long milliseconds) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), cls.getCanonicalName());
        startServiceAtTime(context, intent, milliseconds);
    }

    public static void startServiceAtTime(Context context, Intent intent, long milliseconds) {
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Service alarms have a request code of their own and, on O and later, use a
            // foreground-service PendingIntent, matching startService above.
            pendingIntent = PendingIntent.getForegroundService(context.getApplicationContext(), 1002, intent, 0);
        } else {
            pendingIntent = PendingIntent.getService(context.getApplicationContext(), 1002, intent, 0);
        }

        AlarmManager am = (AlarmManager)context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, milliseconds, pendingIntent);
    }
}
