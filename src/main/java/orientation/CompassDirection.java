/*
 * Eight compass points in clockwise order from north, with a Kotlin entries list built from
 * values().
 */
package orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CompassDirection {
    NORTH,
    NORTHEAST,
    EAST,
    SOUTHEAST,
    SOUTH,
    SOUTHWEST,
    WEST,
    NORTHWEST;

    private static final EnumEntries<CompassDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
