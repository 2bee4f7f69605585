/*
 * Bluetooth profile-proxy listener that holds the context of one query: owner, generation, service
 * type, the two device sets, the device, the adapter and a tag. When a proxy connects, it passes
 * all of that, plus the profile type and the proxy, to a ProfileDisconnectTask posted on the
 * owner's mainHandler.
 */
package app.meeting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.LinkedHashSet;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final GlassesPlatform owner;
    public final long generation;
    public final int serviceType;
    public final LinkedHashSet connected;
    public final BluetoothDevice device;
    public final LinkedHashSet devices;
    public final BluetoothAdapter adapter;
    public final String tag;

    public BluetoothProfileListener(GlassesPlatform owner, long generation, int serviceType, LinkedHashSet connected, BluetoothDevice device, LinkedHashSet devices, BluetoothAdapter adapter, String tag) {
        this.owner = owner;
        this.generation = generation;
        this.serviceType = serviceType;
        this.connected = connected;
        this.device = device;
        this.devices = devices;
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onServiceConnected(int profileType, BluetoothProfile bluetoothProfile) {
        GlassesPlatform bluetoothProfileManager = this.owner;
        bluetoothProfileManager.mainHandler.post(new ProfileDisconnectTask(this.owner, this.generation, profileType, this.serviceType, this.connected, bluetoothProfile, this.device, this.devices, this.adapter, this.tag));
    }

    @Override
    public final void onServiceDisconnected(int i) {
    }
}
