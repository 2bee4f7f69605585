/*
 * Function object that calls GlassesPlatform.finishDisconnect with the captured shared state,
 * passing false and then true as the trailing flags, where ScanFinishTask passes false for both.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class ScanTimeoutAction(
    private val startedAt: Long,
    private val callback: MethodChannel.Result,
    private val finished: Ref.BooleanRef,
    private val found: Ref.ObjectRef<Runnable>,
    private val connected: Ref.ObjectRef<Runnable>,
    private val pending: Ref.ObjectRef<Runnable?>,
    private val results: Ref.ObjectRef<(() -> Unit)?>,
    private val name: Ref.ObjectRef<String>,
    private val scanner: GlassesPlatform,
) : () -> Unit {
    override fun invoke() {
        GlassesPlatform.finishDisconnect(
            finished, scanner, found, connected, pending, results,
            startedAt, name, callback, false, true,
        )
    }
}
