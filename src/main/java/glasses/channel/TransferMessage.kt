package glasses.channel

import io.flutter.plugin.common.MethodChannel.Result
import kotlin.jvm.internal.Ref

/** The power-off watchdog: the glasses did not answer in time, so the call is answered false. */
class TransferMessage(
    private val answered: Ref.BooleanRef,
    private val channel: GlassesChannel,
    private val self: Ref.ObjectRef<TransferMessage>,
    private val token: Long,
    private val result: Result,
) : Runnable {
    override fun run() {
        GlassesChannel.finishPowerOff(answered, channel, self, token, result, null, true)
    }
}
