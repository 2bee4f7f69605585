/*
 * Adapts one step of ClassicBluetoothConnector to a Function0, chosen by mode, so the connector
 * can schedule that step later. Modes 0 and 2 wait for the device's Bluetooth, and mode 1 connects
 * the audio profiles.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateCallback implements Function0 {
    public final int mode;
    public final ClassicBluetoothConnector owner;

    public StateCallback(ClassicBluetoothConnector owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            case 2:
                this.owner.waitForDeviceBt();
                return Unit.INSTANCE;
            case 1:
                this.owner.connectProfiles();
                return Unit.INSTANCE;
            default:
                ClassicBluetoothConnector connector = this.owner;
                // The step takes effect only if the connector is still PREPARING. If another step
                // has already moved it on, the call does nothing and bonding is not started twice.
                if (connector.state == ConnectionPhase.PREPARING) {
                    connector.state = ConnectionPhase.BONDING;
                    connector.checkBondState();
                }
                return Unit.INSTANCE;
        }
    }
}
