/*
 * Defers one scan result and hands it to GlassesChannel.rankDeviceName only if the channel is not
 * disposed and is still scanning the same session.
 */
package glasses.channel;

import android.bluetooth.BluetoothDevice;

/**
 * Forwards a scan result to the channel if its scan session is still the current one.
 */
public final class ScanResultTask implements Runnable {
    public final GlassesChannel channel;
    public final long sessionId;
    public final BluetoothDevice device;
    public final byte[] data;
    public final int rssi;

    public ScanResultTask(GlassesChannel channel, long sessionId, BluetoothDevice device, byte[] data, int rssi) {
        this.channel = channel;
        this.sessionId = sessionId;
        this.device = device;
        this.data = data;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        GlassesChannel channel = this.channel;
        long sessionId = this.sessionId;
        BluetoothDevice device = this.device;
        byte[] data = this.data;
        int rssi = this.rssi;

        if (channel.disposed) return;
        // A result from an older scan, or arriving after scanning stopped, is dropped, so late
        // results never reach a newer scan.
        if (sessionId != channel.scanSeq || !channel.scanning) return;
        if (device == null) return;

        String name = null;
        try {
            // A SecurityException from getName leaves the name null; ranking still runs with the
            // device, raw data and rssi.
            name = device.getName();
        } catch (SecurityException ignored) {
        }

        try {
            GlassesChannel.rankDeviceName(channel, device, data, name, rssi, sessionId);
        } catch (SecurityException ignored) {
        }
    }
}
