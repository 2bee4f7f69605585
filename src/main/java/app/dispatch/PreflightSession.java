package app.dispatch;

import android.bluetooth.BluetoothGatt;

import com.dravelio.glasses.conn.CRPBleConnection;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

/**
 * Mutable state of one preflight session. Only ids, receipts, cleanupToken, the two epochs,
 * albumSessionId and sessionGeneration are fixed at construction.
 */
public final class PreflightSession {
    public final AlbumIdentity ids;
    public final LinkedHashMap<String, Receipt> receipts;
    public final String cleanupToken;
    public final long albumEpoch;
    public final long connectionEpoch;
    public final Object albumSessionId;
    public final Object sessionGeneration;
    public long wifiEpoch;
    public int wifiAttempt;
    public long watchdogAtElapsedMillis;
    public ProcessBindingLease apBinding;
    public boolean connected;
    public CleanupQueue cleanupConfirmation;
    public BluetoothGatt binding;
    public MediaDownloader transfer;
    public int mtu;
    public Runnable watchdogTask;
    public Runnable wifiTimeout;
    public boolean readyForCommit;
    public long lastSeenMillis;
    public List remaining;
    public String expectedMac;
    public MethodChannel.Result cleanupRequest;
    public CRPBleConnection connection;
    public boolean retainBinding;
    public String stage;
    public String phase;
    public Integer retryCount;

    public PreflightSession(long j, long j2, Object obj, Object obj2) {
        this.albumEpoch = j;
        this.connectionEpoch = j2;
        this.albumSessionId = obj;
        this.sessionGeneration = obj2;
        // ids is built from the same albumSessionId and sessionGeneration that are stored above.
        this.ids = new AlbumIdentity(obj, obj2);
        this.stage = "preflight";
        this.phase = "preflight";
        // A random UUID keeps session ids distinct even when albumSessionId and sessionGeneration repeat.
        String uuid = UUID.randomUUID().toString();
        this.cleanupToken = uuid;
        // expectedMac and remaining start empty rather than null.
        this.expectedMac = "";
        this.remaining = CollectionsKt.emptyList();
        this.receipts = new LinkedHashMap<>();
    }
}
