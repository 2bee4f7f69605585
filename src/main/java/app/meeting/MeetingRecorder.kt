/*
 * Records meeting audio requested over a Flutter method channel into a 16 kHz mono 16-bit WAV
 * file, and reports audio frames and pause events over an event channel. A "start" call claims a
 * new generation number from a shared counter and resets the segment queue and playback slot to
 * it. It then checks the output path, takes audio focus, opens the WAV file for appending, builds
 * an AudioRecord, registers routing, broadcast and device-removal listeners, and starts a
 * foreground service that carries a StartRecordingReceiver. Every listener gets the generation, so
 * late events from an earlier session can be told apart through isCurrent. stopRecording is the
 * common teardown for stop, pause, interruptions and failed starts. selectInput and
 * restoreAudioState work as a pair: flags record which mode, communication-device, SCO and
 * speakerphone changes were made, so that only those are undone.
 */
package app.meeting

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.playback.PlaybackSlot
import app.playback.support.MediaDispatcher
import com.torvirio.app.IntercomCallService
import com.torvirio.app.MainActivity
import com.torvirio.app.MeetingRecordingService
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * Handles the start, stop and pause calls and holds the event sink; frames and "paused" events go
 * to that sink only while a listener is attached.
 */
internal class MeetingRecorder(val activity: MainActivity) : io.flutter.plugin.common.MethodChannel.MethodCallHandler, io.flutter.plugin.common.EventChannel.StreamHandler {
  @JvmField val handler = Handler(Looper.getMainLooper())
  val audioManager: AudioManager =
      activity.createConfigurationContext(Configuration(activity.resources.configuration))
          .getSystemService(AudioManager::class.java)!!
  /**
   * Held while audioRecord is assigned, and while it is released and set to null.
   */
  val lock = Any()
  /**
   * Frames tagged with a generation; start resets it under its own monitor, and stopRecording
   * drains it for the generation being stopped.
   */
  @JvmField val segmentStore = TicketQueue()
  /**
   * Session slot keyed by sequence: start sets sequence to the new generation, and stopRecording
   * changes it only while sequence still equals the generation it snapshotted.
   */
  val stateTracker = PlaybackSlot()
  var eventSink: io.flutter.plugin.common.EventChannel.EventSink? = null

  var audioRecord: AudioRecord? = null
  var recordThread: Thread? = null
  var wavFile: RandomAccessFile? = null
  @Volatile @JvmField var recording = false
  /**
   * Zero while no session is open; stopRecording snapshots it before resetting it, so its later
   * steps refer to the session being stopped.
   */
  @Volatile @JvmField var generation = 0L
  /**
   * Reply for a start call that has not been answered; while it is non-null a new start gets
   * MICROPHONE_BUSY, and stopRecording answers it with an error.
   */
  @JvmField var pendingResult: io.flutter.plugin.common.MethodChannel.Result? = null
  var stopTimeoutTask: Runnable? = null
  var hasAudioFocus = false
  var receiverRegistered = false
  var noisyReceiver: AudioRouteReceiver? = null
  var audioFocusListener: FocusChangeListener? = null
  var focusRequest: AudioFocusRequest? = null
  var deviceCallback: AudioDeviceRemovalCallback? = null
  var routingListener: RoutingChangeListener? = null
  /**
   * scoStarted, commDeviceSet and modeChanged mark changes made by selectInput; restoreAudioState
   * clears each one only after undoing it without an exception.
   */
  var scoStarted = false
  var commDeviceSet = false
  var scoWasOn = false
  var modeChanged = false
  var audioSessionId: Int? = null
  /**
   * Non-null only when the pre-S branch of selectInput wrote that setting; the value is what was
   * written, so a restore can check it was not changed since.
   */
  var savedSpeakerphone: Boolean? = null
  var savedScoOn: Boolean? = null
  var speakerphoneWasOn = false
  @Volatile var selectedDevice: InputRoute? = null
  /**
   * PCM bytes after the 44-byte header; divided by 32 it gives milliseconds, so 320000 bytes
   * report 10000 ms.
   */
  @Volatile var bytesWritten = 0L
  override fun onListen(arguments: Any?, events: io.flutter.plugin.common.EventChannel.EventSink?) {
    eventSink = events
  }

  override fun onCancel() {
    eventSink = null
  }

