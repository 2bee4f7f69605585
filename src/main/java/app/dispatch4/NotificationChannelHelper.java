package app.dispatch4;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.os.VibrationEffect;
import android.provider.Settings;

/** The API 26 notification-channel calls of the services and handlers, kept apart from the callers' version checks. */
public final class NotificationChannelHelper {
    /** ImportSyncService's channel. */
    public static final String IMPORT_CHANNEL = "import_sync";
    /** The incoming-call notifications' channel. */
    public static final String CALL_CHANNEL = "incoming_call";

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

    public static void startServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /** Runs before the call channel is built; like prepareChannel, nothing to set up. */
    public static void createChannels() {
    }

    public static NotificationChannel buildChannel(String name) {
        return new NotificationChannel(CALL_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /** Rings with the default ringtone, as a call does. */
    public static void finishChannel(NotificationChannel channel) {
        channel.setSound(Settings.System.DEFAULT_RINGTONE_URI,
            new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
    }

    /** The call receiver only takes this app's own broadcasts. */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Notification.Builder newForegroundBuilder(Context context) {
        return new Notification.Builder(context, CALL_CHANNEL);
    }

    /** One ring of the incoming-call vibration: 600 ms on, 400 ms off, 600 ms on. */
    public static VibrationEffect ringEffect() {
        return VibrationEffect.createWaveform(new long[]{0, 600, 400, 600}, -1);
    }

    /** The incoming-call screen's pulse: one 700 ms vibration. */
    public static VibrationEffect createVibrationEffect() {
        return VibrationEffect.createOneShot(700L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
