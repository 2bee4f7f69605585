package app.media

import app.dispatch3.PostedTask
import app.meeting.GlassesPlatform
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/**
 * The cancel entry of a running Bluetooth device query (kind 2): when the platform ends it before it finished, its
 * timeout is dropped and the waiting call is answered DISPOSED. Does nothing once the query has answered.
 */
class QueryCancelTask(
    val kind: Int,
    val platform: GlassesPlatform,
    val timeout: PostedTask,
    val done: Ref.BooleanRef,
    val result: MethodChannel.Result,
) : () -> Unit {
    override fun invoke() {
        if (done.element) return
        done.element = true
        platform.mainHandler.removeCallbacks(timeout)
        result.error("DISPOSED", "Platform host closed", null)
    }
}
