/*
 * Holds the state of one Wi-Fi session. The Flutter result, the requested names, both epochs, the
 * session generation and the expected MAC are fixed at construction. The AP binding lease, the
 * MediaDownloader2 listing, the timeout, the BLE connection, the terminal flag and the state
 * string are set later, with state starting as "preflight".
 */
package app.dispatch;

import com.dravelio.glasses.conn.CRPBleConnection;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public final class WifiSession {
    public final MethodChannel.Result result;
    public final ArrayList<String> names;
    public ProcessBindingLease apBinding;
    public MediaDownloader2 listing;
    public Runnable timeout;
    public CRPBleConnection bleConnection;
    public final long connectionEpoch;
    public final long epoch;
    public final Object sessionGeneration;
    public final String expectedMac;
    public boolean terminal;
    public String state;

    /**
     * epoch comes before connectionEpoch, unlike PreflightSession, where both leading longs are epochs.
     */
    public WifiSession(long j, long j2, Object obj, String str, ArrayList<String> arrayList, MethodChannel.Result resultCallback) {
        this.epoch = j;
        this.connectionEpoch = j2;
        this.sessionGeneration = obj;
        this.expectedMac = str;
        // The caller's list object itself is kept, so later changes to it also show here.
        this.names = arrayList;
        this.result = resultCallback;
        this.state = "preflight";
    }
}
