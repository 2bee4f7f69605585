// Stand-in for media3's Assertions (media3 is not served): an argument check.
package util;

public final class AppLog {
    private AppLog() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
