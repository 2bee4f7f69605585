/*
 * Static helpers that recognize and parse paths containing a folder that starts with the phmux-
 * prefix. Backslashes are turned into forward slashes first, so both separator styles are
 * accepted. Null or empty input gives false or null, never an exception.
 */
package com.dravelio.c0;

public final class PhmuxPaths {
    private PhmuxPaths() {}

    /**
     * True when any segment starts with the prefix, in any position. For example a/phmux-1/x.txt
     * matches, and so does a path whose last segment is phmux-1.
     */
    public static boolean isPhmuxPath(String path) {
        if (isEmpty(path)) {
            return false;
        }
        String[] parts = normalizeSeparators(path).split("/");
        for (String part : parts) {
            if (part.startsWith(MediaConstants.PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first prefixed folder counts. It must be followed by exactly one last segment,
     * either msg_list.bin or photo.jpg, or the result is null. For example a\phmux-7\photo.jpg
     * gives (phmux-7, photo.jpg), while a/phmux-7/photo.jpg/x gives null. A prefixed last segment
     * is never checked because the loop stops one segment early.
     */
    public static PhmuxPath parseFile(String path) {
        if (isEmpty(path)) {
            return null;
        }
        String[] parts = normalizeSeparators(path).split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            String folderName = parts[i];
            if (!folderName.startsWith(MediaConstants.PREFIX)) {
                continue;
            }
            String fileName = parts[i + 1];
            if (!(MediaConstants.MSG_LIST_FILE_NAME.equals(fileName)
                    || MediaConstants.PHOTO_FILE_NAME.equals(fileName))) {
                return null;
            }
            if (i + 1 != parts.length - 1) {
                return null;
            }
            return new PhmuxPath(folderName, fileName);
        }
        return null;
    }

    /**
     * Trims, then strips trailing slashes, and requires the last segment to carry the prefix. For
     * example " x/phmux-2// " becomes "x/phmux-2", and a path made only of slashes gives null.
     */
    public static String normalizeFolderPath(String path) {
        if (isEmpty(path)) {
            return null;
        }
        String normalized = normalizeSeparators(path).trim();
        normalized = stripTrailingSlashes(normalized);
        if (isEmpty(normalized)) {
            return null;
        }
        String[] parts = normalized.split("/");
        String folderName = parts[parts.length - 1];
        if (!folderName.startsWith(MediaConstants.PREFIX)) {
            return null;
        }
        return normalized;
    }

    private static String normalizeSeparators(String path) {
        return path.replace('\\', '/');
    }

    private static String stripTrailingSlashes(String path) {
        String normalized = path;
        while (normalized.endsWith("/")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        return normalized;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
