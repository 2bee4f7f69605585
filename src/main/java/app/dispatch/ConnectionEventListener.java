/*
 * Listens to one glasses connection for state, feature and media-file events, and posts each event
 * to the owning channel's main handler. Every posted task carries the timestamp and connection
 * captured at construction, so later code can tell events from this connection apart from those of
 * a newer one. Connection-state changes go to ReadyProbeTask. Feature and media events share
 * GlassesTaskRunnable and differ only by mode, 1 for feature state and 2 for new media files.
 */
package app.dispatch;

import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.bean.CRPMediaFileInfo;
import com.dravelio.glasses.conn.listener.CRPBleConnectionStateListener;
import com.dravelio.glasses.conn.listener.CRPFeatureStateListener;
import com.dravelio.glasses.conn.listener.CRPMediaFileChangeListener;
import com.dravelio.glasses.conn.protos.RunningStatus;

public final class ConnectionEventListener implements CRPMediaFileChangeListener, CRPFeatureStateListener, CRPBleConnectionStateListener {
    public final GlassesChannel owner;
    public final CRPBleConnection connection;
    public final long timestamp;

    public ConnectionEventListener(GlassesChannel owner, long timestamp, CRPBleConnection connection) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.connection = connection;
    }

    @Override // com.dravelio.glasses.conn.listener.CRPBleConnectionStateListener
    public void onConnectionStateChange(int i) {
        // The raw state code is passed on unchanged for ReadyProbeTask to interpret on the main
        // thread.
        this.owner.mainHandler.post(new ReadyProbeTask(this.owner, this.timestamp, this.connection, i));
    }

    @Override // com.dravelio.glasses.conn.listener.CRPFeatureStateListener
    public void onFeatureStateChanged(RunningStatus runningStatus) {
        this.owner.mainHandler.post(new GlassesTaskRunnable(this.owner, this.timestamp, this.connection, runningStatus, 1));
    }

    @Override // com.dravelio.glasses.conn.listener.CRPMediaFileChangeListener
    public void onNewMediaFileChanged(CRPMediaFileInfo cRPMediaFileInfo) {
        this.owner.mainHandler.post(new GlassesTaskRunnable(this.owner, this.timestamp, this.connection, cRPMediaFileInfo, 2));
    }
}
