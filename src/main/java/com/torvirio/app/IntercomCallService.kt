package com.torvirio.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver

/**
 * Keeps an intercom call in the foreground for the engine owner that asked (CallNotificationHandler's "start"). The
 * start's ResultReceiver gets 1 once the foreground is entered, or 0 with an "error" when this start is outdated
 * (its serviceGeneration is no longer the current one) or the foreground start fails.
 */
class IntercomCallService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val receiver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("startReceiver", ResultReceiver::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<ResultReceiver>("startReceiver")
        }
        val requested = intent?.getLongExtra("serviceGeneration", -1L) ?: -1L
        if (requested != serviceGeneration) {
            receiver?.send(0, Bundle().apply { putString("error", "stale_start") })
            if (!isActive) stopSelf(startId)
            return START_NOT_STICKY
        }
        try {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Intercom calls", NotificationManager.IMPORTANCE_LOW))
            val notification = Notification.Builder(this, CHANNEL)
                .setContentTitle(intent?.getStringExtra("notifTitle")?.ifEmpty { null } ?: "Intercom")
                .setContentText(intent?.getStringExtra("notifText").orEmpty())
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setOngoing(true)
                .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(NOTIFICATION_ID, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (error: Exception) {
            receiver?.send(0, Bundle().apply { putString("error", error.javaClass.simpleName) })
            if (!isActive) stopSelf(startId)
            return START_NOT_STICKY
        }
        isActive = true
        activeOwner = intent?.getStringExtra("engineOwner")
        receiver?.send(1, Bundle())
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        isActive = false
        activeOwner = null
        serviceGeneration++
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "intercom_call"
        private const val NOTIFICATION_ID = 7
        /** Bumped whenever the running call is released, so a start reply from before no longer counts. */
        @Volatile
        @JvmField
        var serviceGeneration = 0L
        @Volatile
        @JvmField
        var isActive = false
        /** The engine owner whose call the service holds. */
        @Volatile
        @JvmField
        var activeOwner: String? = null
    }
}
