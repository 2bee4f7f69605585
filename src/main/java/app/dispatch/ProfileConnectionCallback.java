/*
 * Handles the Boolean outcome of an asynchronous step in a ClassicBluetoothConnector attempt,
 * branching on kind. Each branch ignores the result unless isCurrentAttempt accepts this id and
 * requestId pair. Depending on the kind and the result, it moves the manager's phase on, calls
 * fail, retries enableDeviceBt, or schedules a StateCallback after a fixed delay.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileConnectionCallback implements Function1 {
    public final int kind;
    public final ClassicBluetoothConnector manager;

    public final int id;

    public final int requestId;

    /**
     * The argument order is id, requestId, then kind last.
     */
    public ProfileConnectionCallback(ClassicBluetoothConnector bondingManager, int i, int i2, int i3) {
        this.kind = i3;
        this.manager = bondingManager;
        this.id = i;
        this.requestId = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The argument must be a non-null Boolean, or unboxing throws.
        boolean success = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                int i2 = this.id;
                int i3 = this.requestId;
                ClassicBluetoothConnector bondingManager = this.manager;
                if (bondingManager.isCurrentAttempt(i2, i3)) {
                    // On success only PREPARING advances, to BONDING, followed by checkBondState.
                    // Success in any other phase does nothing, and failure retries enableDeviceBt.
                    if (success) {
                        if (bondingManager.state == ConnectionPhase.PREPARING) {
                            bondingManager.state = ConnectionPhase.BONDING;
                            bondingManager.checkBondState();
                        }
                    } else {
                        bondingManager.enableDeviceBt();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                int i4 = this.id;
                int i5 = this.requestId;
                ClassicBluetoothConnector bondingManager2 = this.manager;
                if (bondingManager2.isCurrentAttempt(i4, i5)) {
                    // True calls fail with the message about the connected profile. False
                    // schedules StateCallback kind 1 after 4000 ms, as ConnectionCheckAction kind
                    // 1 does.
                    if (success) {
                        bondingManager2.fail("classic audio profile connected");
                    } else {
                        bondingManager2.schedule(4000L, new StateCallback(bondingManager2, 1));
                    }
                }
                return Unit.INSTANCE;
            default:
                int i6 = this.id;
                int i7 = this.requestId;
                ClassicBluetoothConnector bondingManager3 = this.manager;
                if (bondingManager3.isCurrentAttempt(i6, i7)) {
                    // Success schedules StateCallback kind 3 after 1000 ms. Failure schedules kind
                    // 2 after 2000 ms, the same step ConnectionCheckAction's default branch takes.
                    if (success) {
                        bondingManager3.schedule(1000L, new StateCallback(bondingManager3, 3));
                    } else {
                        bondingManager3.schedule(2000L, new StateCallback(bondingManager3, 2));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
