/*
 * Hands each battery report from the glasses connection to the owning channel's main handler, so
 * the work runs on that thread and not on the callback's thread. The report travels inside a
 * BatteryUpdateTask together with the timestamp, connection, device and tag captured when this
 * listener was built.
 */
package app.dispatch;

import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.CRPBleDevice;
import com.dravelio.glasses.conn.listener.CRPBatteryListener;
import com.dravelio.glasses.conn.protos.BatteryInfo;

public final class BatteryListener implements CRPBatteryListener {
    public final GlassesChannel owner;
    public final CRPBleConnection connection;
    public final CRPBleDevice device;
    public final long timestamp;
    public final String tag;

    public BatteryListener(GlassesChannel owner, long timestamp, CRPBleConnection connection, CRPBleDevice device, String tag) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.connection = connection;
        this.device = device;
        this.tag = tag;
    }

    @Override // com.dravelio.glasses.conn.listener.CRPBatteryListener
    public final void onBatteryChange(BatteryInfo batteryInfo) {
        GlassesChannel glassesChannel = owner;
        // Mode 0 is always passed, so every battery change takes the same path in
        // BatteryUpdateTask.
        glassesChannel.mainHandler.post(new BatteryUpdateTask(glassesChannel, timestamp, connection, batteryInfo, device, tag, 0));
    }
}
