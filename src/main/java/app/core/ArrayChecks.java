/*
 * Checks the first count entries of elements and fails through Assertions at the first null found,
 * reporting that entry's index.
 */
package app.core;

import checks.Assertions;
import strings.StringUtils;

public abstract class ArrayChecks {
    public static void checkNonNullElements(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                int length = String.valueOf(index).length();
                // The builder capacity covers the nine-character "at index " prefix plus the
                // digits of index.
                Assertions.fail(StringUtils.appendNumber(index, "at index ", new StringBuilder(length + 9)));
                return;
            }
        }
    }
}
