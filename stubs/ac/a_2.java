// Stand-in for media3's Log (under the code's own names): errors go to android.util.Log.
package ac;

public final class a_2 {
    private a_2() {
    }

    public static void p(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
