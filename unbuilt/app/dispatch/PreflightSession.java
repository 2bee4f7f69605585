package app.dispatch;

import android.bluetooth.BluetoothGatt;

import com.dravelio.glasses.conn.CRPBleConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

/**
 * Mutable state of one preflight session. Only pairing, entries, sessionId, the two times, source
 * and target are fixed at construction.
 */
public final class PreflightSession {
    public final AlbumIdentity pairing;
    public final LinkedHashMap entries;
    public final String sessionId;
    public final long startTime;
    public final long endTime;
    public final Object source;
    public final Object target;
    public long sinceMillis;
    public int attempts;
    public long deadlineMillis;
    public LinkMonitor monitor;
    public boolean connected;
    public PreflightProbe probe;
    public BluetoothGatt gatt;
    public MediaDownloader session;
    public int mtu;
    public Runnable timeoutTask;
    public boolean scanning;
    public long lastSeenMillis;
    public List items;
    public String message;
    public aj.n_2 listener;
    public TransferJob transfer;
    public CRPBleConnection bleConnection;
    public boolean finished;
    public String stage;
    public String status;
    public Integer retryCount;

    public PreflightSession(long j, long j2, Object obj, Object obj2) {
        this.startTime = j;
        this.endTime = j2;
        this.source = obj;
        this.target = obj2;
        // pairing is built from the same source and target that are stored above.
        this.pairing = new AlbumIdentity(obj, obj2);
        this.stage = "preflight";
        this.status = "preflight";
        // A random UUID keeps session ids distinct even when source and target repeat.
        String uuid = UUID.randomUUID().toString();
        this.sessionId = uuid;
        // message and items start empty rather than null.
        this.message = "";
        this.items = CollectionsKt.emptyList();
        this.entries = new LinkedHashMap<>();
    }
}
