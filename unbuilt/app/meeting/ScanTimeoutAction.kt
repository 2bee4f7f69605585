package app.meeting

import io.flutter.plugin.common.MethodChannel.Result as ResultCallback
import kotlin.jvm.internal.Ref
import app.meeting.GlassesPlatform as BluetoothProfileManager

/**
 * Timeout path of the classic scan. Of the three callers of completeClassicDisconnect here, only
 * this one passes true as the last argument.
 */
class ScanTimeoutAction(
    private val startedAt: Long,
    private val callback: ResultCallback,
    private val finished: Ref.BooleanRef,
    private val found: Ref.ObjectRef<LinkedHashSet<String>>,
    private val connected: Ref.ObjectRef<LinkedHashSet<String>>,
    private val pending: Ref.ObjectRef<LinkedHashSet<String>>,
    private val results: Ref.ObjectRef<LinkedHashMap<String, CollectedFile>>,
    private val name: Ref.ObjectRef<String>,
    private val scanner: BluetoothProfileManager,
) : () -> Unit {
    override fun invoke() {
        BluetoothProfileManager.completeClassicDisconnect(
            finished, scanner, found, connected, pending, results,
            startedAt, name, callback, false, true,
        )
    }
}
