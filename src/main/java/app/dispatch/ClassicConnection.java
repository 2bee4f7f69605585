package app.dispatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;

/**
 * One attempt to connect classic audio profiles to a device. The result goes out at most once,
 * through callback.
 */
public final class ClassicConnection {
    public final ClassicAudioManager manager;
    public final BluetoothDevice device;
    public final BluetoothAdapter adapter;
    public final LinkedHashMap profiles;
    public final SwitchRunnable closeTask;
    public final int profileType;
    public final ProfileConnectionCallback callback;
    public boolean closed;

    public ClassicConnection(ClassicAudioManager classicAudioManager, int profileType, BluetoothDevice bluetoothDevice, BluetoothAdapter bluetoothAdapter, ProfileConnectionCallback profileConnectionCallback) {
        this.manager = classicAudioManager;
        this.profileType = profileType;
        this.device = bluetoothDevice;
        this.adapter = bluetoothAdapter;
        this.callback = profileConnectionCallback;
        this.profiles = new LinkedHashMap<>();
        // closeTask is the kind 0 SwitchRunnable, which checks the profile states and reports
        // them.
        this.closeTask = new SwitchRunnable(this, 0);
    }

    /**
     * Active only while not closed, still prepared for profileType, and still the manager's
     * pending task.
     */
    public final boolean isActive() {
        return !this.closed && ClassicAudioManager.isPrepared(this.manager, this.profileType) && this.manager.pendingTask == this;
    }

    // Marks this connection closed, cancels its pending check and closes every held profile proxy.
    public final void close() {
        // closed is set first, so isActive is false from here on.
        this.closed = true;
        this.manager.handler.removeCallbacks(this.closeTask);
        BiConsumer biConsumer = (new ProfileCloseReference(2, this, ClassicConnection.class, "close", "close(ILandroid/bluetooth/BluetoothProfile;)V", 0, 0))::invoke;
        this.profiles.forEach(biConsumer);
        // Clearing the map means a repeated close closes nothing twice.
        this.profiles.clear();
    }

    // Closes one held profile proxy; a proxy that fails to close is left as it is.
    public final void close(int profile, BluetoothProfile proxy) {
        try {
            this.adapter.closeProfileProxy(profile, proxy);
        } catch (Exception ignored) {
        }
    }
}
