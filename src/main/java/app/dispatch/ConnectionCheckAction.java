/*
 * Runs one delayed step of a ClassicBluetoothConnector attempt, chosen by kind. Each branch first
 * asks isCurrentAttempt whether this id and requestId pair still matches the manager's attempt, so
 * a step left over from an earlier attempt does nothing and returns Unit.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectionCheckAction implements Function0 {
    public final int kind;
    public final ClassicBluetoothConnector manager;

    public final int requestId;

    public final int id;

    /**
     * The constructor takes id, then requestId, then kind last, which is not the order the fields
     * are declared in.
     */
    public ConnectionCheckAction(ClassicBluetoothConnector bondingManager, int i, int i2, int i3) {
        this.kind = i3;
        this.manager = bondingManager;
        this.id = i;
        this.requestId = i2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls enableDeviceBt, kind 1 schedules StateCallback kind 1 after 4000 ms, and
        // any other kind schedules StateCallback kind 2 after 2000 ms.
        switch (this.kind) {
            case 0:
                int i = this.id;
                int i2 = this.requestId;
                ClassicBluetoothConnector bondingManager = this.manager;
                if (bondingManager.isCurrentAttempt(i, i2)) {
                    bondingManager.enableDeviceBt();
                }
                return Unit.INSTANCE;
            case 1:
                int i3 = this.id;
                int i4 = this.requestId;
                ClassicBluetoothConnector bondingManager2 = this.manager;
                if (bondingManager2.isCurrentAttempt(i3, i4)) {
                    bondingManager2.schedule(4000L, new StateCallback(bondingManager2, 1));
                }
                return Unit.INSTANCE;
            default:
                int i5 = this.id;
                int i6 = this.requestId;
                ClassicBluetoothConnector bondingManager3 = this.manager;
                if (bondingManager3.isCurrentAttempt(i5, i6)) {
                    bondingManager3.schedule(2000L, new StateCallback(bondingManager3, 2));
                }
                return Unit.INSTANCE;
        }
    }
}
