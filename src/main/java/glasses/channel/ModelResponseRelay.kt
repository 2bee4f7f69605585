/*
 * Bridges an SDK count reply into CountResponseTask. Because it is posted to the handler, the
 * reply runs on the same queue that timeoutTask is posted to and removed from. The finished flag,
 * timeout task, token, epoch and onResult pass through unchanged.
 */
package glasses.channel

import app.dispatch.GlassesTaskRunnable
import com.pridalia.ble.base.communication.ILargeDataResponse
import com.pridalia.ble.base.communication.bigData.resp.BaseResponse
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import kotlin.jvm.internal.Ref

/** Transfers the SDK response callback onto the channel's main-thread handler. */
class ModelResponseRelay(
    private val channel: GlassesChannel,
    private val finished: Ref.BooleanRef,
    private val timeoutTask: GlassesTaskRunnable,
    private val token: Long?,
    private val epoch: Long,
    private val onResult: Function1<Triple<Int, Int, Int>?, Unit>,
) : ILargeDataResponse<BaseResponse> {
    override fun parseData(cmdType: Int, baseResponse: BaseResponse) {
        // cmdType is not checked. A response of any other type makes the cast throw inside
        // parseData, before anything is posted.
        channel.handler.post(
            CountResponseTask(
                finished,
                channel,
                timeoutTask,
                baseResponse as GlassModelControlResponse,
                token,
                epoch,
                onResult,
            )
        )
    }
}
