/*
 * Synchronized queue tagged with one generation and an active flag. Callers pass their own
 * generation, so only a caller holding the matching generation can drain or reset it.
 */
package app.meeting;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

public final class TicketQueue {
    public long generation;
    public boolean active;
    public final ArrayDeque queue = new ArrayDeque<>();

    /**
     * Returns a copy of the queued items and clears the queue, or returns an empty list when the
     * generation differs or the queue is inactive.
     */
    public final synchronized List drainIfActive(long generation) {
        List emptyList;
        if (this.generation == generation && this.active) {
            emptyList = CollectionsKt.toList(queue);
            queue.clear();
        } else {
            emptyList = CollectionsKt.emptyList();
        }
        return emptyList;
    }

    public final synchronized List reset(long generation) {
        List drainIfActive;
        if (this.generation == generation) {
            // The nested synchronized call reuses the lock already held. Reset returns whatever an
            // active queue held, then zeroes the generation and clears the queue.
            drainIfActive = drainIfActive(generation);
            this.generation = 0L;
            this.active = false;
            this.queue.clear();
        } else {
            drainIfActive = CollectionsKt.emptyList();
        }
        return drainIfActive;
    }
}
