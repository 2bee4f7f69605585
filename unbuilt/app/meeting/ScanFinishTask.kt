package app.meeting

import io.flutter.plugin.common.MethodChannel.Result as ResultCallback
import kotlin.jvm.internal.Ref
import app.meeting.GlassesPlatform as BluetoothProfileManager

/**
 * Completes the classic scan through completeClassicDisconnect with both trailing flags false.
 * ScanTimeoutAction differs only in passing true last.
 */
class ScanFinishTask(
    private val startedAt: Long,
    private val callback: ResultCallback,
    private val finished: Ref.BooleanRef,
    private val found: Ref.ObjectRef<LinkedHashSet<String>>,
    private val connected: Ref.ObjectRef<LinkedHashSet<String>>,
    private val pending: Ref.ObjectRef<LinkedHashSet<String>>,
    private val results: Ref.ObjectRef<LinkedHashMap<String, CollectedFile>>,
    private val name: Ref.ObjectRef<String>,
    private val scanner: BluetoothProfileManager,
) : Runnable {
    override fun run() {
        BluetoothProfileManager.completeClassicDisconnect(
            finished, scanner, found, connected, pending, results,
            startedAt, name, callback, false, false,
        )
    }
}
