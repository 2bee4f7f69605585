// Stand-in for an entry of a library session's registry (not served): cancelled once it is removed.
package session;

public final class SessionEntry {
    public volatile boolean cancelled;
}
