/*
 * Receives a pledged flag and a device name, stores the name in the shared reference, then calls
 * GlassesPlatform.finishDisconnect, passing pledged through and false as the last flag.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class ReceiptCallback(
    private val startedAt: Long,
    private val callback: MethodChannel.Result,
    private val finished: Ref.BooleanRef,
    private val name: Ref.ObjectRef<String>,
    private val found: Ref.ObjectRef<Runnable>,
    private val connected: Ref.ObjectRef<Runnable>,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val results: Ref.ObjectRef<(() -> Unit)?>,
    private val owner: GlassesPlatform,
) : (Boolean, String) -> Unit {
    override fun invoke(pledged: Boolean, deviceName: String) {
        // Written before the call so that finishDisconnect sees the new name through the shared
        // ref.
        name.element = deviceName
        GlassesPlatform.finishDisconnect(
            finished, owner, found, connected, pending, results,
            startedAt, name, callback, pledged, false,
        )
    }
}
