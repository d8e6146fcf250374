/*
 * Classifies the installed Play services package into a numeric result code by its package info,
 * then turns that code into an intent that opens a fix screen or into a notification carrying a
 * PendingIntent the caller builds. The methods share no state; the codes returned by getErrorCode
 * are the values the other two branch on.
 */
package app.gservices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks whether Play services is installed, enabled and recent enough, and tells the user how to fix it.
 * Result codes: 0 success, 1 missing, 2 update required, 3 disabled.
 */
public class ApiAvailability {
    public static final String PACKAGE = "com.google.android.gms";

    /**
     * Tests run in order: a missing package gives 1, a disabled one gives 3 even if it is also too
     * old, then a low version gives 2; versionCode 12450999 against minVersion 12451000 returns 2.
     */
    public int getErrorCode(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // A null applicationInfo skips the disabled test and falls through to the version
        // comparison.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return info.versionCode < minVersion ? 2 : 0;
    }

    /**
     * The screen that resolves the error: the store page for 1 and 2, the app settings for 3, else null.
     */
    public Intent getErrorResolutionIntent(int errorCode, Context context, String trackingSource) {
        if (errorCode == 1 || errorCode == 2) {
            // The store intent is pinned to the store app package and gets a new-task flag so it
            // can be started from a non-activity context; trackingSource becomes the campaign
            // parameter.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE + "&pcampaignid=" + trackingSource))
                    .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (errorCode == 3) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null));
        }
        return null;
    }

    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from API 26 on, so only there is a channel made, using the
        // package name as its id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(PACKAGE, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, PACKAGE);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText(errorCode == 3 ? "Enable Google Play services" : errorCode == 2 ? "Update Google Play services" : "Get Google Play services")
                .setAutoCancel(true)
                .setContentIntent(resolution);
        // errorCode doubles as the notification id, so a later call with the same code replaces
        // the earlier notice while different codes appear side by side.
        manager.notify(errorCode, builder.build());
    }
}
