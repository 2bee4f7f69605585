package player;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a player's request tracker: tracked entries by request id. */
public class RequestTracker {
    public final Map entries = new HashMap();
}
