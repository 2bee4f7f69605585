/*
 * Enum of three recording states, ACTIVE, STOP_TAIL and DISCARD, with a cached Kotlin entry list.
 */
package app.meeting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingState {
    ACTIVE,
    STOP_TAIL,
    DISCARD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
