// Stand-in for a library's listener registry: its subscriptions, in a list that is also the lock.
package app.hash;

import java.util.ArrayList;

public final class ListenerRegistry {
    public final Object listeners = new ArrayList<Object>();
}
