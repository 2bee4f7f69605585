/*
 * Moves a model-control response from the BLE large-data callback onto the channel handler.
 * parseData casts the response and posts a GlassesTaskRunnable in mode 7 carrying the channel,
 * pending action and request id, so handling runs on the handler thread.
 */
package glasses.channel;

import app.dispatch.GlassesTaskRunnable;

import com.pridalia.ble.base.communication.ILargeDataResponse;
import com.pridalia.ble.base.communication.bigData.resp.BaseResponse;
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse;

/** 模型控制回调：转到 Handler 线程处理 */
public final class ModelControlCallback implements ILargeDataResponse {
    public final GlassesChannel channel;
    public final PendingAction action;
    public final long requestId;

    public ModelControlCallback(long requestId, PendingAction pendingAction, GlassesChannel glassesChannel) {
        this.channel = glassesChannel;
        this.action = pendingAction;
        this.requestId = requestId;
    }

    @Override
    public final void parseData(int what, BaseResponse data) {
        // The cast throws ClassCastException if the response is not a GlassModelControlResponse.
        GlassModelControlResponse glassModelControlResponse = (GlassModelControlResponse) data;
        channel.handler.post(new GlassesTaskRunnable(channel, action, requestId, glassModelControlResponse, 7));
    }
}
