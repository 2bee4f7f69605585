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
    private val found: Ref.ObjectRef<Runnable>,
    private val connected: Ref.ObjectRef<Runnable>,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val results: Ref.ObjectRef<(() -> Unit)?>,
    private val name: Ref.ObjectRef<String>,
    private val scanner: BluetoothProfileManager,
) : () -> Unit {
    override fun invoke() {
        BluetoothProfileManager.finishDisconnect(
            finished, scanner, found, connected, pending, results,
            startedAt, name, callback, false, true,
        )
    }
}
