package app.dispatch4;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/** The API 26 notification-channel calls of the services and handlers, kept apart from the callers' version checks. */
public final class NotificationChannelHelper {
    /** ImportSyncService's channel. */
    public static final String IMPORT_CHANNEL = "import_sync";

    private NotificationChannelHelper() {
    }

    /** Runs before a channel is created; the channels need nothing set up on this side. */
    public static void prepareChannel() {
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel(IMPORT_CHANNEL, "Device media import", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, IMPORT_CHANNEL);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