  override fun onMethodCall(call: io.flutter.plugin.common.MethodCall, result: io.flutter.plugin.common.MethodChannel.Result) {
    when (call.method) {
      "start" -> {
        // Refused while this recorder is active or awaiting a reply, during an intercom call, or
        // while a playback engine is active.
        if (active || pendingResult != null || IntercomCallService.isActive || MediaDispatcher.hasActiveEngine()) { result.error("MICROPHONE_BUSY", null, null); return }
        // A non-positive id can only come from the shared counter wrapping, and zero is the "no
        // session" value, so that case is rejected.
        val id = nextGeneration.incrementAndGet()
        if (id <= 0) { result.error("RECORDER_ERROR", null, null); return }
        generation = id
        synchronized(segmentStore) {
          require(id > 0)
          segmentStore.generation = id
          segmentStore.active = true
          segmentStore.queue.clear()
        }
        synchronized(stateTracker) {
          require(id > 0)
          stateTracker.sequence = id
          stateTracker.owner = null
          stateTracker.active = false
          stateTracker.tail = false
          stateTracker.writeFailed = false
        }
        // Stored before startRecording runs so that the catch branch's stopRecording can answer
        // this call with the mapped error code.
        pendingResult = result
        try {
          val path = call.argument<String>("path") ?: ""
          val source = call.argument<String>("source") ?: "phone"
          val notification = call.argument<String>("notification") ?: "ACME"
          // Two matchers are built from the current and the remembered glasses address and name,
          // and passed on for input selection.
          startRecording(path, source, notification, id, RecordMatcher.create(call.argument("glassesAddress"), call.argument("glassesName")), RecordMatcher.create(call.argument("rememberedGlassesAddress"), call.argument("rememberedGlassesName")))
          // Posted for 3 seconds later; stopRecording removes it first if the session ends before
          // then.
          val fallback = RecorderTask(this, id, 0)
          handler.postDelayed(fallback, 3000)
          stopTimeoutTask = fallback
        } catch (e: Exception) { stopRecording(errorCode = errorCode(e)) }
      }
      // Replies with the recorded duration in milliseconds.
      "stop", "pause" -> if (stopRecording(retainPending = true)) result.success(bytesWritten / bytesPerMillisecond) else result.error("STORAGE_ERROR", null, null)
      else -> result.notImplemented()
    }
  }

