// Stand-in for a library session holding its live entries (not served).
package session;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EngineSession {
    public final Set<SessionEntry> entries = ConcurrentHashMap.newKeySet();
}
