// Stand-in for Glide's Util hex table (not public under this name).
package util;

public final class Util {
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private Util() {
    }
}
