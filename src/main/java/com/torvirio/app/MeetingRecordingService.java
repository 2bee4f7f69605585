/*
 * A foreground service that keeps a meeting recording alive, but only for the recorder generation
 * that asked for it. The caller passes a generation and an optional ResultReceiver, and gets code
 * 1 when the service entered the foreground and 0 otherwise. Foreground is refused when
 * MediaDispatcher reports an active engine. The accepted generation is stored so that onDestroy
 * interrupts only the matching recorder.
 */
package com.torvirio.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import app.playback.support.MediaDispatcher;

import androidx.core.app.NotificationCompat;

import r3.ForegroundServiceHelper;

import app.dispatch4.NotificationChannelHelper;

import app.meeting.AudioFocusHelper;
import app.meeting.MeetingRecorder;

public final class MeetingRecordingService extends Service {
    /**
     * Set once foreground succeeds; keeps a later rejected start from stopping a recording already
     * in progress.
     */
    public boolean recording;
    /**
     * -1 until a start is accepted; onDestroy compares it with the live recorder.
     */
    public long generation = -1L;
    @Override public final IBinder onBind(Intent intent) { return null; }
    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        // Android 13 and later use the typed getter; older versions cast the untyped result; a
        // null intent yields no receiver.
        ResultReceiver result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && intent != null
            ? intent.getParcelableExtra("startReceiver", ResultReceiver.class)
            : intent == null ? null : (ResultReceiver) intent.getParcelableExtra("startReceiver");
        long intentGeneration = intent == null ? -1L : intent.getLongExtra("generation", -1L);
        MeetingRecorder staleRecorder = MeetingRecorder.instance;
        // Only go to the foreground for the recorder generation that requested it.
        if (staleRecorder != null && staleRecorder.isCurrent(intentGeneration)) {
            MeetingRecorder.Companion state = MeetingRecorder.Companion;
            if (!MediaDispatcher.hasActiveEngine()) {
                // Stored before the try, so a destroy after a failed start still refers to this
                // generation.
                generation = intentGeneration;
                try {
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannelHelper.prepareChannel();
                        manager.createNotificationChannel(AudioFocusHelper.createNotificationChannel());
                    }
                    // Tapping the notification brings MainActivity forward, reusing an existing
                    // instance; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
                    // later.
                    PendingIntent open = PendingIntent.getActivity(this, 0,
                        new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // The "notification" extra becomes the body text, with the app name when it is
                    // absent.
                    String title = intent == null ? null : intent.getStringExtra("notification");
                    if (title == null) title = "TORVIRIO";
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "meeting_recording");
                    builder.setSmallIcon(android.R.drawable.ic_btn_speak_now);
                    builder.setContentTitle("TORVIRIO");
                    builder.setContentText(title);
                    builder.setContentIntent(open);
                    builder.setOngoing(true);
                    builder.setCategory("service");
                    Notification built = builder.build();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ForegroundServiceHelper.startForegroundRecording(this, built);
                    else startForeground(5, built);
                    recording = true;
                    if (result != null) result.send(1, new Bundle());
                    return START_NOT_STICKY;
                } catch (Exception e) {
                    // Reports failure, interrupts the recorder only if it is still current, and
                    // stops this start request.
                    if (result != null) result.send(0, new Bundle());
                    MeetingRecorder recorder = MeetingRecorder.instance;
                    if (recorder != null && recorder.isCurrent(intentGeneration)) recorder.onInterrupted("recorder_error");
                    stopSelf(startId);
                    return START_NOT_STICKY;
                }
            }
        }
        // Reached for a stale generation, a missing recorder or an active engine;
        // stopSelf(startId) stops the service only if no newer start has arrived.
        if (result != null) result.send(0, new Bundle());
        if (!recording) stopSelf(startId);
        return START_NOT_STICKY;
    }
    @Override public final void onDestroy() {
        recording = false;
        MeetingRecorder recorder = MeetingRecorder.instance;
        // The generation check stops an older service's teardown from interrupting a newer
        // recorder.
        if (recorder != null && recorder.isCurrent(generation)) {
            recorder.onInterrupted("interrupted");
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }
    @Override public final void onTaskRemoved(Intent rootIntent) {
        MeetingRecorder recorder = MeetingRecorder.instance;
        // Unlike onDestroy, this interrupts whatever recorder exists, whatever its generation.
        if (recorder != null) recorder.onInterrupted("interrupted");
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
