/*
 * Plain holder of a label, an insertion-ordered item set and entry map, and a count.
 */
package glasses.channel;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class SyncState {
    public String label = "";
    public final LinkedHashSet items = new LinkedHashSet<>();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public int count;
}
