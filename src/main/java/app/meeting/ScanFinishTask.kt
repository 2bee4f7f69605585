/*
 * Runnable that calls GlassesPlatform.finishDisconnect with the captured shared state, passing
 * false for both trailing flags. It differs from ScanTimeoutAction only in that last flag and in
 * being a Runnable.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class ScanFinishTask(
    private val startedAt: Long,
    private val callback: MethodChannel.Result,
    private val finished: Ref.BooleanRef,
    private val found: Ref.ObjectRef<Runnable>,
    private val connected: Ref.ObjectRef<Runnable>,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val results: Ref.ObjectRef<(() -> Unit)?>,
    private val name: Ref.ObjectRef<String>,
    private val scanner: GlassesPlatform,
) : Runnable {
    override fun run() {
        GlassesPlatform.finishDisconnect(
            finished, scanner, found, connected, pending, results,
            startedAt, name, callback, false, false,
        )
    }
}
