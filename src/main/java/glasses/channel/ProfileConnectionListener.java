/*
 * Listens for a Bluetooth profile proxy. When it connects, a ProfileConnectTask is posted to the
 * channel handler with the requested profile type, target address, adapter, the system's profile
 * id and proxy, and the device, so profile work runs on the handler thread. Proxy disconnection is
 * ignored.
 */
package glasses.channel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

/** 蓝牙 profile 代理连接后转到 Handler 线程处理。 */
public final class ProfileConnectionListener implements BluetoothProfile.ServiceListener {
    public final GlassesChannel channel;
    public final int profileType;
    public final String address;
    public final BluetoothAdapter adapter;
    public final BluetoothDevice device;

    public ProfileConnectionListener(GlassesChannel channel, int profileType, String address, BluetoothAdapter bluetoothAdapter, BluetoothDevice device) {
        this.channel = channel;
        this.profileType = profileType;
        this.address = address;
        this.adapter = bluetoothAdapter;
        this.device = device;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        GlassesChannel g = channel;
        // Both the requested profileType and the profile id reported by the system are passed on.
        g.handler.post(new ProfileConnectTask(g, profileType, address, adapter, i, bluetoothProfile, device));
    }

    @Override
    public final void onServiceDisconnected(int i) {
    }
}
