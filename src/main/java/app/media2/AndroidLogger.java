/*
 * Writes log messages to Android's logcat, using the inherited name field as the tag, and checks
 * Log.isLoggable for the level of each message. The fixed-level methods pass a plain string to
 * logIfLoggable, which does the check and then calls printLog. logFormatted first fills "{}"
 * placeholders from its arguments and always logs at WARN. printLog is the one place that adds a
 * throwable's stack trace and writes the line.
 */
package app.media2;

import android.util.Log;

import java.util.Date;
import java.util.HashMap;

import org.slf4j.helpers.FormattingTuple;

import app.platform.ParameterFormatter;

import logcore.LoggerBase;

public final class AndroidLogger extends LoggerBase {
    @Override
    public final void debug(String str) {
        // The integers are android.util.Log priorities: 3 is DEBUG, 4 INFO, 5 WARN and 6 ERROR.
        logIfLoggable(3, null, str);
    }

    @Override
    public final void error(String str) {
        logIfLoggable(6, null, str);
    }

    @Override
    public final void error(String str, Throwable th) {
        logIfLoggable(6, th, str);
    }

    @Override
    public final void info(String str) {
        logIfLoggable(4, null, str);
    }

    @Override
    public final void warn(String str) {
        logIfLoggable(5, null, str);
    }

    @Override
    public final void warnLastModifiedUnset(Date date, Object obj) {
        // Both fixed warnings go through logFormatted, so they log at WARN with their arguments
        // substituted in order.
        logFormatted("Last modified date {} is not set for file {}", date, obj);
    }

    @Override
    public final void warnSocketCloseFailed(Object obj) {
        logFormatted("Failed to close socket on proxy side: {}. It seems client have already closed connection.", obj);
    }

    // Fills each "{}" with the next argument; "\{}" stays literal, "\\{}" still takes an argument.
    // A trailing Throwable argument is logged as the cause.
    public final void logFormatted(String str, Object... objArr) {
        FormattingTuple albumTransporter;
        // WARN is checked before any formatting, so a disabled tag costs no string building.
        if (Log.isLoggable(this.name, 5)) {
            Throwable th = null;
            if (objArr.length != 0) {
                // Only the last argument can become the cause, and it is then removed from the
                // array so it never fills a placeholder; e.g. ("a {} b", x, ex) puts x in the text
                // and logs ex's stack trace.
                Object obj = objArr[objArr.length - 1];
                if (obj instanceof Throwable) {
                    th = (Throwable) obj;
                }
            }
            if (th != null) {
                if (objArr.length != 0) {
                    Object[] objArr2 = new Object[(objArr.length - 1)];
                    System.arraycopy(objArr, 0, objArr2, 0, objArr.length - 1);
                    objArr = objArr2;
                } else {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }
            }
            StringBuilder sb = new StringBuilder(str.length() + 50);
            // indexOf marks the start of the text not yet copied and i is the next argument; the
            // loop ends when the arguments run out, so any "{}" after that is copied literally.
            int indexOf = 0;
            int i = 0;
            while (true) {
                if (i < objArr.length) {
                    int indexOf2 = str.indexOf("{}", indexOf);
                    // No placeholder is left while arguments remain, so the leftover arguments
                    // never reach the message; if nothing was copied yet, the pattern is used
                    // unchanged.
                    if (indexOf2 == -1) {
                        if (indexOf == 0) {
                            albumTransporter = new FormattingTuple(str, objArr, th);
                        } else {
                            sb.append(str, indexOf, str.length());
                            albumTransporter = new FormattingTuple(sb.toString(), objArr, th);
                        }
                        break;
                    } else if (indexOf2 != 0 && str.charAt(indexOf2 - 1) == '\\') {
                        if (indexOf2 < 2 || str.charAt(indexOf2 - 2) != '\\') {
                            i--;
                            sb.append(str, indexOf, indexOf2 - 1);
                            sb.append('{');
                            indexOf = 1 + indexOf2;
                        } else {
                            // Double backslash: one backslash is kept and the argument is
                            // substituted, so "a\\{}" with x gives "a\x".
                            sb.append(str, indexOf, indexOf2 - 1);
                            ParameterFormatter.appendParameter(sb, objArr[i], new HashMap());
                            indexOf = indexOf2 + 2;
                        }
                    } else {
                        sb.append(str, indexOf, indexOf2);
                        ParameterFormatter.appendParameter(sb, objArr[i], new HashMap());
                        indexOf = indexOf2 + 2;
                    }
                    i++;
                } else {
                    sb.append(str, indexOf, str.length());
                    albumTransporter = new FormattingTuple(sb.toString(), objArr, th);
                    break;
                }
            }
            // FormattingTuple only carries the result; the message and cause are read back from it
            // and logged at WARN.
            String str2 = albumTransporter.getMessage();
            Throwable th2 = albumTransporter.getThrowable();
            printLog(5, th2, str2);
        }
    }

    public final void logIfLoggable(int i, Throwable th, String str) {
        if (Log.isLoggable(this.name, i)) {
            printLog(i, th, str);
        }
    }

    public final void printLog(int i, Throwable th, String str) {
        // The stack trace follows the message after a newline, so both go out in a single
        // Log.println call.
        if (th != null) {
            str = str + "\n" + Log.getStackTraceString(th);
        }
        Log.println(i, this.name, str);
    }
}
