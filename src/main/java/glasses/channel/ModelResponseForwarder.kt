/*
 * Receives a model-control reply on whatever thread calls parseData. It posts a MultiTaskRunnable
 * to the channel handler with the shared finished flag, result holder, token and Flutter callback.
 */
package glasses.channel

import app.dispatch.MultiTaskRunnable
import io.flutter.plugin.common.MethodChannel
import com.pridalia.ble.base.communication.ILargeDataResponse
import com.pridalia.ble.base.communication.bigData.resp.BaseResponse
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import kotlin.jvm.internal.Ref

class ModelResponseForwarder(
    private val channel: GlassesChannel,
    private val finished: Ref.BooleanRef,
    private val result: Ref.ObjectRef<TransferMessage>,
    private val token: Long?,
    private val callback: MethodChannel.Result,
) : ILargeDataResponse<BaseResponse> {
    override fun parseData(cmdType: Int, baseResponse: BaseResponse) {
        // cmdType is ignored. The response is cast to GlassModelControlResponse before posting, so
        // the cast happens on the caller's thread.
        channel.handler.post(
            MultiTaskRunnable(
                baseResponse as GlassModelControlResponse,
                finished,
                channel,
                result,
                token,
                callback,
                2,
            )
        )
    }
}