  /**
   * Each check or require that fails throws, and the caller turns the exception into an error code
   * through errorCode; registrations made before the failure are undone by stopRecording.
   */
  fun startRecording(path: String, source: String, notification: String, generation: Long, phoneMatcher: RecordMatcher?, bluetoothMatcher: RecordMatcher?) {
    check(source == "auto" || source == "phone" || source == "bluetooth")
    // A mutable cell shared by the routing listener, the broadcast receiver, the device callback
    // and the start receiver, so one of them can change the source the others see.
    val resolvedSource = Ref.ObjectRef<String?>()
    resolvedSource.element = source
    check(ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
    // Paths are compared in canonical form, so ".." segments or links cannot leave the meetings
    // directory.
    val output = File(path).canonicalFile
    // The trailing separator stops a sibling such as "meetings2" from passing the prefix test.
    val allowed = File(activity.applicationInfo.dataDir, "app_flutter/meetings").canonicalPath + File.separator
    check(output.path.startsWith(allowed) && output.name == "audio.wav")
    selectedDevice = null
    // Set before the request so that stopRecording also tries to abandon focus when the request
    // was refused.
    hasAudioFocus = true; audioFocusListener = FocusChangeListener(this, generation)
    val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
    val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { val request = AudioFocusHelper.newFocusRequestBuilder().setAudioAttributes(attrs).setOnAudioFocusChangeListener(audioFocusListener!!).build(); focusRequest = request; audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED } else audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    check(granted)
    output.parentFile.mkdirs()
    wavFile = RandomAccessFile(output, "rw")
    // Resume after any existing data, aligned to whole 16-bit samples.
    bytesWritten = if (wavFile!!.length() >= 44) (wavFile!!.length() - 44) and 1L.inv() else 0L
    // 230400000 bytes at 32 bytes per millisecond allow at most 7200000 ms, two hours, in one
    // file.
    check(bytesWritten < maxPcmBytes)
    // For a 1045-byte file, 1001 data bytes round down to 1000, so the file is cut to 1044 bytes,
    // the header is rewritten for 1000 bytes, and writing continues at offset 1044.
    wavFile!!.setLength(bytesWritten + 44)
    writeWavHeader(wavFile, bytesWritten)
    wavFile!!.seek(44 + bytesWritten)
    val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    check(minBufferSize > 0)
    val newRecord = AudioRecord.Builder()
        .setAudioSource(when (source) { "phone" -> MediaRecorder.AudioSource.VOICE_RECOGNITION; else -> MediaRecorder.AudioSource.VOICE_COMMUNICATION })
        .setAudioFormat(AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_IN_MONO).setEncoding(AudioFormat.ENCODING_PCM_16BIT).build())
        .setBufferSizeInBytes(maxOf(minBufferSize * 2, 6400)).build()
    synchronized(lock) { audioRecord = newRecord }
    check(newRecord.state == AudioRecord.STATE_INITIALIZED)
    // Only sessions that may use Bluetooth react to routing changes of the record.
    if (source == "auto" || source == "bluetooth") {
      val listener = RoutingChangeListener(generation, newRecord, resolvedSource, this)
      routingListener = listener
      newRecord.addOnRoutingChangedListener(listener, handler)
    }
    noisyReceiver = AudioRouteReceiver(generation, newRecord, resolvedSource, this)
    // The receiver gets both the "becoming noisy" broadcast and SCO state updates.
    ContextCompat.registerReceiver(activity, noisyReceiver!!, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY).apply { addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) }, ContextCompat.RECEIVER_NOT_EXPORTED)
    receiverRegistered = true
    deviceCallback = AudioDeviceRemovalCallback(this, generation, resolvedSource)
    audioManager.registerAudioDeviceCallback(deviceCallback!!, handler)
    // Set after every registration, so isCurrent stays false for this generation until setup is
    // complete.
    active = true
    instance = this
    val monitor = StartRecordingReceiver(this, generation, source, phoneMatcher, bluetoothMatcher, resolvedSource, newRecord, wavFile!!, handler)
    val intent = Intent(activity, MeetingRecordingService::class.java).putExtra("notification", notification).putExtra("generation", generation).putExtra("startReceiver", monitor)
    // The service gets the notification text, the generation and the receiver that watches the
    // rest of the start.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(activity, intent) else activity.startService(intent)
  }

  /**
   * Prepares routing for a session and returns the input device to prefer, or null when the system
   * should choose; error messages match the codes in errorCode.
   */
  fun selectInput(source: String, preferredMatcher: RecordMatcher?, sessionId: Int): AudioDeviceInfo? {
    // Changes left over from an earlier session are undone first; if any flag is still set, the
    // session fails as busy.
    if (scoStarted || commDeviceSet || modeChanged) { restoreAudioState(immediate = true); if (scoStarted || commDeviceSet || modeChanged) throw IllegalStateException("MICROPHONE_BUSY") }
    audioSessionId = sessionId
    val mode = audioManager.mode
    // Any other mode, such as a call in progress, makes the microphone busy.
    check(mode == AudioManager.MODE_NORMAL || mode == AudioManager.MODE_IN_COMMUNICATION) { "MICROPHONE_BUSY" }
    check(!hasOtherActiveRecorder()) { "MICROPHONE_BUSY" }
    val communicationTarget = if (source != "auto" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) audioManager.communicationDevice else null
    if (mode != AudioManager.MODE_IN_COMMUNICATION) {
      audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
      modeChanged = true
    }
    if (source == "auto") {
      return null
    }
    val selected: AudioDeviceInfo?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val target = audioManager.availableCommunicationDevices.filter { if (source == "bluetooth") isBluetoothType(it.type) else it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
      // With no matcher, the device that is already the communication device wins, else the only
      // candidate; two candidates and no current device give null.
      selected = if (preferredMatcher == null) target.firstOrNull { communicationTarget != null && it.id == communicationTarget.id } ?: target.singleOrNull() else pickDevice(target, preferredMatcher, communicationTarget?.id)
      require(selected != null) { if (source == "bluetooth") "BLUETOOTH_UNAVAILABLE" else "INPUT_CHANGED" }
      // The device is set only when it is not already the current one or the mode was just
      // changed.
      if (communicationTarget == null || selected.id != communicationTarget.id || mode != AudioManager.MODE_IN_COMMUNICATION) {
        require(audioManager.setCommunicationDevice(selected)) { if (source == "bluetooth") "BLUETOOTH_UNAVAILABLE" else "INPUT_CHANGED" }
        commDeviceSet = true
      }
    } else {
      // Before S, the prior SCO and speakerphone states are kept so restoreAudioState can put them
      // back.
      scoWasOn = audioManager.isBluetoothScoOn
      speakerphoneWasOn = audioManager.isSpeakerphoneOn
      val useBluetooth = source == "bluetooth"
      if (useBluetooth && !scoWasOn) {
        audioManager.startBluetoothSco()
        scoStarted = true
      }
      if (useBluetooth != scoWasOn) {
        audioManager.isBluetoothScoOn = useBluetooth
        savedScoOn = useBluetooth
      }
      if (!useBluetooth && !speakerphoneWasOn) {
        audioManager.isSpeakerphoneOn = true
        savedSpeakerphone = true
      }
      selected = null
    }
    // The phone source records from the built-in mic even after the communication device was set.
    if (source == "phone") {
      val target = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC }
      check(target != null) { "INPUT_CHANGED" }
      return target
    }
    val available = listInputDevices()
    if (preferredMatcher != null) return pickDevice(available, preferredMatcher)
    // Match the input that belongs to the chosen communication device.
    val matcher = selected?.let { toDescriptor(it) }?.let { RecordMatcher.create(it.address, it.name) }
    if (matcher != null) pickDevice(available, matcher)?.let { return it }
    return available.singleOrNull()
  }

  /** Whether one of the Bluetooth inputs now present is the matcher's device. */
  fun isCompatible(matcher: RecordMatcher): Boolean = pickDevice(listInputDevices(), matcher) != null

  fun listInputDevices(): List<AudioDeviceInfo> = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).filter { isBluetoothType(it.type) }
  /**
   * Sessions with id 0 and this recorder's own session are ignored, and from Q on silenced clients
   * do not count.
   */
  fun hasOtherActiveRecorder(): Boolean = audioManager.activeRecordingConfigurations.any { config -> config.clientAudioSessionId != 0 && config.clientAudioSessionId != audioSessionId && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !config.isClientSilenced) }
  /**
   * True only for the open session of the registered instance; listeners pass their generation, so
   * events from older sessions return false.
   */
  fun isCurrent(candidate: Long): Boolean = candidate > 0 && active && this@MeetingRecorder === instance && generation == candidate

  /**
   * The lost device goes last in the candidate list and is preferred by id; the result is true
   * only when the matcher still selects it over the remaining inputs.
   */
  fun hasAlternativeDevice(lost: AudioDeviceInfo, matcher: RecordMatcher): Boolean {
    val alternatives = listInputDevices().filter { it.id != lost.id }
    val descriptors = alternatives.map { toDescriptor(it) } + toDescriptor(lost)
    val selected = matcher.findRecord(descriptors, lost.id) ?: return false
    return selected.id == lost.id
  }

  fun onInterrupted(reason: String) {
    if (!active) return
    // The interrupt reason maps to a code for the pending reply; "interrupted", "input_changed"
    // and "bluetooth_disconnected" make the saved speaker and SCO settings be dropped rather than
    // restored.
    val cleanupSucceeded = stopRecording(errorCode = when (reason) {
      "input_changed" -> "INPUT_CHANGED"
      "bluetooth_denied" -> "BLUETOOTH_DENIED"
      "bluetooth_disconnected" -> "BLUETOOTH_UNAVAILABLE"
      "bluetooth_unavailable" -> "BLUETOOTH_UNAVAILABLE"
      "storage_error" -> "STORAGE_ERROR"
      else -> "RECORDER_ERROR"
    }, restoreImmediately = reason in listOf("interrupted", "input_changed", "bluetooth_disconnected"))
    // Sent after teardown; the reason becomes "storage_error" when cleanup failed, and the
    // duration covers everything written.
    eventSink?.success(mapOf("type" to "paused", "reason" to if (cleanupSucceeded) reason else "storage_error", "durationMs" to bytesWritten / bytesPerMillisecond))
  }

  /**
   * Each send is wrapped on its own so one failing frame does not stop the rest.
   */
  fun sendSegments(frames: List<PcmFrame>) { frames.forEach { frame -> try { eventSink?.success(mapOf("type" to "audio", "pcm" to frame.pcm, "durationMs" to frame.durationMs)) } catch (e: Exception) {} } }

  /**
   * Returns false when the record thread is still running after 1.5 s, a write failed, or the
   * header, sync or close failed.
   */
  fun stopRecording(errorCode: String = "RECORDER_ERROR", retainPending: Boolean = false, restoreImmediately: Boolean = false): Boolean {
    val scopedGeneration = generation
    val shouldAbandonFocus = hasAudioFocus
    stopTimeoutTask?.let(handler::removeCallbacks)
    stopTimeoutTask = null
    val callback = pendingResult
    pendingResult = null
    // Marks the slot and records whether tail frames are kept before capture stops, while the
    // writer may still be running.
    synchronized(stateTracker) { if (stateTracker.sequence == scopedGeneration) { stateTracker.active = true; stateTracker.tail = retainPending } }
    recording = false
    routingListener?.let { listener -> runCatching { audioRecord?.removeOnRoutingChangedListener(listener) } }
    routingListener = null
    runCatching { audioRecord?.stop() }
    val thread = recordThread
    // The record thread is joined only after stop, so it can leave its read loop; an interrupt
    // during the wait is passed on to the caller's thread.
    if (thread != null) { try { thread.join(1500) } catch (e: InterruptedException) { Thread.currentThread().interrupt() } }
    val timedOut = thread != null && thread.isAlive
    // Read before the slot is reset, while the write-failure flag still belongs to this
    // generation.
    val closing = synchronized(stateTracker) { stateTracker.sequence == scopedGeneration && stateTracker.writeFailed }
    synchronized(stateTracker) { if (stateTracker.sequence == scopedGeneration) { stateTracker.sequence = 0; stateTracker.owner = null; stateTracker.active = true; stateTracker.tail = false } }
    generation = 0
    recordThread = null
    // Release happens after the thread join, so the writer is not using the record when it is
    // released.
    synchronized(lock) { runCatching { audioRecord?.release() }; audioRecord = null }
    var allCleanupSucceeded = !timedOut && !closing
    runCatching {
      // The header is rewritten with the final byte count and synced before close, so the file's
      // size fields match its data.
      writeWavHeader(wavFile, bytesWritten)
      wavFile?.fd?.sync()
    }.onFailure { allCleanupSucceeded = false }
    runCatching { wavFile?.close() }.onFailure { allCleanupSucceeded = false }
    wavFile = null
    // Frames still queued for this generation are sent only while this recorder is the active
    // instance, and before the sink could lose them.
    val tail = segmentStore.drainIfActive(scopedGeneration)
    @Suppress("UNCHECKED_CAST")
    if (this === instance && active) sendSegments(tail as List<PcmFrame>)
    if (receiverRegistered) runCatching { activity.unregisterReceiver(noisyReceiver) }
    receiverRegistered = false
    noisyReceiver = null
    deviceCallback?.let { runCatching { audioManager.unregisterAudioDeviceCallback(it) } }
    deviceCallback = null
    if (shouldAbandonFocus) {
      runCatching { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) focusRequest?.let { AudioFocusHelper.abandonFocus(audioManager, it) } else audioFocusListener?.let { audioManager.abandonAudioFocus(it) } }
      focusRequest = null
      audioFocusListener = null
    }
    restoreAudioState(immediate = restoreImmediately)
    // A second pass with immediate set retries any undo that threw in the first.
    if (scoStarted || commDeviceSet || modeChanged) restoreAudioState(immediate = true)
    selectedDevice = null
    // Only the registered instance clears the shared state and stops the foreground service.
    if (this === instance) {
      active = false
      instance = null
      runCatching { activity.stopService(Intent(activity, MeetingRecordingService::class.java)) }
    }
    hasAudioFocus = false
    // A start call still waiting gets STORAGE_ERROR when cleanup failed, otherwise the given code.
    callback?.error(if (!allCleanupSucceeded) "STORAGE_ERROR" else errorCode, null, null)
    return allCleanupSucceeded
  }

  /**
   * Undoes the routing changes marked by the flags; with immediate false before S it may also
   * restore speaker and SCO settings.
   */
  fun restoreAudioState(immediate: Boolean) {
    // Settings are restored only when no engine or other recorder is active and the mode is still
    // in-communication, and only where the current value is still the one written.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !immediate && (savedScoOn != null || savedSpeakerphone != null)) {
      val canRestore = runCatching { !MediaDispatcher.hasActiveEngine() && !hasOtherActiveRecorder() && audioManager.mode == AudioManager.MODE_IN_COMMUNICATION }.getOrDefault(false)
      if (canRestore) {
        savedSpeakerphone?.let { saved -> runCatching { if (audioManager.isSpeakerphoneOn == saved) audioManager.isSpeakerphoneOn = speakerphoneWasOn } }
        savedScoOn?.let { saved -> runCatching { if (audioManager.isBluetoothScoOn == saved) audioManager.isBluetoothScoOn = scoWasOn } }
      }
    }
    // Saved values are dropped even when nothing was restored, so a later call never restores
    // stale values.
    savedSpeakerphone = null; savedScoOn = null; audioSessionId = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && commDeviceSet && runCatching { audioManager.clearCommunicationDevice() }.isSuccess) commDeviceSet = false
    if (scoStarted && runCatching { audioManager.stopBluetoothSco() }.isSuccess) scoStarted = false
    if (modeChanged) {
      // Leave the mode alone while another recorder or an active engine still needs it.
      val ownedElsewhere = instance != null && instance !== this
      val reservedByEngine = instance !== this && MediaDispatcher.hasActiveEngine()
      // The mode flag stays set when the reset fails, so a later call tries again.
      if (!ownedElsewhere && !reservedByEngine && runCatching { audioManager.mode = AudioManager.MODE_NORMAL }.isSuccess) modeChanged = false
    }
  }

  companion object {
    /**
     * Process-wide: the recorder whose session is open; isCurrent and teardown compare against it.
     */
    @Volatile @JvmField var instance: MeetingRecorder? = null
    @Volatile var active = false
    /**
     * Shared by all recorders so each start gets a new number, starting at 1.
     */
    val nextGeneration = AtomicLong()

    private const val sampleRate = 16000
    // 16 kHz mono 16-bit PCM is 32 bytes per millisecond.
    private const val bytesPerMillisecond = 32L
    private const val maxPcmBytes = 230_400_000L

    fun toDescriptor(device: AudioDeviceInfo): MeetingBluetoothPort =
        MeetingBluetoothPort(device.id, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) device.address else null, device.productName.toString())

    fun isBluetoothType(type: Int): Boolean = type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLE_HEADSET

    /**
     * Returns the id and type of an input device of a listed wired, Bluetooth, USB or built-in
     * kind; other devices and outputs give null.
     */
    fun routeOf(device: AudioDeviceInfo?): InputRoute? {
      if (device != null && device.isSource) {
        val type = device.type
        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BUILTIN_MIC ||
            type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE ||
            type == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
          return InputRoute(device.id, device.type)
        }
      }
      return null
    }

    /**
     * The matcher works on descriptors; its choice is mapped back to the device with the same id.
     */
    fun pickDevice(devices: List<AudioDeviceInfo>, matcher: RecordMatcher, preferredId: Int? = null): AudioDeviceInfo? {
      val descriptors = devices.map(::toDescriptor)
      val selected = matcher.findRecord(descriptors, preferredId) ?: return null
      return devices.firstOrNull { it.id == selected.id }
    }

    // Writes the 44-byte WAV header for 16 kHz mono 16-bit PCM and moves to the end of the data.
    fun writeWavHeader(file: RandomAccessFile?, dataSize: Long) {
      if (file == null) return
      val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
      // The RIFF size is the data size plus 36 header bytes after this field, so 1000 data bytes
      // give 1036.
      header.put("RIFF".toByteArray()).putInt((36 + dataSize).toInt())
      // Format chunk: 16 bytes, PCM, one channel, 16000 Hz and 32000 bytes per second.
      header.put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2)
      header.putShort(2).putShort(16).put("data".toByteArray()).putInt(dataSize.toInt())
      // The file position is moved to the end of the data so the next write appends.
      file.seek(0); file.write(header.array()); file.seek(dataSize + 44)
    }

    /**
     * Exception types decide first; other exceptions are matched by their message, which is how
     * check and require messages in selectInput become error codes.
     */
    fun errorCode(error: Exception): String = when {
      error is SecurityException -> "BLUETOOTH_DENIED"
      error is IOException -> "STORAGE_ERROR"
      error.message == "BLUETOOTH_UNAVAILABLE" -> "BLUETOOTH_UNAVAILABLE"
      error.message == "INPUT_CHANGED" -> "INPUT_CHANGED"
      error.message == "MICROPHONE_BUSY" -> "MICROPHONE_BUSY"
      else -> "RECORDER_ERROR"
    }
  }
}
