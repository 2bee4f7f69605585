/*
 * A foreground service that shows an ongoing download-icon notification while an import runs.
 * onCreate registers the notification channel on Android 8 and later. Each start command first
 * puts the service in the foreground, then applies any title or text sent as extras and reposts
 * the notification. The service never asks to be restarted after being killed.
 */
package com.torvirio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import r3.ForegroundServiceHelper;

import app.dispatch4.NotificationChannelHelper;

public final class ImportSyncService extends Service {
    /**
     * notify() reuses this id, so reposts replace the notification passed to startForeground below
     * Android 14 instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 3;
    /**
     * title and text are mutable state read by buildNotification; values set from extras persist
     * for later start commands on the same instance.
     */
    public String title = "Importing device media";
    public String text = "Keep the device connected until finished";

    @Override public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override public final void onCreate() {
        super.onCreate();
        Object system = getSystemService(NOTIFICATION_SERVICE);
        NotificationManager manager = (NotificationManager) system;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannelHelper.prepareChannel();
            manager.createNotificationChannel(NotificationChannelHelper.createChannel());
        }
    }
    
    /**
     * Uses the current title and text; on Android 8 and later the builder comes from the channel
     * helper, and below that from the channel-less constructor.
     */
    public final Notification buildNotification() {
        Notification.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = NotificationChannelHelper.createBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .build();
    }

    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        // Going to the foreground comes first on every start; if it throws, the service stops and
        // the extras are not applied.
        try {
            Notification notification = buildNotification();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ForegroundServiceHelper.startForegroundImport(this, notification);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            stopSelf();
            return START_NOT_STICKY;
        }

        String newTitle = intent != null ? intent.getStringExtra("notifTitle") : null;
        if (newTitle != null) {
            // An empty extra counts as absent, so notifTitle="" keeps the current title.
            newTitle = newTitle.length() > 0 ? newTitle : null;
        }
        // Each changed field triggers its own notify; when both extras are sent, the second post
        // carries both new values.
        if (newTitle != null) {
            title = newTitle;
            Object system = getSystemService(NOTIFICATION_SERVICE);
            ((NotificationManager) system).notify(NOTIFICATION_ID, buildNotification());
        }

        String newText = intent != null ? intent.getStringExtra("notifText") : null;
        if (newText != null) {
            newText = newText.length() > 0 ? newText : null;
        }
        if (newText != null) {
            text = newText;
            Object system = getSystemService(NOTIFICATION_SERVICE);
            ((NotificationManager) system).notify(NOTIFICATION_ID, buildNotification());
        }

        return START_NOT_STICKY;
    }

    @Override public final void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    /**
     * The system calls this when the foreground service's time limit runs out; the notification is
     * removed and the service stops.
     */
    @Override public final void onTimeout(int startId, int fgsType) {
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }
}
