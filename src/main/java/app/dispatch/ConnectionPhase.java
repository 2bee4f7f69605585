/*
 * Ordered connection phases from idle through preparing and bonding to profile setup.
 */
package app.dispatch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionPhase {
    IDLE,
    PREPARING,
    BONDING,
    PROFILES;

    private static final EnumEntries<ConnectionPhase> $ENTRIES = EnumEntriesKt.enumEntries(values());

    ConnectionPhase() {
    }
}
