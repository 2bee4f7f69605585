/*
 * Filters TimedItems against a fixed cutoff timestamp and a predicate held in the random field of
 * a SecureStorageCipher. An item matches only when its timestamp is not later than the cutoff and
 * the predicate returns true for the item's BleDeviceHolder.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public final class TimestampFilter implements Function1 {
    public final SecureStorageCipher predicate;
    public final long timestamp;

    public TimestampFilter(long timestamp, SecureStorageCipher predicate) {
        this.timestamp = timestamp;
        this.predicate = predicate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SecureStorageCipher predicate = this.predicate;
        TimedItem timedItem = (TimedItem) obj;
        boolean matches = false;
        // With a cutoff of 100, an item stamped 90 or 100 reaches the predicate, while one stamped
        // 120 is rejected without calling it.
        if (this.timestamp >= timedItem.timestamp) {
            boolean accepted = false;
            try {
                // A predicate that throws counts as a rejection, so a single bad entry cannot
                // break the whole filtering pass.
                accepted = (Boolean) ((Function1) predicate.random).invoke(timedItem.info);
            } catch (Throwable ignored) {
            }
            if (accepted) {
                matches = true;
            }
        }
        return matches;
    }
}
