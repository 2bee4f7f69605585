/*
 * Immutable lookup key holding segments, a separator, a ratio, a label and a tag. Its hash mixes
 * only the separator, tag and label, so items and ratio never change it.
 */
package app.data;

import java.util.ArrayList;

import app.media.AppUtils;

public final class LookupKey {
    public final java.util.ArrayList items;
    public final char separator;
    public final double ratio;
    public final String label;
    public final String tag;

    public LookupKey(ArrayList segments, char separator, double ratio, String label, String tag) {
        this.items = segments;
        this.separator = separator;
        this.ratio = ratio;
        this.label = label;
        this.tag = tag;
    }

    /**
     * Static, so callers can hash the three parts without building a key. The separator times 31
     * seeds AppUtils.hashStringCombine with the tag, and the label hash is added to the result.
     * The label must be non-null.
     */
    public static int computeHash(String tag, char separator, String label) {
        int hashCode = AppUtils.hashStringCombine(separator * 31, 31, tag);
        return label.hashCode() + hashCode;
    }

    @Override
    public final int hashCode() {
        return computeHash(tag, separator, label);
    }
}
