/*
 * Four display rotations in ninety-degree steps, with an entries list built from values().
 */
package orientation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;

    private static final EnumEntries<DisplayRotation> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
