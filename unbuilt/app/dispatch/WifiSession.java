package app.dispatch;

import com.dravelio.glasses.conn.CRPBleConnection;

import java.util.ArrayList;

public final class WifiSession {
    public final aj.n_2 listener;
    public final ArrayList items;
    public WifiLink connection;
    public MediaDownloader2 handler;
    public LinkMonitor transport;
    public CRPBleConnection bleConnection;
    public final long startTime;
    public final long id;
    public final Object source;
    public final String label;
    public boolean connected;
    public String state;

    /**
     * id comes before startTime, unlike PreflightSession, where both leading longs are times.
     */
    public WifiSession(long j, long j2, Object obj, String str, ArrayList arrayList, aj.n_2 resultCallback) {
        this.id = j;
        this.startTime = j2;
        this.source = obj;
        this.label = str;
        this.items = arrayList;
        this.listener = resultCallback;
        // state starts as "preflight", the same initial value PreflightSession uses.
        this.state = "preflight";
    }
}
