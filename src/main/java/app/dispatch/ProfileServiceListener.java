/*
 * Receives profile-proxy callbacks from the Bluetooth adapter and moves the work onto the
 * manager's handler. Each connected proxy becomes a kind-0 ProfileTaskRunnable for the connector,
 * which then keeps or closes it. Disconnection callbacks are ignored.
 */
package app.dispatch;

import android.bluetooth.BluetoothProfile;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    public final ClassicAudioManager manager;
    public final ClassicConnection connector;

    public ProfileServiceListener(ClassicAudioManager classicAudioManager, ClassicConnection classicConnection) {
        this.manager = classicAudioManager;
        this.connector = classicConnection;
    }

    @Override
    public final void onServiceConnected(int n, BluetoothProfile bluetoothProfile) {
        this.manager.handler.post(new ProfileTaskRunnable(n, 0, this.connector, bluetoothProfile));
    }

    @Override
    public final void onServiceDisconnected(int profileType) {
    }
}
