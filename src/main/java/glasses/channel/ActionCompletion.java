/*
 * Callback run with an album-count Triple (or null) when an action's query returns. It ignores
 * results once the channel has moved on, may store the first count as pendingRecordMode, forwards
 * the Triple to next and then finishes the action.
 */
package glasses.channel;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 动作完成回调：把结果交给 [next]，再结束当前动作。 */
public final class ActionCompletion implements Function1 {
    public final long sessionId;
    public final GlassesChannel channel;
    public final PendingAction action;
    public final Function1 next;

    public ActionCompletion(long sessionId, GlassesChannel glassesChannel, PendingAction pendingAction, Function1 next) {
        this.sessionId = sessionId;
        this.channel = glassesChannel;
        this.action = pendingAction;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        Triple tri = (Triple) obj;
        GlassesChannel g = channel;
        // Stale result: actionSeq changed or another action is pending. Nothing is forwarded and
        // finishAction is not called.
        if (sessionId != g.actionSeq || g.pendingAction != action) {
            return Unit.INSTANCE;
        }
        // The count is used only for a verified action whose id matches the current connect
        // generation and whose group matches the live session while the device is ready.
        if (tri != null && action.needsVerify && action.id == g.connectGeneration && action.groupId != null) {
            long currentSession = action.groupId;
            Long session = GlassesChannel.currentSession();
            if (session != null && currentSession == session && GlassesChannel.isDeviceReady()) {
                g.pendingRecordMode = ((Number) tri.getFirst()).intValue();
            }
        }
        next.invoke(tri);
        g.finishAction();
        return Unit.INSTANCE;
    }
}
