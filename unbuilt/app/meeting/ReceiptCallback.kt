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
    private val found: Ref.ObjectRef<LinkedHashSet<String>>,
    private val connected: Ref.ObjectRef<LinkedHashSet<String>>,
    private val pending: Ref.ObjectRef<LinkedHashSet<String>>,
    private val results: Ref.ObjectRef<LinkedHashMap<String, CollectedFile>>,
    private val owner: BluetoothProfileManager,
) : (Boolean, String) -> Unit {
    override fun invoke(pledged: Boolean, deviceName: String) {
        // Stored before completing so completeClassicDisconnect reads this device name through the
        // shared ref.
        name.element = deviceName
        BluetoothProfileManager.completeClassicDisconnect(
            finished, owner, found, connected, pending, results,
            startedAt, name, callback, pledged, false,
        )
    }
}
