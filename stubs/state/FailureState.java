// Stand-in for a task's failure record (its library is not known here): the id of the last request that failed.
package state;

import java.util.concurrent.atomic.AtomicLong;

public final class FailureState {
    public final AtomicLong lastFailedId = new AtomicLong(-1L);
}
