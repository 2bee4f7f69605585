/*
 * Bridges method-channel calls from the Flutter side to Android: it starts the intercom service,
 * posts and tears down an incoming-call notification with its full-screen screen, queues vibration
 * work and reports notification and battery status. An alert is tracked by a positive id from the
 * shared counter plus an owner string. The Result of showIncomingCall is held in pendingResult and
 * answered only when finishCall runs for that id. The start path instead hands its Result to
 * StartResultReceiver and a timeout runnable that share one BooleanRef, which the receiver and the
 * failure path set so they answer once.
 */
package app.meeting

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import app.dispatch.DeferredAction2
import app.dispatch4.NotificationChannelHelper
import app.dispatch4.SwitchRunnable
import app.receivers.IncomingCallReceiver
import tasks.TaskRunnable
import com.torvirio.app.IncomingCallActivity
import com.torvirio.app.IntercomCallService
import com.torvirio.app.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Per-alert state lives on the instance, while activeCallId and callCounter sit in the companion
 * and are shared by every instance.
 */
internal class CallNotificationHandler(
    @JvmField val activity: MainActivity,
    val engineState: IntercomOwner,
) : MethodChannel.MethodCallHandler {
    /**
     * Unanswered Result of the latest showIncomingCall; finishCall takes and clears it so it is
     * answered once.
     */
    var pendingResult: MethodChannel.Result? = null
    /**
     * Id of the alert this handler still owes an answer for; 0 means none, and finishCall returns
     * early for any id <= 0.
     */
    @JvmField var currentCallId: Long = 0L
    /**
     * dismissIncomingCall finishes the alert only when its owner argument equals this value.
     */
    var currentOwner: String? = null
    /**
     * Delayed task for the current alert on mainHandler; finishCall removes it so it cannot run
     * after the alert has ended.
     */
    var timeoutTask: DeferredAction2? = null
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var vibrator: Vibrator? = null
    /**
     * stopIncomingVibrate acts only for this owner and ignores requests from any other.
     */
    @JvmField var vibrateOwner: String? = null
    /**
     * Set after the first registration and never reset here, so incomingReceiver is registered at
     * most once per handler.
     */
    @JvmField var receiverRegistered = false
    @JvmField val incomingReceiver = IncomingCallReceiver(this, 7)

    init {
        activity.lifecycle?.addObserver(DestroyObserver(this, 1))
    }

    /**
     * Kept apart from mainHandler so removeCallbacksAndMessages(null) in the vibration branches
     * clears only vibration work and leaves the alert's timeout task queued.
     */
    @JvmField val vibrateHandler = Handler(Looper.getMainLooper())

    fun notificationManager(): NotificationManager =
        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Ends the alert with this id and answers its held Result with result. Stale ids are ignored,
     * so a late call for an old alert cannot close a newer one: if alert 3 was replaced by alert
     * 4, finishCall(3, ...) returns at once because currentCallId is 4.
     */
    fun finishCall(callId: Long, result: String) {
        if (callId <= 0 || callId != currentCallId) return
        // Read before activeCallId is reset below; the notification is cancelled only when this
        // alert is still the globally active one, so a newer alert's notification under the same
        // id is left alone.
        val selection = activeCallId == callId
        // State is cleared before answering; a second call for the same id then fails the
        // currentCallId check and returns early.
        val pending = pendingResult
        pendingResult = null
        currentOwner = null
        currentCallId = 0
        if (activeCallId == callId) activeCallId = 0
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
        IncomingCallActivity.instance?.let { callActivity ->
            callActivity.runOnUiThread(DeferredAction2(callActivity, callId, 3))
        }
        if (selection) {
            // 1002 is the id of the incoming call notification.
            notificationManager().cancel(1002)
        }
        // Answered last, after every field and the timeout have been reset.
        pending?.success(result)
    }

    /**
     * Every branch except start and showIncomingCall answers result before it returns; those two
     * pass result to later code.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "start", "startPresence" -> {
                // A start is refused while the previous RTC cleanup is unfinished and while
                // MeetingRecorder holds the microphone.
                if (!engineState.canCleanupNow()) {
                    result.error(
                        "cleanup_pending",
                        "Previous RTC cleanup has not completed",
                        null,
                    )
                    return
                }
                if (MeetingRecorder.active) {
                    result.error("microphone_busy", null, null)
                    return
                }
                // This local Handler shadows the field; the timeout is posted on it and
                // StartResultReceiver removes it from the same one.
                val mainHandler = Handler(Looper.getMainLooper())
                // The generation read now travels in the intent, and StartResultReceiver compares
                // it again on reply, so a reply arriving after the service generation has changed
                // is reported as start_failed.
                val generation = IntercomCallService.serviceGeneration
                val completed = Ref.BooleanRef()
                val timeout = SwitchRunnable(16, completed, result)
                val resultReceiver = StartResultReceiver(
                    mainHandler,
                    completed,
                    timeout,
                    generation,
                    result,
                )
                val serviceIntent = Intent(activity, IntercomCallService::class.java)
                    .putExtra("notifTitle", call.argument<String>("title") ?: "")
                    .putExtra("notifText", call.argument<String>("text") ?: "")
                    .putExtra("startReceiver", resultReceiver)
                    .putExtra("serviceGeneration", generation)
                    .putExtra("engineOwner", engineState.ownerToken.name)
                    .putExtra("cleanupEpoch", engineState.ownerToken.timestamp)
                    .putExtra("hostTaskId", activity.taskId)
                // The 3000 ms timeout is armed before the service is started, so it is already
                // queued when the receiver removes it.
                mainHandler.postDelayed(timeout, 3_000)
                try {
                    // From API 26 the start goes through the helper; older releases use plain
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannelHelper.startServiceCompat(activity, serviceIntent)
                    } else {
                        activity.startService(serviceIntent)
                    }
                } catch (exception: Exception) {
                    // Setting the shared flag and removing the timeout before start_failed keeps a
                    // late receiver reply from answering a second time.
                    completed.element = true
                    mainHandler.removeCallbacks(timeout)
                    result.error("start_failed", exception.javaClass.simpleName, null)
                }
            }
            "showIncomingCall" -> {
                val owner = call.argument<String>("owner")
                // Without an owner the alert could never match dismissIncomingCall's check, so it
                // is refused.
                if (owner.isNullOrEmpty()) {
                    result.error("missing_alert_owner", null, null)
                    return
                }
                // An alert still open is answered as dismissed before the new one takes over the
                // fields; with currentCallId 0 this returns early.
                finishCall(currentCallId, "dismissed")
                // The counter starts at 0 and is pre-incremented, so ids start at 1 and pass
                // finishCall's id check.
                val id = ++callCounter
                currentCallId = id
                activeCallId = id
                pendingResult = result
                currentOwner = owner
                val name = call.argument<String>("name") ?: ""
                val subtitle = call.argument<String>("text") ?: "Incoming call"
                val accept = call.argument<String>("acceptLabel") ?: "Answer"
                val reject = call.argument<String>("rejectLabel") ?: "Decline"
                val channel = call.argument<String>("channelName") ?: "Incoming calls"
                // Defaults to 32000 ms; the delayed task below fires 1000 ms later, at 33000 ms
                // for the default.
                val timeout = call.argument<Int>("timeoutMs") ?: 32_000
                // From API 26 the channel is rebuilt on every alert with the given name and a
                // vibration pattern of 0 ms delay, 600 ms on, 400 ms off, 600 ms on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val manager = notificationManager()
                    NotificationChannelHelper.createChannels()
                    val notificationChannel = NotificationChannelHelper.buildChannel(channel)
                    NotificationChannelHelper.configureChannel(notificationChannel)
                    notificationChannel.vibrationPattern = longArrayOf(0, 600, 400, 600)
                    val ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI
                    NotificationChannelHelper.finishChannel(notificationChannel)
                    manager.createNotificationChannel(notificationChannel)
                }
                // The per-alert data URI makes intents for different alerts compare as distinct,
                // while the extras carry the text, labels and timeout to IncomingCallActivity.
                val activityIntent = Intent(activity, IncomingCallActivity::class.java)
                    .setData(Uri.parse("acmeapp://incoming/$id"))
                    .putExtra("callerName", name)
                    .putExtra("subtitle", subtitle)
                    .putExtra("acceptLabel", accept)
                    .putExtra("rejectLabel", reject)
                    .putExtra("timeoutMs", timeout)
                    .putExtra("alertId", id)
                    .putExtra("ongoingAudioRoom", call.argument<Boolean>("ongoingAudioRoom") ?: false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier PendingIntent,
                // and FLAG_IMMUTABLE keeps senders from filling in the wrapped intent.
                val fullScreen = PendingIntent.getActivity(
                    activity,
                    9001,
                    activityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // Tapping the notification body reuses a MainActivity already at the top of its
                // task rather than opening the call screen.
                val contentIntent = Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val contentPending = PendingIntent.getActivity(
                    activity,
                    9002,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // One receiver takes both the delete and the result actions; it is registered on
                // the first alert and kept for later ones.
                if (!receiverRegistered) {
                    val filter = IntentFilter("com.torvirio.app.action.INCOMING_CALL_DELETED").apply {
                        addAction("com.torvirio.app.action.INCOMING_CALL_RESULT")
                    }
                    // API 33 and later register through the helper; older releases call
                    // registerReceiver directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotificationChannelHelper.registerReceiverCompat(activity, incomingReceiver, filter)
                    } else {
                        activity.registerReceiver(incomingReceiver, filter)
                    }
                    receiverRegistered = true
                }
                // setPackage keeps the delete broadcast inside this app, and the per-alert URI and
                // alertId identify which alert was removed.
                val deleteIntent = Intent("com.torvirio.app.action.INCOMING_CALL_DELETED")
                    .setPackage(activity.packageName)
                    .setData(Uri.parse("acmeapp://incoming/$id/deleted"))
                    .putExtra("alertId", id)
                val deletePending = PendingIntent.getBroadcast(
                    activity,
                    9003,
                    deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // API 26 and later build through the helper; older releases need the channel-less
                // constructor, hence the suppression.
                val builder = @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannelHelper.newForegroundBuilder(activity)
                else Notification.Builder(activity)
                val notification = builder
                    .setContentTitle(name.ifEmpty { "ACMEAPP" })
                    .setContentText(subtitle)
                    .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setFullScreenIntent(fullScreen, true)
                    .setContentIntent(contentPending)
                    .setDeleteIntent(deletePending)
                    .build()
                // A SecurityException from notify is swallowed, so the timeout and activity launch
                // still go ahead without a posted notification.
                try {
                    notificationManager().notify(1002, notification)
                } catch (_: SecurityException) {
                }
                // Stored so finishCall can cancel the task if the alert ends sooner.
                val task = DeferredAction2(this, id, 4)
                timeoutTask = task
                mainHandler.postDelayed(task, timeout.toLong() + 1_000L)
                // A failed launch is ignored, and result stays held until finishCall runs for this
                // id.
                try {
                    activity.startActivity(activityIntent)
                } catch (_: Throwable) {
                }
            }
            "dismissIncomingCall" -> {
                // Only the owner that posted the alert can dismiss it, but the call succeeds
                // either way, so a stale dismissal is harmless.
                val callId = call.argument<String>("owner")
                if (callId != null && callId == currentOwner) {
                    finishCall(currentCallId, "dismissed")
                }
                result.success(true)
            }

            "vibrateIncoming" -> {
                val owner = call.argument<String>("owner")
                if (owner.isNullOrEmpty()) {
                    result.error("missing_alert_owner", null, null)
                    return
                }
                // A new request takes over the vibration owner and clears queued vibration work
                // before posting fresh work.
                vibrateOwner = owner
                vibrateHandler.removeCallbacksAndMessages(null)
                val runnable = TaskRunnable(12, this, owner)
                Log.d("ACMEAPP", "vibrateIncoming requested")
                vibrateHandler.post(runnable)
                result.success(true)
            }
            "stopIncomingVibrate" -> {
                val callId = call.argument<String>("owner")
                // Requests from a missing or other owner still get success, so repeated stops are
                // harmless.
                if (callId == null || callId != vibrateOwner) {
                    result.success(true)
                    return
                }
                vibrateOwner = null
                vibrateHandler.removeCallbacksAndMessages(null)
                vibrator?.cancel()
                vibrator = null
                result.success(true)
            }
            "stopPresence" -> result.success(true)
            "getKeepAliveStatus" -> {
                val power = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // canUseFullScreenIntent exists only from API 34; earlier releases report true.
                val fullScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    notificationManager().canUseFullScreenIntent()
                } else {
                    true
                }
                // Locale.ROOT keeps the lowercased manufacturer independent of the device
                // language.
                result.success(
                    mapOf(
                        "manufacturer" to Build.MANUFACTURER.lowercase(Locale.ROOT),
                        "notificationsEnabled" to notificationManager().areNotificationsEnabled(),
                        "canFullScreenIntent" to fullScreen,
                        "ignoringBatteryOptimizations" to power.isIgnoringBatteryOptimizations(activity.packageName),
                    ),
                )
            }
            "openMiuiPowerSettings" -> {
                // The vendor auto-start screen is tried first, then this app's details screen;
                // failures of both are ignored and result is answered true either way.
                try {
                    activity.startActivity(
                        Intent().setAction("miui.intent.action.OP_AUTO_START")
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .setPackage("com.miui.securitycenter"),
                    )
                } catch (_: Throwable) {
                    try {
                        activity.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")),
                        )
                    } catch (_: Throwable) {
                    }
                }
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * Volatile so a write on one thread is seen by reads on others; 0 means no active alert.
         */
        @Volatile
        var activeCallId: Long = 0L
        @JvmField var activityRef: WeakReference<CallNotificationHandler>? = null
        /**
         * Only incremented, never reset here, so each new alert gets a larger id.
         */
        var callCounter: Long = 0L
    }
}
