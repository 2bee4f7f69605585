/*
 * Hosts a Flutter engine owned by an IntercomOwner session rather than by the activity itself, and
 * connects many platform channels to native handlers. provideFlutterEngine reuses or creates that
 * session. configureFlutterEngine registers the method and event channels and attaches this
 * activity to the session. cleanUpFlutterEngine detaches the handlers, releases their resources,
 * and retires the session only if it still refers to this activity. Activity results for alerts,
 * exports and avatar picks go to handlers kept in fields, so those fields must be set by configure
 * first. A settings-return ticket is restored on create and written on state save, and any view
 * intent drops it.
 */
package com.torvirio.app

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.dispatch.BleDeviceHolder
import app.dispatch.GlassesChannel
import app.dispatch.SecureStorageCipher
import app.dispatch4.AlbumTransporter
import app.dispatch4.CallSessionManager
import app.dispatch4.VideoComposeHandler
import app.meeting.CallNotificationHandler
import app.meeting.CommTtsChannel
import app.meeting.IntercomOwner
import app.meeting.FileExportHandler
import app.meeting.GlassesPlatform
import app.meeting.OwnerFragmentAttachHandler
import app.meeting.ImagePickerHandler
import app.meeting.MeetingRecorder
import app.meeting.PaymentPlugin
import app.meeting.SettingsReturnHandler
import app.meeting.ViewIntentChannel
import app.video.channel.VideoChannelHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.flutter.plugin.common.MethodChannel
import clip.track.ActionListener
import com.pridalia.ble.base.communication.LargeDataHandler
import com.pridalia.ble.base.scan.BleScannerHelper
import diskcache.ShowHideStateMapper
import export.EditorInitPlugin
import gms.GmsHandler
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import location.LocationStatusHandler
import app.host.FragmentHolder
import opus.OpusDecodeHandler
import probe.ProbeOutcome
import com.pridalia.stabilizer.AsyncProcessRunnable
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MainActivity : FlutterFragmentActivity() {
    /**
     * Session that owns the engine. It is created in provideFlutterEngine or found in
     * configureFlutterEngine, and it is only retired or detached while its hostRef still points at
     * this activity.
     */
    private var engineHost: IntercomOwner? = null
    /**
     * Registered before super.onCreate and unregistered after super.onDestroy, so it observes
     * fragments attached or torn down inside those super calls.
     */
    private val fragmentLifecycleCallbacks = OwnerFragmentAttachHandler()
    /**
     * Holds the pending settings-return ticket. It serves the "torvirio/settings_return" channel,
     * is restored in onCreate and onNewIntent, and is written in onSaveInstanceState.
     */
    private val settingsReturnStore = SettingsReturnHandler()
    private var alertHandler: CallNotificationHandler? = null
    private var glassesPlatform: GlassesPlatform? = null
    /**
     * The fully qualified type serves "ridelink/glasses". The imported GlassesChannel in the next
     * field serves "ridelink/glasses_dravelio". Both share the same GlassesPlatform.
     */
    private var glassesChannel: glasses.channel.GlassesChannel? = null
    private var dravelioGlassesChannel: GlassesChannel? = null
    private var meetingRecorder: MeetingRecorder? = null
    private var meetingFileExporter: FileExportHandler? = null
    private var avatarPicker: ImagePickerHandler? = null
    /**
     * Lazy so that onCreate can use it before any engine is configured. The same instance takes
     * view intents and streams "ridelink/gpx_intent_events".
     */
    private val gpxIntentHandler by lazy { ViewIntentChannel(this) }
    private var paymentHandler: PaymentPlugin? = null
    private var networkEvents: ShowHideStateMapper? = null
    private var networkEventChannel: SecureStorageCipher? = null
    private var settingsReturnChannel: MethodChannel? = null
    /**
     * Single-thread executor handed to the opus decode handler. It is kept here only so cleanup
     * can shut it down.
     */
    private var opusExecutor: ExecutorService? = null

    /**
     * Each block checks its own request code and its own handler independently. A handler that is
     * still null because configure has not run simply ignores the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val alerts = alertHandler
        // A missing alertId becomes -1 and a missing action becomes "dismissed". For example, an
        // empty result intent finishes call -1 as "dismissed".
        if (alerts != null && requestCode == 9001 && data != null) {
            val actionId = data.getLongExtra("alertId", -1L)
            val action = data.getStringExtra("action") ?: "dismissed"
            alerts.finishCall(actionId, action)
        }

        val exporter = meetingFileExporter
        // Cancel completes the pending save with no error code. OK with a content URI hands the
        // write to the exporter's executor. Any other scheme or a missing URI completes with
        // "EXPORT_FAILED".
        if (exporter != null && requestCode == 53178) {
            val pending = exporter.pendingSave
            if (pending != null) {
                if (resultCode != Activity.RESULT_OK) {
                    exporter.completePending(pending)
                } else {
                    val uri = data?.data
                    if (uri != null && uri.scheme == "content") {
                        // The write is queued on the exporter's executor instead of running inside
                        // this callback.
                        exporter.executor.execute(AsyncProcessRunnable(pending, 4, exporter, uri))
                    } else {
                        exporter.completePending(pending, "EXPORT_FAILED")
                    }
                }
            }
        }

        val picker = avatarPicker
        if (picker != null && requestCode == ImagePickerHandler.PICK_IMAGE) {
            val pending = picker.pendingResult
            if (pending != null) {
                // Cleared before answering, so the pending result is delivered at most once even
                // when reading the image throws.
                picker.pendingResult = null
                when {
                    // A cancelled pick or a result without a URI answers success(null), not an
                    // error.
                    resultCode != Activity.RESULT_OK || data?.data == null -> pending.success(null)
                    else -> {
                        val uri = data!!.data!!
                        try {
                            val bytes = picker.readImageBytes(uri)
                            // The display name comes from the first row of the content query. A
                            // null cursor, an empty cursor or a null name falls back to
                            // "avatar_<millis>.jpg", for example "avatar_12345.jpg" when the clock
                            // reads 12345.
                            val fileName = picker.activity.contentResolver
                                .query(uri, arrayOf("_display_name"), null, null, null)
                                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                                ?: "avatar_${System.currentTimeMillis()}.jpg"
                            pending.success(mapOf("bytes" to bytes, "name" to fileName))
                        } catch (error: Throwable) {
                            // Any failure while reading the bytes or the name becomes a "FAILED"
                            // error, using the exception message or a fallback text.
                            pending.error("FAILED", error.message ?: "avatar pick failed", null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isViewIntent = intent?.action == Intent.ACTION_VIEW
        // A view intent starts without a saved ticket. Any other launch may restore one from the
        // saved bundle.
        settingsReturnStore.restoreTicket(if (isViewIntent) null else savedInstanceState)
        // Registered before super.onCreate so the callbacks already see the Flutter fragment as it
        // is attached or restored.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
        super.onCreate(savedInstanceState)
        // The same handling runs for new intents in onNewIntent.
        gpxIntentHandler.handleIntent(intent)
    }

    override fun onDestroy() {
        val host = engineHost
        // Only the activity the session still references retires it, so destroying an older
        // activity does not retire a session that a newer one has taken over.
        if (host != null && host.hostRef?.get() === this) {
            host.log("host_will_destroy")
            host.retire()
        }
        super.onDestroy()
        // Unregistered after super.onDestroy so fragment teardown during the super call is still
        // reported.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    override fun onNewIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {
            // Same rule as onCreate: a view intent discards any pending ticket.
            settingsReturnStore.restoreTicket(null)
        }
        super.onNewIntent(intent)
        gpxIntentHandler.handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a ticket that isFicketFresh accepts is written. A stale or missing ticket clears
        // the store's state and removes the key, so a later restore finds nothing.
        val ticket = settingsReturnStore.pendingTicket?.takeIf { settingsReturnStore.isTicketFresh(it) }
        if (ticket == null) {
            settingsReturnStore.pendingTicket = null
            settingsReturnStore.hasPendingTicket = false
            outState.remove("torvirio.settings_return.v1")
        } else {
            outState.putBundle(
                "torvirio.settings_return.v1",
                Bundle().apply {
                    putString("ticket", ticket.ticket)
                    putString("accountId", ticket.accountId)
                    putString("seriesId", ticket.seriesId)
                    putLong("createdAt", ticket.createdAt)
                    // The schema value 1 tags the layout of the bundle stored under
                    // "torvirio.settings_return.v1".
                    putInt("schema", 1)
                }
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Releases each handler's resources and nulls its field, so a later configure starts from
     * scratch. Both glasses channels detach from the shared platform before the platform itself is
     * disposed, and the engine host is handled last, just before the super call.
     */
    override fun cleanUpFlutterEngine(engine: FlutterEngine) {
        settingsReturnChannel?.setHandler(null)
        settingsReturnChannel = null
        networkEvents?.disposeNewImpl()
        networkEvents = null
        networkEventChannel?.setStreamHandler(null)
        networkEventChannel = null
        // A payment call still waiting is answered "submitted" before the executor shuts down, so
        // its caller gets a reply.
        paymentHandler?.let { handler ->
            handler.disposed = true
            handler.pendingResult?.success("submitted")
            handler.pendingResult = null
            handler.executor.shutdown()
        }
        paymentHandler = null
        glassesChannel?.let { channel ->
            if (!channel.disposed) {
                channel.disposed = true
                channel.connectGeneration++
                channel.scanSeq++
                channel.scanning = false
                try {
                    // Failures are swallowed so that the remaining teardown steps still run.
                    BleScannerHelper.getInstance().stopScan(channel.activity)
                } catch (ignored: Throwable) {
                }
                channel.scanTimeoutTask?.let { channel.handler.removeCallbacks(it) }
                channel.scanTimeoutTask = null
                channel.connectPending = false
                channel.connectRetrying = false
                channel.connectRetryTask?.let { channel.handler.removeCallbacks(it) }
                channel.connectRetryTask = null
                channel.stopTimers()
                channel.closeConnection()
                // Detach from the shared platform; the Bluetooth receiver goes once nobody listens.
                val platform = channel.platform
                platform.attachedChannels.remove(channel)
                val listeners = platform.monitorListeners
                listeners.remove(channel)
                // The receiver goes only when the last listener leaves. The field is nulled and
                // monitorToken is bumped before the unregister call, and a failing unregister is
                // ignored.
                if (listeners.isEmpty()) {
                    val receiver = platform.aclReceiver
                    if (receiver != null) {
                        platform.aclReceiver = null
                        platform.monitorToken++
                        try {
                            platform.activity.unregisterReceiver(receiver)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                channel.releaseCallbacks()
                channel.eventSink = null
                // The battery callback and the local broadcast receiver are removed only when
                // sdkInitialized is set.
                if (channel.sdkInitialized) {
                    try {
                        LargeDataHandler.getInstance().removeBatteryCallBack("ridelink")
                    } catch (ignored: Throwable) {
                    }
                    try {
                        LocalBroadcastManager.getInstance(channel.activity).unregisterReceiver(channel.localReceiver)
                    } catch (error: Throwable) {
                        Log.w("GlassesChannel", "[dispose] unregisterReceiver failed", error)
                    }
                }
            }
        }
        glassesChannel = null
        dravelioGlassesChannel?.let { channel ->
            // Detach from the shared platform; the Bluetooth receiver goes once nobody listens.
            val platform = channel.channelRegistry
            // Unlike the ridelink channel, this one detaches from the platform even when it is
            // already disposed.
            platform.attachedChannels.remove(channel)
            val listeners = platform.monitorListeners
            listeners.remove(channel)
            if (listeners.isEmpty()) {
                val receiver = platform.aclReceiver
                if (receiver != null) {
                    platform.aclReceiver = null
                    platform.monitorToken++
                    try {
                        platform.activity.unregisterReceiver(receiver)
                    } catch (ignored: Throwable) {
                    }
                }
            }
            // Everything below runs at most once, guarded by disposed.
            if (!channel.disposed) {
                channel.disconnectTimeout?.let { channel.mainHandler.removeCallbacks(it) }
                channel.reconnectAfterImport = false
                // The album session still open ends with "cancelled" so its caller gets an answer.
                channel.albumSession?.let { channel.endAlbumSession(it, "cancelled", "Device host closed") }
                channel.scanEpoch++
                channel.scanning = false
                try {
                    channel.bleClient?.cancelScan()
                } catch (ignored: Throwable) {
                }
                val device = channel.bleDevice
                if (device != null) {
                    val manager = try {
                        channel.activity.applicationContext.getSystemService("bluetooth") as? BluetoothManager
                    } catch (ignored: Throwable) {
                        null
                    }
                    // The device goes to the shared static releaseQueue together with the
                    // BluetoothManager. The manager is null when the service lookup fails or is of
                    // another type.
                    GlassesChannel.releaseQueue.enqueueRequest(BleDeviceHolder(device, manager))
                }
                try {
                    channel.bleDevice?.disconnect()
                } catch (ignored: Throwable) {
                }
                // A final connection event goes out before disposed is set and the sink is
                // dropped, so listeners still receive the last state.
                channel.sendEvent(channel.buildConnectionInfo() + ("type" to "connection"), null)
                channel.disposed = true
                channel.eventSink = null
                // Removes every pending callback and message on the main handler, not only the
                // disconnect timeout removed above.
                channel.mainHandler.removeCallbacksAndMessages(null)
            }
        }
        dravelioGlassesChannel = null
        // Runs after both channels have removed themselves from the platform's sets.
        glassesPlatform?.let { platform ->
            val callbacks = platform.cleanupCallbacks
            // The Bluetooth receiver is unregistered at most once. monitorToken is bumped
            // here as in the channel teardown above.
            if (!platform.disposed) {
                platform.disposed = true
                platform.cancelActiveOperations()
                platform.monitorListeners.clear()
                val receiver = platform.aclReceiver
                if (receiver != null) {
                    platform.aclReceiver = null
                    platform.monitorToken++
                    try {
                        platform.activity.unregisterReceiver(receiver)
                    } catch (ignored: Throwable) {
                    }
                }
                // Run on a copy so callbacks may touch the map.
                callbacks.values.toList().forEach { it.invoke() }
                callbacks.clear()
                platform.attachedChannels.clear()
                platform.eventSink = null
            }
        }
        glassesPlatform = null
        meetingRecorder?.let { recorder ->
            recorder.stopRecording()
            // Stops the recording and drops the sink, but the recorder object is not otherwise
            // disposed.
            recorder.eventSink = null
        }
        meetingRecorder = null
        meetingFileExporter?.let { exporter ->
            exporter.disposed = true
            exporter.savedFiles.clear()
            // The save still pending is answered "EXPORT_FAILED", and disposed is set before that.
            exporter.pendingSave?.let { exporter.completePending(it, "EXPORT_FAILED") }
            exporter.executor.shutdown()
        }
        meetingFileExporter = null
        opusExecutor?.shutdown()
        opusExecutor = null
        engineHost?.let { host ->
            if (host.hostRef?.get() === this) {
                host.hostRef = null
                host.cleanupListener = null
                host.log("host_detached")
                host.retire()
                host.postFinishIfIdle()
            }
        }
        super.cleanUpFlutterEngine(engine)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Reuses the existing session, so a recreated activity keeps the same engine.
        val host = engineHost ?: IntercomOwner(context).also { engineHost = it }
        return host.engine
    }

    override fun configureFlutterEngine(engine: FlutterEngine) {
        super.configureFlutterEngine(engine)
        var host = engineHost
        if (host == null) {
            // Find the session that owns this engine.
            host = checkNotNull(IntercomOwner.instances.firstOrNull { it.engine === engine })
            engineHost = host
        }
        // Clears the previous channel's handler before a new channel is created, so a repeated
        // configure does not leave the old handler attached.
        settingsReturnChannel?.setHandler(null)
        settingsReturnChannel = MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/settings_return"
        ).also { it.setHandler(settingsReturnStore) }

        // The previous mapper is disposed before being replaced, for the same reason.
        networkEvents?.disposeNewImpl()
        networkEvents = ShowHideStateMapper(applicationContext)
        networkEventChannel = SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/backend_network_events"
        ).also { it.setStreamHandler(networkEvents) }

        // Kept in a field so cleanup can answer a pending call and stop the plugin's executor.
        paymentHandler = PaymentPlugin(this)
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/domestic_payment"
        ).setHandler(paymentHandler)

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/location_status"
        ).setHandler(LocationStatusHandler(applicationContext, 3))

        meetingRecorder = MeetingRecorder(this)
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/meeting_recorder"
        ).setHandler(meetingRecorder)
        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/meeting_recorder/events"
        ).setStreamHandler(meetingRecorder)

        meetingFileExporter = FileExportHandler(this)
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "torvirio/meeting_file_export"
        ).setHandler(meetingFileExporter)

        // The engine can outlive this activity, so the plugin is added only if the engine does not
        // already have it.
        if (!engine.plugins.has(EditorInitPlugin::class.java)) {
            engine.plugins.add(EditorInitPlugin())
        }

        // Register the DraveLio SDK provider; ids are lowercase identifiers.
        val providerFactory = ProbeOutcome(3)
        val registry = GlassesPlatform.providerRegistry
        // The registry is a shared static, so the write happens under its lock.
        synchronized(registry) {
            // Provider ids are one lowercase letter followed by up to 63 lowercase letters, digits
            // or underscores, so at most 64 characters. "dravelio" has 7 and passes.
            require(Regex("^[a-z][a-z0-9_]{0,63}$").matches("dravelio")) { "Invalid SDK provider" }
            // Repeated configures overwrite the same key, leaving one factory under "dravelio".
            registry.providers["dravelio"] = providerFactory
        }
        // One platform instance is shared by both glasses channels created below.
        val platform = GlassesPlatform(this)
        glassesPlatform = platform
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses_platform"
        ).setHandler(platform)
        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses_platform_events"
        ).setStreamHandler(platform)

        val glasses = glasses.channel.GlassesChannel(this, platform)
        glassesChannel = glasses
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses"
        ).setHandler(glasses)
        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses_events"
        ).setStreamHandler(glasses)

        val dravelio = GlassesChannel(this, platform)
        dravelioGlassesChannel = dravelio
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses_dravelio"
        ).setHandler(dravelio)
        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/glasses_dravelio_events"
        ).setStreamHandler(dravelio)

        // Attaching to a destroyed or retired session fails here with IllegalStateException.
        if (host.destroyed || host.retired) {
            check(false)
        }
        // A weak reference, so the session does not keep this activity alive. onDestroy and
        // cleanup compare against it by identity.
        host.hostRef = WeakReference(this)
        host.log("host_attached")
        alertHandler = CallNotificationHandler(this, host).also { handler ->
            host.cleanupListener = handler
            // The handler is also published in a static weak reference on its class.
            CallNotificationHandler.activityRef = WeakReference(handler)
        }

        val commTts = CommTtsChannel(this)
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/comm_tts"
        ).also {
            it.setHandler(commTts)
            // The method channel itself is stored as the event sink, so TTS events go back over
            // this same channel.
            commTts.eventSink = it
        }

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/media_thumb"
        ).setHandler(AlbumTransporter(this))

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/video_remux"
        ).setHandler(CallSessionManager(this))

        val videoCompose = VideoComposeHandler().apply {
            activity = this@MainActivity
            // Callbacks of the compose handler are posted to the main looper.
            handler = Handler(Looper.getMainLooper())
        }
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/video_compose"
        ).setHandler(videoCompose)
        SecureStorageCipher(engine.dartExecutor.binaryMessenger as VideoChannelHandler, "ridelink/video_compose/events")
            .setStreamHandler(videoCompose)

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/opus_decode"
        ).setHandler(OpusDecodeHandler().apply { executor = Executors.newSingleThreadExecutor().also { opusExecutor = it } })

        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/media_button"
        ).setStreamHandler(FragmentHolder(this))

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/gms"
        ).setHandler(GmsHandler(this))

        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/app_locale"
        ).setHandler(ActionListener(this, 26))

        // Kept in a field because onActivityResult reads and clears its pending result.
        avatarPicker = ImagePickerHandler(this)
        MethodChannel(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/avatar_picker"
        ).setHandler(avatarPicker)

        SecureStorageCipher(
            engine.dartExecutor.binaryMessenger as VideoChannelHandler,
            "ridelink/gpx_intent_events"
        ).setStreamHandler(gpxIntentHandler)
    }

    override fun createFlutterFragment(): FlutterFragment {
        val base = super.createFlutterFragment()
        val fragment = OwnerManagedFlutterFragment()
        // The base fragment's arguments are copied into the engine-preserving fragment.
        // requireNotNull throws if the base fragment has no arguments.
        fragment.setArguments(Bundle(requireNotNull(base.arguments)))
        return fragment
    }
}
