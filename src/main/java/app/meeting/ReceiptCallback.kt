package app.meeting

import io.flutter.plugin.common.MethodChannel.Result as ResultCallback
import kotlin.jvm.internal.Ref
import app.meeting.GlassesPlatform as BluetoothProfileManager

/**
 * Receipt path of the classic scan. It forwards pledged into completeClassicDisconnect with the
 * last flag false.
 */
class ReceiptCallback(
    private val startedAt: Long,
    private val callback: ResultCallback,
    private val finished: Ref.BooleanRef,
    private val name: Ref.ObjectRef<String>,
    private val found: Ref.ObjectRef<Runnable>,
    private val connected: Ref.ObjectRef<Runnable>,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val results: Ref.ObjectRef<(() -> Unit)?>,
    private val owner: BluetoothProfileManager,
) : (Boolean, String) -> Unit {
    override fun invoke(pledged: Boolean, deviceName: String) {
        // Stored before completing so completeClassicDisconnect reads this device name through the
        // shared ref.
        name.element = deviceName
        BluetoothProfileManager.finishDisconnect(
            finished, owner, found, connected, pending, results,
            startedAt, name, callback, pledged, false,
        )
    }
}
