/*
 * Three bonding phases of a device: none, bonding in progress, bonded.
 */
package app.dispatch;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BondState {
    NONE,
    BONDING,
    BONDED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
