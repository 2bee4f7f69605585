// Stand-in for media3's Assertions (under the code's own names): an argument check.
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
