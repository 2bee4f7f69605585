/*
 * Holds shared charset and hex constants and a recursive helper that empties a directory tree.
 */
package diskcache;

import problems.Failures;

import java.io.File;
import java.nio.charset.Charset;

public abstract class Util {
    public static final char[] BUFFER;
    /**
     * Lowercase hex digits indexed by value 0 to 15, so HEX_DIGITS[10] is 'a'.
     */
    public static final char[] HEX_DIGITS;

    public static final Charset US_ASCII;

    static {
        Charset charsetForName = Charset.forName("US-ASCII");
        US_ASCII = charsetForName;
        Charset.forName("UTF-8");
        BUFFER = new char[64];
        HEX_DIGITS = "0123456789abcdef".toCharArray();
    }

    // Recursively deletes everything inside the directory; stops at the first file that cannot be deleted.
    public static void deleteContents(File file) {
        Object[] arrayFiles = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; the failure
        // is reported and nothing is deleted.
        if (arrayFiles == null) {
            Failures.raise(file, "not a readable directory: ");
            return;
        }
        for (Object obj : arrayFiles) {
            File file2 = (File) obj;
            // Subdirectories are emptied first because File.delete cannot remove a non-empty
            // directory.
            if (file2.isDirectory()) {
                deleteContents(file2);
            }
            if (!file2.delete()) {
                Failures.raise(file2, "failed to delete file: ");
                break;
            }
        }
    }
}
