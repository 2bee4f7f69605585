/*
 * Keeps connection-id state in static fields; the singleton's synchronized methods promote a
 * pending or active id to completed and report a snapshot for one id.
 */
package glasses.channel;

/**
 * Tracks the current connection id together with its pending and completed confirmations.
 */
public final class ConnectionState {

    public static long currentId;
    public static boolean active;
    public static boolean enabled = true;
    public static Long completedId;
    public static String completedName = "";
    public static long lastTimestamp;
    public static Long pendingId;
    public static Long pendingSubId;

    public static final ConnectionState instance = new ConnectionState();

    /**
     * Completes only when pendingId equals id and both pendingSubId and currentId equal sub; the
     * pending pair is then cleared and sub, not id, becomes completedId.
     */
    public final synchronized void confirmPending(long id, long sub, String name) {
        Long pl = pendingId;
        if (pl == null || pl != id) return;
        Long ps = pendingSubId;
        if (ps == null || ps != sub) return;
        if (currentId != sub) return;

        pendingId = null;
        pendingSubId = null;
        completedId = sub;
        completedName = name;
    }

    /**
     * Bypasses the pending pair: an active currentId matching id is marked completed and clears
     * whatever was pending.
     */
    public final synchronized void confirmActive(long id, String name) {
        if (!active || currentId != id) return;
        pendingId = null;
        pendingSubId = null;
        completedId = id;
        completedName = name;
    }

    public final synchronized StateSnapshot snapshot(Long reqId) {
        // A null request means the current id; e.g. currentId 7 with completedId 7 gives done true
        // and completedName, otherwise an empty name.
        long reqId2 = reqId != null ? reqId.longValue() : currentId;

        boolean curr = active && reqId2 == currentId;

        Long s = completedId;
        boolean done = s != null && s == reqId2;

        Long p = pendingSubId;
        boolean pending = p != null && p == reqId2;

        Long t = completedId;
        String name = t != null && t == reqId2
                ? completedName : "";

        return new StateSnapshot(reqId2, curr, done, pending, name);
    }
}
