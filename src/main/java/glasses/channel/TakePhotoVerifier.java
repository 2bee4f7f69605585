/*
 * Completion for takePhoto, given the album-count Triple or null. It drops stale results and may
 * store the first count as pendingRecordMode. Success is judged by comparing that count with the
 * action's baselineCount; then an action event is emitted and the action is finished.
 */
package glasses.channel;

import android.util.Log;

import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * takePhoto 的校验回调：相册数量超过 baseline 即视为拍照成功。
 */
public final class TakePhotoVerifier implements Function1 {
    public final long sessionId;
    public final GlassesChannel channel;
    public final PendingAction action;

    public TakePhotoVerifier(long sessionId, PendingAction pendingAction, GlassesChannel glassesChannel) {
        this.sessionId = sessionId;
        this.channel = glassesChannel;
        this.action = pendingAction;
    }

    @Override
    public final Object invoke(Object obj) {
        Triple tri = (Triple) obj;
        GlassesChannel g = channel;
        // Stale when actionSeq moved on or another action replaced this one. No event is sent and
        // finishAction is not called.
        if (sessionId != g.actionSeq || g.pendingAction != action) {
            return Unit.INSTANCE;
        }
        // Unlike ActionCompletion, this does not require needsVerify before updating
        // pendingRecordMode.
        if (tri != null && action.id == g.connectGeneration && action.groupId != null) {
            long currentSession = action.groupId;
            Long session = GlassesChannel.currentSession();
            if (session != null && currentSession == session && GlassesChannel.isDeviceReady()) {
                g.pendingRecordMode = ((Number) tri.getFirst()).intValue();
            }
        }
        // Strictly greater: with baseline 5, a count of 6 is taken and 5 is not. A null Triple is
        // always a failure.
        boolean taken = tri != null && ((Number) tri.getFirst()).intValue() > action.baselineCount;
        Log.d("GlassesChannel", "[action] takePhoto verify baseline=" + action.baselineCount + " now=" + (tri != null ? (Integer) tri.getFirst() : null) + " taken=" + taken);
        g.sendEvent(MapsKt.mapOf(TuplesKt.to("type", "action"), TuplesKt.to("action", action.name), TuplesKt.to("success", taken)), null);
        // finishAction runs after the event whether or not the photo was taken.
        g.finishAction();
        return Unit.INSTANCE;
    }
}
