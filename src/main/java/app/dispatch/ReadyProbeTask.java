/*
 * Deferred action for a glasses connection that first asks the channel whether the stored id and
 * connection are still current, so a task queued for an older connection does nothing. Action 0
 * passes the id to handleDisconnect, action 2 calls queryBattery and logs any throwable as a
 * warning, and any other action value does nothing.
 */
package app.dispatch;

import android.util.Log;

import com.dravelio.glasses.conn.CRPBleConnection;

public final class ReadyProbeTask implements Runnable {

    public final GlassesChannel channel;

    public final long connectionId;

    public final CRPBleConnection connection;

    public final int action;

    public ReadyProbeTask(GlassesChannel channel, long j10, CRPBleConnection cRPBleConnection, int i10) {
        this.channel = channel;
        this.connectionId = j10;
        this.connection = cRPBleConnection;
        this.action = i10;
    }

    @Override
    public final void run() {
        GlassesChannel channel = this.channel;
        long j10 = this.connectionId;
        CRPBleConnection cRPBleConnection = this.connection;
        if (channel.isConnectionCurrent(j10, cRPBleConnection)) {
            int i10 = this.action;
            if (i10 == 0) {
                channel.handleDisconnect(j10);
                return;
            }
            if (i10 == 2) {
                try {
                    cRPBleConnection.queryBattery();
                    return;
                } catch (Throwable th) {
                    Log.w("DraveLioGlassesChannel", "ready probe failed", th);
                    return;
                }
            }
        }
    }
}
