// Stand-in for media3's FlagSet (under the code's own names): the set of event flags that happened together.
package util;

import android.util.SparseBooleanArray;

public final class EventFlags {
    public final SparseBooleanArray flags;

    public EventFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
