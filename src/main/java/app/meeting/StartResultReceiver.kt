/*
 * Hands the intercom service's start reply to the waiting method-channel Result at most once. The
 * shared completed flag is checked and set first, so after the start path's failure handling or an
 * earlier reply, later replies are dropped; the timeout is then removed. A success code still
 * fails when the service generation has changed, e.g. a request made under generation 5 answered
 * after the service moved to 6.
 */
package app.meeting

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.dispatch4.SwitchRunnable
import com.torvirio.app.IntercomCallService
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

class StartResultReceiver(
    val handler: Handler,
    val completed: Ref.BooleanRef,
    val timeoutRunnable: SwitchRunnable,
    val generation: Long,
    val result: MethodChannel.Result,
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (completed.element) return
        completed.element = true
        handler.removeCallbacks(timeoutRunnable)
        // Result code 1 means the service reported a successful start.
        if (resultCode == 1 &&
            generation == IntercomCallService.serviceGeneration
        ) {
            result.success(true)
        } else {
            result.error(
                "start_failed",
                resultData?.getString("error") ?: "start_canceled",
                null,
            )
        }
    }
}
