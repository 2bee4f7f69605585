package logging;

import android.util.Log;

/** The app's log helper: a message under a tag, written to Android's log. */
public final class Logger {
  private Logger() {
  }

  public static void log(String tag, String message) {
    Log.i(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void error(String message, Throwable error) {
    Log.e("Logger", message, error);
  }
}
