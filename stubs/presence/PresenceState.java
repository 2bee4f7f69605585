// Stand-in for camera-pipe's camera presence state (not served): the known camera ids, their states and the listener.
package presence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PresenceState {
    public final Object lock = new Object();
    public Object listener;
    public boolean enabled;
    public Object selected;
    public Set availableIds = Collections.emptySet();
    public Map stateById = Collections.emptyMap();
    public List items = Collections.emptyList();
    public int counter;
    public final List pendingIds = new ArrayList();
}
